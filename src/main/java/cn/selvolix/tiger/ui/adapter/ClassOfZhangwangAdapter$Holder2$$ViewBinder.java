/*
 * Binds the two-tip row holder. Seven views are found by id in the row view and assigned to the
 * holder fields: two icons, two title texts, the date and the two clickable item containers.
 * unbind resets all of them to null. Each quoted string names the field in the error raised when
 * its view is missing or has the wrong type.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ClassOfZhangwangAdapter$Holder2$$ViewBinder<T extends ClassOfZhangwangAdapter.Holder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id iv_title feeds ivIcon0, and tv_detail_desc1 feeds tvTitleDesc1 below. Because field
    // names and ids differ, keep the layout, the holder and these lines in step when renaming
    // either side.
    view = (View) finder.findRequiredView(source, R.id.iv_title, "field 'ivIcon0'");
    target.ivIcon0 = (ImageView) finder.castView(view, R.id.iv_title, "field 'ivIcon0'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc0'");
    target.tvTitleDesc0 = (TextView) finder.castView(view, R.id.tv_title_desc, "field 'tvTitleDesc0'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
    target.ivIcon1 = (ImageView) finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail_desc1, "field 'tvTitleDesc1'");
    target.tvTitleDesc1 = (TextView) finder.castView(view, R.id.tv_detail_desc1, "field 'tvTitleDesc1'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = (View) finder.findRequiredView(source, R.id.layout_item_0, "field 'layoutItem0'");
    target.layoutItem0 = (RelativeLayout) finder.castView(view, R.id.layout_item_0, "field 'layoutItem0'");
    view = (View) finder.findRequiredView(source, R.id.layout_item_1, "field 'layoutItem1'");
    target.layoutItem1 = (RelativeLayout) finder.castView(view, R.id.layout_item_1, "field 'layoutItem1'");
  }

  @Override public void unbind(T target) {
    target.ivIcon0 = null;
    target.tvTitleDesc0 = null;
    target.ivIcon1 = null;
    target.tvTitleDesc1 = null;
    target.mTvDate = null;
    target.layoutItem0 = null;
    target.layoutItem1 = null;
  }
}
