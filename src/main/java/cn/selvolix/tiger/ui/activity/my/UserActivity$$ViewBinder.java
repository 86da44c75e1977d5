package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
  }
}
