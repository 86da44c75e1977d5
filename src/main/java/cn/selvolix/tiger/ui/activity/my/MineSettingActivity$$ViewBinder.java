/*
 * Butter Knife binder for MineSettingActivity that keeps no view fields. Instead it hooks seven
 * settings rows and the logout button to the activity methods of the same names. Each hook uses
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession, so a
 * double tap does not start a screen twice. findRequiredView requires each id to be present in the
 * source. Because no fields are assigned, unbind has nothing to clear. The quoted method names
 * appear only in error text, so renaming an activity method means changing both the call and that
 * string.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_message_center, "method 'intoMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoMessageCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_local_key, "method 'intoSecuritySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoSecuritySetting();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about_us, "method 'intoAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_evaluate_us, "method 'intoevaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoevaluate();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bind_account, "method 'bindAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_notes, "method 'intoAddNotes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoAddNotes();
      }
    });
    // Logout only opens a confirmation dialog. The actual sign-out runs from the dialog's positive
    // button.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  /**
   * Left empty because bind stores no references on the target, only listeners on the views.
   */
  @Override
  public void unbind(T target) {
  }
}
