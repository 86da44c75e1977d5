/*
 * Drives lion's user screens end to end under Robolectric. Each test first registers canned
 * replies on the shared server for the endpoints a screen calls, then builds the activity, types
 * into its fields and clicks. It then idles the main looper until the screen finishes, and checks
 * both the form the server recorded and the Intent the screen started. Screens are chained by
 * building the next activity from the Intent the previous one started, so extras such as the phone
 * number and SMS code travel as they do in the app. Replies must be registered before the click,
 * because the request goes out as soon as the click is handled.
 */
package cn.selvolix.lion;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.common.util.LionMD5;
import cn.selvolix.lion.ui.activity.user.ForgetKeyActivity;
import cn.selvolix.lion.ui.activity.user.ForgetKeySetKeyActivity;
import cn.selvolix.lion.ui.activity.user.ForgetKeyValidActivity;
import cn.selvolix.lion.ui.activity.user.GuideActivity;
import cn.selvolix.lion.ui.activity.user.LoginActivity;
import cn.selvolix.lion.ui.activity.user.RegActivity;
import cn.selvolix.lion.ui.activity.user.ValidActivity;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.ui.activity.tax.TaxEmptyActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1: lion's guide, log in, register and password reset.
 */
public class LionUserTest extends LionTestBase {

    /**
     * Reply for enter.do in the guide-and-login test; its companyId 12, planPrice "199",
     * defaultYear 2017 and defaultMonth 3 are the values later read back from LionUserInfo.
     */
    private static final String COMPANY_ZX = "{\"company\":{\"companyId\":12,\"companyName\":\"测试公司\",\"contact\":\"张三\"},"
            + "\"planPrice\":\"199\",\"defaultYear\":2017,\"defaultMonth\":3,\"mobile\":\"13800000000\",\"isHasInited\":\"1\"}";

    @Test
    public void l1_guideThenLogIn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Button start = (Button) guide.findViewById(R.id.btn_guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // The guide has three pages; the start button is checked only after moving to the last
        // one, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        // The guide starts the login screen and finishes itself; the login screen is then built
        // from this very Intent.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The login reply carries userId 7 and the LionMD5 hash of the typed password; userId 7
        // reappears in enter.do's form, which shows the app passes the login reply on to the next
        // request.
        server.answer("/web.example/login.do", "{\"tenantId\":3,\"userId\":7,\"password\":\"" + LionMD5.getMD5("123456") + "\"}");
        server.answer("/web.example/enter.do", COMPANY_ZX);
        // Answered so the login can run to its end; the tax-screen test asserts this endpoint is
        // never called on its paths.
        server.answer("/web.example/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1,\"Expense\":1,\"Report\":1,\"Tenant\":1}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login));
        // login.do and enter.do are answered on background threads; waiting on isFinishing lets
        // the test go on as soon as the screen has started its successor, instead of after a fixed
        // time.
        Harness.idleUntil(() -> login.isFinishing());

        assertEquals("13800000000", server.last("/web.example/login.do").form.get("loginName"));
        // The password goes to the server as its LionMD5 hash, not as typed.
        assertEquals(LionMD5.getMD5("123456"), server.last("/web.example/login.do").form.get("password"));
        assertEquals("7", server.last("/web.example/enter.do").form.get("userId"));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The LionUserInfo singleton now holds what enter.do returned, so these values trace
        // straight back to COMPANY_ZX.
        LionUserInfo user = LionUserInfo.getInstance();
        assertEquals(12, user.getCompany().getCompanyId());
        assertEquals("199", user.getCompany().getPlanPrice());
        assertEquals(2017, user.getDefaultYearBackUps());
        assertEquals(3, user.getDefaultMonthBackUps());
    }

    @Test
    public void l1_registerWithSmsCode() {
        // The valiCode "abc" in this reply is passed on to ValidActivity as the validCode extra.
        server.answer("/uc.example/reg!sendSms.do", "{\"valiCode\":\"abc\"}");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        Button next = (Button) reg.findViewById(R.id.next);
        ((EditText) reg.findViewById(R.id.tel)).setText("1380000000");
        // A 10-digit number leaves Next disabled; the 11-digit number set next enables it.
        assertFalse(next.isEnabled());
        ((EditText) reg.findViewById(R.id.tel)).setText("13800000000");
        click(next);
        Harness.idleUntil(() -> reg.isFinishing());
        assertEquals("13800000000", server.last("/uc.example/reg!sendSms.do").form.get("mobile"));
        Intent validIntent = shadowOf(reg).getNextStartedActivity();
        assertEquals(ValidActivity.class.getName(), validIntent.getComponent().getClassName());
        assertEquals("13800000000", validIntent.getStringExtra("tel"));
        assertEquals("abc", validIntent.getStringExtra("validCode"));

        // The controller is kept so the screen can be destroyed once it has finished.
        ActivityController<ValidActivity> validScreen = Robolectric.buildActivity(ValidActivity.class, validIntent).setup();
        ValidActivity valid = validScreen.get();
        Button done = (Button) valid.findViewById(R.id.btn_next);
        ((EditText) valid.findViewById(R.id.smsCode)).setText("1234");
        ((EditText) valid.findViewById(R.id.key)).setText("12345");
        // A 5-character key leaves the button disabled; the 6-character key set next enables it.
        assertFalse(done.isEnabled());
        ((EditText) valid.findViewById(R.id.key)).setText("123456");
        click(done);
        Harness.idleUntil(() -> valid.isFinishing());
        validScreen.destroy(); // as the system does once it finished: its resend countdown stops
        assertEquals("13800000000", server.last("/uc.example/reg.do").form.get("mobile"));
        assertEquals("1234", server.last("/uc.example/reg.do").form.get("smsCode"));
        assertEquals(LionMD5.getMD5("123456"), server.last("/uc.example/reg.do").form.get("password"));
        // The login screen receives the login name and the plain password as extras, the same
        // extras the later tests use to start a login without typing anything.
        Intent login = shadowOf(valid).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000000", login.getStringExtra("loginName"));
        assertEquals("123456", login.getStringExtra("password"));
    }

    @Test
    public void l1_resetForgottenPassword() {
        server.answer("/uc.example/password!sendSms.do", "{\"valiCode\":\"abc\"}");
        ForgetKeyActivity forget = Robolectric.buildActivity(ForgetKeyActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.tel)).setText("13800000000");
        // The number typed here is never re-entered; it reaches updateByMobile.do through the
        // Intents of the next two screens.
        click(forget.findViewById(R.id.next));
        Harness.idleUntil(() -> forget.isFinishing());
        Intent validIntent = shadowOf(forget).getNextStartedActivity();
        assertEquals(ForgetKeyValidActivity.class.getName(), validIntent.getComponent().getClassName());

        ActivityController<ForgetKeyValidActivity> validScreen = Robolectric.buildActivity(ForgetKeyValidActivity.class, validIntent).setup();
        ForgetKeyValidActivity valid = validScreen.get();
        ((EditText) valid.findViewById(R.id.smsCode)).setText("1234");
        click(valid.findViewById(R.id.btn_next));
        Harness.idleUntil(() -> valid.isFinishing());
        // Destroyed once finished, as in the registration test.
        validScreen.destroy();
        assertEquals("1234", server.last("/uc.example/password!validateSmsCode.do").form.get("smsCode"));
        Intent setKeyIntent = shadowOf(valid).getNextStartedActivity();
        assertEquals(ForgetKeySetKeyActivity.class.getName(), setKeyIntent.getComponent().getClassName());

        ForgetKeySetKeyActivity setKey = Robolectric.buildActivity(ForgetKeySetKeyActivity.class, setKeyIntent).setup().get();
        ((EditText) setKey.findViewById(R.id.key)).setText("654321");
        click(setKey.findViewById(R.id.next));
        Harness.idleUntil(() -> setKey.isFinishing());
        // The final update carries the mobile typed on the first screen and the SMS code typed on
        // the second, which shows both rode along in the Intents to the third screen.
        Map<String, String> form = server.last("/uc.example/password!updateByMobile.do").form;
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("1234", form.get("smsCode"));
        assertEquals(LionMD5.getMD5("654321"), form.get("password"));
        assertEquals(LoginActivity.class.getName(), shadowOf(setKey).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusedClearsTheSession() {
        // login.do answers with error code 1001 and a message; the screen shows that message as a
        // toast and stays open.
        server.answer("/web.example/login.do", "{\"returnMsg\":\"密码错误\"}", 1001, "密码错误");
        // With loginName and password extras, LoginActivity logs in as it starts, with no typing
        // or click.
        Intent intent = new Intent().putExtra("loginName", "13800000000").putExtra("password", "bad");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                intent.setClassName("cn.selvolix.tiger", LoginActivity.class.getName())).setup().get();
        // The wait is on the toast text rather than on finishing, because a refused login never
        // finishes the screen.
        Harness.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No userId is left in LionUserInfo after the refusal.
        assertNull(LionUserInfo.getInstance().getUserId());
        assertEquals(0, server.count("/enter.do"));
    }

    @Test
    public void loginWithoutCompanyGoesToTheTaxScreens() {
        server.answer("/web.example/login.do", "{\"tenantId\":3,\"userId\":7,\"password\":\"x\"}");
        // isHasInited "0" sends the login to TaxEmptyActivity; with "1" (set further down) it goes
        // to TaxRecommendActivity with ifFromLogin true.
        server.answer("/web.example/enter.do", "{\"isHasInited\":\"0\"}");
        Intent intent = new Intent().putExtra("loginName", "13800000000").putExtra("password", "123456")
                .setClassName("cn.selvolix.tiger", LoginActivity.class.getName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Harness.idleUntil(() -> login.isFinishing());
        assertEquals(TaxEmptyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        server.answer("/web.example/enter.do", "{\"isHasInited\":\"1\"}");
        // The same Intent starts a fresh LoginActivity; the login.do answer still stands and only
        // enter.do's reply has changed.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Harness.idleUntil(() -> again.isFinishing());
        Intent recommend = shadowOf(again).getNextStartedActivity();
        assertEquals(TaxRecommendActivity.class.getName(), recommend.getComponent().getClassName());
        assertTrue(recommend.getBooleanExtra("ifFromLogin", false));
        // Neither tax path fetches the model version list.
        assertEquals(0, server.count("/global/modelVer!list.do"));
    }
}
