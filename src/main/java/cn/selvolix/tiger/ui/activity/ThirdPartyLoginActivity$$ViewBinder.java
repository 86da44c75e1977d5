/*
 * Connects ThirdPartyLoginActivity's annotated fields and handlers to its layout views. bind runs
 * once: for each id it finds the view, casts it into the matching field, and, where a handler
 * exists, attaches a listener that calls back into the target. unbind later clears those same
 * fields, so each field set in bind must also be nulled there.
 */
package cn.selvolix.tiger.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ThirdPartyLoginActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.ThirdPartyLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_mobile, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.edit_text_mobile, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.smsCode, "field 'smsCode'");
    target.smsCode = finder.castView(view, R.id.smsCode, "field 'smsCode'");
    view = finder.findRequiredView(source, R.id.key, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.key, "field 'etPassword'");
    // This one view serves both as the btnResend field and as the source of clicks for setSmsCode,
    // so its description names both.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'setSmsCode'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSmsCode(p0
        );
      }
    });
    // Only the checked state is passed on. The CompoundButton argument p0 is dropped because
    // setCheckBox takes just the boolean.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCheckBox' and method 'setCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.cb_agree, "field 'mCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.setCheckBox(
            p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'intoNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoNext(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.show_key, "field 'btnShowPassword' and method 'showKey'");
    target.btnShowPassword = finder.castView(view, R.id.show_key, "field 'btnShowPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKey(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_code, "field 'editInviteCode'");
    target.editInviteCode = finder.castView(view, R.id.edit_text_code, "field 'editInviteCode'");
    // tv_look_item has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_look_item, "method 'IntolookItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IntolookItem(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTel = null;
    target.smsCode = null;
    target.etPassword = null;
    target.btnResend = null;
    target.mCheckBox = null;
    target.btnNext = null;
    target.btnShowPassword = null;
    target.editInviteCode = null;
  }
}
