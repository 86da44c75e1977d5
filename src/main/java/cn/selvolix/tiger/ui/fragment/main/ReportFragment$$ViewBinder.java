/*
 * Attaches click listeners to the five report rows of ReportFragment's layout, each forwarding a
 * debounced tap to one fragment method. No view references are kept on the fragment.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted method description if the layout lacks the id, so all
    // five rows must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.layout_balance_sheet, "method 'intoBalanceSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The handlers take no arguments, so the clicked View p0 is not passed on.
        target.intoBalanceSheet();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account_balance, "method 'intoAccountBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoAccountBalance();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_expense, "method 'intoExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoExpense();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_income, "method 'intoIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_profit, "method 'intoProfitReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoProfitReport();
      }
    });
  }

  /**
   * Empty because bind stores nothing on the target; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
  }
}
