/*
 * Connects PersonInfoActivity's view fields to its layout through ButterKnife. bind looks up each
 * id in source via the Finder and assigns the view, cast to the field's type, to the matching
 * field of target. unbind sets those same eighteen fields back to null. bind must run once the
 * layout exists, because findRequiredView throws when an id is absent, naming the field from the
 * quoted description string.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

/**
 * T is PersonInfoActivity or a subclass, so every field written here must stay non-private in that
 * activity for this same-package class to reach it.
 */
public class PersonInfoActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.PersonInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two calls: findRequiredView fetches the view from source and castView casts
   * it, both with the same id and description so any error names the field; the local view is
   * reused for every pair.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.text_view_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.text_view_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.text_view_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.text_view_email_valid, "field 'tvEmailValide'");
    target.tvEmailValide = finder.castView(view, R.id.text_view_email_valid, "field 'tvEmailValide'");
    view = finder.findRequiredView(source, R.id.text_view_tel_valid, "field 'tvMobileValide'");
    target.tvMobileValide = finder.castView(view, R.id.text_view_tel_valid, "field 'tvMobileValide'");
    view = finder.findRequiredView(source, R.id.text_view_tel, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.text_view_tel, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.text_view_num_user, "field 'tvNumUser'");
    target.tvNumUser = finder.castView(view, R.id.text_view_num_user, "field 'tvNumUser'");
    view = finder.findRequiredView(source, R.id.text_view_tenent_name, "field 'tvComName'");
    target.tvComName = finder.castView(view, R.id.text_view_tenent_name, "field 'tvComName'");
    view = finder.findRequiredView(source, R.id.text_view_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.text_view_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.text_view_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.text_view_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.text_view_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.text_view_company_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.text_view_vip_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.text_view_vip_time, "field 'tvTime'");
    // Apart from the text views, one ImageView, two RelativeLayouts and one ProgressBar are bound
    // the same way.
    view = finder.findRequiredView(source, R.id.image_view_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.image_view_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.layout_vip_time, "field 'layoutVipTime'");
    target.layoutVipTime = finder.castView(view, R.id.layout_vip_time, "field 'layoutVipTime'");
    view = finder.findRequiredView(source, R.id.layout_num_user, "field 'layoutNumUser'");
    target.layoutNumUser = finder.castView(view, R.id.layout_num_user, "field 'layoutNumUser'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.text_view_num_book, "field 'tvBookNum'");
    target.tvBookNum = finder.castView(view, R.id.text_view_num_book, "field 'tvBookNum'");
  }

  /**
   * Nulls each field bound above so the activity no longer holds the views; a field added to bind
   * must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvId = null;
    target.tvEmail = null;
    target.tvEmailValide = null;
    target.tvMobileValide = null;
    target.tvMobile = null;
    target.tvName = null;
    target.tvType = null;
    target.tvNumUser = null;
    target.tvComName = null;
    target.tvArea = null;
    target.tvJob = null;
    target.tvCompanyType = null;
    target.tvTime = null;
    target.ivAvater = null;
    target.layoutVipTime = null;
    target.layoutNumUser = null;
    target.mProgressBar = null;
    target.tvBookNum = null;
  }
}
