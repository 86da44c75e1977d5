/*
 * Wires the tally edit screen's views to its fields and click handlers. bind lets the parent
 * binder attach its views first. It then looks up seven required views, stores each in the
 * matching public field, and gives each a click listener that calls the matching method on the
 * target. The money layout gets only a click handler. unbind nulls the seven fields again so the
 * activity stops holding those views.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BaseTallyEditAuthorityActivity$$ViewBinder<T extends BaseTallyEditAuthorityActivity> extends BaseCalculatorActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited fields are already set before any handler bound
    // here can use them.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every id used here must exist in any layout a subclass sets.
    view = finder.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'takePic'");
    target.takePic = finder.castView(view, R.id.take_pic, "field 'takePic'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
    // finished with the previous one, so a quick double tap opens at most one dialog or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.takePic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.pickDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee' and method 'intoPickPayee'");
    target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoPickPayee();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoPickStaff();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoPickBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.intoPickProject();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark' and method 'inputRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.inputRemark();
      }
    });
    // Only a click handler is attached here; no field on the target receives this view.
    view = finder.findRequiredView(source, R.id.layout_money, "method 'inputAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.inputAmount();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the seven fields set in bind are cleared here; the parent binder clears its own.
    super.unbind(target);

    target.takePic = null;
    target.tvDate = null;
    target.tvPayee = null;
    target.tvStaff = null;
    target.tvBranch = null;
    target.tvProject = null;
    target.etRemark = null;
  }
}
