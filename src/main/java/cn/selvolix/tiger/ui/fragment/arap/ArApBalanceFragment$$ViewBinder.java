/*
 * Wires the fragment's two buttons on top of the base-class binding. Each button is looked up as a
 * required view, stored in its fragment field, and given a debounced click listener that calls the
 * matching fragment method. unbind clears both fields after the superclass unbinds.
 */
package cn.selvolix.tiger.ui.fragment.arap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ArApBalanceFragment$$ViewBinder<T extends cn.selvolix.tiger.ui.fragment.arap.ArApBalanceFragment> extends cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the inherited views first, so this class only adds its own two.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails at bind time if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_bowrrow_lend, "field 'btnBowrrowLend' and method 'intoBowrrowLend'");
    target.btnBowrrowLend = finder.castView(view, R.id.btn_bowrrow_lend, "field 'btnBowrrowLend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.intoBowrrowLend();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_payment_receipt, "field 'btnPaymentReceipt' and method 'intoPaymentReceipt'");
    target.btnPaymentReceipt = finder.castView(view, R.id.btn_payment_receipt, "field 'btnPaymentReceipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.intoPaymentReceipt();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops the fragment's references to views that are no longer bound.
    target.btnBowrrowLend = null;
    target.btnPaymentReceipt = null;
  }
}
