/*
 * Wires MineFragment to its inflated layout. bind looks up seven views by resource id and stores
 * them in the fragment's package-visible fields. It then attaches a click listener to nine row
 * layouts, and each listener forwards to one fragment method. bind must run before those fields
 * are read, and unbind clears the field references afterwards.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the id
   * is absent from source. A layout missing any of these ids therefore stops binding at the first
   * gap. castView then converts the View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id is stored in the field named title, so the field name and the id name differ
    // here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.text_view_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.text_view_user_id, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.text_view_user_id, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.text_view_tenant, "field 'tvTenant'");
    target.tvTenant = finder.castView(view, R.id.text_view_tenant, "field 'tvTenant'");
    view = finder.findRequiredView(source, R.id.iv_vip_logo, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip_logo, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // The row layouts found from here on are kept only in the local view variable, since the
    // fragment holds no field for them.
    view = finder.findRequiredView(source, R.id.layout_user_info, "method 'intoUserInfo'");
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // processed, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_manage, "method 'intoUserManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoUserManager();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_vip, "method 'intoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoPay();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_newbie_guide, "method 'newbieGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Only newbieGuide and classOfZhangwang take the clicked View as an argument; the other
        // handlers are called with none, matching each target method's signature.
        target.newbieGuide(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.layout_service_center, "method 'intoCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoCustomerService();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_class_of_zhangwang, "method 'classOfZhangwang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.classOfZhangwang(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.layout_request_code, "method 'initoRequestCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.initoRequestCode();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'intoSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_notes, "method 'intoAddNotes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoAddNotes();
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvTenant = null;
    target.ivVip = null;
    target.ivAvater = null;
    target.ivIcon = null;
  }
}
