/*
 * Connects each view of the cost-adjustment screen to its AdjustCostActivity field and sends its
 * clicks to the activity's handler methods. bind looks up every view by id through the Finder,
 * casts it to the field's type and attaches the listeners. unbind clears the same fields so the
 * activity stops holding those views. bind must run after the layout has been inflated, because
 * every lookup is required. The description string passed with each lookup names the field or
 * method that expected the missing id.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class AdjustCostActivity$$ViewBinder<T extends AdjustCostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is both a field and the source of item clicks. The listener goes on the uncast
    // view, which is the same object.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'editProduct'");
    target.listView = (MyListView) finder.castView(view, R.id.list_view, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is passed on. editProduct uses it as an index into the
          // activity's product list, so rows and list entries must stay in the same order.
          target.editProduct(p2);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // Debouncing listeners ignore clicks that arrive in quick succession, so a double tap does not
    // open the picker twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.pickDate();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = (View) finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
    target.tvStaff = (TextView) finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intoPickStaff();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
    target.tvBranch = (TextView) finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intoPickBranch();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intoPickProject();
        }
      });
    // The account text view is only a field. Its clicks are taken by the surrounding layout bound
    // next, which opens the category picker.
    view = (View) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = (TextView) finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = (View) finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount' and method 'intoPickAccount'");
    target.layoutAccount = (RelativeLayout) finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intoPickAccount();
        }
      });
    // The save button has no field. It is looked up only to attach save, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.save();
        }
      });
  }

  /**
   * Nulls exactly the nine view fields that bind assigned.
   */
  @Override public void unbind(T target) {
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
