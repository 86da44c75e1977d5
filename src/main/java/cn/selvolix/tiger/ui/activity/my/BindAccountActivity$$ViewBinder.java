/*
 * Binds the BindAccountActivity views to the activity's fields and connects clicks on the two
 * state labels. A click on the QQ label calls intoQQ, and a click on the WeChat label calls
 * intoWeiXin. bind needs the layout to be present in source, because each required lookup throws
 * when its id is missing. unbind nulls the eight fields it set.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Each lookup names its field, so a missing or mistyped view reports which field failed.
 */
public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qq_name, "field 'tvQQName'");
    target.tvQQName = finder.castView(view, R.id.tv_qq_name, "field 'tvQQName'");
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWXName'");
    target.tvWXName = finder.castView(view, R.id.tv_wx_name, "field 'tvWXName'");
    view = finder.findRequiredView(source, R.id.tv_tel_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_tel_phone, "field 'tvPhone'");
    // The QQ state label is stored in a field and also gets a click listener, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_state_qq, "field 'tvStateQQ' and method 'intoQQ'");
    target.tvStateQQ = finder.castView(view, R.id.tv_state_qq, "field 'tvStateQQ'");
    // Debouncing drops repeat taps that arrive before clicks are enabled again, so one fast double
    // tap starts only one bind or unbind.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The view argument is ignored; intoQQ decides what to do from the loaded bind info.
          target.intoQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_state_wei_xin, "field 'tvStateWeiXin' and method 'intoWeiXin'");
    target.tvStateWeiXin = finder.castView(view, R.id.tv_state_wei_xin, "field 'tvStateWeiXin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Same pattern as the QQ label, for the WeChat label.
          target.intoWeiXin();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQQ'");
    target.ivQQ = finder.castView(view, R.id.iv_qq, "field 'ivQQ'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    // The refresh layout is only bound here; the activity attaches its listener.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
  }

  /**
   * Nulls the same eight fields bind assigned, in the same order.
   */
  @Override public void unbind(final T target) {
    target.tvQQName = null;
    target.tvWXName = null;
    target.tvPhone = null;
    target.tvStateQQ = null;
    target.tvStateWeiXin = null;
    target.ivQQ = null;
    target.ivWeixin = null;
    target.swipe = null;
  }
}
