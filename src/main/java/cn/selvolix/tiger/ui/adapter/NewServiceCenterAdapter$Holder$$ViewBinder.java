/*
 * Binds the eight widget fields of NewServiceCenterAdapter.Holder to views found by id in an
 * inflated item view, and clears them again. bind runs when Holder's constructor calls
 * ButterKnife.bind, and unbind nulls every field that bind set.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewServiceCenterAdapter$Holder$$ViewBinder<T extends NewServiceCenterAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a find-then-cast pair. findRequiredView fails, naming the quoted field, when
   * the id is absent from source. castView then converts the view to the type the field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.text_view_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.text_view_service_type, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.text_view_service_type, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.text_view_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.text_view_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.text_view_ID, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.text_view_ID, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.rl_take_detail, "field 'rlTackDetail'");
    target.rlTackDetail = finder.castView(view, R.id.rl_take_detail, "field 'rlTackDetail'");
    view = finder.findRequiredView(source, R.id.iv_divide, "field 'ivDivide'");
    target.ivDivide = finder.castView(view, R.id.iv_divide, "field 'ivDivide'");
    // titleDate is read from tv_date, the same id that Holder1 and Holder2 use for their header
    // date fields.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'titleDate'");
    target.titleDate = finder.castView(view, R.id.tv_date, "field 'titleDate'");
  }

  /**
   * Resets the same eight fields in the same order, so the holder no longer refers to the item's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvMessage = null;
    target.tvDate = null;
    target.tvServiceType = null;
    target.tvTime = null;
    target.tvID = null;
    target.rlTackDetail = null;
    target.ivDivide = null;
    target.titleDate = null;
  }
}
