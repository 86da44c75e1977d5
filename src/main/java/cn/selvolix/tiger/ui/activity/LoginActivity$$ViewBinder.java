/*
 * Connects the LoginActivity layout to the activity. bind finds each view by id, stores the three
 * form views in the activity's fields, and attaches click listeners that call the activity's
 * handler methods. unbind clears those fields again.
 */
package cn.selvolix.tiger.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class LoginActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is missing from the layout. The quoted text names the
    // target so that failure can be reported.
    view = finder.findRequiredView(source, R.id.email, "field 'mIDTextView'");
    target.mIDTextView = finder.castView(view, R.id.email, "field 'mIDTextView'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordTextView'");
    target.mPasswordTextView = finder.castView(view, R.id.password, "field 'mPasswordTextView'");
    // The sign-in button is looked up once and serves both as the btnLogin field and as the source
    // of the attemptLogin click.
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'btnLogin' and method 'attemptLogin'");
    target.btnLogin = finder.castView(view, R.id.email_sign_in_button, "field 'btnLogin'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap does not start two logins.
        @Override
        public void doClick(View view) {
          target.attemptLogin();
        }
      });
    // For these three ids only a listener is attached and no field keeps the view, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_reg, "method 'intoReg'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.intoReg();
        }
      });
    view = finder.findRequiredView(source, R.id.forget_psw, "method 'intoForgetKey'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.intoForgetKey();
        }
      });
    view = finder.findRequiredView(source, R.id.qq_login, "method 'loginByQQ'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.loginByQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_login, "method 'loginByWeixin'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.loginByWeixin();
        }
      });
  }

  /**
   * Only the three fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIDTextView = null;
    target.mPasswordTextView = null;
    target.btnLogin = null;
  }
}
