/*
 * Binds the two clicks of the industry intro screen: the phone text goes to takePhone and the
 * apply button goes to applyFor. No fields are held, so unbind has nothing to clear.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class IndustryPageOneActivity$$ViewBinder<T extends IndustryPageOneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_tel_phone, "method 'takePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // castParam converts the clicked View to the TextView that takePhone expects, and
                // fails with a message naming doClick and takePhone if the view is another type.
                target.takePhone(finder.<TextView>castParam(p0, "doClick", 0, "takePhone", 0));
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
    }
}
