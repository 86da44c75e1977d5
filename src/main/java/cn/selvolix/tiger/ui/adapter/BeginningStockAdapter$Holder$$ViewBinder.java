/*
 * Finds the name, quantity and amount text views in a row view and stores them in a
 * BeginningStockAdapter.Holder. unbind sets all three back to null. The lookups are required, so a
 * row without one of these ids makes binding throw.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BeginningStockAdapter$Holder$$ViewBinder<T extends BeginningStockAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    // castView throws when the view found for text_view_name is not a TextView.
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.text_view_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvQuantity = null;
    target.tvAmount = null;
  }
}
