/*
 * Binds the cash flow screen once the parent binder has run. It stores the month label on the
 * activity and sends clicks on the month row to layoutMonthClick, and unbind clears the label
 * again.
 */
package cn.selvolix.lion.ui.activity.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

import com.rys.rongnuo.R;

public class LionCashFlowActivity$$ViewBinder<T extends LionCashFlowActivity>
    extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.month, "field 'tvMonth'");
    // The month row is used only for its click listener and is not kept as a field.
    view = finder.findRequiredView(source, R.id.layout_month, "method 'layoutMonthClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.layoutMonthClick(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvMonth = null;
  }
}
