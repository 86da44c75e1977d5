/*
 * Connects the company home fragment's layout to it. bind finds the title text and the settings
 * button by id and stores them in the fragment's fields, then attaches debounced click listeners
 * that call setting() and intoBanner(). unbind clears both view fields so the fragment no longer
 * refers to those views.
 */
package cn.selvolix.lion.ui.fragment.company;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class HomeCompanyFragment$$ViewBinder<T extends HomeCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'btSetting' and method 'setting'");
    target.btSetting = finder.castView(view, R.id.iv_setting, "field 'btSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting();
      }
    });
    // The banner view is only wired for clicks and never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_banner, "method 'intoBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoBanner();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btSetting = null;
  }
}
