/*
 * Contact screen whose taps each start one outside channel: the phone dialer, a QQ chat through
 * the WPA SDK, a web page, the launcher of the com.tencent.mm package, or the in-app suggestion
 * screen. The suggestion and ease_mob buttons also record an analytics event through MobclickAgent
 * under the same event id, told apart by the type value.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.business.op.qq.OpenQQ;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.tencent.connect.auth.QQAuth;
import com.tencent.wpa.WPA;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_customer_service);
    }

    @OnClick(R.id.phone_layout)
    void intoPhone() {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setAction("android.intent.action.DIAL");
        Uri uri = Uri.parse("tel:4000000000");
        intent.setData(uri);
        startActivity(intent);
    }

    @OnClick(R.id.im_layout)
    void intoIm() {
        try {
            // The auth object is kept in OpenQQ's static field, and the WPA conversation is built
            // from its token; any nonzero result code is shown in a toast.
            OpenQQ.mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            final WPA wpa = new WPA(this, OpenQQ.mQQAuth.getQQToken());
            int result = wpa.startWPAConversation("10000000", "");
            if (result != 0) {
                ToastUtil.toast("发起qq会话失败！错误：" + result);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.weibo_layout)
    void intoWeibo() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://weibo.com/example");
        intent.setData(content_url);
        startActivity(intent);
    }

    @OnClick(R.id.weixin_layout)
    void intoWeixin() {
        try {
            Intent i = new Intent();
            // The explicit component targets that package's launcher activity, so if the app is
            // absent startActivity throws and the catch shows an install prompt instead; NEW_TASK
            // starts it in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            i.setAction(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(cmp);
            startActivity(i);
        } catch (Exception e) {
            ToastUtil.toast("请安装微信。");
        }
    }

    @OnClick(R.id.btn_suggestion)
    void intoSuggestion() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.click_suggestion));
        MobclickAgent.onEvent(this, Constants.EVENTID_MODULE_USERCENTER_EASEMOB, map);

        Intent i = new Intent(CustomerServiceActivity.this, SuggestionActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_ease_mob)
    void easeMob(View view) {
        // Records only the analytics event; no screen is opened.
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.click_ease_mob));
        MobclickAgent.onEvent(this, Constants.EVENTID_MODULE_USERCENTER_EASEMOB, map);
    }
}
