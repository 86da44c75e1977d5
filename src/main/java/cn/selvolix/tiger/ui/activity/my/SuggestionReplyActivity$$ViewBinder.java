/*
 * Binds SuggestionReplyActivity's reply input, close and send buttons and bottom bar, on top of
 * what the base list-activity binder binds. Clicking send calls send().
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class SuggestionReplyActivity$$ViewBinder<T extends SuggestionReplyActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first, so inherited fields such as the list view are set before this
    // activity's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.bt_close, "field 'btClose'");
    target.btClose = finder.castView(view, R.id.bt_close, "field 'btClose'");
    // This view is stored as btSend and also gets the send() listener.
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'send'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override public void unbind(T target) {
    // unbind mirrors bind: base fields first, then the four fields declared here.
    super.unbind(target);

    target.etContent = null;
    target.btClose = null;
    target.btSend = null;
    target.llBottom = null;
  }
}
