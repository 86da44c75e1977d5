/*
 * Binds the single PhotoView of PersonInfoHeadPortraitActivity: bind looks up R.id.iv_photo
 * through the Finder, casts it and stores it in mPhotoView, throwing if the view is absent, and
 * unbind sets that field back to null.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.imageview.PhotoView;

public class PersonInfoHeadPortraitActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.PersonInfoHeadPortraitActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.iv_photo, "field 'mPhotoView'");
  }

  @Override public void unbind(T target) {
    target.mPhotoView = null;
  }
}
