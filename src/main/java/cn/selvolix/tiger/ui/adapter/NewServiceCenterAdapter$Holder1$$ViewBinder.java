/*
 * Binds the seven widget fields of NewServiceCenterAdapter.Holder1, the single-entry card holder,
 * to views found by id, and nulls them on unbind. It is invoked through ButterKnife.bind in
 * Holder1's constructor.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class NewServiceCenterAdapter$Holder1$$ViewBinder<T extends NewServiceCenterAdapter.Holder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the item_cardview_tips_one layout that the adapter inflates for
   * this holder must contain all seven ids, or binding fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    view = finder.findRequiredView(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
    target.mTvDetailDesc = finder.castView(view, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
    view = finder.findRequiredView(source, R.id.rl_take_detail, "field 'mRlTakeDetail'");
    target.mRlTakeDetail = finder.castView(view, R.id.rl_take_detail, "field 'mRlTakeDetail'");
    // mHolder1 is the view that the adapter attaches its click listener to, for opening the
    // entry's detail screen.
    view = finder.findRequiredView(source, R.id.ll_holder1, "field 'mHolder1'");
    target.mHolder1 = finder.castView(view, R.id.ll_holder1, "field 'mHolder1'");
    view = finder.findRequiredView(source, R.id.tv_inner_date, "field 'innerDate'");
    target.innerDate = finder.castView(view, R.id.tv_inner_date, "field 'innerDate'");
  }

  /**
   * Clears exactly the fields that bind assigned.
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
