/*
 * Fills a SummaryArApPayeeAdapter.Holder from a ledger row: each of the amount, date and name
 * views is found by id, cast to its field's type and stored on the holder.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class SummaryArApPayeeAdapter$Holder$$ViewBinder<T extends SummaryArApPayeeAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The amount view's id is text_view_amount, yet it fills tvLastAmount; the layout must contain
    // all three ids or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvLastAmount'");
    target.tvLastAmount = finder.castView(view, R.id.text_view_amount, "field 'tvLastAmount'");
    view = finder.findRequiredView(source, R.id.text_view_item_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.text_view_item_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.text_view_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_item_name, "field 'tvName'");
  }

  /**
   * Clearing the three fields lets the holder release the row's views.
   */
  @Override public void unbind(T target) {
    target.tvLastAmount = null;
    target.tvDate = null;
    target.tvName = null;
  }
}
