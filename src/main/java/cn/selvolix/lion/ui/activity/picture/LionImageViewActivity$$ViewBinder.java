/*
 * Connects the layout's photo and progress_bar views to LionImageViewActivity's two fields, and
 * clears them again on unbind.
 */
package cn.selvolix.lion.ui.activity.picture;

import android.view.View;

import butterknife.ButterKnife;

import com.rys.rongnuo.R;

public class LionImageViewActivity$$ViewBinder<T extends LionImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message; castView reports a wrong view type the same way.
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.photo, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the views be collected once the activity is gone.
    target.mPhotoView = null;
    target.mProgressBar = null;
  }
}
