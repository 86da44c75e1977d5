/*
 * Connects SendMessageActivity's views to its fields and clicks. The code input and the resend and
 * voice buttons are stored in fields, and the resend, voice and complete buttons each call one
 * activity method on click. Each lookup uses findRequiredView, so a layout missing any of these
 * ids fails while binding, with the given description in the message. unbind clears only the three
 * fields and leaves the click listeners on the views.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smsCode, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.smsCode, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'sendCode'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    // DebouncingOnClickListener drops further debounced clicks until the main thread has moved
    // past this one, so a quick double tap calls sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'tvVoice' and method 'sendRegValidateSmsOrVoice'");
    target.tvVoice = finder.castView(view, R.id.btn_voice, "field 'tvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendRegValidateSmsOrVoice();
      }
    });
    // This button only gets a listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSmsCode = null;
    target.btnResend = null;
    target.tvVoice = null;
  }
}
