/*
 * Connects MoreActivity's layout to the activity when bind runs. It fills the single field
 * ivAuditWarm, and it gives each settings row a click listener that calls the matching
 * package-private or public method on target. Every id must be present in the layout, or the
 * lookup fails.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The rows have no fields of their own. Their views are looked up only to attach listeners, so
   * the same local view variable is reused for every row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_audit_warm, "field 'ivAuditWarm'");
    target.ivAuditWarm = finder.castView(view, R.id.iv_audit_warm, "field 'ivAuditWarm'");
    // Each DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // same screen twice.
    view = finder.findRequiredView(source, R.id.layout_payee, "method 'intoCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_provider, "method 'intoProviderManger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoProviderManger();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_project, "method 'intoProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoProject();
      }
    });
    // The method names in these strings must match the target's methods exactly, since the
    // messages and the calls refer to them as written.
    view = finder.findRequiredView(source, R.id.layout_branch, "method 'intoBrancht'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoBrancht();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_staff, "method 'intoStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoStaff();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_in_category, "method 'intoInCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoInCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_out_category, "method 'intoOutCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoOutCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_currency, "method 'intoExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoExchange();
      }
    });
    // The audit row calls onClick, which can show a dialog or start the audit screen.
    view = finder.findRequiredView(source, R.id.layout_audit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only ivAuditWarm is cleared; the rows have no fields, and their listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivAuditWarm = null;
  }
}
