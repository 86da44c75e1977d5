/*
 * Binds AccountBalanceActivity's views once the base list-activity binder has run: five amount and
 * date TextViews are looked up by id and stored in the activity's fields, and the date row's
 * clicks are routed to pickDate. unbind runs the base unbind and then clears the same five fields,
 * so the activity must not touch them after unbinding.
 */
package cn.selvolix.tiger.ui.activity.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class AccountBalanceActivity$$ViewBinder<T extends AccountBalanceActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The superclass binding runs first so the inherited list and refresh views are in place
		// before this activity's own views are attached.
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.text_view_in_amount, "field 'tvInAmount'");
		target.tvInAmount = finder.castView(view, R.id.text_view_in_amount, "field 'tvInAmount'");
		view = finder.findRequiredView(source, R.id.text_view_out_amount, "field 'tvOutAmount'");
		target.tvOutAmount = finder.castView(view, R.id.text_view_out_amount, "field 'tvOutAmount'");
		view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
		target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
		view = finder.findRequiredView(source, R.id.text_view_cash_amount, "field 'tvTotalCashAmount'");
		target.tvTotalCashAmount = finder.castView(view, R.id.text_view_cash_amount, "field 'tvTotalCashAmount'");
		view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
		target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
		// findRequiredView fails if the layout lacks this id, so the date row must exist. The
		// debouncing listener drops a click that arrives right after another, so a fast double tap
		// opens the picker only once.
		view = finder.findRequiredView(source, R.id.layout_date, "method 'pickDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.pickDate();
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		// Nulling these fields is what the null check in AccountBalanceActivity.pickDate's date
		// callback relies on when a date is picked after unbinding.
		target.tvInAmount = null;
		target.tvOutAmount = null;
		target.tvTotalAmount = null;
		target.tvTotalCashAmount = null;
		target.tvDate = null;
	}
}
