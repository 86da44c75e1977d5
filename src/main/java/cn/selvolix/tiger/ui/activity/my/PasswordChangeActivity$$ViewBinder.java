/*
 * Connects the password-change screen's views to its activity. bind looks up each required view in
 * the source by id and casts it into the matching field on the target, then puts a debounced click
 * listener on the completion button that calls doEdit. unbind clears only the three text-field
 * references.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class PasswordChangeActivity$$ViewBinder<T extends PasswordChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target member in the error ButterKnife raises when a
    // required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.edit_text_old_key, "field 'etOldKey'");
    target.etOldKey = finder.castView(view, R.id.edit_text_old_key, "field 'etOldKey'");
    view = finder.findRequiredView(source, R.id.edit_text_new_key, "field 'etNewKey'");
    target.etNewKey = finder.castView(view, R.id.edit_text_new_key, "field 'etNewKey'");
    view = finder.findRequiredView(source, R.id.edit_text_new_key_again, "field 'etNewKeyAgain'");
    target.etNewKeyAgain = finder.castView(view, R.id.edit_text_new_key_again, "field 'etNewKeyAgain'");
    // The button itself is not stored on the target; only its listener reaches the activity.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'doEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doEdit();
      }
    });
  }

  /**
   * The button's listener is left in place here and still refers to the target.
   */
  @Override public void unbind(T target) {
    target.etOldKey = null;
    target.etNewKey = null;
    target.etNewKeyAgain = null;
  }
}
