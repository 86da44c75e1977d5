/*
 * Connects PaymentReceiptItemEditActivity to its layout after the calculator base binder has run.
 * It stores the list view in listView and sends taps on the money layout to inputAmount; unbind
 * clears the field again.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseCalculatorActivity$$ViewBinder;

public class PaymentReceiptItemEditActivity$$ViewBinder<T extends PaymentReceiptItemEditActivity> extends BaseCalculatorActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent, so the layout must contain list_view.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.layout_money, "method 'inputAmount'");
        // The debouncing listener drops fast repeat taps, so one double tap does not toggle the
        // calculator twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputAmount();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.listView = null;
    }
}
