/*
 * Assigns the three TextViews of StockAdapter.Holder from an inflated row and sets them back to
 * null in unbind; findRequiredView throws if any of these ids is missing from the layout.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class StockAdapter$Holder$$ViewBinder<T extends StockAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.text_view_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
  }

  /**
   * Drops the view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvQuantity = null;
    target.tvAmount = null;
  }
}
