/*
 * Binds the five text views of the receivable/payable verification detail screen to the activity's
 * fields and releases them again. bind lets the base binder attach the inherited views first, then
 * looks up each view by id and stores it in the target; unbind reverses this by clearing the base
 * fields and then these five.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class ArApCancelItemActivity$$ViewBinder<T extends ArApCancelItemActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound before this subclass's own views, so one binding pass fills
        // both levels.
        super.bind(finder, target, source);
        View view;
        // A required lookup fails at bind time if the layout has no view with this id; the quoted
        // field name goes into that error message.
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
        // Clearing the fields after unbinding drops the references to the views, so code that runs
        // later cannot reach views that are no longer bound.
        super.unbind(target);
        target.tvIn = null;
        target.tvInAmount = null;
        target.tvOut = null;
        target.tvOutAmount = null;
        target.tvTotalAmount = null;
    }
}
