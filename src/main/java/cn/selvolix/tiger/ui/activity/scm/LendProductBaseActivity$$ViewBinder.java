/*
 * Binds the shared lend screen's amount view and six choice labels, after BaseTakePickActivity's
 * binder has run. It also wires the six choice rows to the methods that open their pickers. Every
 * lookup is required, so any layout used with LendProductBaseActivity must contain all of these
 * ids. unbind clears the seven label fields after the parent unbind.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTakePickActivity$$ViewBinder;

public class LendProductBaseActivity$$ViewBinder<T extends LendProductBaseActivity> extends BaseTakePickActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so fields from BaseTakePickActivity are ready before these.
    super.bind(finder, target, source);

    View view;
    // The subclass binder also binds text_view_amount, as mTextViewAmount, so both fields point at
    // the same view.
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'mTvValuePayee'");
    target.mTvValuePayee = finder.castView(view, R.id.tv_payee, "field 'mTvValuePayee'");
    view = finder.findRequiredView(source, R.id.tv_value_provider, "field 'mTvValueProvider'");
    target.mTvValueProvider = finder.castView(view, R.id.tv_value_provider, "field 'mTvValueProvider'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvValueRecAccount'");
    target.mTvValueRecAccount = finder.castView(view, R.id.tv_account, "field 'mTvValueRecAccount'");
    // tv_value_pay_account is stored as mTvValueRecPay, which shows the pay account returned for
    // request 1330.
    view = finder.findRequiredView(source, R.id.tv_value_pay_account, "field 'mTvValueRecPay'");
    target.mTvValueRecPay = finder.castView(view, R.id.tv_value_pay_account, "field 'mTvValueRecPay'");
    view = finder.findRequiredView(source, R.id.tv_value_rec_category, "field 'mTvValueRecCategory'");
    target.mTvValueRecCategory = finder.castView(view, R.id.tv_value_rec_category, "field 'mTvValueRecCategory'");
    view = finder.findRequiredView(source, R.id.tv_value_pay_category, "field 'mTvValuePayCategory'");
    target.mTvValuePayCategory = finder.castView(view, R.id.tv_value_pay_category, "field 'mTvValuePayCategory'");
    // The whole row is clickable, not just its label; the string names the method in the error
    // raised if the id is absent.
    view = finder.findRequiredView(source, R.id.layout_payee, "method 'intoPickPayee'");
    // Debouncing keeps a double tap from opening the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoPickPayee();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_provider, "method 'intoPickProvider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoPickProvider();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickRecAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoPickRecAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_account, "method 'intoPickPayAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoPickPayAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rec_category, "method 'intoPickRecCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoPickRecCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_category, "method 'intoPickPayCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoPickPayCategory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only fields are cleared; the click listeners stay on their views.
    target.tvAmount = null;
    target.mTvValuePayee = null;
    target.mTvValueProvider = null;
    target.mTvValueRecAccount = null;
    target.mTvValueRecPay = null;
    target.mTvValueRecCategory = null;
    target.mTvValuePayCategory = null;
  }
}
