/*
 * Connects a ReceiptActivity to its layout: bind looks up the account and tips text views by id
 * and stores them in the activity's fields, then attaches click listeners that call inputAmount,
 * save and intoPickAccount; unbind clears the two view fields.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class ReceiptActivity$$ViewBinder<T extends ReceiptActivity> extends BaseTallyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binder runs first, and findRequiredView throws when an id is missing, so
        // the layout must contain every id listed here.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.text_view_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.text_view_tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.layout_money, "method 'inputAmount'");
        // DebouncingOnClickListener drops clicks that arrive before the current one has been
        // handled, so a quick double tap runs the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputAmount();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoPickAccount();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the click listeners stay attached to their views.
        target.tvAccount = null;
        target.tvTips = null;
    }
}
