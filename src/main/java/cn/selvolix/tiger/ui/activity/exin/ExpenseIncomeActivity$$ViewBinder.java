/*
 * Wires an ExpenseIncomeActivity to its layout. bind first lets the base binder attach the
 * inherited views. It then looks up each required view by id, stores five of them in the
 * activity's fields, and attaches click listeners that forward to deferred, intoPickAccount,
 * intoPickCategory, save and continueSave. unbind undoes the base binding and then nulls the same
 * five fields, so the activity stops holding those views. When an id is missing, findRequiredView
 * fails, and the quoted text names the field or method in that failure.
 */
package cn.selvolix.tiger.ui.activity.exin;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity$$ViewBinder;

public class ExpenseIncomeActivity$$ViewBinder<T extends ExpenseIncomeActivity> extends BaseTallyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base call runs first so the inherited fields are set before this class adds the
    // activity's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    // The deferred row is both kept as a field and made clickable, so one lookup serves both uses,
    // and the description names both.
    view = finder.findRequiredView(source, R.id.layout_deferred, "field 'mLayoutDeferred' and method 'deferred'");
    target.mLayoutDeferred = finder.castView(view, R.id.layout_deferred, "field 'mLayoutDeferred'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs the
    // target method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deferred();
        }
      });
    view = finder.findRequiredView(source, R.id.et_deferred, "field 'etDeferred'");
    target.etDeferred = finder.castView(view, R.id.et_deferred, "field 'etDeferred'");
    view = finder.findRequiredView(source, R.id.tv_deferred_des, "field 'tvDeffered'");
    target.tvDeffered = finder.castView(view, R.id.tv_deferred_des, "field 'tvDeffered'");
    // The account, category, save and continue-save views are only click targets, so no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_category, "method 'intoPickCategory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickCategory();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_continue_save, "method 'continueSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.continueSave();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields assigned in bind are cleared here; the click listeners stay on the views
    // themselves.
    target.tvAccount = null;
    target.tvCategory = null;
    target.mLayoutDeferred = null;
    target.etDeferred = null;
    target.tvDeffered = null;
  }
}
