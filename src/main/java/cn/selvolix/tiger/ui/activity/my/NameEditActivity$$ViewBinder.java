/*
 * Butter Knife binder that puts the nickname input into NameEditActivity.etName and sets it back
 * to null on unbind.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NameEditActivity$$ViewBinder<T extends NameEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
  }
}
