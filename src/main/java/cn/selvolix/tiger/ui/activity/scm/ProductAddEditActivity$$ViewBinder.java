/*
 * Binds the product screen's seven text fields and its delete button from the layout by resource
 * id, and routes clicks on that button to the activity's used() method. bind runs once against a
 * view source and fills the target's fields. unbind sets those same fields back to null.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * The generic T lets a subclass of ProductAddEditActivity reuse this binder.
 */
public class ProductAddEditActivity$$ViewBinder<T extends ProductAddEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each lookup, and each lookup is cast straight into the
        // matching field.
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // source, so the layout must contain every bound id.
        view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.edit_text_productCode, "field 'etProductCode'");
        target.etProductCode = finder.castView(view, R.id.edit_text_productCode, "field 'etProductCode'");
        view = finder.findRequiredView(source, R.id.edit_text_spec, "field 'etSpec'");
        target.etSpec = finder.castView(view, R.id.edit_text_spec, "field 'etSpec'");
        view = finder.findRequiredView(source, R.id.edit_text_unit, "field 'etUnit'");
        target.etUnit = finder.castView(view, R.id.edit_text_unit, "field 'etUnit'");
        view = finder.findRequiredView(source, R.id.edit_text_purchasePrice, "field 'etPurchasePrice'");
        target.etPurchasePrice = finder.castView(view, R.id.edit_text_purchasePrice, "field 'etPurchasePrice'");
        view = finder.findRequiredView(source, R.id.edit_text_salePrice, "field 'etSalePrice'");
        target.etSalePrice = finder.castView(view, R.id.edit_text_salePrice, "field 'etSalePrice'");
        // The description names both the field and the method because this one button view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'used'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap starts only
        // one usage query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.used();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the references keeps the activity from holding views after unbinding; the click
        // listener itself is left on the button.
        target.etName = null;
        target.etRemark = null;
        target.etProductCode = null;
        target.etSpec = null;
        target.etUnit = null;
        target.etPurchasePrice = null;
        target.etSalePrice = null;
        target.btnDelete = null;
    }
}
