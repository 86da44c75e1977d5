/*
 * Binds the report-category search screen's views and click handlers onto the activity, on top of
 * what the base search binder binds. bind calls the parent binder first so inherited fields are
 * set. It then looks up four required views and casts them into the activity's fields. Three
 * layout rows are wired to the activity's date methods through debouncing click listeners. unbind
 * runs the parent unbind, then clears the same four fields.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SearchReportCategoryActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.search.SearchReportCategoryActivity> extends cn.selvolix.tiger.ui.activity.search.BaseSearchActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.text_view_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.text_view_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.text_view_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.text_view_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.switch_col, "field 'switchCol'");
    target.switchCol = finder.castView(view, R.id.switch_col, "field 'switchCol'");
    // Method bindings also require their view, so a layout without layout_date fails here instead
    // of skipping the handler.
    view = finder.findRequiredView(source, R.id.layout_date, "method 'showPickDialog'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap opens the
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPickDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_start_time, "method 'pickStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickStartTime();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_end_time, "method 'pickEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickEndTime();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared; the click listeners stay attached to their views.
    target.tvDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.switchCol = null;
  }
}
