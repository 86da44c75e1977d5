/*
 * Binds the three text views of a ProductsCommitAdapter row to its Holder fields. It fails with
 * the quoted field description when an id is missing or has the wrong view type, and unbind clears
 * the fields.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ProductsCommitAdapter$Holder$$ViewBinder<T extends ProductsCommitAdapter.Holder> implements ButterKnife.ViewBinder<T> {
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
   * Releases the views; the three fields are null afterwards.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvQuantity = null;
    target.tvAmount = null;
  }
}
