/*
 * Binds the prepayment-to-income screen's own views and click handlers onto the activity after the
 * base tally binder has done its part. bind looks up each required view by id and casts it into
 * the matching field. It then attaches debouncing click listeners that call setBtnSave,
 * intoPickAccount and onClick. unbind clears the six text fields once the superclass has cleared
 * its own, and bind must run before the activity reads any of these fields.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

// Generated code from Butter Knife. Do not modify!
public class PrePaymentToInActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.arap.PrePaymentToInActivity> extends cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base tally binder fills the fields declared in BaseTallyActivity first, so both layers
    // are bound before the activity uses either.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field in that error, so a layout missing one of these ids fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_accoount_category, "field 'mTvAccoountCategory'");
    target.mTvAccoountCategory = finder.castView(view, R.id.tv_accoount_category, "field 'mTvAccoountCategory'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // The save button is only a click target here, with no field, so one lookup serves just the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'setBtnSave'");
    // A debouncing listener drops a repeat tap that arrives before the first has been handled, so
    // a double tap does not start two saves.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setBtnSave();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.intoPickAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_money, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are nulled; the click listeners stay attached to their views.
    target.tvAccount = null;
    target.mTvAccoountCategory = null;
    target.mTvAmount = null;
    target.mTvBalance = null;
    target.mTvData = null;
    target.mTvState = null;
  }
}
