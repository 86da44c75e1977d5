/*
 * Wires SocialActivity's click handlers onto views found in the bound source: one for the
 * service-type row and one for the apply button. Both lookups are required, so binding stops with
 * an error if the source lacks either id.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Extends the parent binder, so super.bind binds the inherited views first and this class adds the
 * two click handlers.
 */
public class SocialActivity$$ViewBinder<T extends SocialActivity> extends ThreeServicePageTwoActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws, quoting "method 'ratePayingType'" in its message, when the
        // source has no rl_ratepaying_type view.
        view = finder.findRequiredView(source, R.id.rl_ratepaying_type, "method 'ratePayingType'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
        // handled, so a rapid double tap runs ratePayingType once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ratePayingType(clickedView);
            }
        });
        // target.applyFor dispatches to SocialActivity's override, which fills mPostParams before
        // calling the parent.
        view = finder.findRequiredView(source, R.id.btn_apply_for, "method 'applyFor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.applyFor(clickedView);
            }
        });
    }

    /**
     * No fields of its own to clear, so it only defers to the parent.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
