/*
 * Binds PickOffsetItemActivity's header text views and next button after the refresh-list base
 * binder has run. Taps on the button go to next and row taps go to choose. unbind clears the same
 * eight fields after the base unbind.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class PickOffsetItemActivity$$ViewBinder<T extends PickOffsetItemActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.text_view_last_amount, "field 'tvLastAmount'");
        target.tvLastAmount = finder.castView(view, R.id.text_view_last_amount, "field 'tvLastAmount'");
        // The view with id tv_balance_name is stored in tvType, which the activity fills with the
        // receivable or payable label.
        view = finder.findRequiredView(source, R.id.tv_balance_name, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_balance_name, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
        // btn_next is both stored as mBtnNext and wired to next from this single lookup; the
        // debouncing listener drops fast repeat taps.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'next'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        // Only an item listener is attached here; no field is stored for this list.
        view = finder.findRequiredView(source, R.id.listView, "method 'choose'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // choose takes the position first and the row view second, the reverse of the
                // listener's order.
                target.choose(p2, p1);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvDate = null;
        target.tvName = null;
        target.tvLastAmount = null;
        target.tvType = null;
        target.tvAmount = null;
        target.tvCategory = null;
        target.tvTips = null;
        target.mBtnNext = null;
    }
}
