/*
 * Connects ExceedActivity to its layout: bind assigns the plan text view and the three option
 * layouts, then wires five buttons to the activity's methods. btn_first0, btn_first2 and
 * btn_first3 all call renew(), btn_man_sub_user calls intoUserManager() and btn_delete calls
 * intoDeleteBook(). unbind nulls the four view fields and leaves the click listeners on the views.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ExceedActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.ExceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the given description when the id is
    // missing, so every view looked up here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.plan_text, "field 'tv'");
    target.tv = finder.castView(view, R.id.plan_text, "field 'tv'");
    view = finder.findRequiredView(source, R.id.zero_layout, "field 'zeroLayout'");
    target.zeroLayout = finder.castView(view, R.id.zero_layout, "field 'zeroLayout'");
    view = finder.findRequiredView(source, R.id.first_layout, "field 'first_Layout'");
    target.first_Layout = finder.castView(view, R.id.first_layout, "field 'first_Layout'");
    view = finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout'");
    target.secondLayout = finder.castView(view, R.id.second_layout, "field 'secondLayout'");
    view = finder.findRequiredView(source, R.id.btn_first2, "method 'renew'");
    // Each button gets its own debouncing listener, so rapid repeated taps on one button are
    // collapsed before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renew();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_first3, "method 'renew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renew();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_first0, "method 'renew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renew();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_man_sub_user, "method 'intoUserManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoUserManager();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'intoDeleteBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoDeleteBook();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on their views.
    target.tv = null;
    target.zeroLayout = null;
    target.first_Layout = null;
    target.secondLayout = null;
  }
}
