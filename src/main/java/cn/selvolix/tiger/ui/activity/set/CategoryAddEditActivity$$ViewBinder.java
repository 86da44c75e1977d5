package cn.selvolix.tiger.ui.activity.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class CategoryAddEditActivity$$ViewBinder<T extends CategoryAddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.text_view_parent, "field 'tvParent'");
    target.tvParent = finder.castView(view, R.id.text_view_parent, "field 'tvParent'");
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
    target.etName = null;
    target.etRemark = null;
    target.tvParent = null;
    target.btnDelete = null;
  }
}
