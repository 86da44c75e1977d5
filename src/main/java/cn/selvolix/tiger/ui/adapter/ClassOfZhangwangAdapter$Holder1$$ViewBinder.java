/*
 * Wires the one-tip row holder to its layout. bind looks up each of the seven views by resource id
 * in the row view and stores it, cast to the field's type, in the holder field of the same entry.
 * unbind clears those fields again. The holder's constructor triggers bind through ButterKnife, so
 * every id here must exist in the inflated layout.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class ClassOfZhangwangAdapter$Holder1$$ViewBinder<T extends ClassOfZhangwangAdapter.Holder1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the quoted field when an id is absent, and castView
   * does the same when the found view has the wrong type. A layout edit that drops or retypes one
   * of these views therefore fails here, at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = (ImageView) finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
    target.mTvDetailDesc = (TextView) finder.castView(view, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
    view = (View) finder.findRequiredView(source, R.id.rl_take_detail, "field 'mRlTakeDetail'");
    target.mRlTakeDetail = (RelativeLayout) finder.castView(view, R.id.rl_take_detail, "field 'mRlTakeDetail'");
    view = (View) finder.findRequiredView(source, R.id.ll_holder1, "field 'mHolder1'");
    target.mHolder1 = (LinearLayout) finder.castView(view, R.id.ll_holder1, "field 'mHolder1'");
    view = (View) finder.findRequiredView(source, R.id.tv_inner_date, "field 'innerDate'");
    target.innerDate = (TextView) finder.castView(view, R.id.tv_inner_date, "field 'innerDate'");
  }

  /**
   * Nulling each of the seven fields leaves the holder with no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvDate = null;
    target.mTvTitle = null;
    target.mIvBanner = null;
    target.mTvDetailDesc = null;
    target.mRlTakeDetail = null;
    target.mHolder1 = null;
    target.innerDate = null;
  }
}
