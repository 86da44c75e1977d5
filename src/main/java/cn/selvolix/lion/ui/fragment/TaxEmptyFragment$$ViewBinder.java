/*
 * Binds TaxEmptyFragment's call button to tel() through a debouncing click listener. No fields are
 * bound, so unbind has nothing to clear.
 */
package cn.selvolix.lion.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class TaxEmptyFragment$$ViewBinder<T extends TaxEmptyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_call, "method 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tel();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
