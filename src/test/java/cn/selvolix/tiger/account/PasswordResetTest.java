/*
 * Walks the forgotten-password screens in order, building each later activity from the Intent the
 * previous one started, read through RegisterTest.next. ForgetKeyActivity branches on the typed
 * id. A mobile sends an SMS and leads to FindPasswordMobileActivity, then FindKeyActivity, then
 * LoginActivity, while an email leads to FindPasswordEmailActivity. setUp registers no answers of
 * its own.
 */
package cn.selvolix.tiger.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.uc.FindKeyActivity;
import cn.selvolix.tiger.ui.activity.uc.FindPasswordEmailActivity;
import cn.selvolix.tiger.ui.activity.uc.FindPasswordMobileActivity;
import cn.selvolix.tiger.ui.activity.uc.ForgetKeyActivity;
import cn.selvolix.tiger.ui.activity.uc.ResetPasswordActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5 reset the password by mobile (SMS code, new password) or by email. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        UserInfo.clear();
        UserInfo.getInstance();
        server = Harness.server();
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Every call builds a fresh ForgetKeyActivity, so a second call leaves the first screen
     * untouched.
     */
    private ForgetKeyActivity forget(String id) {
        ForgetKeyActivity forget = Robolectric.buildActivity(ForgetKeyActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.edit_text_ID)).setText(id);
        forget.findViewById(R.id.btn_next).performClick();
        return forget;
    }

    @Test
    public void a5_resetByMobile() {
        // A mobile id makes sendSms go out before the code screen is started.
        Intent toCode = next(forget("13912345678"));
        assertEquals(FindPasswordMobileActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("13912345678", server.last("/accounts.example/mobile/password!sendSms.do").form.get("mobile"));

        ActivityController<FindPasswordMobileActivity> codeScreen = Robolectric.buildActivity(FindPasswordMobileActivity.class, toCode).setup();
        FindPasswordMobileActivity code = codeScreen.get();
        // The notice text repeats the number that arrived through the Intent.
        assertTrue(((TextView) code.findViewById(R.id.text_view_notice)).getText().toString().contains("13912345678"));
        ((EditText) code.findViewById(R.id.edit_text_ID)).setText("5678");
        code.findViewById(R.id.btn_complete).performClick();
        Intent toKey = next(code);
        codeScreen.destroy(); // as the system does once it finished: its resend countdown stops
        assertEquals(FindKeyActivity.class.getName(), toKey.getComponent().getClassName());
        // The typed code is sent as the smsCode field.
        assertEquals("5678", server.last("/mobile/password!validateSmsCode.do").form.get("smsCode"));

        FindKeyActivity key = Robolectric.buildActivity(FindKeyActivity.class, toKey).setup().get();
        ((EditText) key.findViewById(R.id.key)).setText("newpass1");
        key.findViewById(R.id.next).performClick();
        Intent toLogin = next(key);
        StandInServer.Recorded update = server.last("/accounts.example/mobile/password!updateByMobile.do");
        assertEquals("13912345678", update.form.get("mobile"));
        assertEquals(MD5.getMD5("newpass1"), update.form.get("password"));
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login screen receives the new password in plain text as the password extra, while
        // only its MD5 went to updateByMobile.
        assertEquals("newpass1", toLogin.getStringExtra("password"));
    }

    @Test
    public void a5_resetByEmail() {
        Intent toMail = next(forget("boss@example.com"));
        assertEquals("boss@example.com", server.last("/mobile/password!sendEmail.do").form.get("email"));
        FindPasswordEmailActivity mail = Robolectric.buildActivity(FindPasswordEmailActivity.class, toMail).setup().get();
        assertTrue(((TextView) mail.findViewById(R.id.text_view)).getText().toString().contains("boss@example.com"));
    }

    @Test
    public void a5_resetPasswordScreenSetsNewPassword() {
        // ResetPasswordActivity is opened directly with only a mobile extra, with no SMS-code step
        // before it.
        Intent intent = new Intent().putExtra("mobile", "13912345678");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.key)).setText("newpass1");
        reset.findViewById(R.id.next).performClick();
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals(MD5.getMD5("newpass1"), server.last("/mobile/password!updateByMobile.do").form.get("password"));
    }

    @Test
    public void idMustBeMobileOrEmail() {
        ForgetKeyActivity forget = forget("");
        // An empty id sets the required-field error on the EditText itself rather than raising a
        // toast.
        assertEquals(forget.getString(R.string.error_field_required), ((EditText) forget.findViewById(R.id.edit_text_ID)).getError());
        forget("12345");
        // A five-digit id is neither accepted as a mobile nor as an email, so it is refused by
        // toast.
        assertEquals("请填写正确的手机或邮箱", ShadowToast.getTextOfLatestToast());
        Harness.idleUntilSettled(); // a request sent would be answered by now
        assertEquals(0, server.requests().size());
        // This checks the first, empty-id screen, because the second screen built by forget is not
        // kept.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
