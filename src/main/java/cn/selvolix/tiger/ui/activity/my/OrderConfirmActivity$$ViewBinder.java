/*
 * Connects OrderConfirmActivity to its layout. tv_pay_methods becomes the tvPayMethods field and
 * calls pickPayMethods when clicked, and btn_commit calls commit. unbind clears the one field.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_methods, "field 'tvPayMethods' and method 'pickPayMethods'");
    target.tvPayMethods = finder.castView(view, R.id.tv_pay_methods, "field 'tvPayMethods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickPayMethods();
      }
    });
    // btn_commit is bound only for its click, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPayMethods = null;
  }
}
