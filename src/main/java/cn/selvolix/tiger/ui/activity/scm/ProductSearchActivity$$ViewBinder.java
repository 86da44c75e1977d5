/*
 * Binds the product search screen's name, code and remark edit fields, failing with a message that
 * names the field if one is absent from the layout; unbind clears the same three fields. Unlike
 * the list screen's binder, it has no parent binder to call first.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ProductSearchActivity$$ViewBinder<T extends ProductSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.edit_text_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.edit_text_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etCode = null;
        target.etRemark = null;
    }
}
