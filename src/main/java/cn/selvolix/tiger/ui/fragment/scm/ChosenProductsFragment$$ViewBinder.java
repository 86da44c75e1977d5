/*
 * Binds ChosenProductsFragment's list view and its clear and hide click handlers to views in the
 * fragment's layout; unbind clears the list field. Clicks pass through DebouncingOnClickListener,
 * so rapid repeat taps collapse into one call.
 */
package cn.selvolix.tiger.ui.fragment.scm;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ChosenProductsFragment$$ViewBinder<T extends ChosenProductsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // Both click views are required; a layout lacking either fails at bind time with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.text_view_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_item, "method 'hide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hide();
      }
    });
  }

  @Override public void unbind(T target) {

    // Only the field is cleared; the listeners stay on the views.
    target.listView = null;
  }
}
