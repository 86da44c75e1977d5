/*
 * Binds BalanceSheetActivity's total-amount TextView by id after the base list-activity binding.
 * unbind clears that field after the base unbind runs.
 */
package cn.selvolix.tiger.ui.activity.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class BalanceSheetActivity$$ViewBinder<T extends BalanceSheetActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
		target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.tvTotalAmount = null;
	}
}
