/*
 * Binds EquityDividendManageActivity's total amount and total label after the base binder's views,
 * and unbind clears both fields after the base class clears its own.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseEquityDividendItemActivity$$ViewBinder;

public class EquityDividendManageActivity$$ViewBinder<T extends EquityDividendManageActivity> extends BaseEquityDividendItemActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        // tvTotalName is the label shown before the amount; the activity rewrites it only in
        // dividend mode.
        view = finder.findRequiredView(source, R.id.text_view_total, "field 'tvTotalName'");
        target.tvTotalName = finder.castView(view, R.id.text_view_total, "field 'tvTotalName'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tvTotalAmount = null;
        target.tvTotalName = null;
    }
}
