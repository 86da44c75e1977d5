/*
 * Runs QQ and WeChat sign-in from LoginActivity through the Tencent and WXAPIFactory classes,
 * whose returned identity or auth code each test sets. It then follows the app's screens to
 * binding or registration. With bind "-1" in the api!qq.do reply, a QQ login leads to RegActivity
 * with op true. checkMobile then answers bind!checkMobile.do, sending an unregistered number to
 * ThirdPartyLoginActivity and a registered one to BindActivity. The static helpers register, bind
 * and answerLogin are reused by RegisterTest and ProfileTest, so the code, number and password
 * they type stay fixed.
 */
package cn.selvolix.tiger.account;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.ThirdPartyLoginActivity;
import cn.selvolix.tiger.ui.activity.uc.BindActivity;
import cn.selvolix.tiger.ui.activity.uc.CompleteInfoActivity;
import cn.selvolix.tiger.ui.activity.uc.RegActivity;
import cn.selvolix.tiger.wxapi.WXEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static cn.selvolix.tiger.account.RegisterTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A6 QQ and WeChat login through the SDK stand-ins; binding to an account or registering through it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        UserInfo.clear();
        UserInfo.getInstance();
        server = Harness.server();
        // The openId and the nickname in this JSON are what the api!qq.do form is expected to
        // carry.
        Tencent.setIdentity("qq-open-1", new JSONObject("{\"nickname\":\"QQ友\",\"gender\":\"男\",\"figureurl_qq_2\":\"https://img.example/q.png\"}"));
        // opTenantId 4 and opUserId 44 from this reply reappear in the bind!login.do and
        // bind!reg.do forms.
        server.answer("/mobile/api!qq.do", "{\"userId\":3,\"nickname\":\"QQ友\",\"bind\":\"-1\",\"opTenantId\":4,\"opUserId\":44}");
        // Code 1111 is the code that register types.
        server.answer("/mobile/reg!sendSms.do", "{\"valiCode\":\"1111\"}");
    }

    @After
    public void tearDown() {
        Harness.idleUntilSettled();
        // Clearing happens after settling, so any work still pending runs against the same
        // identity the test set.
        Tencent.setIdentity(null, null);
        WXAPIFactory.setAuthCode(null);
    }

    private Intent qqLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        return next(login);
    }

    /**
     * The isReg value is spliced into the reply. "0" leads to ThirdPartyLoginActivity for
     * registration, and "1" leads to BindActivity.
     */
    private Intent checkMobile(Intent toReg, String isReg) {
        server.answer("/mobile/bind!checkMobile.do", "{\"isReg\":\"" + isReg + "\"}");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, toReg).setup().get();
        ((EditText) reg.findViewById(R.id.tel)).setText("13912345678");
        reg.findViewById(R.id.next).performClick();
        return next(reg);
    }

    @Test
    public void a6_qqLoginRegistersThroughThirdPartyLogin() {
        Intent toReg = qqLogin();
        assertEquals(RegActivity.class.getName(), toReg.getComponent().getClassName());
        // The op extra marks the registration as coming from a third-party login.
        assertTrue(toReg.getBooleanExtra("op", false));
        StandInServer.Recorded qq = server.last("/accounts.example/mobile/api!qq.do");
        assertEquals("qq-open-1", qq.form.get("openId"));
        assertEquals("QQ友", qq.form.get("nickname"));

        Intent toThirdParty = checkMobile(toReg, "0");
        assertEquals(ThirdPartyLoginActivity.class.getName(), toThirdParty.getComponent().getClassName());
        assertEquals("13912345678", server.last("/mobile/bind!checkMobile.do").form.get("mobile"));

        // Login answers must be in place before register, because the new account is logged in as
        // soon as bind!reg.do returns.
        answerLogin(server, "0");
        Intent toMain = register(toThirdParty);
        StandInServer.Recorded reg = server.last("/accounts.example/mobile/bind!reg.do");
        // The opUserId of 44 came from the api!qq.do answer and was carried through RegActivity to
        // this form.
        assertEquals("44", reg.form.get("opUserId"));
        assertEquals("QQ友", reg.form.get("nickname"));
        assertEquals("13912345678", reg.form.get("mobile"));
        assertEquals(MD5.getMD5("secret12"), reg.form.get("password"));
        assertEquals("1111", server.last("/mobile/reg!checkReg.do").form.get("smsCode"));
        // the new account is logged in at once: login.do, then enter.do on AS and ZX
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("13912345678", server.last("/accounts.example/mobile/login.do").form.get("loginName"));
        assertEquals(MD5.getMD5("secret12"), server.last("/accounts.example/mobile/login.do").form.get("password"));
    }

    @Test
    public void a6_qqLoginBindsToExistingAccount() {
        Intent toLogin = bind(checkMobile(qqLogin(), "1"));
        StandInServer.Recorded sent = server.last("/accounts.example/mobile/bind!login.do");
        // bind!login.do sends the third-party tenant and user ids from the api!qq.do answer along
        // with the hashed password.
        assertEquals("4", sent.form.get("opTenantId"));
        assertEquals("44", sent.form.get("opUserId"));
        assertEquals(MD5.getMD5("secret12"), sent.form.get("password"));
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    }

    @Test
    public void a6_weixinLoginOfBoundAccountEntersMain() {
        // With bind "1" in the api!weixin.do reply, no registration screen appears. The pw6 it
        // returns is what enter.do is expected to send.
        WXAPIFactory.setAuthCode("wx-code");
        server.answer("/api.weixin.qq.com/sns/oauth2/access_token", "{\"openid\":\"wx-open\",\"access_token\":\"tok\"}");
        server.answer("/api.weixin.qq.com/sns/userinfo", "{\"openid\":\"wx-open\",\"nickname\":\"wxman\",\"sex\":1,\"headimgurl\":\"https://img.example/w.png\"}");
        server.answer("/mobile/api!weixin.do", "{\"userId\":6,\"password\":\"pw6\",\"bind\":\"1\"}");
        server.answer("/accounts.example/mobile/enter.do", "{\"mobileValid\":\"1\"}");
        server.answer("/api.example/mobile/enter.do", "{\"book\":{\"bookId\":7,\"bookName\":\"小店\"},\"isMaster\":1}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixin_login).performClick();
        Intent answer = next(login);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXEntryActivity from the started Intent delivers the auth code back. The first
        // next consumed the WXEntryActivity Intent, so the next call waits for MainActivity.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        Intent toMain = next(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(server.last("/api.weixin.qq.com/sns/oauth2/access_token").query.contains("code=wx-code"));
        StandInServer.Recorded weixin = server.last("/accounts.example/mobile/api!weixin.do");
        assertEquals("wx-open", weixin.form.get("openId"));
        assertEquals("wxman", weixin.form.get("nickname"));
        assertEquals("pw6", server.last("/api.example/mobile/enter.do").form.get("password"));
    }

    @Test
    public void cancelledQqLoginSendsNothing() {
        // With no identity set, the QQ call comes back as cancelled even though setUp had set one.
        Tencent.setIdentity(null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        Harness.idleUntil(() -> !ProgressDialogUtil.mProgressDialog.isShowing()); // the cancel has come back
        assertEquals(0, server.count("/mobile/api!qq.do"));
    }

    @Test
    public void thirdPartyPasswordNeedsSixCharacters() {
        Intent intent = new Intent().putExtra("mobile", "13912345678");
        ActivityController<ThirdPartyLoginActivity> thirdScreen = Robolectric.buildActivity(ThirdPartyLoginActivity.class, intent).setup();
        ThirdPartyLoginActivity third = thirdScreen.get();
        ((EditText) third.findViewById(R.id.smsCode)).setText("1111");
        ((EditText) third.findViewById(R.id.key)).setText("12345");
        third.findViewById(R.id.btn_next).performClick();
        assertEquals("密码长度不能小于6！", ShadowToast.getTextOfLatestToast());
        Harness.idleUntilSettled(); // a request sent would be answered by now, and the code's countdown runs
        assertEquals(0, server.count("/mobile/reg!checkReg.do"));
        thirdScreen.destroy();
    }

    /** Answers the login that follows bind!reg.do; the AS enter.do answer carries showProfileView. */
    static void answerLogin(StandInServer server, String showProfileView) {
        server.answer("/mobile/login.do", "{\"userId\":9,\"password\":\"pw9\"}");
        // showProfileView is spliced into the accounts-host enter.do answer, and "1" sends the new
        // account to CompleteInfoActivity.
        server.answer("/accounts.example/mobile/enter.do", "{\"mobileValid\":\"1\",\"showProfileView\":\"" + showProfileView + "\"}");
        server.answer("/api.example/mobile/enter.do", "{\"book\":{\"bookId\":7,\"bookName\":\"小店\"},\"isMaster\":1}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
    }

    /** Registers 13912345678 with password secret12 through ThirdPartyLoginActivity; the screen its login opens. */
    static Intent registerThroughThirdParty(StandInServer server, String showProfileView) {
        answerLogin(server, showProfileView);
        server.answer("/mobile/reg!sendSms.do", "{\"valiCode\":\"1111\"}");
        // The UserInfo singleton is given the nickname and opUserId 44 that a QQ login would have
        // left on it, then passed as the userInfo extra.
        UserInfo qq = UserInfo.getInstance();
        qq.setNickname("QQ友");
        qq.setOpUserId(44);
        return register(new Intent().putExtra("mobile", "13912345678").putExtra("userInfo", qq));
    }

    /** Once ThirdPartyLoginActivity has sent its code, types code 1111 and password secret12; the screen it opens. */
    private static Intent register(Intent toThirdParty) {
        ActivityController<ThirdPartyLoginActivity> thirdScreen = Robolectric.buildActivity(ThirdPartyLoginActivity.class, toThirdParty).setup();
        ThirdPartyLoginActivity third = thirdScreen.get();
        Harness.idleUntil(() -> ((TextView) third.findViewById(R.id.btn_resend)).getText().toString().startsWith("重发(")); // code sent
        ((EditText) third.findViewById(R.id.smsCode)).setText("1111");
        ((EditText) third.findViewById(R.id.key)).setText("secret12");
        third.findViewById(R.id.btn_next).performClick();
        Intent toMain = next(third);
        thirdScreen.destroy(); // as the system does once it finished: its resend countdown stops
        return toMain;
    }

    /** Binds the number BindActivity shows with password secret12; the screen it opens. */
    static Intent bind(Intent toBind) {
        assertEquals(BindActivity.class.getName(), toBind.getComponent().getClassName());
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, toBind).setup().get();
        // The number arrives prefilled from the Intent, and only the password is typed.
        assertEquals("13912345678", ((EditText) bind.findViewById(R.id.text_view_ID)).getText().toString());
        ((EditText) bind.findViewById(R.id.text_view_password)).setText("secret12");
        bind.findViewById(R.id.btn_next).performClick();
        return next(bind);
    }

    @Test
    public void a7_newAccountAskedForItsProfileIsShownCompleteInfo() {
        Intent toInfo = registerThroughThirdParty(server, "1");
        assertEquals(CompleteInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        assertEquals(MD5.getMD5("secret12"), server.last("/accounts.example/mobile/login.do").form.get("password"));

        // 完成 on the empty form: the button starts disabled and a tap on it sends nothing
        server.answer("/mobile/common/provinceCity!list.do", "{\"provinceCityList\":[]}");
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, toInfo).setup().get();
        View complete = info.findViewById(R.id.btn_complete);
        assertFalse(complete.isEnabled());
        long now = SystemClock.uptimeMillis();
        // Raw down and up touches are dispatched here instead of performClick, because
        // performClick calls the listener even on a disabled view, whereas a touch on a disabled
        // view is consumed without a click.
        complete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        complete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // This gives any request a tap had started time to appear before the count is checked.
        Harness.idleFor(300);
        assertEquals(0, server.count("/mobile/my/profile!insert.do"));
        assertFalse(info.isFinishing());
    }
}
