/*
 * Binds the BasePayActivity views to the activity's fields and connects two listeners:
 * checked-state changes on the checkbox go to onCheckedChanged, and clicks on the expand arrow go
 * to expand. bind looks each id up in the source, so it has to run after that layout exists;
 * findRequiredView throws when an id is missing. unbind clears the same seven fields so the
 * activity stops holding the views.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.expandablelayout.ExpandableLayout;

/**
 * Each field lookup also names the field, so a missing or wrongly typed view gives an error that
 * says which field failed.
 */
public class BasePayActivity$$ViewBinder<T extends BasePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandablelayout, "field 'mExpandLayout'");
    target.mExpandLayout = finder.castView(view, R.id.expandablelayout, "field 'mExpandLayout'");
    // The description names both the field and the method, because this one view feeds both.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Only the new checked state is passed on; the button argument is dropped.
          target.onCheckedChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'mIvExpandArrow' and method 'expand'");
    target.mIvExpandArrow = finder.castView(view, R.id.iv_expand, "field 'mIvExpandArrow'");
    // The debouncing listener ignores repeat clicks that arrive before clicks are enabled again,
    // so a fast double tap calls expand only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand();
        }
      });
    view = finder.findRequiredView(source, R.id.et_bill_name, "field 'mEtBillName'");
    target.mEtBillName = finder.castView(view, R.id.et_bill_name, "field 'mEtBillName'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_mobile_phone, "field 'mEtMobilePhone'");
    target.mEtMobilePhone = finder.castView(view, R.id.et_mobile_phone, "field 'mEtMobilePhone'");
    // The et_email view is stored in mEtAddress.
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_email, "field 'mEtAddress'");
  }

  /**
   * Nulls exactly the fields assigned in bind; the listeners stay on the views.
   */
  @Override public void unbind(final T target) {
    target.mExpandLayout = null;
    target.mCheckBox = null;
    target.mIvExpandArrow = null;
    target.mEtBillName = null;
    target.mEtUserName = null;
    target.mEtMobilePhone = null;
    target.mEtAddress = null;
  }
}
