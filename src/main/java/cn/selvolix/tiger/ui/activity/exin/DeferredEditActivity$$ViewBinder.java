/*
 * Binder for DeferredEditActivity: bind finds the required edit_text_remark view, casts it to
 * EditText and stores it in etRemark, and unbind clears that field.
 */
package cn.selvolix.tiger.ui.activity.exin;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class DeferredEditActivity$$ViewBinder<T extends DeferredEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = (EditText) finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    }

    @Override public void unbind(T target) {
        target.etRemark = null;
    }
}
