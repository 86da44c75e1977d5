/*
 * Connects the four EditText fields of UserAddActivity to views in its layout by id, and sets them
 * back to null in unbind so the activity stops referring to those views.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class UserAddActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.UserAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so all four views
    // must exist in the inflated layout; castView then converts each to the field's EditText type.
    view = finder.findRequiredView(source, R.id.edit_text_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.edit_text_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.edit_text_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.edit_text_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.edit_text_key, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.edit_text_key, "field 'etKey'");
  }

  @Override public void unbind(T target) {
    target.etEmail = null;
    target.etTel = null;
    target.etName = null;
    target.etKey = null;
  }
}
