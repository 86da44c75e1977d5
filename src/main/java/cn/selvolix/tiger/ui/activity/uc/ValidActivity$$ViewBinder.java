/*
 * Connects ValidActivity's layout to its fields and click handlers. bind finds each required id in
 * source, casts the view and stores it on the target. It routes clicks on the resend, next, voice
 * and phone-number views to reSend, valid, sendRegValidateSmsOrVoice and takePhone. unbind clears
 * the five stored fields; the phone-number view is never stored and only receives a listener.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ValidActivity$$ViewBinder<T extends ValidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id. A missing
    // view therefore shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'reSend'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    // Debouncing drops rapid repeat taps, so a double tap does not fire two resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reSend();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'valid'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.valid();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.edit_text_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.smsCode, "field 'etValidCode'");
    target.etValidCode = finder.castView(view, R.id.smsCode, "field 'etValidCode'");
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'tvVoice' and method 'sendRegValidateSmsOrVoice'");
    target.tvVoice = finder.castView(view, R.id.btn_voice, "field 'tvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendRegValidateSmsOrVoice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel_phone, "method 'takePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked view to TextView to match takePhone's parameter type; the
        // two index arguments identify the listener and handler parameter positions used in its
        // error message.
        target.takePhone(
          finder.<TextView>castParam(p0, "doClick", 0, "takePhone", 0)
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnResend = null;
    target.btnNext = null;
    target.etCode = null;
    target.etValidCode = null;
    target.tvVoice = null;
  }
}
