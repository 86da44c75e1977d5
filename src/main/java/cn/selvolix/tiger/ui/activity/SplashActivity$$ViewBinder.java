/*
 * Binds SplashActivity's banner image and countdown text fields from the layout and sends clicks
 * on the ad container to intoAd. unbind clears only the two view fields and leaves the click
 * listener on the view.
 */
package cn.selvolix.tiger.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = (ImageView) finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tv_last_time, "field 'tvLastTime'");
    target.tvLastTime = (TextView) finder.castView(view, R.id.tv_last_time, "field 'tvLastTime'");
    view = finder.findRequiredView(source, R.id.rl_ad, "method 'intoAd'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps call intoAd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoAd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBanner = null;
    target.tvLastTime = null;
  }
}
