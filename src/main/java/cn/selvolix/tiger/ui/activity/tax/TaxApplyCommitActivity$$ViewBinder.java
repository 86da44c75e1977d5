/*
 * Connects TaxApplyCommitActivity to its layout. bind stores the name, phone and area text views
 * in the activity's fields. It then wires the three surrounding rows to layoutName, layoutTel and
 * layoutArea, and the apply button to apply, each through a listener that suppresses rapid repeat
 * taps. A view missing from the layout makes bind fail with the quoted description. unbind clears
 * the three text fields but leaves the listeners on their views.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class TaxApplyCommitActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.tax.TaxApplyCommitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_view_tel, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.text_view_tel, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.text_view_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.text_view_area, "field 'tvArea'");
    // The tappable rows are separate views from the text views stored above, so a tap anywhere in
    // a row reaches its handler.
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
    view = finder.findRequiredView(source, R.id.layout_area, "method 'layoutArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutArea(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply_for, "method 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvMobile = null;
    target.tvArea = null;
  }
}
