/*
 * Binds NewServiceItemAdapter.ViewHolder's icon and label fields to views in the service_item
 * layout, and nulls them on unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewServiceItemAdapter$ViewHolder$$ViewBinder<T extends NewServiceItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id service_item_tv feeds the ImageView field that shows the service icon. Both lookups
    // fail, naming the field, if their id is missing.
    view = finder.findRequiredView(source, R.id.service_item_tv, "field 'mServiceItemTv'");
    target.mServiceItemTv = finder.castView(view, R.id.service_item_tv, "field 'mServiceItemTv'");
    view = finder.findRequiredView(source, R.id.tv_item_desc, "field 'tvItemDesc'");
    target.tvItemDesc = finder.castView(view, R.id.tv_item_desc, "field 'tvItemDesc'");
  }

  @Override public void unbind(T target) {
    target.mServiceItemTv = null;
    target.tvItemDesc = null;
  }
}
