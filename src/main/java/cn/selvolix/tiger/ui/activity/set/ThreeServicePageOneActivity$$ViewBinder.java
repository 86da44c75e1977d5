/*
 * Binds ThreeServicePageOneActivity's apply button and five icon views to its fields. It connects
 * the apply button to applyFor and the phone label to takePhone through debounced click listeners.
 * The phone label is not stored, so unbind nulls only the six stored fields.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ThreeServicePageOneActivity$$ViewBinder<T extends ThreeServicePageOneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the btnApplyFor field and the click handler, so the stored Button
        // and the clicked view are the same object.
        view = finder.findRequiredView(source, R.id.btn_apply_for, "field 'btnApplyFor' and method 'applyFor'");
        target.btnApplyFor = finder.castView(view, R.id.btn_apply_for, "field 'btnApplyFor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.applyFor(clickedView);
            }
        });
        // Each of the five icons is required, and setIcon writes all five by index 0 to 4, so
        // every one of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.iv_icon0, "field 'ivIcon0'");
        target.ivIcon0 = finder.castView(view, R.id.iv_icon0, "field 'ivIcon0'");
        view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
        target.ivIcon1 = finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
        view = finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'");
        target.ivIcon2 = finder.castView(view, R.id.iv_icon2, "field 'ivIcon2'");
        view = finder.findRequiredView(source, R.id.iv_icon3, "field 'ivIcon3'");
        target.ivIcon3 = finder.castView(view, R.id.iv_icon3, "field 'ivIcon3'");
        view = finder.findRequiredView(source, R.id.iv_icon4, "field 'ivIcon4'");
        target.ivIcon4 = finder.castView(view, R.id.iv_icon4, "field 'ivIcon4'");
        view = finder.findRequiredView(source, R.id.tv_tel_phone, "method 'takePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // clickedView is cast to TextView for takePhone's parameter; a view with this id
                // that is not a TextView makes the cast fail at click time.
                target.takePhone(finder.<TextView>castParam(clickedView, "doClick", 0, "takePhone", 0));
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.btnApplyFor = null;
        target.ivIcon0 = null;
        target.ivIcon1 = null;
        target.ivIcon2 = null;
        target.ivIcon3 = null;
        target.ivIcon4 = null;
    }
}
