/*
 * Binds the five row views of a message list holder to its fields and clears them again: bind
 * looks up each view by its id in the source and casts it into the matching holder field, and
 * unbind nulls those same fields so the holder no longer references the views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class MessageAdapter$Holder$$ViewBinder<T extends MessageAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent, so
   * the row layout must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_message_icon, "field 'tvMessageIcon'");
    target.tvMessageIcon = finder.castView(view, R.id.ic_message_icon, "field 'tvMessageIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_unread, "field 'ivUnread'");
    target.ivUnread = finder.castView(view, R.id.iv_unread, "field 'ivUnread'");
  }

  @Override public void unbind(T target) {
    target.tvMessageIcon = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.ivUnread = null;
  }
}
