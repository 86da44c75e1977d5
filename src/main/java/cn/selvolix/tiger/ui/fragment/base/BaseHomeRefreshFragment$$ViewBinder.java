/*
 * Binds BaseHomeRefreshFragment.swipe to the view with id swipe, failing with the quoted field
 * name if the layout lacks it; unbind clears the field.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BaseHomeRefreshFragment$$ViewBinder<T extends BaseHomeRefreshFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
  }

  @Override public void unbind(T target) {
    target.swipe = null;
  }
}
