/*
 * Binds the views of one TakeBillPicViewHolder by resource id through ButterKnife's Finder, and
 * clears them again on unbind. bind looks up each of the five views, fails if one is missing, and
 * casts it into the matching holder field.
 */
package cn.selvolix.lion.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rys.rongnuo.R;

public class LionTakeBillPicAdapter$TakeBillPicViewHolder$$ViewBinder<T extends LionTakeBillPicAdapter.TakeBillPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted field name goes into the error
    // message.
    view = finder.findRequiredView(source, R.id.iv_bill, "field 'ivBill'");
    target.ivBill = finder.castView(view, R.id.iv_bill, "field 'ivBill'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ll_layout_add, "field 'llLayoutAdd'");
    target.llLayoutAdd = finder.castView(view, R.id.ll_layout_add, "field 'llLayoutAdd'");
    view = finder.findRequiredView(source, R.id.ll_layout_pic, "field 'llLayoutPic'");
    target.llLayoutPic = finder.castView(view, R.id.ll_layout_pic, "field 'llLayoutPic'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
  }

  /**
   * Drops every view reference so that the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.ivBill = null;
    target.tvDate = null;
    target.llLayoutAdd = null;
    target.llLayoutPic = null;
    target.mCheckBox = null;
  }
}
