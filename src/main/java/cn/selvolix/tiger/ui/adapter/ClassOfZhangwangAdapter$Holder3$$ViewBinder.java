/*
 * Binds the three-tip row holder. Eleven views are found by id in the row view, stored in the
 * holder, and later cleared by unbind. It reuses all seven ids of the two-tip holder (iv_title,
 * tv_title_desc, iv_icon1, tv_detail_desc1, tv_date, layout_item_0, layout_item_1). It adds a
 * third icon, title and container, plus a divider, so both layouts must keep that shared id
 * naming.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ClassOfZhangwangAdapter$Holder3$$ViewBinder<T extends ClassOfZhangwangAdapter.Holder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without one of these ids makes bind fail with the quoted
    // field name, before getView ever reads the holder.
    view = (View) finder.findRequiredView(source, R.id.iv_title, "field 'ivIcon0'");
    target.ivIcon0 = (ImageView) finder.castView(view, R.id.iv_title, "field 'ivIcon0'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc0'");
    target.tvTitleDesc0 = (TextView) finder.castView(view, R.id.tv_title_desc, "field 'tvTitleDesc0'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
    target.ivIcon1 = (ImageView) finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail_desc1, "field 'tvTitleDesc1'");
    target.tvTitleDesc1 = (TextView) finder.castView(view, R.id.tv_detail_desc1, "field 'tvTitleDesc1'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'");
    target.ivIcon2 = (ImageView) finder.castView(view, R.id.iv_icon2, "field 'ivIcon2'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail_desc2, "field 'tvTitleDesc2'");
    target.tvTitleDesc2 = (TextView) finder.castView(view, R.id.tv_detail_desc2, "field 'tvTitleDesc2'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // divideLine is declared as a plain View, so the found view is stored directly without
    // castView, and any view class under this id is accepted.
    view = (View) finder.findRequiredView(source, R.id.view_divide_line, "field 'divideLine'");
    target.divideLine = view;
    view = (View) finder.findRequiredView(source, R.id.layout_item_0, "field 'layoutItem0'");
    target.layoutItem0 = (RelativeLayout) finder.castView(view, R.id.layout_item_0, "field 'layoutItem0'");
    view = (View) finder.findRequiredView(source, R.id.layout_item_1, "field 'layoutItem1'");
    target.layoutItem1 = (RelativeLayout) finder.castView(view, R.id.layout_item_1, "field 'layoutItem1'");
    view = (View) finder.findRequiredView(source, R.id.layout_item_2, "field 'layoutItem2'");
    target.layoutItem2 = (RelativeLayout) finder.castView(view, R.id.layout_item_2, "field 'layoutItem2'");
  }

  /**
   * Clearing all eleven fields, divideLine included, leaves the holder holding no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivIcon0 = null;
    target.tvTitleDesc0 = null;
    target.ivIcon1 = null;
    target.tvTitleDesc1 = null;
    target.ivIcon2 = null;
    target.tvTitleDesc2 = null;
    target.mTvDate = null;
    target.divideLine = null;
    target.layoutItem0 = null;
    target.layoutItem1 = null;
    target.layoutItem2 = null;
  }
}
