/*
 * Connects an activity's layout to its fields and click handlers. bind looks up each required view
 * in the source by resource id, casts it and stores it on the target. It gives the clickable views
 * debouncing listeners that call the target's picker and photo methods. The payee and account rows
 * are clickable through their enclosing layouts, while their text views are stored without
 * listeners. unbind nulls the stored view fields so the target stops holding views.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BaseTakePickActivity$$ViewBinder<T extends BaseTakePickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field and method in the error raised when the id is absent, so a
    // layout lacking any of these views fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'takePic'");
    target.takePic = finder.castView(view, R.id.take_pic, "field 'takePic'");
    // DebouncingOnClickListener ignores taps that arrive after an accepted one until its re-enable
    // runs, so a fast double tap does not open the same dialog or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickStaff();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickProject();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee'");
    target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    // Only a listener is attached here; the layout itself is not kept on the target.
    view = finder.findRequiredView(source, R.id.layout_payee, "method 'intoPickPayee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickPayee();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickAccount();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.takePic = null;
    target.tvDate = null;
    target.tvStaff = null;
    target.tvBranch = null;
    target.tvProject = null;
    target.tvPayee = null;
    target.tvAccount = null;
    target.etRemark = null;
  }
}
