/*
 * Connects CompleteInfoActivity to its layout. bind looks up each required view in source and
 * casts it into the matching field of target. It also attaches click listeners that forward to the
 * activity's handler methods. unbind later drops the field references. The finder decides how
 * lookups run against source. Every lookup is required, so a missing id stops binding with an
 * error that quotes the description string.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup, so each result must be cast or given its
   * listener before the next findRequiredView overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.edit_text_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.edit_text_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.text_view_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.text_view_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.text_view_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.text_view_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.text_view_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.text_view_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
    // The complete button gets both a field and a click listener from this one lookup, which is
    // why the description names the field and commit together.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComlete' and method 'commit'");
    target.btnComlete = finder.castView(view, R.id.btn_complete, "field 'btnComlete'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // complete calls commit once rather than starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_time, "field 'btnNextTime' and method 'nextTime'");
    target.btnNextTime = finder.castView(view, R.id.btn_next_time, "field 'btnNextTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextTime();
      }
    });
    // The four picker rows are looked up only to attach listeners; no field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_province, "method 'pickProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pickProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_city, "method 'pickCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pickCity();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_job, "method 'pickJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pickJob();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_type, "method 'pickType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pickType();
      }
    });
  }

  /**
   * Only the eight bound fields are nulled here; the click listeners set in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCompanyName = null;
    target.tvJob = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvType = null;
    target.btnComlete = null;
    target.btnNextTime = null;
  }
}
