/*
 * Wires LionIncomeStatementActivity's views once its layout is set. The base binder runs first,
 * then the month label is stored in tvMonth, a debounced click on the month row calls
 * layoutMonthClick, and a tap on the list calls onItemClick with the row position.
 */
package cn.selvolix.lion.ui.activity.report;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

import com.rys.rongnuo.R;

public class LionIncomeStatementActivity$$ViewBinder<T extends LionIncomeStatementActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // ButterKnife's findRequiredView rejects a missing view, so the layout must contain month,
        // layout_month and listView.
        view = finder.findRequiredView(source, R.id.month, "field 'tvMonth'");
        target.tvMonth = (TextView) finder.castView(view, R.id.month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.layout_month, "method 'layoutMonthClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutMonthClick();
            }
        });
        view = finder.findRequiredView(source, R.id.listView, "method 'onItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded; the clicked view and the row id are dropped.
                target.onItemClick(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvMonth = null;
    }
}
