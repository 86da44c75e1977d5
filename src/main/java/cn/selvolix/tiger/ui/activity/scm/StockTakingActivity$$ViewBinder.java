/*
 * Connects a StockTakingActivity's annotated fields to the views in its layout and wires its click
 * handlers. bind looks up each view by id through the Finder and casts it to the field's type. For
 * the staff, branch and project labels, the account row and the save button, it also attaches a
 * debouncing click listener that calls the matching method on the target. unbind clears the view
 * fields again, so bind must run after the layout is set on the activity.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class StockTakingActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.scm.StockTakingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every id used here
    // must exist in the layout the activity has inflated before bind runs.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    // One lookup feeds both the field and the click listener, which is why the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoPickStaff();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoPickBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoPickProject();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The whole account row, not only its text view, takes the click that opens the category
    // picker.
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount' and method 'intoPickAccount'");
    target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoPickAccount();
      }
    });
    // The save button is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tvDate = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.tvStaff = null;
    target.tvBranch = null;
    target.tvProject = null;
    target.tvAccount = null;
    target.layoutAccount = null;
  }
}
