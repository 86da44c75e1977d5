/*
 * Attaches the customer-service screen's views and click handlers to a NewCustomerServiceActivity.
 * bind looks up each view by resource id in the given source and casts it into the matching target
 * field. For clickable views it also installs a listener that calls the activity's handler method.
 * unbind clears the same view fields afterwards. bind must run after the layout exists, because
 * every lookup is required.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class NewCustomerServiceActivity$$ViewBinder<T extends NewCustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source. The quoted description names the
   * field or method, so the failure says which binding broke. The local view is reused for each
   * lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_customer_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_customer_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_accountant, "field 'tvAccountantName'");
    target.tvAccountantName = finder.castView(view, R.id.tv_accountant, "field 'tvAccountantName'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    // This view both fills tv400Phone and gets a click handler, so its description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.tv_400_phone, "field 'tv400Phone' and method 'into400Phone'");
    target.tv400Phone = finder.castView(view, R.id.tv_400_phone, "field 'tv400Phone'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call into400Phone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.into400Phone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_leave_msg, "field 'llLeaveMsg' and method 'leaveMsg'");
    target.llLeaveMsg = finder.castView(view, R.id.ll_leave_msg, "field 'llLeaveMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leaveMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'intoReplyList'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.intoReplyList();
      }
    });
    // Both the VIP and the normal layouts are bound here; the activity later shows one and hides
    // the other.
    view = finder.findRequiredView(source, R.id.ll_vip_layout, "field 'llVipLayout'");
    target.llVipLayout = finder.castView(view, R.id.ll_vip_layout, "field 'llVipLayout'");
    view = finder.findRequiredView(source, R.id.ll_normal_layout, "field 'llNormalLayout'");
    target.llNormalLayout = finder.castView(view, R.id.ll_normal_layout, "field 'llNormalLayout'");
    view = finder.findRequiredView(source, R.id.rl_accountant, "field 'rlAccountant'");
    target.rlAccountant = finder.castView(view, R.id.rl_accountant, "field 'rlAccountant'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.tv_normal_desc, "field 'tvNormalDesc'");
    target.tvNormalDesc = finder.castView(view, R.id.tv_normal_desc, "field 'tvNormalDesc'");
    // The target field is typed Button, so castView fails here if the element with this id is not
    // a Button.
    view = finder.findRequiredView(source, R.id.tv_to_upgrade_vip, "field 'btToUpgradeVip' and method 'intoUpgradeVip'");
    target.btToUpgradeVip = finder.castView(view, R.id.tv_to_upgrade_vip, "field 'btToUpgradeVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.intoUpgradeVip();
      }
    });
    // bt_phone gets a click handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_phone, "method 'takePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.takePhone();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned, so the activity stops referencing those
   * views.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.tvPhoneNum = null;
    target.tvAccountantName = null;
    target.tvEmail = null;
    target.tv400Phone = null;
    target.llLeaveMsg = null;
    target.tvReply = null;
    target.llVipLayout = null;
    target.llNormalLayout = null;
    target.rlAccountant = null;
    target.llRootView = null;
    target.tvNormalDesc = null;
    target.btToUpgradeVip = null;
  }
}
