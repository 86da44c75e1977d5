/*
 * Binds the activity's etID field to the required edit_text_ID view, and makes btn_next call
 * attemptBind through a debouncing click listener. unbind clears etID only.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ForgetKeyActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.uc.ForgetKeyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_ID, "field 'etID'");
    target.etID = finder.castView(view, R.id.edit_text_ID, "field 'etID'");
    // btn_next has no field, so this view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'attemptBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptBind();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etID = null;
  }
}
