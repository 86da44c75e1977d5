/*
 * Connects BaseRefreshListViewFragment's swipe, mListView and layoutNoData fields to the views
 * with matching ids in the source, and routes clicks on the no-data layout to
 * clickNoDataToRefresh. unbind sets the three fields back to null.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BaseRefreshListViewFragment$$ViewBinder<T extends BaseRefreshListViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every layout given to setContent must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData' and method 'clickNoDataToRefresh'");
    target.layoutNoData = finder.castView(view, R.id.layout_no_data, "field 'layoutNoData'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a burst of taps
    // starts one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNoDataToRefresh();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.mListView = null;
    target.layoutNoData = null;
  }
}
