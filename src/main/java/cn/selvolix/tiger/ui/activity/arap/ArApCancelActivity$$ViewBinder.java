/*
 * Connects the five summary text views of the receivable/payable write-off screen to its fields,
 * after the base list binder has bound the shared refresh list views. unbind clears them again
 * after the base class clears its own.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class ArApCancelActivity$$ViewBinder<T extends ArApCancelActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base list views are bound first, so the list and refresh fields the activity relies
        // on exist before its own labels are set.
        super.bind(finder, target, source);

        View view;

        // Every lookup is required, so a layout missing any of these ids fails at bind time with
        // the named field in the message.
        view = finder.findRequiredView(source, R.id.text_view_in, "field 'tvIn'");
        target.tvIn = finder.castView(view, R.id.text_view_in, "field 'tvIn'");

        view = finder.findRequiredView(source, R.id.text_view_in_amount, "field 'tvInAmount'");
        target.tvInAmount = finder.castView(view, R.id.text_view_in_amount, "field 'tvInAmount'");

        view = finder.findRequiredView(source, R.id.text_view_out, "field 'tvOut'");
        target.tvOut = finder.castView(view, R.id.text_view_out, "field 'tvOut'");

        view = finder.findRequiredView(source, R.id.text_view_out_amount, "field 'tvOutAmount'");
        target.tvOutAmount = finder.castView(view, R.id.text_view_out_amount, "field 'tvOutAmount'");

        view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the views this binder set are cleared here; the base class clears its own.
        target.tvIn = null;
        target.tvInAmount = null;
        target.tvOut = null;
        target.tvOutAmount = null;
        target.tvTotalAmount = null;
    }
}
