/*
 * Binds BindActivity's account and password inputs to tvID and tvPassword. Clicks on btn_next go
 * to attemptBind and clicks on forget_psw go to intoForgetKey. unbind clears only the two fields;
 * the listeners stay on the views.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BindActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.uc.BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_ID, "field 'tvID'");
    target.tvID = (EditText) finder.castView(view, R.id.text_view_ID, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.text_view_password, "field 'tvPassword'");
    target.tvPassword = (EditText) finder.castView(view, R.id.text_view_password, "field 'tvPassword'");
    // The next button is looked up only to attach its listener, and no field holds it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'attemptBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attemptBind();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_psw, "method 'intoForgetKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoForgetKey();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvID = null;
    target.tvPassword = null;
  }
}
