/*
 * Binds the views and click handlers of the simpler item search screen. bind runs the base binder,
 * stores the date label, the two date views and the remark field in the target activity, and wires
 * debounced clicks on three layouts to the date dialog and the start and end pickers. unbind runs
 * the base unbind and nulls the four fields bound here.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SearchItemActivity$$ViewBinder<T extends SearchItemActivity> extends BaseSearchActivity$$ViewBinder<T> {
    /**
     * Each required view must exist in source under its id, or binding fails with the quoted field
     * or method name in the error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.text_view_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.text_view_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.text_view_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.text_view_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        // The three click layouts are stored in no field, so they need no clearing in unbind;
        // their listeners stay attached.
        view = finder.findRequiredView(source, R.id.layout_date, "method 'showPickDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.showPickDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_start_time, "method 'pickStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.pickStartTime();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_end_time, "method 'pickEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.pickEndTime();
            }
        });
    }

    /**
     * The base class's fields are cleared first, then the four fields bound here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvDate = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etRemark = null;
    }
}
