/*
 * Binds tvJob to the job text view and makes a tap on the job layout call pickType.
 * DebouncingOnClickListener ignores further clicks until the main thread has handled the first, so
 * a double tap opens one dialog. unbind clears only tvJob, and the click listener stays on the
 * view.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class JobEditActivity$$ViewBinder<T extends JobEditActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.text_view_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.layout_job, "method 'pickType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickType();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvJob = null;
  }
}
