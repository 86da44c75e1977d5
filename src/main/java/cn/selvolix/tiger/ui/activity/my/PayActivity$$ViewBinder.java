/*
 * Connects the pay screen's layout to PayActivity: bind looks up four text views by id and stores
 * them in the activity's fields, then gives thirteen clickable views listeners that call the
 * matching activity methods. It relies on every listed id being in the view hierarchy that source
 * refers to, and unbind later clears only the stored text-view fields.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import cn.selvolix.tiger.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Runs in a fixed order: fields are assigned first, then click listeners are attached. The
     * single local view is reused for each lookup, so each assignment or listener uses only the
     * view found just before it.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // description names the member in that error so the broken binding can be traced.
        view = finder.findRequiredView(source, R.id.tv_pick_plan, "field 'tvPickPlan'");
        // castView converts the found view to the field's declared TextView type, so a layout that
        // uses another widget type for this id fails here rather than at first use.
        target.tvPickPlan = finder.castView(view, R.id.tv_pick_plan, "field 'tvPickPlan'");
        view = finder.findRequiredView(source, R.id.tv_pick_time, "field 'tvPickTime'");
        target.tvPickTime = finder.castView(view, R.id.tv_pick_time, "field 'tvPickTime'");
        view = finder.findRequiredView(source, R.id.tv_dueAmount, "field 'tvDueAmount'");
        target.tvDueAmount = finder.castView(view, R.id.tv_dueAmount, "field 'tvDueAmount'");
        view = finder.findRequiredView(source, R.id.tv_pick_type, "field 'tvPickType'");
        target.tvPickType = finder.castView(view, R.id.tv_pick_type, "field 'tvPickType'");
        // The eight feature tiles each open the shared feature-tips dialog through their own
        // showVipN method; none of them keeps a field reference.
        view = finder.findRequiredView(source, R.id.vip1, "method 'showVip1'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not run the target method twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip1();
          }
        });
        view = finder.findRequiredView(source, R.id.vip2, "method 'showVip2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip2();
          }
        });
        view = finder.findRequiredView(source, R.id.vip3, "method 'showVip3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip3();
          }
        });
        view = finder.findRequiredView(source, R.id.vip4, "method 'showVip4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip4();
          }
        });
        view = finder.findRequiredView(source, R.id.vip5, "method 'showVip5'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip5();
          }
        });
        view = finder.findRequiredView(source, R.id.vip6, "method 'showVip6'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip6();
          }
        });
        view = finder.findRequiredView(source, R.id.vip7, "method 'showVip7'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip7();
          }
        });
        view = finder.findRequiredView(source, R.id.vip8, "method 'showVip8'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showVip8();
          }
        });
        // These three selector rows each open a choice dialog whose pick triggers a new price
        // quote in the activity.
        view = finder.findRequiredView(source, R.id.pick_planTime, "method 'showPickTimeDialog'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showPickTimeDialog();
          }
        });
        view = finder.findRequiredView(source, R.id.pick_userNum, "method 'showUserNumDialog'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showUserNumDialog();
          }
        });
        view = finder.findRequiredView(source, R.id.pick_pay_type, "method 'showTypeDialog'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.showTypeDialog();
          }
        });
        // The pay button submits the order; its checks for missing choices are in submitOrder, not
        // here.
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'submitOrder'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.submitOrder();
          }
        });
    }

    /**
     * Only the four stored fields are nulled; listeners already set on the views stay attached to
     * them.
     */
    @Override public void unbind(T target) {
      target.tvPickPlan = null;
      target.tvPickTime = null;
      target.tvDueAmount = null;
      target.tvPickType = null;
    }
}
