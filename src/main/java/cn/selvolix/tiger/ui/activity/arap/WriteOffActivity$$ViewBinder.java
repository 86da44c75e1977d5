/*
 * Binds WriteOffActivity's header text views and save button after the base binder has set up the
 * inherited list views. Each required id is looked up and cast into its field, failing with the
 * quoted description if the layout lacks it. The save button calls save through a debouncing
 * listener, so rapid repeated taps do not each trigger a save. unbind lets the base clear its
 * fields and then nulls the six text views. The button needs no clearing because no field holds
 * it.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class WriteOffActivity$$ViewBinder<T extends WriteOffActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Called first so the inherited list and refresh views are in place before these fields
        // are bound.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_accoount_category, "field 'mTvAccoountCategory'");
        target.mTvAccoountCategory = finder.castView(view, R.id.tv_accoount_category, "field 'mTvAccoountCategory'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
        view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
        target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
        view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total_amount, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTvAccoountCategory = null;
        target.mTvAmount = null;
        target.mTvBalance = null;
        target.mTvData = null;
        target.tvTips = null;
        target.tvTotal = null;
    }
}
