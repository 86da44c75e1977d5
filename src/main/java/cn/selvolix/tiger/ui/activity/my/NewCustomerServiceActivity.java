/*
 * Shows the user's customer-service contacts. On creation it requests the service info, then fills
 * the assigned-accountant row and the greeting with the service number, and picks the VIP or
 * normal panel by the user's VIP level. Click handlers dial a number, open the message or
 * reply-list screens, or open the payment screen. Results from the message and reply screens are
 * passed on as RESULT_OK, and a reply-list result also re-checks for unread replies to toggle the
 * reply entry.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NewCustomerBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class NewCustomerServiceActivity extends BaseActivity {

    @Bind(R.id.tv_customer_desc)
    TextView tvDesc;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.tv_accountant)
    TextView tvAccountantName;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_400_phone)
    TextView tv400Phone;
    @Bind(R.id.ll_leave_msg)
    LinearLayout llLeaveMsg;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.ll_vip_layout)
    LinearLayout llVipLayout;
    @Bind(R.id.ll_normal_layout)
    LinearLayout llNormalLayout;
    @Bind(R.id.rl_accountant)
    RelativeLayout rlAccountant;
    @Bind(R.id.ll_root_view)
    LinearLayout llRootView;
    @Bind(R.id.tv_normal_desc)
    TextView tvNormalDesc;
    @Bind(R.id.tv_to_upgrade_vip)
    Button btToUpgradeVip;

    /**
     * Dial URI used by takePhone. loadData replaces it when the response has csInfoMap, so a tap
     * before the response arrives dials this initial value.
     */
    String telPhone = "tel:400-000-0000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData runs only after the layout is set, since its callback writes into these views.
        setContent(R.layout.activity_new_customer_service);
        loadData();
    }

    private void loadData() {
        ProgressDialogUtil.show(this, "加载中...");
        Map<String, String> postParams = new HashMap<>();
        // success receives the body parsed as NewCustomerBean; only the success case is handled in
        // this class.
        NetManager.getInstance().request(postParams, "/mobile/my/user!getCsInfo.do", 2, NewCustomerBean.class,
                new ResponseListener<NewCustomerBean>() {
                    @Override
                    public void success(BaseData<NewCustomerBean> requestData) {
                        NewCustomerBean customerBean = requestData.getT();
                        // The accountant row shows only when inputerInfoMap exists and has a
                        // non-empty name. For example, a null map or an empty name hides the row
                        // and leaves its texts unchanged.
                        if (customerBean.inputerInfoMap != null && !TextUtils.isEmpty(customerBean.inputerInfoMap.inputerName)) {
                            rlAccountant.setVisibility(View.VISIBLE);
                            tvPhoneNum.setText(customerBean.inputerInfoMap.tel);
                            tvAccountantName.setText("对口会计 - " + customerBean.inputerInfoMap.inputerName);
                        } else {
                            rlAccountant.setVisibility(View.GONE);
                        }

                        if (customerBean.csInfoMap != null) {
                            // From here on, takePhone dials the service's own number instead of
                            // the initial one.
                            telPhone = "tel:" + customerBean.csInfoMap.tel;
                            String isHasSubTel;
                            // With a subTel, it is appended straight after tel with no separator;
                            // otherwise tel alone is shown. telPhone always uses tel alone.
                            if (TextUtils.isEmpty(customerBean.csInfoMap.subTel)) {
                                isHasSubTel = customerBean.csInfoMap.tel;
                            } else {
                                isHasSubTel = customerBean.csInfoMap.tel + customerBean.csInfoMap.subTel;
                            }
                            // The greeting combines the stored nickname, the service name and the
                            // displayed number in parentheses.
                            String desc = UserInfo.getInstance().getNickname() + "，您好！我是您的专属客服" + customerBean.csInfoMap.csName
                                    + "，有问题欢迎随时问我。（" + isHasSubTel + "）";
                            tvDesc.setText(desc);
                        }

                        // Levels above 2 get the VIP panel and the rest get the normal panel; for
                        // example, 3 shows VIP and 2 shows normal. llRootView is made visible in
                        // both branches, once data has arrived.
                        Integer userVip = UserInfo.getInstance().getUserVip();
                        if (userVip > 2) {
                            llVipLayout.setVisibility(View.VISIBLE);
                            llNormalLayout.setVisibility(View.GONE);
                            llRootView.setVisibility(View.VISIBLE);
                        } else {
                            llVipLayout.setVisibility(View.GONE);
                            llNormalLayout.setVisibility(View.VISIBLE);
                            llRootView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.bt_phone)
        //专属客服电话
    void takePhone() {
        // ACTION_DIAL opens the dialer with the number filled in, and it needs no CALL_PHONE
        // permission.
        Intent intent = new Intent("android.intent.action.DIAL",
                Uri.parse(telPhone));
        startActivity(intent);
    }

    @OnClick(R.id.ll_leave_msg)
    void leaveMsg() {
        Intent intent = new Intent(this, SuggestionActivity.class);
        // Request code 1 is matched in onActivityResult to pass on RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_reply)
    void intoReplyList() {
        Intent intent = new Intent(this, SuggestionReplyListActivity.class);
        // Request code 2 also makes onActivityResult refresh the unread state.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.tv_to_upgrade_vip)
    void intoUpgradeVip(){
        // Started without a request code, so no result from the payment screen reaches
        // onActivityResult.
        startActivity(new Intent(this, OrderPayActivity.class));
    }

    @OnClick(R.id.tv_400_phone)
    void into400Phone() {
        DialogUtil.show(this, "系统提示", "确定拨打示例记账客服", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL places the call directly once the dialog is confirmed, unlike
                // takePhone's dialer. It uses this fixed number, not telPhone.
                Intent intent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:400-000-0000"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        // Cancelled or other results go to the superclass.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) { // 留言results
                // Setting this activity's own result means the screen that opened it also receives
                // RESULT_OK when it finishes.
                setResult(RESULT_OK);
            } else if (requestCode == 2) { // 回复列表results
                setResult(RESULT_OK);
                // Re-queries the unread flag after returning from the reply list.
                msgIsShow();
            } else {
                super.onActivityResult(requestCode, resultCode, arg2);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, arg2);
        }
    }

    public void msgIsShow() {
        HashMap<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/topic!getHasUnRead.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {

            @Override
            public void success(BaseData<JsonObject> requestData) {
                // hasUnReadTopic must be present in the response and is read as an int. Only 1
                // shows the reply entry; any other value hides it.
                int mHasUnReadTopic = requestData.getT().get("hasUnReadTopic").getAsInt();
                if (mHasUnReadTopic == 1) {
                    tvReply.setVisibility(View.VISIBLE);
                } else {
                    tvReply.setVisibility(View.GONE);
                }
                // The flag is stored as text under has_unread_topic, so 1 is saved as "1".
                CacheManager.addSharedPreferences("has_unread_topic", "" + mHasUnReadTopic);
            }
        });
    }

}
