/*
 * Connects the list fragment's views after inflation. The base binder binds the inherited views
 * first. Then the total-amount text view is looked up and cast, and taps on list rows are
 * forwarded to intoEdit. Unbinding clears only the total-amount reference, after the base class
 * has cleared its own.
 */
package cn.selvolix.tiger.ui.fragment.arap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment$$ViewBinder;

public class ArListFragment$$ViewBinder<T extends ArListFragment> extends BaseRefreshListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.tv_total_amount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded; the adapter view, row view and row id are ignored.
          target.intoEdit(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.totalAmount = null;
  }
}
