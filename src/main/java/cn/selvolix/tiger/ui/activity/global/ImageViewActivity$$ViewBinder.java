/*
 * Generated Butter Knife binder for ImageViewActivity. bind looks up the required image view and
 * app bar in the source and casts them into the activity's fields. It also hooks a click on the
 * image to showHideToolBar. unbind clears both fields so the activity stops holding the views.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.lion.widget.imageview.GestureImageView;
import cn.selvolix.tiger.R;

public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_imageview_imageControl, "field 'mGestureImageView' and method 'showHideToolBar'");
    target.mGestureImageView = finder.castView(view, R.id.common_imageview_imageControl, "field 'mGestureImageView'");
    // The listener is debounced, so a quick double tap does not toggle the toolbar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideToolBar();
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.app_bar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mGestureImageView = null;
    target.mToolbar = null;
  }
}
