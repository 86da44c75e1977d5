/*
 * Connects SettingActivity's views and tap handlers to its layout. `bind` finds each required view
 * by id in `source` and casts five of them into the activity's fields. It also gives nine views a
 * `DebouncingOnClickListener`, and each listener calls one handler method on the activity.
 * `unbind` clears the five view fields again. `bind` can only succeed once the layout containing
 * every one of these ids has been set, because `findRequiredView` fails on a missing id.
 */
package cn.selvolix.lion.ui.activity.company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local `view` variable is reused for every lookup. The text passed with each lookup names
   * the field or method, so a missing-view error points at the binding that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is both stored in a field and made clickable, so the same found view is cast into
    // a field and then also given a listener.
    view = finder.findRequiredView(source, R.id.avater, "field 'ivAvater' and method 'intoPersion'");
    target.ivAvater = finder.castView(view, R.id.avater, "field 'ivAvater'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPersion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.tv_id, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    // The remaining views are looked up only to attach click handlers. They are not kept in
    // fields, so `unbind` has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_about_us, "method 'intoAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_evaluate_us, "method 'intoevaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoevaluate();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_local_key, "method 'intoSecuritySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSecuritySetting();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_company, "method 'changeCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_help_center, "method 'intoHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoHelpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_service, "method 'intoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoService();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_suggestion, "method 'intoSuggestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSuggestion();
      }
    });
  }

  /**
   * Only the five field references are cleared, which lets the activity's views be released. The
   * listeners set in `bind` stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivAvater = null;
    target.tvName = null;
    target.tvID = null;
    target.tvCompany = null;
    target.tvCompanyType = null;
  }
}
