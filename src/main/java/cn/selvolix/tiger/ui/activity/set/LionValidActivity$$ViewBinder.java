/*
 * Connects LionValidActivity's layout views to its fields and click methods when bind runs, and
 * clears those fields again in unbind. Each lookup fails if the view is missing from the layout,
 * so the layout must contain all four ids.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class LionValidActivity$$ViewBinder<T extends LionValidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every click listener here is a DebouncingOnClickListener, which drops rapid repeat clicks, and
   * calls the matching package-private method on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'reSend'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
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
    // smsCode only fills a field and gets no click handler.
    view = finder.findRequiredView(source, R.id.smsCode, "field 'etValidCode'");
    target.etValidCode = finder.castView(view, R.id.smsCode, "field 'etValidCode'");
    // btn_voice only gets a click handler and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_voice, "method 'sendRegValidateSmsOrVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendRegValidateSmsOrVoice();
      }
    });
  }

  /**
   * Only the view fields are nulled; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.btnResend = null;
    target.btnNext = null;
    target.etValidCode = null;
  }
}
