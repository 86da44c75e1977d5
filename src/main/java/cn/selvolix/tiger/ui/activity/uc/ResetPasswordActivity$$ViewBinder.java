/*
 * Links ResetPasswordActivity's fields to the password field, next button and show-password icon.
 * bind looks up each required id, casts and assigns it, and routes next taps to setPassword and
 * icon taps to showKey through debouncing listeners. unbind drops the three view references.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.key, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.next, "field 'btnNext' and method 'setPassword'");
    target.btnNext = finder.castView(view, R.id.next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPassword();
      }
    });
    // findRequiredView fails with the quoted description if show_key is missing from the layout.
    view = finder.findRequiredView(source, R.id.show_key, "field 'btnShowPassword' and method 'showKey'");
    target.btnShowPassword = finder.castView(view, R.id.show_key, "field 'btnShowPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showKey();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPassword = null;
    target.btnNext = null;
    target.btnShowPassword = null;
  }
}
