/*
 * Wires ComboChangeActivity's views for ButterKnife. bind first lets the base pay screen's binder
 * attach its own views. It then looks up six plan and amount TextViews by id, casts them into the
 * activity's fields, and hooks the confirm button to confirm(). unbind clears the same six fields
 * after the base class has cleared its own.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ComboChangeActivity$$ViewBinder<T extends ComboChangeActivity> extends BasePayActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id below
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_current_combo_name, "field 'tvCurrentComboName'");
    target.tvCurrentComboName = finder.castView(view, R.id.tv_current_combo_name, "field 'tvCurrentComboName'");
    view = finder.findRequiredView(source, R.id.tv_change_combo_name, "field 'tvChageComboName'");
    target.tvChageComboName = finder.castView(view, R.id.tv_change_combo_name, "field 'tvChageComboName'");
    view = finder.findRequiredView(source, R.id.tv_should_pay, "field 'tvShouldPay'");
    target.tvShouldPay = finder.castView(view, R.id.tv_should_pay, "field 'tvShouldPay'");
    view = finder.findRequiredView(source, R.id.tv_save_amount, "field 'tvSaveAmount'");
    target.tvSaveAmount = finder.castView(view, R.id.tv_save_amount, "field 'tvSaveAmount'");
    view = finder.findRequiredView(source, R.id.tv_delivery_costs, "field 'tvDeliveryCosts'");
    target.tvDeliveryCosts = finder.castView(view, R.id.tv_delivery_costs, "field 'tvDeliveryCosts'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    // The debouncing listener ignores further clicks until the main thread has run again, so rapid
    // taps in the same moment reach confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears only the fields this class bound; the super call above handles the base class's
    // fields.
    target.tvCurrentComboName = null;
    target.tvChageComboName = null;
    target.tvShouldPay = null;
    target.tvSaveAmount = null;
    target.tvDeliveryCosts = null;
    target.tvTotalAmount = null;
  }
}
