/*
 * Wires the add/edit customer screen's views to the activity's fields and click handlers. bind()
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. The delete, multi-import and grouping views also get debounced click listeners that call
 * the matching target methods. The target's view fields must be bound before the activity touches
 * them, and unbind() clears them afterwards.
 */
package cn.selvolix.tiger.ui.activity.crm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class CustomerAddEditActivity$$ViewBinder<T extends CustomerAddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the layout lacks this
    // id, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.edit_text_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.edit_text_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.edit_text_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.edit_text_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'used'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    // The listener goes on the same view just stored as btnDelete, so a tap runs target.used();
    // debouncing drops rapid repeat taps on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.used();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_multi_import, "field 'btnMultiImport' and method 'multiImport'");
    target.btnMultiImport = finder.castView(view, R.id.btn_multi_import, "field 'btnMultiImport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.multiImport();
      }
    });
    // mLayout is kept as a plain View with no cast, since only a parent for snackbars is needed.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'mLayout'");
    target.mLayout = view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    // layout_grouping gets only a click handler and no field, so unbind() has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_grouping, "method 'selectGruop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectGruop();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind() stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCompanyName = null;
    target.etTel = null;
    target.etRemark = null;
    target.btnDelete = null;
    target.btnMultiImport = null;
    target.mLayout = null;
    target.tvGroupName = null;
  }
}
