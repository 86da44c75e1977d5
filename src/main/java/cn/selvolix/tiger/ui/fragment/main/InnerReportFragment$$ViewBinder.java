/*
 * Wires five report tiles of an InnerReportFragment to its no-argument handlers, with one handler
 * per tile id. The clicked view is never forwarded, and since no field is bound, unbind has
 * nothing to clear.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class InnerReportFragment$$ViewBinder<T extends InnerReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming intoBalanceSheet if the layout lacks this id, so
    // every listed tile must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.layout_balance_sheet, "method 'intoBalanceSheet'");
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap
    // normally opens one report screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoBalanceSheet();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account_balance, "method 'intoAccountBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoAccountBalance();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_expense, "method 'intoExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoExpense();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_income, "method 'intoIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_profit, "method 'intoProfitReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoProfitReport();
      }
    });
  }

  /**
   * Left empty because bind stores no references in the fragment. The listeners stay on the views
   * and keep the captured target.
   */
  @Override
  public void unbind(T target) {
  }
}
