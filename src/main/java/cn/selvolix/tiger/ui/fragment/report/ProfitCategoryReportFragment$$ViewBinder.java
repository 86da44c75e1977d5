/*
 * Binds ProfitCategoryReportFragment's total-amount and month text views and its two month-arrow
 * click handlers to views in the fragment's layout, after the base binder has run; unbind clears
 * the two text fields again. Clicks go through ButterKnife's DebouncingOnClickListener, so rapid
 * repeat taps collapse into one call.
 */
package cn.selvolix.tiger.ui.fragment.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment$$ViewBinder;

public class ProfitCategoryReportFragment$$ViewBinder<T extends ProfitCategoryReportFragment> extends BaseRefreshListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so fields declared by the base fragment class are bound before
    // this subclass's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.text_view_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.text_view_month, "field 'tvMonth'");
    // findRequiredView fails with the quoted description if the layout has no such id, so a
    // missing arrow view shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.image_view_month_up, "method 'pickPreMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pickPreMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_month_down, "method 'pickNextMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pickNextMonth();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two fields are cleared; the click listeners stay on their views.
    target.tvTotalAmount = null;
    target.tvMonth = null;
  }
}
