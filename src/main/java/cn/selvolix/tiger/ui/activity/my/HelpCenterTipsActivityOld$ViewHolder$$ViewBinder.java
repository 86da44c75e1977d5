/*
 * Fills and clears the five view fields of the tips list row holder. bind looks up each view by id
 * in the row passed as source, casts it to the field's type and stores it. The quoted strings only
 * name the field in the error raised when a view is missing. unbind sets every field back to null
 * so the holder stops holding the row's views.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class HelpCenterTipsActivityOld$ViewHolder$$ViewBinder<T extends HelpCenterTipsActivityOld.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the row layout must contain all five ids.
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
  }

  @Override public void unbind(T target) {
    target.mTvDate = null;
    target.mTvTitle = null;
    target.mIvBanner = null;
    target.mTvDetailDesc = null;
    target.mRlTakeDetail = null;
  }
}
