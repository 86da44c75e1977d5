/*
 * Attaches SocialPageOneActivity's two click handlers: the phone text calls takePhone and the
 * apply button calls applyFor. Both views must exist in the source, or binding throws.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Binds click handlers only. There are no fields, so unbind has nothing to clear.
 */
public class SocialPageOneActivity$$ViewBinder<T extends SocialPageOneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required; a missing tv_tel_phone stops binding with a message naming
        // takePhone.
        view = finder.findRequiredView(source, R.id.tv_tel_phone, "method 'takePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam casts the clicked view to TextView because takePhone declares that
                // parameter type. It fails if tv_tel_phone is not a TextView.
                target.takePhone(finder.<TextView>castParam(clickedView, "doClick", 0, "takePhone", 0));
            }
        });
        // applyFor takes a plain View, so the clicked view is passed as is, with no cast as in
        // takePhone.
        view = finder.findRequiredView(source, R.id.btn_apply_for, "method 'applyFor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.applyFor(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
