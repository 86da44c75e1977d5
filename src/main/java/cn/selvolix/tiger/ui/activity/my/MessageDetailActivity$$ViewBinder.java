/*
 * Butter Knife binder for MessageDetailActivity: bind looks up the web view and progress bar by id
 * in the source and casts them into the activity's fields, and unbind sets both fields back to
 * null.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to be present in the source, and the quoted field name is
    // only used in the error text.
    view = finder.findRequiredView(source, R.id.web_view_message, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view_message, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_news_detail_pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.activity_news_detail_pb, "field 'mPb'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mPb = null;
  }
}
