/*
 * Binds the help fragment's layout to its fields: it looks up the app bar and help icon, stores
 * them on the target, and routes taps on the help icon to `intoHelp`. `unbind` clears both fields
 * so that the fragment drops its view references.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class TaxFragment$$ViewBinder<T extends cn.selvolix.tiger.ui.fragment.main.TaxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the inflated layout must contain both ids. The description string
    // names the target field and method for the error report when a view is missing.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'intoHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    // The debouncing listener forwards the tap to the fragment, and it reuses the same view that
    // was just cast into `ivHelp`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.intoHelp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after the fragment's view is destroyed.
    target.appBar = null;
    target.ivHelp = null;
  }
}
