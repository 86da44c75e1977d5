/*
 * Looks up ComboInfoActivity's views in the source, stores six of them in its fields and attaches
 * two click handlers. unbind clears those fields again. Every lookup is required, so a missing id
 * stops binding with an error naming the field or method.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class ComboInfoActivity$$ViewBinder<T extends ComboInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layout_company serves as both a field and the changeCompany click target, so one lookup
    // feeds both.
    view = finder.findRequiredView(source, R.id.layout_company, "field 'layoutCompany' and method 'changeCompany'");
    // castView checks that the view fits the field's declared type, here RelativeLayout, and
    // throws otherwise.
    target.layoutCompany = finder.castView(view, R.id.layout_company, "field 'layoutCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_combo, "field 'tvCombo'");
    target.tvCombo = finder.castView(view, R.id.tv_combo, "field 'tvCombo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_out_work, "field 'tvOutWork'");
    target.tvOutWork = finder.castView(view, R.id.tv_out_work, "field 'tvOutWork'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // bt_upgrade gets no field, only the click handler that calls intoRecommend.
    view = finder.findRequiredView(source, R.id.bt_upgrade, "method 'intoRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoRecommend();
      }
    });
  }

  /**
   * Nulling the fields lets the activity drop its view references once unbind runs. The click
   * listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.layoutCompany = null;
    target.tvCompany = null;
    target.tvCombo = null;
    target.tvTime = null;
    target.tvOutWork = null;
    target.tvContent = null;
  }
}
