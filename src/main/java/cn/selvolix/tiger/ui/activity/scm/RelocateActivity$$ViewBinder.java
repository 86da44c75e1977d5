/*
 * Looks up a RelocateActivity's views by resource id, stores four of them in its fields, and
 * attaches debounced click listeners. These listeners forward taps on the date text, the save
 * button and the warehouse row to pickDate, save and pickWare. Each lookup is required, so bind
 * has to run after the layout containing all six ids is set.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class RelocateActivity$$ViewBinder<T extends RelocateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // The date view is both kept in tvDate and given a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pickDate();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_ware, "field 'tvWare'");
    target.tvWare = finder.castView(view, R.id.tv_ware, "field 'tvWare'");
    // The save button and the warehouse row get listeners only and no fields.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.save();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_ware, "method 'pickWare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pickWare();
        }
      });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvDate = null;
    target.etRemark = null;
    target.tvWare = null;
  }
}
