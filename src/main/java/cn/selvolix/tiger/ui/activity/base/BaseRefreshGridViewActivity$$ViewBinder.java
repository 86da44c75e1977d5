/*
 * Wires the grid activity's two bound fields. bind looks up each view id in source as a required
 * view and casts it into swipe or mGridView. unbind clears both references so the activity no
 * longer holds the views.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BaseRefreshGridViewActivity$$ViewBinder<T extends BaseRefreshGridViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.grid_book, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_book, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.mGridView = null;
  }
}
