/*
 * Binds BaseTallyActivity to its layout: the parent binder runs first, then each id is looked up
 * as a required view, cast into the matching target field, and given a debouncing click listener
 * that calls a target method. The money layout gets only a listener and no field. unbind runs the
 * parent's unbind and then nulls the same fields, so the target must not use them after that call.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BaseTallyActivity$$ViewBinder<T extends BaseTallyActivity> extends BaseCalculatorActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings come first, so inherited fields are set before any click handler of this
        // class can run.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if take_pic is not in the layout, and the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'takePic'");
        target.takePic = finder.castView(view, R.id.take_pic, "field 'takePic'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a double tap cannot start two screens for result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.takePic();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pickDate();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee' and method 'intoPickPayee'");
        target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickPayee();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
        target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickStaff();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
        target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickBranch();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
        target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.intoPickProject();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark' and method 'inputRemark'");
        // castView casts to the field's declared type, which is TextView for etRemark.
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.inputRemark();
            }
        });
        // Only a click handler is attached here, because the target keeps no field for
        // layout_money.
        view = finder.findRequiredView(source, R.id.layout_money, "method 'inputAmount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.inputAmount();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the click listeners stay on the views and still reference
        // the target.
        target.takePic = null;
        target.tvDate = null;
        target.tvPayee = null;
        target.tvStaff = null;
        target.tvBranch = null;
        target.tvProject = null;
        target.etRemark = null;
    }
}
