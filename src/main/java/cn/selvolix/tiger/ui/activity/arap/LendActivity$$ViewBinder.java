/*
 * Wires LendActivity's views after the base tally binder has run. It stores the account text view
 * in the activity and attaches debounced click handlers that call save and intoPickAccount. On
 * unbind it clears that view after the base unbind.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class LendActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.arap.LendActivity> extends cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the shared tally views first, so the base fields exist before this
    // class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save();
        }
      });
    // The description string names the bound method, so a failed lookup can report which binding
    // is missing.
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickAccount();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Releases the activity's reference to the account view; super.unbind clears the base class's
    // fields.
    target.tvAccount = null;
  }
}
