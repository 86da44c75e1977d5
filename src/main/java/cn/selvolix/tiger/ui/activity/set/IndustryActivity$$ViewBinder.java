/*
 * Wires two clicks for the industry application screen on top of whatever the parent screen's
 * binder already binds. The type row calls ratePayingType and the apply button calls applyFor on
 * the target. This binder stores nothing in fields, so unbinding only defers to the parent.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class IndustryActivity$$ViewBinder<T extends IndustryActivity> extends ThreeServicePageTwoActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so both its bindings and these exist on the same target
        // before any click can arrive.
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_ratepaying_type, "method 'ratePayingType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.ratePayingType(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_apply_for, "method 'applyFor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.applyFor(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

    }
}
