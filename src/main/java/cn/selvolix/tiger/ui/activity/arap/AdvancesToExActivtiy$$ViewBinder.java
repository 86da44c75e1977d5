/*
 * Connects the advance-to-expense screen's layout views to the activity's fields and hooks its
 * clickable areas to activity methods. bind first lets the base tally binder do its part, then
 * looks up each required view by id, casts it onto the matching field, and attaches click
 * listeners that call the target. unbind reverses this by clearing the same fields after the base
 * class clears its own.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class AdvancesToExActivtiy$$ViewBinder<T extends AdvancesToExActivtiy> extends BaseTallyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base tally views are bound before this screen's own views, so every inherited field
        // is already set when the screen-specific lookups run.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and the quoted
        // text names the field in that error; castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");

        view = finder.findRequiredView(source, R.id.tv_accoount_category, "field 'mTvAccoountCategory'");
        target.mTvAccoountCategory = finder.castView(view, R.id.tv_accoount_category, "field 'mTvAccoountCategory'");

        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");

        view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");

        view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
        target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");

        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");

        // This view is both stored in a field and made clickable, so a single lookup serves both,
        // and the description names both uses.
        view = finder.findRequiredView(source, R.id.layout_deferred, "field 'mLayoutDeferred' and method 'deferred'");
        target.mLayoutDeferred = finder.castView(view, R.id.layout_deferred, "field 'mLayoutDeferred'");
        // DebouncingOnClickListener debounces rapid repeated taps, so a double tap does not toggle
        // the months field's focus twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deferred();
            }
        });

        view = finder.findRequiredView(source, R.id.et_deferred, "field 'etDeferred'");
        target.etDeferred = finder.castView(view, R.id.et_deferred, "field 'etDeferred'");

        view = finder.findRequiredView(source, R.id.tv_deferred_des, "field 'tvDeffered'");
        target.tvDeffered = finder.castView(view, R.id.tv_deferred_des, "field 'tvDeffered'");

        // The save, account and money areas only get listeners and are not stored, which is why
        // unbind has no fields to clear for them.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'setBtnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.setBtnSave();
            }
        });

        view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.intoPickAccount();
            }
        });

        view = finder.findRequiredView(source, R.id.layout_money, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the activity's references to views from a layout that is being
        // torn down.
        target.tvAccount = null;
        target.mTvAccoountCategory = null;
        target.mTvAmount = null;
        target.mTvBalance = null;
        target.mTvData = null;
        target.mTvState = null;

        target.mLayoutDeferred = null;

        target.etDeferred = null;

        target.tvDeffered = null;

    }
}
