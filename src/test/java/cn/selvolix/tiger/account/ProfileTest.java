/*
 * Covers the profile form shown to a new account and the mobile-verification screen, for a user
 * signed in through Harness.signIn. openCompleteInfo gets its Intent by running the third-party
 * registration in ThirdPartyLoginTest with showProfileView "1", then waits for the province data.
 * pick opens a field's list dialog and taps one row. SendMessageActivity runs a resend countdown,
 * so every test that opens it destroys its controller at the end.
 */
package cn.selvolix.tiger.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.SendMessageActivity;
import cn.selvolix.tiger.ui.activity.uc.CompleteInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

import static cn.selvolix.tiger.account.RegisterTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7 complete the profile; A8 verify a mobile number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        Harness.signIn();
        server = Harness.server();
        // There is one province with two cities. Province index 0 therefore picks the only
        // province, and city index 1 picks the second city that a7 expects.
        server.answer("/mobile/common/provinceCity!list.do",
                "{\"provinceCityList\":[{\"provinceName\":\"浙江\",\"cityList\":[{\"cityName\":\"杭州\"},{\"cityName\":\"宁波\"}]}]}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
        server.answer("/mobile/my/validate!sendCode.do", "{\"returnMsg\":\"验证码已发送\"}");
        server.answer("/mobile/my/validate!voiceVerify.do", "{}");
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    private static void pick(Activity activity, int viewId, int item) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife ignores a click until the last one's post ran
        activity.findViewById(viewId).performClick();
        // The dialog is found by having a list view, which tells the chooser apart from a
        // message-only AlertDialog.
        ListView list = Harness.showingDialog(AlertDialog.class, d -> d.getListView() != null).getListView();
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and the same index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    /** Reached as a new account is: registered through ThirdPartyLoginActivity, AS showProfileView "1". */
    private CompleteInfoActivity openCompleteInfo() {
        Intent toInfo = ThirdPartyLoginTest.registerThroughThirdParty(server, "1");
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, toInfo).setup().get();
        // This waits on the activity's private province field, which is read by reflection and is
        // set only after the provinceCity list has loaded, so the picks that follow work on loaded
        // data.
        Harness.idleUntil(() -> ReflectionHelpers.getField(info, "province") != null);
        return info;
    }

    @Test
    public void a7_completeProfile() {
        CompleteInfoActivity info = openCompleteInfo();
        ((EditText) info.findViewById(R.id.edit_text_name)).setText("王老板");
        ((EditText) info.findViewById(R.id.edit_text_company_name)).setText("王记商行");
        pick(info, R.id.layout_province, 0);
        pick(info, R.id.layout_city, 1);
        pick(info, R.id.layout_job, 0);
        // The complete button stays disabled after three of the four choices and turns on only
        // once the type row is also picked.
        assertFalse(info.findViewById(R.id.btn_complete).isEnabled());
        pick(info, R.id.layout_type, 1);
        assertTrue(info.findViewById(R.id.btn_complete).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.btn_complete).performClick();
        Intent toMain = next(info);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        StandInServer.Recorded sent = server.last("/accounts.example/mobile/my/profile!insert.do");
        assertEquals("王老板", sent.form.get("nickname"));
        assertEquals("王记商行", sent.form.get("tenantName"));
        // Index 0 and 1 map to the province and its second city from the answer above, and the job
        // and industry texts come from the app's own lists at indexes 0 and 1.
        assertEquals("浙江", sent.form.get("province"));
        assertEquals("宁波", sent.form.get("city"));
        assertEquals("老板/创始人", sent.form.get("job"));
        assertEquals("生产制造", sent.form.get("industry"));
        assertEquals("王老板", UserInfo.getInstance().getNickname());
    }

    @Test
    public void a7_nextTimeIsRemembered() {
        CompleteInfoActivity info = openCompleteInfo();
        info.findViewById(R.id.btn_next_time).performClick();
        // Choosing next time stores today's date, formatted yyyy-MM-dd, under COMPLETE_TIME, and
        // sends no profile insert.
        assertEquals(DateUtil.getCurDateStr("yyyy-MM-dd"), CacheManager.getSharedPreferences("COMPLETE_TIME"));
        assertEquals(MainActivity.class.getName(), next(info).getComponent().getClassName());
        assertEquals(0, server.count("/mobile/my/profile!insert.do"));
    }

    @Test
    public void a8_verifyMobile() {
        UserInfo.getInstance().setMobileValid("0");
        // The fromType of login matches the way LoginTest's unvalidated-mobile path reaches this
        // screen.
        Intent intent = new Intent().putExtra("mobile", "13912345678").putExtra("fromType", "login");
        ActivityController<SendMessageActivity> sendScreen = Robolectric.buildActivity(SendMessageActivity.class, intent).setup();
        SendMessageActivity send = sendScreen.get();
        Harness.idleUntil(() -> ((TextView) send.findViewById(R.id.btn_resend)).getText().toString().endsWith("秒后)重新发送")); // code sent
        assertEquals("13912345678", server.last("/accounts.example/mobile/my/validate!sendCode.do").form.get("mobile"));
        send.findViewById(R.id.btn_voice).performClick();
        Harness.idleUntil(() -> "请求成功！请耐心等待来电！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) send.findViewById(R.id.smsCode)).setText("2468");
        send.findViewById(R.id.btn_complete).performClick();
        Harness.idleUntil(send::isFinishing);
        StandInServer.Recorded sent = server.last("/mobile/my/validate!doMobile.do");
        assertEquals("2468", sent.form.get("smsCode"));
        assertEquals("13912345678", sent.form.get("mobile"));
        // RESULT_OK is the result that LoginActivity waits for before it enters again, and the
        // local mobileValid flips from "0" to "1".
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertEquals("1", UserInfo.getInstance().getMobileValid());
        sendScreen.destroy(); // as the system does once it finished: its resend countdown stops
    }

    @Test
    public void emptySmsCodeIsRefused() {
        Intent intent = new Intent().putExtra("mobile", "13912345678");
        ActivityController<SendMessageActivity> sendScreen = Robolectric.buildActivity(SendMessageActivity.class, intent).setup();
        SendMessageActivity send = sendScreen.get();
        // An empty code is refused by toast before any request, and the screen stays open.
        send.findViewById(R.id.btn_complete).performClick();
        assertEquals("请填写正确的验证码！", ShadowToast.getTextOfLatestToast());
        Harness.idleUntilSettled(); // a request sent would be answered by now (the code's countdown runs)
        assertEquals(0, server.count("/mobile/my/validate!doMobile.do"));
        assertFalse(send.isFinishing());
        sendScreen.destroy();
    }
}
