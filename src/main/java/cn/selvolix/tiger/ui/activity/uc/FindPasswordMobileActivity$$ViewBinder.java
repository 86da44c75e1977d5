/*
 * Wires the mobile-recovery activity's views and clicks. tvNotice, btnResend and etID are each
 * looked up as required views and cast to their field types. btn_resend also calls sendMobileCode
 * and btn_complete calls attemptValide, both through debouncing click listeners.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class FindPasswordMobileActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.uc.FindPasswordMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.text_view_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'sendMobileCode'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    // The listener goes on the view fetched for btn_resend, because view is reassigned only at the
    // next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMobileCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_ID, "field 'etID'");
    target.etID = finder.castView(view, R.id.edit_text_ID, "field 'etID'");
    // btn_complete is looked up only for its click handler, so no field holds it.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'attemptValide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptValide();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.tvNotice = null;
    target.btnResend = null;
    target.etID = null;
  }
}
