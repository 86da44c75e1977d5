/*
 * Binds StockTakingEditActivity's view fields. The parent binder runs first for the fields
 * declared higher up, and then each of this screen's views is found by id and cast to its field's
 * type. No click listeners are set here, so the labels are display-only. unbind reverses this,
 * clearing the parent's fields first and then this class's own.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class StockTakingEditActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.scm.StockTakingEditActivity> extends SCMEditBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // super.bind comes first so fields inherited from SCMEditBaseActivity are bound as well; a
    // missing view there fails before this class's lookups run.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    // Unlike the create screen, staff, branch and project get no click handlers here, so on this
    // screen they cannot be changed.
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_podoNo, "field 'tvPodoNo'");
    target.tvPodoNo = finder.castView(view, R.id.tv_podoNo, "field 'tvPodoNo'");
    // The save layout is bound only as a field, which onCreate hides in the audit modes.
    view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_save, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared too, so the activity keeps no view reference after unbind.
    super.unbind(target);

    target.listView = null;
    target.tvDate = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.tvStaff = null;
    target.tvBranch = null;
    target.tvProject = null;
    target.tvPodoNo = null;
    target.mLayout = null;
  }
}
