/*
 * Binds OffsetActivity's save button after the base tally binder has run, so a debounced click
 * calls save. Unbinding only delegates to the base class, since this class keeps no view fields of
 * its own.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class OffsetActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.arap.OffsetActivity> extends cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
