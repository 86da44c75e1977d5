/*
 * Binds CustomerServiceActivity's six contact rows and buttons: bind finds each required view by
 * id and attaches a debouncing click listener that calls the matching handler, while unbind does
 * nothing because no view is kept in a field.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, and the
    // debouncing listener ignores taps that follow too closely on a previous one.
    view = finder.findRequiredView(source, R.id.phone_layout, "method 'intoPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.im_layout, "method 'intoIm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoIm();
      }
    });
    view = finder.findRequiredView(source, R.id.weibo_layout, "method 'intoWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "method 'intoWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoWeixin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_suggestion, "method 'intoSuggestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSuggestion();
      }
    });
    // Only easeMob receives the tapped view, passed through as p0; the other handlers take no
    // argument.
    view = finder.findRequiredView(source, R.id.btn_ease_mob, "method 'easeMob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.easeMob(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
