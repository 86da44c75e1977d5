/*
 * Binds ApListFragment's views after the base binder has bound its own: the total-amount TextView
 * and an item click listener on the list that forwards the tapped position to intoEdit. unbind
 * clears totalAmount after the base class has run its own unbind.
 */
package cn.selvolix.tiger.ui.fragment.arap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment$$ViewBinder;

public class ApListFragment$$ViewBinder<T extends ApListFragment> extends BaseRefreshListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.tv_total_amount, "field 'totalAmount'");
    // The listener ignores the clicked view and the row id and passes only the position, which
    // intoEdit uses as an index into its item list.
    view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.intoEdit(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.totalAmount = null;
  }
}
