/*
 * Binds the two TextView fields of ArListAdapter.Holder2 by id and clears them in unbind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ArListAdapter$Holder2$$ViewBinder<T extends ArListAdapter.Holder2> implements ButterKnife.ViewBinder<T> {
    /**
     * Holder2 is only built from item_summary_layout rows, so tv_payee and tv_amount must both
     * exist there.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee'");
        target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    }

    @Override public void unbind(T target) {
        target.tvPayee = null;
        target.tvAmount = null;
    }
}
