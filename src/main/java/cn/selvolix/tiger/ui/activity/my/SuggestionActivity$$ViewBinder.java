/*
 * Connects SuggestionActivity's form views to its fields: phone, email, description, description
 * counter, the unread-message text and the back row. Clicking the back row calls intoReplayList,
 * and clicking the submit button calls commit. findRequiredView makes every id mandatory, so a
 * layout without one fails while binding and names the field or method in the message. unbind
 * clears the six fields but does not remove the listeners set in bind.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    // This one view both fills rlSuggestion and carries the intoReplayList listener.
    view = finder.findRequiredView(source, R.id.rl_suggestion_back, "field 'rlSuggestion' and method 'intoReplayList'");
    target.rlSuggestion = finder.castView(view, R.id.rl_suggestion_back, "field 'rlSuggestion'");
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoReplayList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_meg_unread, "field 'tvMsgUnread'");
    target.tvMsgUnread = finder.castView(view, R.id.tv_meg_unread, "field 'tvMsgUnread'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc_num, "field 'tvDescNum'");
    target.tvDescNum = finder.castView(view, R.id.tv_desc_num, "field 'tvDescNum'");
    // The submit button is looked up only to attach commit; no field holds it.
    view = finder.findRequiredView(source, R.id.btn_suggestion, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Clears exactly the six fields set in bind; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etEmail = null;
    target.rlSuggestion = null;
    target.tvMsgUnread = null;
    target.etDesc = null;
    target.tvDescNum = null;
  }
}
