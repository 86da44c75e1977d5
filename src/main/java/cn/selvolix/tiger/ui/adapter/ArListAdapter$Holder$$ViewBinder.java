/*
 * Binds the six TextView fields of ArListAdapter.Holder by id through ButterKnife's Finder and
 * clears them again in unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ArListAdapter$Holder$$ViewBinder<T extends ArListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    /**
     * ArListAdapter only builds Holder from item_ar_ap rows, so that layout must contain all six
     * ids, including tv_balance_name, which getView never writes. A missing id or a view that is
     * not a TextView fails binding with the quoted field name in the error.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee'");
        target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
        target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.tv_balance_name, "field 'tvBalanceName'");
        target.tvBalanceName = finder.castView(view, R.id.tv_balance_name, "field 'tvBalanceName'");
    }

    /**
     * Setting every field to null releases the holder's hold on the row views.
     */
    @Override public void unbind(T target) {
        target.tvPayee = null;
        target.tvDate = null;
        target.tvAccountName = null;
        target.tvAmount = null;
        target.tvBalance = null;
        target.tvBalanceName = null;
    }
}
