/*
 * Connects five rows of the report menu to ReportActivity's navigation methods. Every id must be
 * present in the layout, and every click goes through a debouncing listener, so a quick second tap
 * is dropped instead of opening a screen twice. No fields are assigned.
 */
package cn.selvolix.tiger.ui.activity.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * This binder implements ViewBinder directly and calls no superclass bind or unbind.
 */
public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Each id is looked up with findRequiredView, so a layout without any one of these rows
		// fails at bind time.
		view = finder.findRequiredView(source, R.id.layout_balance_sheet, "method 'intoBalanceSheet'");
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
	 * unbind has nothing to clear because bind sets only click listeners.
	 */
	@Override
	public void unbind(T target) {
	}
}
