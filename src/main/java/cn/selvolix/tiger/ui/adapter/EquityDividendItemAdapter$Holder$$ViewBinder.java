/*
 * Looks up the five views of a journal item row by id, stores them in the holder's fields, and
 * nulls those fields again in unbind. Every lookup is required, so the item layout must contain
 * text_view_item_name, text_view_item_date, text_view_amount, tv_detail_desc and iv_photo.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class EquityDividendItemAdapter$Holder$$ViewBinder<T extends EquityDividendItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.text_view_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.text_view_item_date, "field 'tvItemDate'");
    target.tvItemDate = finder.castView(view, R.id.text_view_item_date, "field 'tvItemDate'");
    // The holder reads its default text colours from tvAmount right after bind returns, so this
    // field has to be filled here.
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
