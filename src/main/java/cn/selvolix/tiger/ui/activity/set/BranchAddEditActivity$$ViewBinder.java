/*
 * Binds the branch form's name field, remark field and delete button onto BranchAddEditActivity,
 * and routes delete-button taps to its used() method.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BranchAddEditActivity$$ViewBinder<T extends BranchAddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the layout lacks that id;
    // castView then assigns the view to the field's type.
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'used'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.used();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the three fields drops the activity's references to the views.
    target.etName = null;
    target.etRemark = null;
    target.btnDelete = null;
  }
}
