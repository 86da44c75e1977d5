/*
 * Binds the audit list fragment's views. It first lets the base refresh-list binder bind its own
 * fields. Then it stores the month label and the save bar on the target, and wires the fail, pass,
 * previous-month and next-month buttons to the matching fragment methods through debounced click
 * listeners. The four buttons are only looked up to attach listeners and are not kept as fields.
 * `unbind` mirrors this: the base fields are cleared first, then the two local ones.
 */
package cn.selvolix.tiger.ui.fragment.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment$$ViewBinder;

public class AuditManagerFragment$$ViewBinder<T extends cn.selvolix.tiger.ui.fragment.more.AuditManagerFragment> extends BaseRefreshRecyclerViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must run first so the inherited list and refresh views are set alongside
    // these fields.
    super.bind(finder, target, source);

    View view;
    // Every lookup here is required, so the layout must hold all six ids.
    view = finder.findRequiredView(source, R.id.text_view_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.text_view_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayoutSave'");
    target.mLayoutSave = finder.castView(view, R.id.layout_save, "field 'mLayoutSave'");
    view = finder.findRequiredView(source, R.id.btn_no_pass, "method 'noPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.noPass();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pass, "method 'pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.pass();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_month_up, "method 'pickPreMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.pickPreMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_month_down, "method 'pickNextMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.pickNextMonth();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two stored fields need clearing. The button listeners stay with their views.
    super.unbind(target);

    target.tvMonth = null;
    target.mLayoutSave = null;
  }
}
