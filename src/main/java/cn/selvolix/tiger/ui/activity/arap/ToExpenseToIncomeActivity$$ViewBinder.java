/*
 * Attaches this screen's views and click handlers to the target activity, after the base tally
 * binder has handled its own fields. bind finds each view by resource id, casts it to the type of
 * its field and assigns it. It also attaches debounced click listeners that call deferred,
 * intoPickCategory and save on the target. unbind clears the same fields after the base class
 * clears its own, so the two methods must list the same set of fields.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class ToExpenseToIncomeActivity$$ViewBinder<T extends ToExpenseToIncomeActivity> extends BaseTallyActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields before this class's own fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.text_view_total_amount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.text_view_last_amount, "field 'tvLastAmount'");
        target.tvLastAmount = finder.castView(view, R.id.text_view_last_amount, "field 'tvLastAmount'");
        view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDates'");
        target.tvDates = finder.castView(view, R.id.text_view_date, "field 'tvDates'");
        // The deferred row is both a bound field and a click target, so one lookup serves the cast
        // and the listener.
        view = finder.findRequiredView(source, R.id.layout_deferred, "field 'mLayoutDeferred' and method 'deferred'");
        target.mLayoutDeferred = finder.castView(view, R.id.layout_deferred, "field 'mLayoutDeferred'");
        // The debouncing listener ignores extra clicks that arrive before the current one has
        // finished dispatching, so a double tap does not call deferred twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.deferred();
            }
        });
        view = finder.findRequiredView(source, R.id.et_deferred, "field 'etDeferred'");
        target.etDeferred = finder.castView(view, R.id.et_deferred, "field 'etDeferred'");
        view = finder.findRequiredView(source, R.id.tv_deferred_des, "field 'tvDeffered'");
        target.tvDeffered = finder.castView(view, R.id.tv_deferred_des, "field 'tvDeffered'");
        // The category row and the save button are only click targets, so no field is assigned for
        // them.
        view = finder.findRequiredView(source, R.id.layout_category, "method 'intoPickCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickCategory();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the click listeners stay on the views and still refer to
        // the target.
        target.tvCategory = null;
        target.tvTotalAmount = null;
        target.tvLastAmount = null;
        target.tvType = null;
        target.tvName = null;
        target.tvDates = null;
        target.mLayoutDeferred = null;
        target.etDeferred = null;
        target.tvDeffered = null;
    }
}
