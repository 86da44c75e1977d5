/*
 * Fills the recycler activity's swipe, recyclerView and layoutNoData fields. Each id is looked up
 * in source as a required view and cast to the field's type. unbind sets all three back to null to
 * release the views.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BaseRefreshRecycleViewActivity$$ViewBinder<T extends BaseRefreshRecycleViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layout_no_data, "field 'layoutNoData'");
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
