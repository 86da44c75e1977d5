/*
 * Binds the three TextViews of a hedge-list row holder. bind looks up each view by id in the
 * source and casts it into the holder's field. unbind clears the same fields so the holder stops
 * referring to the row's views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewArApCancelItemAdapter$Holder$$ViewBinder<T extends NewArApCancelItemAdapter.Holder> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id is required, so a layout lacking one fails at bind time with a message naming
        // the field.
        View view;
        view = finder.findRequiredView(source, R.id.text_view_item_name, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.text_view_item_name, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.text_view_item_date, "field 'tvItemDate'");
        target.tvItemDate = finder.castView(view, R.id.text_view_item_date, "field 'tvItemDate'");
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    }

    @Override
    public void unbind(T target) {
        target.tvItemName = null;
        target.tvItemDate = null;
        target.tvAmount = null;
    }

}
