/*
 * Binds StockTakingItemAdapter.Holder's date, number, name, label and amount TextViews to a row
 * and nulls them in unbind; the field names differ from the ids, such as tvName1 for
 * text_view_name.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class StockTakingItemAdapter$Holder$$ViewBinder<T extends StockTakingItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks the id; castView then gives
    // the TextView.
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.text_view_id, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.text_view_id, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.text_view_name, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.text_view_quantity, "field 'tvQuantity1'");
    target.tvQuantity1 = finder.castView(view, R.id.text_view_quantity, "field 'tvQuantity1'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount1'");
    target.tvAmount1 = finder.castView(view, R.id.text_view_amount, "field 'tvAmount1'");
  }

  /**
   * Clears every reference so the holder cannot keep the row's views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvID = null;
    target.tvName1 = null;
    target.tvQuantity1 = null;
    target.tvAmount1 = null;
  }
}
