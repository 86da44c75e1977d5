/*
 * Attaches the created-book screen's views to the activity and routes their taps to its handlers.
 * The description, book-list and permission views are stored in fields. The book-list, permission
 * and open-book views get debounced click listeners that call enterBookList,
 * enterSettingPermission and enterAccountBook. unbind clears the stored fields.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class AddBookCompleteActivity$$ViewBinder<T extends AddBookCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind at once if the layout lacks the id, so a renamed view id
    // breaks at screen start and not at first use.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_enter_book_list, "field 'tvEnterBookList' and method 'enterBookList'");
    target.tvEnterBookList = finder.castView(view, R.id.tv_enter_book_list, "field 'tvEnterBookList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterBookList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_permission, "field 'tvSettingPer' and method 'enterSettingPermission'");
    target.tvSettingPer = finder.castView(view, R.id.tv_setting_permission, "field 'tvSettingPer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterSettingPermission();
      }
    });
    // The open-book view is used only for its click listener, so no field is kept and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_enter_account_book, "method 'enterAccountBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterAccountBook();
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners set during bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.tvEnterBookList = null;
    target.tvSettingPer = null;
  }
}
