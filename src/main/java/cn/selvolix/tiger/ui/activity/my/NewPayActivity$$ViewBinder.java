/*
 * Wires a NewPayActivity to its layout. bind looks up each required view in the source and stores
 * the twelve text views into the activity's package-private fields. It also attaches click
 * listeners that call the activity's handlers: the eight VIP feature views call showVip1 through
 * showVip8, the eight purchase buttons all call toPay with the clicked view, and the user-info
 * layout calls intoOrderList. unbind clears only the stored fields and leaves the listeners on the
 * views. bind must run after the activity's layout is inflated, since every lookup is required.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * The type parameter lets this binder serve NewPayActivity or a subclass. Fields and handlers are
 * reached directly on target, so they must stay non-private and in this package.
 */
public class NewPayActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.NewPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description if the id is missing from
    // source. A layout without any of these ids therefore breaks binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_vip_title_desc, "field 'tvVipDesc'");
    target.tvVipDesc = finder.castView(view, R.id.tv_vip_title_desc, "field 'tvVipDesc'");
    // The found view is used twice: castView stores it in vip1, then the same reference gets the
    // click listener. Both steps must finish before view is reassigned.
    view = finder.findRequiredView(source, R.id.vip1, "field 'vip1' and method 'showVip1'");
    target.vip1 = finder.castView(view, R.id.vip1, "field 'vip1'");
    // DebouncingOnClickListener routes clicks to doClick and drops clicks that arrive before the
    // previous one has been handled, so a quick double tap opens the tips dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip1();
        }
      });
    view = finder.findRequiredView(source, R.id.vip2, "field 'vip2' and method 'showVip2'");
    target.vip2 = finder.castView(view, R.id.vip2, "field 'vip2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip2();
        }
      });
    view = finder.findRequiredView(source, R.id.vip3, "field 'vip3' and method 'showVip3'");
    target.vip3 = finder.castView(view, R.id.vip3, "field 'vip3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip3();
        }
      });
    view = finder.findRequiredView(source, R.id.vip4, "field 'vip4' and method 'showVip4'");
    target.vip4 = finder.castView(view, R.id.vip4, "field 'vip4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip4();
        }
      });
    view = finder.findRequiredView(source, R.id.vip5, "field 'vip5' and method 'showVip5'");
    target.vip5 = finder.castView(view, R.id.vip5, "field 'vip5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip5();
        }
      });
    view = finder.findRequiredView(source, R.id.vip6, "field 'vip6' and method 'showVip6'");
    target.vip6 = finder.castView(view, R.id.vip6, "field 'vip6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip6();
        }
      });
    view = finder.findRequiredView(source, R.id.vip7, "field 'vip7' and method 'showVip7'");
    target.vip7 = finder.castView(view, R.id.vip7, "field 'vip7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip7();
        }
      });
    view = finder.findRequiredView(source, R.id.vip8, "field 'vip8' and method 'showVip8'");
    target.vip8 = finder.castView(view, R.id.vip8, "field 'vip8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVip8();
        }
      });
    // These three views only display data, so each gets a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_package, "field 'tvPackage'");
    target.tvPackage = finder.castView(view, R.id.tv_package, "field 'tvPackage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_combo_label, "field 'tvComboLabel'");
    target.tvComboLabel = finder.castView(view, R.id.tv_combo_label, "field 'tvComboLabel'");
    // The eight purchase buttons get no field. Each listener passes the clicked view p0 to toPay,
    // which tells the tier and duration apart by the view's id.
    view = finder.findRequiredView(source, R.id.btn_level_one_month, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_one_year, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_two_month, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_two_year, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_three_month, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_three_year, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_four_month, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_level_four_year, "method 'toPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPay(p0);
        }
      });
    // The user-info area gets no field and only opens the order list.
    view = finder.findRequiredView(source, R.id.layout_user_info, "method 'intoOrderList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoOrderList();
        }
      });
  }

  /**
   * Nulls exactly the twelve fields bind assigned, which drops the activity's references to those
   * views. Click-only views were never stored, so nothing is cleared for them.
   */
  @Override public void unbind(T target) {
    target.tvVipDesc = null;
    target.vip1 = null;
    target.vip2 = null;
    target.vip3 = null;
    target.vip4 = null;
    target.vip5 = null;
    target.vip6 = null;
    target.vip7 = null;
    target.vip8 = null;
    target.tvPackage = null;
    target.tvTime = null;
    target.tvComboLabel = null;
  }
}
