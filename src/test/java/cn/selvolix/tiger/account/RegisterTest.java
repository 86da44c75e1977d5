/*
 * Drives registration screen by screen. RegActivity takes the mobile, ValidActivity checks the SMS
 * code and an optional promo code, and SetKeyActivity takes the password and sends reg.do before
 * LoginActivity signs in with what was registered. Each later screen is built from the Intent the
 * previous one started. setUp answers sendSms with code 4321, hasBindPromoCode with isHas "0" so
 * the SMS step runs, and reg.do with userId "9". The static next is also imported by the other
 * test classes in this package.
 */
package cn.selvolix.tiger.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.uc.ProtocalActivity;
import cn.selvolix.tiger.ui.activity.uc.RegActivity;
import cn.selvolix.tiger.ui.activity.uc.SetKeyActivity;
import cn.selvolix.tiger.ui.activity.uc.ValidActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4 register with an SMS code: RegActivity -> ValidActivity / SetKeyActivity -> reg.do -> login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        UserInfo.clear();
        UserInfo.getInstance();
        server = Harness.server();
        server.answer("/mobile/reg!sendSms.do", "{\"valiCode\":\"4321\"}");
        server.answer("/mobile/reg!hasBindPromoCode.do", "{\"isHas\":\"0\"}");
        server.answer("/mobile/reg.do", "{\"userId\":\"9\"}");
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Peeking first keeps the Intent while waiting. getNextStartedActivity then consumes it, so a
     * further call waits for the next start from the same activity.
     */
    static Intent next(Activity activity) {
        Harness.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent enterMobile(String mobile) {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.tel)).setText(mobile);
        reg.findViewById(R.id.next).performClick();
        return next(reg);
    }

    @Test
    public void a4_registerWithSmsCodeAndPassword() {
        Intent toValid = enterMobile("13912345678");
        assertEquals(ValidActivity.class.getName(), toValid.getComponent().getClassName());
        StandInServer.Recorded sms = server.last("/accounts.example/mobile/reg!sendSms.do");
        assertEquals("13912345678", sms.form.get("mobile"));
        // Only the presence of blackBox is checked, not its value.
        assertTrue(sms.form.containsKey("blackBox"));

        ActivityController<ValidActivity> validScreen = Robolectric.buildActivity(ValidActivity.class, toValid).setup();
        ValidActivity valid = validScreen.get();
        ((EditText) valid.findViewById(R.id.smsCode)).setText("4321");
        ((EditText) valid.findViewById(R.id.edit_text_code)).setText("P100");
        valid.findViewById(R.id.btn_next).performClick();
        Intent toSetKey = next(valid);
        validScreen.destroy(); // as the system does once it finished: its resend countdown stops
        assertEquals(SetKeyActivity.class.getName(), toSetKey.getComponent().getClassName());
        assertEquals("4321", server.last("/mobile/reg!checkReg.do").form.get("smsCode"));

        SetKeyActivity setKey = Robolectric.buildActivity(SetKeyActivity.class, toSetKey).setup().get();
        ((EditText) setKey.findViewById(R.id.key)).setText("secret12");
        setKey.findViewById(R.id.next).performClick();
        Intent toLogin = next(setKey);
        StandInServer.Recorded reg = server.last("/accounts.example/mobile/reg.do");
        // reg.do carries the MD5 of the password, the SMS code, the mobile, the promo code typed
        // two screens earlier and the channel "local".
        assertEquals(MD5.getMD5("secret12"), reg.form.get("password"));
        assertEquals("4321", reg.form.get("smsCode"));
        assertEquals("13912345678", reg.form.get("mobile"));
        assertEquals("P100", reg.form.get("promoCode"));
        assertEquals("local", reg.form.get("channel"));

        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login answer is registered only now. LoginActivity is built from the Intent
        // SetKeyActivity started and logs in with no typing at all, which the loginName and
        // password asserts below confirm came from that Intent.
        server.answer("/mobile/login.do", "{\"userId\":9,\"password\":\"pw-hash\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        next(login);
        assertEquals("13912345678", server.last("/mobile/login.do").form.get("loginName"));
        assertEquals(MD5.getMD5("secret12"), server.last("/mobile/login.do").form.get("password"));
    }

    @Test
    public void mobileWithPromoCodeSkipsSmsCheck() {
        // With isHas "1" the mobile goes straight to SetKeyActivity. reg.do then has no smsCode,
        // and checkReg is never called.
        server.answer("/mobile/reg!hasBindPromoCode.do", "{\"isHas\":\"1\"}");
        Intent toSetKey = enterMobile("13912345678");
        assertEquals(SetKeyActivity.class.getName(), toSetKey.getComponent().getClassName());
        SetKeyActivity setKey = Robolectric.buildActivity(SetKeyActivity.class, toSetKey).setup().get();
        ((EditText) setKey.findViewById(R.id.key)).setText("secret12");
        setKey.findViewById(R.id.next).performClick();
        next(setKey);
        assertNull(server.last("/mobile/reg.do").form.get("smsCode"));
        assertEquals(0, server.count("/mobile/reg!checkReg.do"));
    }

    @Test
    public void nextNeedsElevenDigitsAndAgreement() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        Button next = (Button) reg.findViewById(R.id.next);
        ((EditText) reg.findViewById(R.id.tel)).setText("1391234567");
        assertFalse(next.isEnabled());
        ((EditText) reg.findViewById(R.id.tel)).setText("13912345678");
        assertTrue(next.isEnabled());
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(false);
        assertFalse(next.isEnabled());
        reg.findViewById(R.id.tv_look_item).performClick();
        assertEquals(ProtocalActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // The licence screen is built without the started Intent, since it loads its fixed URL on
        // its own.
        ProtocalActivity licence = Robolectric.buildActivity(ProtocalActivity.class).setup().get();
        assertEquals("https://uc.example/mobile/licence.jsp",
                shadowOf((WebView) licence.findViewById(R.id.web_view_protocal)).getLastLoadedUrl());
    }

    @Test
    public void passwordMustHaveSixToSixteenCharacters() {
        SetKeyActivity setKey = Robolectric.buildActivity(SetKeyActivity.class).setup().get();
        EditText key = (EditText) setKey.findViewById(R.id.key);
        Button next = (Button) setKey.findViewById(R.id.next);
        // The limits are inclusive: 5 characters are refused, 6 and 16 are accepted, and 17 are
        // refused.
        key.setText("12345");
        assertFalse(next.isEnabled());
        key.setText("123456");
        assertTrue(next.isEnabled());
        key.setText("1234567890123456");
        assertTrue(next.isEnabled());
        key.setText("12345678901234567");
        assertFalse(next.isEnabled());
    }

    @Test
    public void resendWaitsSixtySecondsThenOffersVoiceCode() {
        // The screen is opened with validCode already set, so opening it sends no SMS. Only the
        // later resend click does, which is why sendSms is counted once.
        Intent intent = new Intent().putExtra("tel", "13912345678").putExtra("validCode", "4321");
        ActivityController<ValidActivity> validScreen = Robolectric.buildActivity(ValidActivity.class, intent).setup();
        ValidActivity valid = validScreen.get();
        Button resend = (Button) valid.findViewById(R.id.btn_resend);
        View voice = valid.findViewById(R.id.btn_voice);
        Harness.idleUntil(() -> resend.getText().toString().startsWith("重发("));
        assertFalse(resend.isEnabled());
        // During the countdown, resend is disabled and the voice option is hidden.
        assertEquals(View.GONE, voice.getVisibility());
        // the countdown is a real one-second timer: shorten what is left of it
        ReflectionHelpers.setField(valid, "time", 2);
        Harness.idleUntil(() -> "重发".contentEquals(resend.getText()));
        assertTrue(resend.isEnabled());
        assertEquals(View.VISIBLE, voice.getVisibility());

        voice.performClick();
        Harness.idleUntil(() -> "请求成功！请耐心等待来电！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13912345678", server.last("/mobile/reg!voiceVerify.do").form.get("mobile"));
        resend.performClick();
        // A resend click starts the countdown again, which disables the button.
        Harness.idleUntil(() -> !resend.isEnabled());
        assertEquals(1, server.count("/mobile/reg!sendSms.do"));
        validScreen.destroy();
    }

    @Test
    public void a6_hasAccountLinkBindsTheTypedNumber() {
        // The op extra set to true puts RegActivity on the third-party path. There, has_account
        // opens BindActivity with the typed number, and ThirdPartyLoginTest.bind finishes it with
        // secret12.
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, new Intent().putExtra("op", true)).setup().get();
        ((EditText) reg.findViewById(R.id.tel)).setText("13912345678");
        reg.findViewById(R.id.has_account).performClick();
        Intent toLogin = ThirdPartyLoginTest.bind(next(reg));
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        StandInServer.Recorded sent = server.last("/accounts.example/mobile/bind!login.do");
        assertEquals("13912345678", sent.form.get("loginName"));
        assertEquals(MD5.getMD5("secret12"), sent.form.get("password"));
    }
}
