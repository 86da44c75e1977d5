/*
 * Binds the combo pay screen: bind runs the base pay binder, then finds each required view by id,
 * casts it into the matching ComboPayActivity field and hooks the confirm button to confirm();
 * unbind runs the base unbind and nulls the same seven fields.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ComboPayActivity$$ViewBinder<T extends ComboPayActivity> extends BasePayActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the inherited pay-form views first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // The tv_package_name and tv_package_desc ids fill the fields tvLevelName and tvLevelDesc; a
    // missing id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvLevelName'");
    target.tvLevelName = finder.castView(view, R.id.tv_package_name, "field 'tvLevelName'");
    view = finder.findRequiredView(source, R.id.tv_package_desc, "field 'tvLevelDesc'");
    target.tvLevelDesc = finder.castView(view, R.id.tv_package_desc, "field 'tvLevelDesc'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_delivery_costs, "field 'tvDeliveryCosts'");
    target.tvDeliveryCosts = finder.castView(view, R.id.tv_delivery_costs, "field 'tvDeliveryCosts'");
    view = finder.findRequiredView(source, R.id.tv_should_pay, "field 'tvShouldPay'");
    target.tvShouldPay = finder.castView(view, R.id.tv_should_pay, "field 'tvShouldPay'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    // The debouncing listener drops clicks arriving in quick succession, so a double tap calls
    // confirm() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivLogo = null;
    target.tvLevelName = null;
    target.tvLevelDesc = null;
    target.tvAmount = null;
    target.tvDeliveryCosts = null;
    target.tvShouldPay = null;
    target.tvTotalAmount = null;
  }
}
