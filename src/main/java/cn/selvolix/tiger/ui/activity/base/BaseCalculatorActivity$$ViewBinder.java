package cn.selvolix.tiger.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BaseCalculatorActivity$$ViewBinder<T extends BaseCalculatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");
  }

  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.layoutMoney = null;
  }
}
