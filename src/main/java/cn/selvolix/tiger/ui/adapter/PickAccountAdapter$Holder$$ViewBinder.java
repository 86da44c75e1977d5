/*
 * Wires PickAccountAdapter.Holder to its row views. bind looks up image_view_icon and account_name
 * in the source view, failing with the quoted field name if either is absent, then casts them to
 * the field types and stores them. unbind clears both fields.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class PickAccountAdapter$Holder$$ViewBinder<T extends PickAccountAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.image_view_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.account_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
  }
}
