/*
 * Connects the views of the equity edit screen to its fields and click handlers, and releases them
 * again. bind first lets the parent binder attach the shared views. It then looks up six required
 * views by id, stores them on the target, and wires the account row and the staff view to the
 * target's picker methods. unbind clears the same six fields after the parent has cleared its own,
 * so teardown mirrors the order of bind.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity$$ViewBinder;

public class EquityAddRedEditActivity$$ViewBinder<T extends EquityAddRedEditActivity> extends BaseTallyEditActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;

        // findRequiredView fails when the id is missing from the inflated layout, and the quoted
        // text names the field in that error; castView then gives the view the field's type.
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");

        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");

        view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
        target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");

        view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.layout_save, "field 'mLayout'");

        view = finder.findRequiredView(source, R.id.ll_profit, "field 'mProfit'");
        target.mProfit = finder.castView(view, R.id.ll_profit, "field 'mProfit'");

        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");

        view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap starts the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoPickAccount();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_staff, "method 'intoPickStaff'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoPickStaff();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvAccount = null;
        target.tvCategory = null;
        target.mLayoutCategory = null;
        target.mLayout = null;
        target.mProfit = null;
        target.tvProfit = null;
    }
}
