/*
 * Connects StaffAddEditActivity to its inflated layout. bind looks up each required view by id and
 * stores it in the activity's package-visible fields. It also wires the delete and multi-import
 * buttons to the activity's used and multiImport methods through debounced click listeners. unbind
 * nulls the same seven fields so the activity stops holding the views.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class StaffAddEditActivity$$ViewBinder<T extends StaffAddEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every id bound here must exist in the layout. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.edit_text_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.edit_text_email, "field 'etEmail'");
        view = finder.findRequiredView(source, R.id.edit_text_tel, "field 'etTel'");
        target.etTel = finder.castView(view, R.id.edit_text_tel, "field 'etTel'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'used'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        // The debounced listener drops repeated taps in quick succession, so a fast double tap
        // runs used, and its server query, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.used();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_multi_import, "field 'btnMultiImport' and method 'multiImport'");
        target.btnMultiImport = finder.castView(view, R.id.btn_multi_import, "field 'btnMultiImport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.multiImport();
            }
        });
        // mLayout is kept as a plain View with no cast; the activity uses it only as the anchor
        // for a Snackbar.
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'mLayout'");
        target.mLayout = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing matches bind field for field; the click listeners set on the views are not
        // removed here.
        target.etName = null;
        target.etEmail = null;
        target.etTel = null;
        target.etRemark = null;
        target.btnDelete = null;
        target.btnMultiImport = null;
        target.mLayout = null;
    }
}
