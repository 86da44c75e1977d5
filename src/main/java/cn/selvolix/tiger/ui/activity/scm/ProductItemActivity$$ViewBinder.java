/*
 * Wires the item-list screen's views and handlers on top of its base class's bindings. The month
 * label, total amount and bottom summary layout become fields. The two month arrows call the
 * previous-month and next-month pickers, and tapping a list row passes that row's position to the
 * edit opener. unbind first lets the base class clear its own fields, then clears only the three
 * fields assigned here.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class ProductItemActivity$$ViewBinder<T extends ProductItemActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first, so the list and refresh views the parent owns are set before
        // anything here touches them.
        super.bind(finder, target, source);
        View view;
        // A view missing from the layout fails here with an error naming the field in the quoted
        // description, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.text_view_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.text_view_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.layout_bottom_data, "field 'layoutBottonData'");
        target.layoutBottonData = finder.castView(view, R.id.layout_bottom_data, "field 'layoutBottonData'");
        view = finder.findRequiredView(source, R.id.image_view_month_up, "method 'pickPreMonth'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on an arrow moves only one month.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.pickPreMonth();
                    }
                });
        view = finder.findRequiredView(source, R.id.image_view_month_down, "method 'pickNextMonth'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.pickNextMonth();

                    }
                });
        view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        // Only the row position is forwarded; the activity looks the row up in its
                        // own list by that index.
                        target.intoEdit(p2);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvMonth = null;
        target.tvAmount = null;
        target.layoutBottonData = null;
    }
}
