/*
 * Connects BaseRefreshRecyclerViewFragment's swipe, mRecyclerView and layoutNoData fields to the
 * views with matching ids in the source, and routes no-data clicks to clickNoDataToRefresh. unbind
 * sets the three fields back to null.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BaseRefreshRecyclerViewFragment$$ViewBinder<T extends BaseRefreshRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so every layout given to setContent must hold
    // swipe, recyclerView and layout_no_data.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData' and method 'clickNoDataToRefresh'");
    target.layoutNoData = finder.castView(view, R.id.layout_no_data, "field 'layoutNoData'");
    // DebouncingOnClickListener ignores clicks in quick succession, so rapid taps start one
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNoDataToRefresh();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.mRecyclerView = null;
    target.layoutNoData = null;
  }
}
