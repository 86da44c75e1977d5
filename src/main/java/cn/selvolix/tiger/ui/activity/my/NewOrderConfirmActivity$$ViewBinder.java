/*
 * Connects NewOrderConfirmActivity to its layout. bind looks up each view by id, casts it into the
 * matching activity field, and attaches click listeners that call commit and intoSelectTime.
 * unbind clears those fields again. Every lookup is required, so bind must run only after a layout
 * containing all these ids has been set; a missing id makes the lookup fail.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class NewOrderConfirmActivity$$ViewBinder<T extends NewOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets a text naming the field or method it serves, which is used in
   * the error when the id is not found in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    // btn_commit is both a field and a click target, so the listener goes onto the same view
    // reference right after the cast.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.iv_vip_logo, "field 'ivVipLevel'");
    target.ivVipLevel = finder.castView(view, R.id.iv_vip_logo, "field 'ivVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackage'");
    target.tvPackage = finder.castView(view, R.id.tv_package_name, "field 'tvPackage'");
    view = finder.findRequiredView(source, R.id.tv_package_desc, "field 'tvPackageDesc'");
    target.tvPackageDesc = finder.castView(view, R.id.tv_package_desc, "field 'tvPackageDesc'");
    // layout_dead_line is bound only for its click and is never stored in a field.
    view = finder.findRequiredView(source, R.id.layout_dead_line, "method 'intoSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSelectTime();
      }
    });
  }

  /**
   * Nulls the seven fields set in bind so the activity no longer refers to its views;
   * layout_dead_line has no field and needs nothing here.
   */
  @Override public void unbind(T target) {
    target.tvMonth = null;
    target.tvTotalAmount = null;
    target.btnCommit = null;
    target.ivAvater = null;
    target.ivVipLevel = null;
    target.tvPackage = null;
    target.tvPackageDesc = null;
  }
}
