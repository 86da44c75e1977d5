/*
 * Connects the home fragment's layout to its fields and click handlers. bind looks up each view by
 * id, casts it and stores it on the target. It also attaches debounced click listeners that call
 * the target's methods. unbind later clears the stored fields.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class HomePageFragmentZoom$$ViewBinder<T extends HomePageFragmentZoom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id. The quoted text only names the
    // field and method in that error message.
    view = finder.findRequiredView(source, R.id.title_company, "field 'titleCompany' and method 'enterBook'");
    target.titleCompany = finder.castView(view, R.id.title_company, "field 'titleCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView before it is passed to enterBook.
        target.enterBook(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "enterBook", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.rl_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'rootScrollView'");
    target.rootScrollView = finder.castView(view, R.id.scroll_view, "field 'rootScrollView'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root, "field 'rlRootView'");
    // These three views only get click listeners, and no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.iv_manager, "method 'intoManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoManager();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'intoMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.add_tally, "method 'addTally'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTally(p0);
      }
    });
  }

  /**
   * Only the five view fields are nulled. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleCompany = null;
    target.ivMessage = null;
    target.rootScrollView = null;
    target.rlTitleBar = null;
    target.rlRootView = null;
  }
}
