/*
 * Connects SelectLocalPicAdapter.Holder's five fields to the views of an inflated item row and
 * clears them again; ButterKnife.bind in Holder's constructor is what leads here.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class SelectLocalPicAdapter$Holder$$ViewBinder<T extends SelectLocalPicAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent, so the item
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.ll_layout_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_layout_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.iv_bill, "field 'ivBill'");
    target.ivBill = finder.castView(view, R.id.iv_bill, "field 'ivBill'");
    view = finder.findRequiredView(source, R.id.image_checked, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.image_checked, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.image_mask, "field 'ivMask'");
    // No castView here, since ivMask is declared as a plain View.
    target.ivMask = view;
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  @Override public void unbind(T target) {
    target.llAdd = null;
    target.ivBill = null;
    target.mCheckBox = null;
    target.ivMask = null;
    target.rlItem = null;
  }
}
