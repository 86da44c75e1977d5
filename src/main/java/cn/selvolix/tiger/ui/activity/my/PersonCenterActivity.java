package cn.selvolix.tiger.ui.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.ui.activity.user.AboutUsActivity;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class PersonCenterActivity extends BaseActivity {

    @Bind(R.id.text_view_tenant)
    TextView tvTenant;
    @Bind(R.id.text_view_user_id)
    TextView tvUserId;
    @Bind(R.id.image_view_warm)
    ImageView ivWarm;
    @Bind(R.id.text_view_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.avater)
    ImageView ivAvater;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.iv_icon_service)
    ImageView ivIconService;

    @OnClick(R.id.layout_user_info)
    void intoUserInfo() {
        Intent intent=new Intent(this,PersonInfoActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.layout_user_manage)
    void intoUserManager() {
        Intent intent = new Intent(this, UserActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_message_center)
    void intoMessageCenter() {
        Intent intent = new Intent(this, MessageCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_local_key)
    void intoSecuritySetting() {
        Intent intent = new Intent(this, SecuritySettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_help_center)
    void intoHelpCenter() {
        // The service badge is cleared only once. The flag is stored per user under "isShow" +
        // userId in the "serviceCenter" prefs, so other accounts on the device keep their own
        // badge state.
        if (ivIconService.getVisibility() == View.VISIBLE) {
            SharedPreferences sharedPreferences = AppData.getContext().
                    getSharedPreferences("serviceCenter", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isShow" + UserInfo.getInstance().getUserId(), false);
            editor.apply();
            ivIconService.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, NewHelpCenterActivityV2.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_pay_vip)
    void intoPay() {
        Intent intent = new Intent(this, PayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_about_us)
    void intoAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_newbie_guide)
    void newbieGuide(View view) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The analytics event carries the localized string as its type value, so the recorded
        // value depends on the device language.
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.enter_newbie_helper));
        MobclickAgent.onEvent(this, Constants.EVENTID_MODULE_USERCENTER_NEWBIE_HELPER, map);
        Intent intent = new Intent(this, HelpCenterActivity.class);
        // HelpCenterActivity reads type 0 together with a site-relative url path.
        intent.putExtra("type", 0);
        intent.putExtra("url", "/m/question.html");
        startActivity(intent);
    }

    @OnClick(R.id.layout_service_center)
    void intoCustomerService() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.enter_ease_mob));
        MobclickAgent.onEvent(this, Constants.EVENTID_MODULE_USERCENTER_EASEMOB, map);
        Intent intent = new Intent(this, CustomerServiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_class_of_zhangwang)
    void classOfZhangwang(View view) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.enter_class_of_zw));
        MobclickAgent.onEvent(this, Constants.EVENTID_MODULE_USERCENTER_CLASSOF_ZW, map);
        Intent intent = new Intent(this, HelpCenterTipsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_request_code)
    void initoRequestCode() {
        // This follows the same one-time badge rule as the help center, but uses the separate
        // "requestCode" prefs file, so dismissing one badge leaves the other untouched.
        if (ivIcon.getVisibility() == View.VISIBLE) {
            SharedPreferences sharedPreferences = AppData.getContext().
                    getSharedPreferences("requestCode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isShow" + UserInfo.getInstance().getUserId(), false);
            editor.apply();
            ivIcon.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, RequestCodeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so a picture changed on another screen shows
        // when the user comes back.
        ImageUtil.getImageLoader(AppData.getContext())
                .displayImage(UserInfo.getInstance().getPic(),
                        ivAvater, ImageUtil.defaultavatarOption);

        // The unread flag is re-read here as well as in onCreate, so the dot updates after
        // returning from the message center. Any count above 0 shows it, and a missing key counts
        // as 0.
        SharedPreferences sharedPreferences = AppData.getContext().
                getSharedPreferences("newMessage", Context.MODE_PRIVATE);
        if (sharedPreferences.getInt("newMessage", 0) > 0) {
            ivWarm.setVisibility(View.VISIBLE);
        } else {
            ivWarm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_person_center);

        final UserInfo mUserInfo = UserInfo.getInstance();
        // Accounts whose master flag is "0" get no user-management or pay entries.
        if (mUserInfo == null || mUserInfo.getIsMaster().equals("0")) {
            findViewById(R.id.layout_user_manage).setVisibility(View.GONE);
            findViewById(R.id.layout_pay_vip).setVisibility(View.GONE);
        }

        // Empty or missing names fall back to a prompt asking the user to set one.
        tvUserName.setText(
                TextUtils.isEmpty(mUserInfo.getNickname()) ?
                        "请设姓名" : mUserInfo.getNickname());

        tvTenant.setText(
                TextUtils.isEmpty(mUserInfo.getTenantName()) ?
                        "请设公司名" : mUserInfo.getTenantName());

        // A user id of 123 shows as "(ID:123)".
        tvUserId.setText("(ID:" + mUserInfo.getUserId() + ")");

        // Any value other than "1", including null, shows the free badge. Otherwise the layout's
        // default drawable stays.
        if (!"1".equals(mUserInfo.getIsVip())) {
            ivVip.setImageDrawable(getResources().getDrawable(R.drawable.ic_free));
        }
        SharedPreferences sharedPreferences = AppData.getContext().
                getSharedPreferences("newMessage", Context.MODE_PRIVATE);
        if (sharedPreferences.getInt("newMessage", 0) > 0) {
            ivWarm.setVisibility(View.VISIBLE);
        } else {
            ivWarm.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_logout)
    void logOut() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only the yes or no buttons can close it.
        builder.setMessage("确认退出?")
                .setCancelable(false)
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // The progress dialog is shown before logging out, since loginOut
                                // then leaves this screen.
                                ProgressDialogUtil.show(PersonCenterActivity.this, "正在退出...");
                                loginOut();
                            }
                        })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void loginOut() {
        // The session is cleared before LoginActivity starts, and exit is called only after the
        // login screen has been requested.
        UserInfo.clear();
        Toast.makeText(this, "退出成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);

        AppData.getInstance().exit();
    }
}
