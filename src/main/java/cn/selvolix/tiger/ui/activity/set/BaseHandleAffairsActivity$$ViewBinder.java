package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Binds seven view fields of the service-application screen and attaches click handlers to five
 * rows. Each handler calls the matching activity method with the clicked view. It implements
 * ButterKnife.ViewBinder directly, with no parent binder. unbind clears the seven fields and
 * leaves the listeners in place.
 */
public class BaseHandleAffairsActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.set.BaseHandleAffairsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.text_view_area, "field 'tvArea'");
    // The id and field names differ; the id text_view_tenent_name decides which view is stored in
    // tvComName.
    view = finder.findRequiredView(source, R.id.text_view_tenent_name, "field 'tvComName'");
    target.tvComName = finder.castView(view, R.id.text_view_tenent_name, "field 'tvComName'");
    view = finder.findRequiredView(source, R.id.text_view_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.text_view_company_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_tel, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.text_view_tel, "field 'tvMobile'");
    // btnApplyFor and ivBanner are bound as fields only, and this binder gives them no click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_apply_for, "field 'btnApplyFor'");
    target.btnApplyFor = finder.castView(view, R.id.btn_apply_for, "field 'btnApplyFor'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    // A layout without any of these five rows fails at lookup, because each binding is required.
    view = finder.findRequiredView(source, R.id.layout_area, "method 'layoutArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked row itself; these handlers take a View parameter, unlike the
        // no-argument handlers in the search binder.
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
  }

  @Override public void unbind(T target) {
    // Clears every bound field so the activity holds no views after unbind.
    target.tvArea = null;
    target.tvComName = null;
    target.tvCompanyType = null;
    target.tvName = null;
    target.tvMobile = null;
    target.btnApplyFor = null;
    target.ivBanner = null;
  }
}
