/*
 * Connects HandleAffairsPageOneActivity to its layout. bind looks up the banner image and the
 * apply button by id, stores them in the activity's fields and routes button taps to intoApplay.
 * unbind clears both fields.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class HandleAffairsPageOneActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.tax.HandleAffairsPageOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_splash, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.btn_apply_for, "field 'mButton' and method 'intoApplay'");
    target.mButton = finder.castView(view, R.id.btn_apply_for, "field 'mButton'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // does not call intoApplay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoApplay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBanner = null;
    target.mButton = null;
  }
}
