/*
 * Binds the ten views of an ArAp row holder: the browse area with its checkbox, date, name, amount
 * and balance texts, and the edit area with its name text and amount field. bind looks each view
 * up by id in the source and casts it to the type of the holder field it fills; unbind sets every
 * one of those fields back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewArApCancelAdapter$Holder$$ViewBinder<T extends NewArApCancelAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the ten ids makes bind fail with the
   * quoted field name in the message, and each view must be of the type its field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_look, "field 'rlLook'");
    target.rlLook = finder.castView(view, R.id.rl_look, "field 'rlLook'");
    view = finder.findRequiredView(source, R.id.checkbox_look, "field 'checkboxLook'");
    target.checkboxLook = finder.castView(view, R.id.checkbox_look, "field 'checkboxLook'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_name_look, "field 'tvNameLook'");
    target.tvNameLook = finder.castView(view, R.id.tv_name_look, "field 'tvNameLook'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_balance_name, "field 'tvBalanceName'");
    target.tvBalanceName = finder.castView(view, R.id.tv_balance_name, "field 'tvBalanceName'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.edit_text_amount, "field 'editTextAmount'");
    target.editTextAmount = finder.castView(view, R.id.edit_text_amount, "field 'editTextAmount'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views once it is no longer in
   * use.
   */
  @Override public void unbind(T target) {
    target.rlLook = null;
    target.checkboxLook = null;
    target.tvDate = null;
    target.tvNameLook = null;
    target.tvAmount = null;
    target.tvBalance = null;
    target.tvBalanceName = null;
    target.rlEdit = null;
    target.tvName = null;
    target.editTextAmount = null;
  }
}
