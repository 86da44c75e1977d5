/*
 * Fills a SuggestionReplyListAdapter.Holder from a topic row: each of the description, state, date
 * and read-marker views is found by id, cast to its field's type and stored on the holder.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class SuggestionReplyListAdapter$Holder$$ViewBinder<T extends SuggestionReplyListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so
    // item_suggestion_reply must contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_is_read, "field 'ivIsRead'");
    target.ivIsRead = finder.castView(view, R.id.iv_is_read, "field 'ivIsRead'");
  }

  /**
   * Clearing all four fields lets the holder release the row's views.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.tvState = null;
    target.tvDate = null;
    target.ivIsRead = null;
  }
}
