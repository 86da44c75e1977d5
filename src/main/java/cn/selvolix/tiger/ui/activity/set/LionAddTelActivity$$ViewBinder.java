/*
 * Binds the phone field and next button of the add-phone screen and routes clicks on next to reg.
 * unbind nulls both fields so the activity drops its view references; the click listener stays on
 * the button.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class LionAddTelActivity$$ViewBinder<T extends LionAddTelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout that drops tel
        // fails here at bind time.
        view = (View) finder.findRequiredView(source, R.id.tel, "field 'etTel'");
        target.etTel = finder.<EditText>castView(view, R.id.tel, "field 'etTel'");
        view = (View) finder.findRequiredView(source, R.id.next, "field 'btnNext'");
        target.btnNext = finder.<Button>castView(view, R.id.next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reg();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etTel = null;
        target.btnNext = null;
    }
}
