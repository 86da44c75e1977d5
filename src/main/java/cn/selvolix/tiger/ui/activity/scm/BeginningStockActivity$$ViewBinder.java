/*
 * Connects the beginning-stock screen's list, date, remark and amount views to
 * BeginningStockActivity fields. Clicks on the date view go to pickDate and clicks on the save
 * button go to save. unbind clears the four fields that bind set.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class BeginningStockActivity$$ViewBinder<T extends BeginningStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is bound only as a field. No item click handler is attached, so rows are
    // display-only.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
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
    // The save button is looked up only to attach the debounced click. It has no field, so unbind
    // leaves it alone.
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

  @Override public void unbind(T target) {
    target.listView = null;
    target.tvDate = null;
    target.etRemark = null;
    target.tvAmount = null;
  }
}
