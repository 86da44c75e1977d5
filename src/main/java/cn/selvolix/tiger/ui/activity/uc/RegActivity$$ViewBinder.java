/*
 * Connects RegActivity's fields to views in its layout and wires two click handlers. bind looks up
 * each id as a required view, casts it to the field's type and stores it on the target. The next
 * button calls reg and the has-account text calls bind, both through debouncing listeners that
 * drop repeated taps in quick succession. unbind clears every stored view reference so the
 * activity no longer holds them.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing from the layout, so
    // every id used here must exist in activity_reg.
    view = finder.findRequiredView(source, R.id.tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.next, "field 'btnNext' and method 'reg'");
    target.btnNext = finder.castView(view, R.id.next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg();
      }
    });
    view = finder.findRequiredView(source, R.id.has_account, "field 'tvHasAccount' and method 'bind'");
    target.tvHasAccount = finder.castView(view, R.id.has_account, "field 'tvHasAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'llCheckBox'");
    target.llCheckBox = finder.castView(view, R.id.ll_check_box, "field 'llCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_provice, "field 'tvProvice'");
    target.tvProvice = finder.castView(view, R.id.tv_provice, "field 'tvProvice'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.etTel = null;
    target.btnNext = null;
    target.tvHasAccount = null;
    target.llCheckBox = null;
    target.tvProvice = null;
    target.tvCity = null;
  }
}
