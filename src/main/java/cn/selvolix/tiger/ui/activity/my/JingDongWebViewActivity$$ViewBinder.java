/*
 * Binds the web view and progress bar of JingDongWebViewActivity to mWebView and mPb, both
 * required in the layout, and sets both to null in unbind.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class JingDongWebViewActivity$$ViewBinder<T extends JingDongWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.progress_bar, "field 'mPb'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mPb = null;
  }
}
