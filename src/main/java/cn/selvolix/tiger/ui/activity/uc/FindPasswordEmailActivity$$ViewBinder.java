/*
 * Connects the activity's tv field to the required text_view in its layout when bound, and clears
 * that reference on unbind so the activity can set its notice text.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class FindPasswordEmailActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.uc.FindPasswordEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view, "field 'tv'");
    target.tv = finder.castView(view, R.id.text_view, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
