/*
 * Binds the refund screen's views and click handlers onto the activity, after the base tally
 * binder has bound the inherited fields. bind looks up each required view by id and casts it into
 * its field. It attaches debouncing click listeners for save, account picking and amount entry.
 * Unlike the prepayment binder it also keeps the save button and the money text view as fields.
 * unbind clears all eight fields after the superclass clears its own.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

// Generated code from Butter Knife. Do not modify!
public class ReFundActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.arap.ReFundActivity> extends cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields are filled before this subclass binds its
    // own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a missing view fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // One lookup serves both the mBtnSave field and the click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'setBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    // The debouncing listener ignores a repeat tap arriving before the first is handled,
    // preventing duplicate saves.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setBtnSave();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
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

    // Only fields are cleared; the listeners remain set on the views.
    target.tvAccount = null;
    target.mBtnSave = null;
    target.mTvMoney = null;
    target.mTvAccoountCategory = null;
    target.mTvAmount = null;
    target.mTvBalance = null;
    target.mTvData = null;
    target.mTvState = null;
  }
}
