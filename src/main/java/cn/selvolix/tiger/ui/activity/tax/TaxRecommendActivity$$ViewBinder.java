/*
 * Wires clicks for TaxRecommendActivity: the rl_package_six row and the rl_package_five row both
 * call the same intoPackageFive method on the target.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class TaxRecommendActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_package_six, "method 'intoPackageFive'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPackageFive();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_package_five, "method 'intoPackageFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPackageFive();
      }
    });
  }

  /**
   * Nothing is cleared, because this binder stores no view fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
