/*
 * Hooks CrashHandlerActivity's two buttons to its handlers: the more-info button calls showDetail
 * and the restart button calls restart. Each uses a debouncing listener, so a rapid double tap
 * fires once. No fields are bound, so unbind has nothing to release.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class CrashHandlerActivity$$ViewBinder<T extends CrashHandlerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customactivityoncrash_error_activity_more_info_button, "method 'showDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.customactivityoncrash_error_activity_restart_button, "method 'restart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.restart();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
