/*
 * Binds the views of the receivable/payable edit screen to the fields of an ArApEditActivity,
 * after the base tally-edit binder has bound the shared fields. bind looks up each view by
 * resource id in the source and casts it into the matching target field. It also attaches a click
 * listener to the account row that calls intoPickAccount. unbind lets the base class clear its
 * fields, then nulls every field set here, so the activity keeps no view references after
 * teardown.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity$$ViewBinder;

public class ArApEditActivity$$ViewBinder<T extends ArApEditActivity> extends BaseTallyEditActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the shared tally-edit views are bound before the views specific to this
        // screen.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout, so the layout must contain
        // every id bound below.
        view = (View)finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");

        // The description names both the field and the click handler, so a missing layout_account
        // view reports both in its failure message.
        view = (View)finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount' and method 'intoPickAccount'");
        target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
        // The debouncing listener ignores clicks that arrive before it re-enables on the next
        // main-loop pass, so a quick double tap opens the account picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickAccount();
            }
        });

        view = (View)finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
        target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");

        view = (View)finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");

        view = (View)finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
        target.mLayout= finder.castView(view, R.id.layout_save, "field 'mLayout'");
        view = (View)finder.findRequiredView(source, R.id.layout_payee, "field 'mLayoutPayee'");
        target.mLayoutPayee= finder.castView(view, R.id.layout_payee, "field 'mLayoutPayee'");

        view = (View)finder.findRequiredView(source, R.id.layout_deferred, "field 'mLayoutDeferred'");
        target.mLayoutDeferred= finder.castView(view, R.id.layout_deferred, "field 'mLayoutDeferred'");
        view = (View)finder.findRequiredView(source, R.id.et_deferred, "field 'etDeferred'");
        target.etDeferred= finder.castView(view, R.id.et_deferred, "field 'etDeferred'");
        view = (View)finder.findRequiredView(source, R.id.tv_deferred_des, "field 'tvDeffered'");
        target.tvDeffered= finder.castView(view, R.id.tv_deferred_des, "field 'tvDeffered'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulls exactly the fields assigned in bind, in the same order.
        target.tvAccount = null;
        target.layoutAccount = null;
        target.layoutMoney = null;
        target.tvTips = null;
        target.mLayout = null;
        target.mLayoutPayee=null;
        target.mLayoutDeferred=null;
        target.etDeferred=null;
        target.tvDeffered=null;
    }
}
