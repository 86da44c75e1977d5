/*
 * Binds the views and click handlers of the receivable/payable search screen. bind runs the base
 * binder first, then looks up each required view by id in source, casts it and stores it in the
 * matching field of the target activity. It also attaches debounced click listeners to four
 * layouts, which call the activity's type dialog, date-range dialog and start/end date pickers.
 * unbind runs the base unbind and nulls every field bound here, so the activity stops holding
 * those views; the fields are null before bind and after unbind.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class SearchArApItemActivity$$ViewBinder<T extends SearchArApItemActivity> extends BaseSearchActivity$$ViewBinder<T> {
    /**
     * finder resolves each id within source; findRequiredView fails when the layout has no view
     * with that id, and the quoted text names the field or method in that error, so a layout
     * missing any of these ids cannot be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base fields are bound before this class's own, so everything the parent class needs
        // is already in place when the views below are looked up.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.text_view_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.text_view_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.text_view_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.text_view_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.switch_col, "field 'switchCol'");
        target.switchCol = finder.castView(view, R.id.switch_col, "field 'switchCol'");
        view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.layout_staff, "field 'layoutStaff'");
        target.layoutStaff = finder.castView(view, R.id.layout_staff, "field 'layoutStaff'");
        view = finder.findRequiredView(source, R.id.layout_project, "field 'layoutProject'");
        target.layoutProject = finder.castView(view, R.id.layout_project, "field 'layoutProject'");
        view = finder.findRequiredView(source, R.id.layout_payee, "field 'layoutPayee'");
        target.layoutPayee = finder.castView(view, R.id.layout_payee, "field 'layoutPayee'");
        view = finder.findRequiredView(source, R.id.layout_remark, "field 'layoutRemark'");
        target.layoutRemark = finder.castView(view, R.id.layout_remark, "field 'layoutRemark'");
        view = finder.findRequiredView(source, R.id.layout_col, "field 'layoutCol'");
        target.layoutCol = finder.castView(view, R.id.layout_col, "field 'layoutCol'");
        view = finder.findRequiredView(source, R.id.layout_branch, "field 'layoutBranch'");
        target.layoutBranch = finder.castView(view, R.id.layout_branch, "field 'layoutBranch'");
        // The divider images use divide_* ids but are stored in the iv* fields; initView hides or
        // shows them together with their layouts.
        view = finder.findRequiredView(source, R.id.divide_staff, "field 'ivStaff'");
        target.ivStaff = finder.castView(view, R.id.divide_staff, "field 'ivStaff'");
        view = finder.findRequiredView(source, R.id.divide_project, "field 'ivProject'");
        target.ivProject = finder.castView(view, R.id.divide_project, "field 'ivProject'");
        view = finder.findRequiredView(source, R.id.divide_branch, "field 'ivBranch'");
        target.ivBranch = finder.castView(view, R.id.divide_branch, "field 'ivBranch'");
        view = finder.findRequiredView(source, R.id.divide_payee, "field 'ivPayee'");
        target.ivPayee = finder.castView(view, R.id.divide_payee, "field 'ivPayee'");
        view = finder.findRequiredView(source, R.id.divide_remark, "field 'ivRemark'");
        target.ivRemark = finder.castView(view, R.id.divide_remark, "field 'ivRemark'");
        // The four click layouts are looked up only to attach listeners and are stored in no
        // field, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.layout_type, "method 'showArApType'");
        // A DebouncingOnClickListener ignores a further click until the main thread re-enables
        // clicks, so a quick double tap opens the dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.showArApType();
            }
        });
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
     * Only the field references are cleared here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvDate = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.switchCol = null;
        target.tvType = null;
        target.etRemark = null;
        target.layoutStaff = null;
        target.layoutProject = null;
        target.layoutPayee = null;
        target.layoutRemark = null;
        target.layoutCol = null;
        target.layoutBranch = null;
        target.ivStaff = null;
        target.ivProject = null;
        target.ivBranch = null;
        target.ivPayee = null;
        target.ivRemark = null;
    }
}
