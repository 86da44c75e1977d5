/*
 * Butter Knife binder for MobileEditActivity: assigns the phone field etTel and routes next-button
 * clicks, debounced against rapid repeats, to sendCode. unbind clears etTel but leaves the
 * listener on the button.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class MobileEditActivity$$ViewBinder<T extends MobileEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.edit_text_tel, "field 'etTel'");
    // The button is only given a listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'sendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTel = null;
  }
}
