/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens.
 * onCreateView inflates the layout and calls initViewAndData, which fills name, tenant, id, VIP
 * badge and avatar from the UserInfo singleton. It also hides the manage and pay rows for users
 * whose master flag is "0". Several row handlers first record an analytics event through
 * MobclickAgent before starting their activity. Two screens are started with request code 1, and a
 * RESULT_OK coming back under that code re-runs initViewAndData so edits show up.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.ui.activity.my.CustomerServiceActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterTipsActivity;
import cn.selvolix.tiger.ui.activity.my.MineSettingActivity;
import cn.selvolix.tiger.ui.activity.my.NotesListActivity;
import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;
import cn.selvolix.tiger.ui.activity.my.PersonInfoActivity;
import cn.selvolix.tiger.ui.activity.my.RequestCodeActivity;
import cn.selvolix.tiger.ui.activity.my.UserActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MineFragment extends BaseFragment {
    /**
     * The view fields stay package-visible because MineFragment$$ViewBinder assigns them directly;
     * they are null until bind runs.
     */
    @Bind(R.id.toolbar)
    Toolbar title;
    @Bind(R.id.text_view_user_name)
    TextView tvUserName;
    @Bind(R.id.text_view_user_id)
    TextView tvUserId;
    @Bind(R.id.text_view_tenant)
    TextView tvTenant;
    @Bind(R.id.iv_vip_logo)
    ImageView ivVip;
    @Bind(R.id.avater)
    ImageView ivAvater;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    @OnClick(R.id.layout_user_info)
    void intoUserInfo() {
        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
        // Request code 1 makes onActivityResult refresh the header when the profile screen
        // finishes with RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_user_manage)
    void intoUserManager() {
        Intent intent = new Intent(getActivity(), UserActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_pay_vip)
    void intoPay() {
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_newbie_guide)
    void newbieGuide(View v) {
        // ========================友盟统计====================================
        HashMap<String, String> map = new HashMap<>();
        // The event carries one entry, EVENTID_KEY_TYPE mapped to a localized string, under an
        // event id specific to this row.
        map.put(Constants.EVENTID_KEY_TYPE, this.getResources().getString(R.string.enter_newbie_helper));
        MobclickAgent.onEvent(getActivity(), Constants.EVENTID_MODULE_USERCENTER_NEWBIE_HELPER, map);
        // ========================友盟统计 END=====================================
        Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
        // HelpCenterActivity receives type 0 and a site-relative path for the page to open.
        intent.putExtra("type", 0);
        intent.putExtra("url", "/m/question.html");
        startActivity(intent);
    }

    @OnClick(R.id.layout_service_center)
    void intoCustomerService() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.EVENTID_KEY_TYPE, this.getResources().getString(R.string.enter_ease_mob));
        MobclickAgent.onEvent(getActivity(), Constants.EVENTID_MODULE_USERCENTER_EASEMOB, map);

        Intent intent = new Intent(getActivity(), CustomerServiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_class_of_zhangwang)
    void classOfZhangwang(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.EVENTID_KEY_TYPE, this.getResources().getString(R.string.enter_class_of_zw));
        MobclickAgent.onEvent(getActivity(), Constants.EVENTID_MODULE_USERCENTER_CLASSOF_ZW, map);

        Intent intent = new Intent(getActivity(), HelpCenterTipsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_request_code)
    void initoRequestCode() {
        // The icon acts as a one-time marker. The first tap while it is visible stores false under
        // a per-user key in the "requestCode" preferences, for example "isShow42" for user id 42,
        // and then hides the icon. Later taps skip this and just open the screen.
        if (ivIcon.getVisibility() == View.VISIBLE) {
            AppData.getContext().getSharedPreferences("requestCode", Context.MODE_PRIVATE).edit().putBoolean("isShow" + UserInfo.getInstance().getUserId(), false).apply();
            ivIcon.setVisibility(View.GONE);
        }
        Intent intent = new Intent(getActivity(), RequestCodeActivity.class);
        // Shares request code 1 with the profile screen, so returning with RESULT_OK also reloads
        // the header.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_setting)
    void intoSetting() {
        Intent intent = new Intent(getActivity(), MineSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_add_notes)
    void intoAddNotes() {
        Intent intent=new Intent(getActivity(),NotesListActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViewAndData reads contentView and the bound fields, so it has to run after
        // setContent has prepared them.
        setContent(R.layout.fragment_person_center, inflater, container);
        initViewAndData();
        return contentView;
    }

    private void initViewAndData(){
        UserInfo mUserInfo = UserInfo.getInstance();
        // These rows are only ever hidden here, never shown again, so a later refresh after
        // onActivityResult leaves them as they were.
        if (mUserInfo == null || mUserInfo.getIsMaster().equals("0")) {
            contentView.findViewById(R.id.layout_user_manage).setVisibility(View.GONE);
            contentView.findViewById(R.id.layout_pay_vip).setVisibility(View.GONE);
        }
        // An empty or null nickname or tenant name falls back to fixed prompt text; the id is
        // shown with an "ID:" prefix, e.g. "ID:42".
        tvUserName.setText(TextUtils.isEmpty(mUserInfo.getNickname())?"请设姓名":mUserInfo.getNickname());
        tvTenant.setText(TextUtils.isEmpty(mUserInfo.getTenantName())?"请设公司名":mUserInfo.getTenantName());
        tvUserId.setText("ID:" + mUserInfo.getUserId());

        setVipLevel(mUserInfo);
        // 设置头像
        ImageUtil.getImageLoader(AppData.getContext()).displayImage(UserInfo.getInstance().getPic(), ivAvater, ImageUtil.mineLogoOption);
    }

    private void setVipLevel(UserInfo userInfo) {
        // Levels 1 to 4 pick a bordered badge drawable; any other value, such as 0 or 5, leaves
        // the ImageView with whatever image it already had.
        switch (userInfo.getUserVip()) {
            case 1:
                ivVip.setImageResource(R.drawable.icon_vip_one_border);
                break;
            case 2:
                ivVip.setImageResource(R.drawable.icon_vip_two_border);
                break;
            case 3:
                ivVip.setImageResource(R.drawable.icon_vip_three_border);
                break;
            case 4:
                ivVip.setImageResource(R.drawable.icon_vip_four_border);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and codes other than 1, go to the base class untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initViewAndData();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
