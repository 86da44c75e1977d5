/*
 * Binds the list activity's three views by id from source: swipe, mListView and the no-data
 * layout. Each is looked up as a required view and cast to its field's type. unbind nulls all
 * three so the activity keeps no view references afterwards.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BaseRefreshListViewActivityV2$$ViewBinder<T extends BaseRefreshListViewActivityV2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layout_no_data, "field 'layoutNoData'");
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.mListView = null;
    target.layoutNoData = null;
  }
}
