/*
 * Binds an OffsetAdapter.Holder to its row view for ButterKnife. bind looks up six child views by
 * id in the source, casts each one to the field's declared type and stores it on the target.
 * unbind sets those same six fields back to null. Each lookup is required, so a layout lacking any
 * of these ids makes bind fail, with the quoted field description naming the missing one.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class OffsetAdapter$Holder$$ViewBinder<T extends OffsetAdapter.Holder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
		target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.tv_name_look, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name_look, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
		target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
		view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
		target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
		view = finder.findRequiredView(source, R.id.tv_balance_name, "field 'tvBalanceName'");
		target.tvBalanceName = finder.castView(view, R.id.tv_balance_name, "field 'tvBalanceName'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the references lets the row's views be released along with the row.
		target.checkbox = null;
		target.tvDate = null;
		target.tvName = null;
		target.tvAmount = null;
		target.tvBalance = null;
		target.tvBalanceName = null;
	}
}
