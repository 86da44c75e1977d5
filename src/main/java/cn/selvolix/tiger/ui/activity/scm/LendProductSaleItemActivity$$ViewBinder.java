/*
 * Wires the lend-sale list screen's views and click handlers to the activity. bind stores three
 * required views in the activity's fields, puts click listeners on the two month arrows that call
 * pickPreMonth and pickNextMonth, and sends list item clicks to intoEdit with the tapped position.
 * The parent binder runs first in both bind and unbind, so the inherited list and refresh views
 * are set before these. unbind clears only the three view fields; the listeners stay on the views.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class LendProductSaleItemActivity$$ViewBinder<T extends LendProductSaleItemActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so every id used here must exist in activity_lend_product_item.
        view = finder.findRequiredView(source, R.id.text_view_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.text_view_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.layout_bottom_data, "field 'layoutBottonData'");
        target.layoutBottonData = finder.castView(view, R.id.layout_bottom_data, "field 'layoutBottonData'");
        view = finder.findRequiredView(source, R.id.image_view_month_up, "method 'pickPreMonth'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on an arrow
        // does not shift the month twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickPreMonth();
            }
        });
        view = finder.findRequiredView(source, R.id.image_view_month_down, "method 'pickNextMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickNextMonth();
            }
        });
        view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // p2 is the adapter position, which intoEdit uses directly as an index into the
                // loaded order list.
                target.intoEdit(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvMonth = null;
        target.tvAmount = null;
        target.layoutBottonData = null;
    }
}
