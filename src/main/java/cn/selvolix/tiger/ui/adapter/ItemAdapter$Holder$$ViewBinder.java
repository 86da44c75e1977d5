/*
 * Looks up each view of an ItemAdapter row by id in the given source and stores it, cast to the
 * field's type, in the matching Holder field. unbind sets the same five fields back to null. bind
 * has to run before any Holder field is read.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ItemAdapter$Holder$$ViewBinder<T extends ItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView is paired with a castView on the same id. The quoted text names the
   * field in the error raised when that id is absent from the row or has the wrong view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.text_view_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.text_view_item_date, "field 'tvItemDate'");
    target.tvItemDate = finder.castView(view, R.id.text_view_item_date, "field 'tvItemDate'");
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
    target.mTvDetailDesc = finder.castView(view, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
  }

  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvItemDate = null;
    target.tvAmount = null;
    target.mTvDetailDesc = null;
    target.ivPhoto = null;
  }
}
