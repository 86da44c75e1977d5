/*
 * Connects the email-edit screen to its layout: bind fills etEmail from the edit_text_email view
 * and makes the btn_next view call next(), and unbind clears the field reference.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class EmailEditActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.EmailEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.edit_text_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'next'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // which helps keep a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etEmail = null;
  }
}
