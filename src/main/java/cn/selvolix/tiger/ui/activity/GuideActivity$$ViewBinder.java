/*
 * Binds GuideActivity's pager field and its list of four indicator image views from the source,
 * and unbind sets both fields back to null. findRequiredView fails with the field name in its
 * message when an id is missing from the layout.
 */
package cn.selvolix.tiger.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // The list order runs indicate1 to indicate4, and GuideActivity relies on indices 0 to 3
    // matching pager positions 0 to 3.
    target.imageViewArrayList = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.indicate1, "field 'imageViewArrayList'"), 
        finder.<ImageView>findRequiredView(source, R.id.indicate2, "field 'imageViewArrayList'"), 
        finder.<ImageView>findRequiredView(source, R.id.indicate3, "field 'imageViewArrayList'"), 
        finder.<ImageView>findRequiredView(source, R.id.indicate4, "field 'imageViewArrayList'"));
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views.
    target.pager = null;
    target.imageViewArrayList = null;
  }
}
