package cn.selvolix.tiger.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BookLockConfirmActivity$$ViewBinder<T extends BookLockConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.et_token_code, "field 'etTokenCode'");
    target.etTokenCode = finder.castView(view, R.id.et_token_code, "field 'etTokenCode'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.etTokenCode = null;
  }
}
