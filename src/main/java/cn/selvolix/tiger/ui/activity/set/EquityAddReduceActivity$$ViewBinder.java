/*
 * Binds EquityAddReduceActivity's own views after the base binder has bound the inherited ones.
 * Each required view is looked up in the source, cast and stored in its target field, and taps on
 * the account row and the save button are sent to intoPickAccount and save. unbind first lets the
 * base class clear its fields, then nulls the five fields set here.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class EquityAddReduceActivity$$ViewBinder<T extends EquityAddReduceActivity> extends BaseTallyActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so a renamed layout id breaks binding at once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
        target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
        view = finder.findRequiredView(source, R.id.ll_profit, "field 'mProfit'");
        target.mProfit = finder.castView(view, R.id.ll_profit, "field 'mProfit'");
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
        // double tap opens one account picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickAccount();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        // The same debouncing stops a quick double tap on save from calling save twice through
        // this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.tvAccount = null;
        target.tvCategory = null;
        target.mLayoutCategory = null;
        target.mProfit = null;
        target.tvProfit = null;
    }
}
