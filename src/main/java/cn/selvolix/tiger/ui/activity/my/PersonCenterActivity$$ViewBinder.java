/*
 * Connects a PersonCenterActivity-type target to its layout. bind finds each required view by
 * resource id in source and casts eight of them into the target's view fields. It then puts
 * debounced click listeners on twelve layout and button views, and each listener forwards to a
 * handler method on the target. unbind clears the eight fields but leaves the listeners in place.
 * bind must run before the target reads those fields, and they are null again after unbind.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class PersonCenterActivity$$ViewBinder<T extends PersonCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field or method being bound, so a failed
   * lookup or cast can report which one failed. A missing required view stops bind at that point,
   * so only the bindings made before it stay in place.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view is used right after it is found, either
    // for a cast or for a listener.
    View view;
    view = finder.findRequiredView(source, R.id.avater, "field 'ivAvater'");
    // castView returns the type of the field it is assigned to, so a layout view of another class
    // fails here instead of when the field is first used.
    target.ivAvater = finder.castView(view, R.id.avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.text_view_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.text_view_user_id, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.text_view_user_id, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.text_view_tenant, "field 'tvTenant'");
    target.tvTenant = finder.castView(view, R.id.text_view_tenant, "field 'tvTenant'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.image_view_warm, "field 'ivWarm'");
    target.ivWarm = finder.castView(view, R.id.image_view_warm, "field 'ivWarm'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_icon_service, "field 'ivIconService'");
    target.ivIconService = finder.castView(view, R.id.iv_icon_service, "field 'ivIconService'");
    view = finder.findRequiredView(source, R.id.layout_user_info, "method 'intoUserInfo'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls the handler once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_manage, "method 'intoUserManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoUserManager();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_message_center, "method 'intoMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoMessageCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_local_key, "method 'intoSecuritySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSecuritySetting();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_help_center, "method 'intoHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoHelpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_vip, "method 'intoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPay();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about_us, "method 'intoAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_newbie_guide, "method 'newbieGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // newbieGuide and classOfZhangwang receive the clicked view p0, while the other handlers
        // take no arguments.
        target.newbieGuide(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_service_center, "method 'intoCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoCustomerService();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_class_of_zhangwang, "method 'classOfZhangwang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.classOfZhangwang(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_request_code, "method 'initoRequestCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initoRequestCode();
      }
    });
    // The logout button is bound last, so if any earlier required view is missing, this listener
    // is never attached.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  /**
   * Only the eight view fields are set to null here. The click listeners added in bind stay on
   * their views and still refer to target, so the target remains reachable through those views
   * until the views are discarded.
   */
  @Override public void unbind(T target) {
    target.ivAvater = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvTenant = null;
    target.ivVip = null;
    target.ivWarm = null;
    target.ivIcon = null;
    target.ivIconService = null;
  }
}
