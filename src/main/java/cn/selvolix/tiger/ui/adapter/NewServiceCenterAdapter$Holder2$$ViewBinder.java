/*
 * Binds the eleven fields of NewServiceCenterAdapter.Holder2, the multi-entry card holder, to
 * views in the inflated item and clears them on unbind. The fields form three row slots, each made
 * of an icon, a title text and a layout container, plus the header date and a divider line.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewServiceCenterAdapter$Holder2$$ViewBinder<T extends NewServiceCenterAdapter.Holder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must hold all eleven ids, even though the adapter
   * later hides row 2 for shorter lists.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Row 0 uses the ids iv_title and tv_title_desc, while rows 1 and 2 use numbered ids. The
    // field suffix, not the id, gives the row index.
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivIcon0'");
    target.ivIcon0 = finder.castView(view, R.id.iv_title, "field 'ivIcon0'");
    view = finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc0'");
    target.tvTitleDesc0 = finder.castView(view, R.id.tv_title_desc, "field 'tvTitleDesc0'");
    view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
    target.ivIcon1 = finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
    view = finder.findRequiredView(source, R.id.tv_detail_desc1, "field 'tvTitleDesc1'");
    target.tvTitleDesc1 = finder.castView(view, R.id.tv_detail_desc1, "field 'tvTitleDesc1'");
    view = finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'");
    target.ivIcon2 = finder.castView(view, R.id.iv_icon2, "field 'ivIcon2'");
    view = finder.findRequiredView(source, R.id.tv_detail_desc2, "field 'tvTitleDesc2'");
    target.tvTitleDesc2 = finder.castView(view, R.id.tv_detail_desc2, "field 'tvTitleDesc2'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // divideLine is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view_divide_line, "field 'divideLine'");
    target.divideLine = view;
    view = finder.findRequiredView(source, R.id.layout_item_0, "field 'layoutItem0'");
    target.layoutItem0 = finder.castView(view, R.id.layout_item_0, "field 'layoutItem0'");
    view = finder.findRequiredView(source, R.id.layout_item_1, "field 'layoutItem1'");
    target.layoutItem1 = finder.castView(view, R.id.layout_item_1, "field 'layoutItem1'");
    view = finder.findRequiredView(source, R.id.layout_item_2, "field 'layoutItem2'");
    target.layoutItem2 = finder.castView(view, R.id.layout_item_2, "field 'layoutItem2'");
  }

  /**
   * Nulls all eleven fields bound above.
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
