package cn.selvolix.tiger.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BookInitActivity$$ViewBinder<T extends BookInitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_default, "method 'initByDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initByDefault();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_copy, "method 'initByCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initByCopy();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
