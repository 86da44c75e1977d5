/*
 * Binds the five TextViews of StockTakingAdapter.Holder, including the label view text_view, to an
 * inflated row, and nulls them in unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class StockTakingAdapter$Holder$$ViewBinder<T extends StockTakingAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the field, if its id is absent, so the layout used by
    // StockTakingAdapter must define all five ids; castView then casts each view to the field's
    // TextView type.
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.text_view_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.text_view_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.text_view_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.text_view_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
  }

  /**
   * Releases the row's views so the holder no longer references them.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.textView = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
