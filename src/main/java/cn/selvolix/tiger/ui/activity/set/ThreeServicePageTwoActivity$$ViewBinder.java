/*
 * Binds the form's seven views to fields of ThreeServicePageTwoActivity and routes seven clickable
 * ids to its handlers: the apply button, five row layouts that edit the form values, and the phone
 * link. bind must run before the activity reads any of those fields, because each field starts
 * null. unbind nulls the fields again but leaves the click listeners on the views.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ThreeServicePageTwoActivity$$ViewBinder<T extends ThreeServicePageTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ratepaying_type, "field 'ratePayingType'");
    target.ratePayingType = finder.castView(view, R.id.tv_ratepaying_type, "field 'ratePayingType'");
    // One lookup serves both the btnApplyFor field and the applyFor click, so the description
    // string names both for the error thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_apply_for, "field 'btnApplyFor' and method 'applyFor'");
    target.btnApplyFor = finder.castView(view, R.id.btn_apply_for, "field 'btnApplyFor'");
    // setOnClickListener also makes the button clickable. infoIsFull later switches that off while
    // any value is empty, so it has to run after this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyFor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.text_view_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.text_view_tenent_name, "field 'tvComName'");
    target.tvComName = finder.castView(view, R.id.text_view_tenent_name, "field 'tvComName'");
    view = finder.findRequiredView(source, R.id.text_view_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.text_view_company_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_tel, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.text_view_tel, "field 'tvMobile'");
    // The row layouts, not the text views inside them, receive these clicks, so a tap anywhere on
    // a row opens its picker or edit dialog.
    view = finder.findRequiredView(source, R.id.layout_area, "method 'layoutArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutArea(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tenent_name, "method 'layoutTenentName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutTenentName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_company_type, "method 'layoutCompanyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutCompanyType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_name, "method 'layoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tel, "method 'layoutTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutTel(p0);
      }
    });
    // Only takePhone declares a TextView parameter. castParam checks and casts the clicked view to
    // that type, and fails with a message naming doClick and takePhone if it is some other view.
    view = finder.findRequiredView(source, R.id.tv_tel_phone, "method 'takePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePhone(finder.<TextView>castParam(p0, "doClick", 0, "takePhone", 0));
      }
    });
  }

  /**
   * Only the seven view fields are released. mPostParams, mSignUpInfo and the activity's other
   * state are left as they are.
   */
  @Override public void unbind(T target) {
    target.ratePayingType = null;
    target.btnApplyFor = null;
    target.tvArea = null;
    target.tvComName = null;
    target.tvCompanyType = null;
    target.tvName = null;
    target.tvMobile = null;
  }
}
