package cn.selvolix.tiger.ui.activity.exin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity$$ViewBinder;

public class ExpenseIncomeEditActivity$$ViewBinder<T extends ExpenseIncomeEditActivity> extends BaseTallyEditActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_deferred_des, "field 'tvDeferred'");
    target.tvDeferred = finder.castView(view, R.id.tv_deferred_des, "field 'tvDeferred'");
    view = finder.findRequiredView(source, R.id.layout_save, "field 'mlayout'");
    target.mlayout = finder.castView(view, R.id.layout_save, "field 'mlayout'");
    view = finder.findRequiredView(source, R.id.layout_deferred, "field 'mLayoutDeferred' and method 'intoEditMonths'");
    target.mLayoutDeferred = finder.castView(view, R.id.layout_deferred, "field 'mLayoutDeferred'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoEditMonths();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category, "method 'intoPickCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickCategory();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAccount = null;
    target.tvCategory = null;
    target.tvDeferred = null;
    target.mlayout = null;
    target.mLayoutDeferred = null;
  }
}
