package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class SCMManageActivity$$ViewBinder<T extends SCMManageActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
        int[] picks = {R.id.text_view_beginning_stock, R.id.text_view_relocate, R.id.text_view_stock_taking, R.id.text_view_adjust_cost};
        for (int id : picks) {
            view = finder.findRequiredView(source, id, "method 'intoPick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.intoPick(p0);
                }
            });
        }
        int[] items = {R.id.beginning_stock_item, R.id.relocate_item, R.id.stock_taking_item, R.id.adjust_cost_item};
        for (int id : items) {
            view = finder.findRequiredView(source, id, "method 'intoItem'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.intoItem(p0);
                }
            });
        }
        view = finder.findRequiredView(source, R.id.layout_ware_house, "method 'intoWareHouse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoWareHouse();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvAmount = null;
    }
}
