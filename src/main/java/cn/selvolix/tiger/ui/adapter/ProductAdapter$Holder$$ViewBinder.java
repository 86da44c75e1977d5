/*
 * Wires ProductAdapter.Holder to item_product. bind finds text_view_name, text_view_code and
 * text_view_price in the source view, failing with the quoted field name if one is absent, and
 * casts each into the matching TextView field. unbind nulls all three, so the holder drops the
 * row's views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ProductAdapter$Holder$$ViewBinder<T extends ProductAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.text_view_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.text_view_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.text_view_price, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCode = null;
    target.tvPrice = null;
  }
}
