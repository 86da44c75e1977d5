package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class TokenNumSettingActivity$$ViewBinder<T extends TokenNumSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_token_no, "field 'etTokenNo'");
    target.etTokenNo = finder.castView(view, R.id.et_token_no, "field 'etTokenNo'");
    view = finder.findRequiredView(source, R.id.cb_auth_type, "field 'cbAuthType'");
    target.cbAuthType = finder.castView(view, R.id.cb_auth_type, "field 'cbAuthType'");
  }

  @Override public void unbind(T target) {
    target.etTokenNo = null;
    target.cbAuthType = null;
  }
}
