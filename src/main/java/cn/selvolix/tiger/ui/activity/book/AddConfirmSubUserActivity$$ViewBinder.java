/*
 * Attaches the sub-user confirmation screen's mobile and name views to fields. The add button
 * calls intoAdd through a debounced listener, and unbind clears the two fields.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class AddConfirmSubUserActivity$$ViewBinder<T extends AddConfirmSubUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The add button is wired only for its click, so it has no field.
    view = finder.findRequiredView(source, R.id.btn_reg_add, "method 'intoAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoAdd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvMobile = null;
    target.tvName = null;
  }
}
