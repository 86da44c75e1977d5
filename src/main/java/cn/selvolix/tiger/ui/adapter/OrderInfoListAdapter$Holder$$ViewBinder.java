/*
 * Supplies ButterKnife's binding for OrderInfoListAdapter.Holder. bind finds the five required
 * text views by id in the source and assigns them to tvPayTime, tvCombo, tvDateDuring, tvSrc and
 * tvAmount, and unbind resets those five fields to null. A layout missing any of the ids makes
 * bind fail, with the matching field description.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class OrderInfoListAdapter$Holder$$ViewBinder<T extends OrderInfoListAdapter.Holder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
		target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
		view = finder.findRequiredView(source, R.id.tv_combo, "field 'tvCombo'");
		target.tvCombo = finder.castView(view, R.id.tv_combo, "field 'tvCombo'");
		view = finder.findRequiredView(source, R.id.tv_date_during, "field 'tvDateDuring'");
		target.tvDateDuring = finder.castView(view, R.id.tv_date_during, "field 'tvDateDuring'");
		view = finder.findRequiredView(source, R.id.tv_src, "field 'tvSrc'");
		target.tvSrc = finder.castView(view, R.id.tv_src, "field 'tvSrc'");
		view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
		target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
	}

	@Override
	public void unbind(T target) {
		target.tvPayTime = null;
		target.tvCombo = null;
		target.tvDateDuring = null;
		target.tvSrc = null;
		target.tvAmount = null;
	}
}
