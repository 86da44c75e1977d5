/*
 * Binds the five TextView fields of ArApPayeeAdapter.Holder to views in an inflated row: bind
 * looks each one up by id and casts it into the matching field, and unbind clears the same fields.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ArApPayeeAdapter$Holder$$ViewBinder<T extends ArApPayeeAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair fetches the view by id, then casts it to the field's TextView type; the quoted
     * field name goes into the error ButterKnife raises when the id is absent from
     * item_ar_ap_payee or the view has another type.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.text_view_last_amount, "field 'tvLastAmount'");
        target.tvLastAmount = finder.castView(view, R.id.text_view_last_amount, "field 'tvLastAmount'");
        view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    }

    /**
     * Clearing every field drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.tvTotalAmount = null;
        target.tvLastAmount = null;
        target.tvDate = null;
        target.tvType = null;
        target.tvName = null;
    }
}
