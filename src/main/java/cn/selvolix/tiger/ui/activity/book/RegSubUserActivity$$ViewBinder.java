/*
 * Connects the sub-user registration screen's views to RegSubUserActivity. The phone description
 * label and the three input fields are looked up, cast and stored on the target. The register
 * button's debounced click calls addReg, and unbind nulls the four fields.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class RegSubUserActivity$$ViewBinder<T extends RegSubUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel_phone, "field 'tvTelDesc'");
    target.tvTelDesc = finder.castView(view, R.id.tv_tel_phone, "field 'tvTelDesc'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.et_psw_con, "field 'etPswCon'");
    target.etPswCon = finder.castView(view, R.id.et_psw_con, "field 'etPswCon'");
    // The button is bound only for its click, so no field is assigned and unbind leaves nothing
    // for it.
    view = finder.findRequiredView(source, R.id.btn_reg_add, "method 'addReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReg();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTelDesc = null;
    target.etName = null;
    target.etPsw = null;
    target.etPswCon = null;
  }
}
