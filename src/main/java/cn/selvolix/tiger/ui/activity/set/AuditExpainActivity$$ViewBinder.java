package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Binds the audit screen's state label, auditor label and remark field, and routes its two buttons
 * to noPass and pass. It implements ButterKnife.ViewBinder directly, so there is no parent binder
 * to call. unbind clears only the three view fields.
 */
public class AuditExpainActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.set.AuditExpainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_audit_state, "field 'auditState'");
    target.auditState = finder.castView(view, R.id.tv_audit_state, "field 'auditState'");
    view = finder.findRequiredView(source, R.id.tv_auditer, "field 'auditer'");
    target.auditer = finder.castView(view, R.id.tv_auditer, "field 'auditer'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.edit_text_remark, "field 'remark'");
    // The buttons are bound for clicks only, and each must still exist in the layout or the lookup
    // fails.
    view = finder.findRequiredView(source, R.id.btn_no_pass, "method 'noPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noPass();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pass, "method 'pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pass();
      }
    });
  }

  @Override public void unbind(T target) {
    // The click listeners stay on the buttons after unbind.
    target.auditState = null;
    target.auditer = null;
    target.remark = null;
  }
}
