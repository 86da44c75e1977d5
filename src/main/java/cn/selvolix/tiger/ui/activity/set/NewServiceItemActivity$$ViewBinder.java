/*
 * Fills NewServiceItemActivity's mServiceItemLv with the required gv_service_item grid view in
 * bind, and nulls the field again in unbind.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewServiceItemActivity$$ViewBinder<T extends NewServiceItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_service_item, "field 'mServiceItemLv'");
    target.mServiceItemLv = finder.castView(view, R.id.gv_service_item, "field 'mServiceItemLv'");
  }

  @Override public void unbind(T target) {
    target.mServiceItemLv = null;
  }
}
