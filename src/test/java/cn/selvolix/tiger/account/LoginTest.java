/*
 * Drives LoginActivity against the StandInServer answers set in setUp, then checks which activity
 * the login starts and which form fields each request carried. setUp resets the Harness and the
 * UserInfo singleton before it builds the activity, so every test starts signed out with the same
 * replies. A test that needs a different path replaces one answer before it clicks. Each test
 * fills both fields through type, clicks sign-in and reads the started Intent through next, and
 * settle runs after each test so no pending work carries into the next one.
 */
package cn.selvolix.tiger.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.my.SendMessageActivity;
import cn.selvolix.tiger.ui.activity.uc.RegActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3 log in with mobile or email and password; unregistered number, mobile validation. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        Harness.reset();
        UserInfo.clear();
        UserInfo.getInstance();
        server = Harness.server();
        // These are the happy-path replies. Login returns userId 5 and the value pw-hash, the
        // accounts-host enter.do reports a validated mobile, and the api-host enter.do returns a
        // book with isMaster 1, which ends in MainActivity.
        server.answer("/mobile/login.do", "{\"userId\":5,\"password\":\"pw-hash\"}");
        server.answer("/accounts.example/mobile/enter.do", "{\"nickname\":\"老王\",\"mobile\":\"13912345678\",\"mobileValid\":\"1\"}");
        server.answer("/api.example/mobile/enter.do", "{\"book\":{\"bookId\":7,\"bookName\":\"小店\"},\"isMaster\":1}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    private void type(String id, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
    }

    /**
     * Peeking first means the wait does not consume the Intent. getNextStartedActivity then
     * removes it, so a second call waits for a further started activity, which
     * unvalidatedMobileIsVerifiedFirst relies on.
     */
    private Intent next() {
        Harness.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void a3_loginWithMobileEntersMain() {
        type("13912345678", "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent next = next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This is a masked compare, so other flags may also be set. Both NEW_TASK and CLEAR_TASK
        // must be present, which means MainActivity replaces the whole task instead of stacking on
        // the login screen.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next.getFlags() & newTask);
        StandInServer.Recorded sent = server.last("/accounts.example/mobile/login.do");
        assertEquals("13912345678", sent.form.get("loginName"));
        assertEquals(MD5.getMD5("secret1"), sent.form.get("password"));
        // The enter.do password is the pw-hash value from the login answer, not the MD5 of the
        // typed text. The chain reuses what the server handed back.
        assertEquals("pw-hash", server.last("/api.example/mobile/enter.do").form.get("password"));
        Harness.idleUntil(() -> server.count("/mobile/my/user!versionOrm.do") > 0); // sent beside modelVer: may land after Main starts
        assertEquals("5", server.last("/mobile/my/user!versionOrm.do").form.get("userId"));
        assertEquals(Integer.valueOf(5), UserInfo.getInstance().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginButtonNeedsIdAndPassword() {
        Button button = (Button) login.findViewById(R.id.email_sign_in_button);
        assertFalse(button.isEnabled());
        type("user@example.com", "");
        assertFalse(button.isEnabled());
        type("user@example.com", "x");
        assertTrue(button.isEnabled());
    }

    @Test
    public void loginWithoutBookOpensBookManager() {
        // This replaces the default answer with one that has no book, and without a book the login
        // lands on NewBookManagerActivity instead of MainActivity.
        server.answer("/api.example/mobile/enter.do", "{\"isMaster\":1}");
        type("user@example.com", "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent next = next();
        assertEquals(NewBookManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user@example.com", server.last("/mobile/login.do").form.get("loginName"));
    }

    @Test
    public void unregisteredMobileOffersRegistration() {
        // A reply with returnCode 1 and code -3 is treated as an unregistered id. For a mobile,
        // that reply makes the app offer registration in a dialog.
        server.answer("/mobile/login.do", "{\"returnCode\":1,\"code\":-3,\"returnMsg\":\"用户不存在\"}", 5000, "");
        type("13912345678", "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        AlertDialog dialog = Harness.showingDialog(AlertDialog.class, d -> Harness.shows(d, "该手机尚未注册，是否现在注册？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RegActivity.class.getName(), next().getComponent().getClassName());
        assertNull(UserInfo.getInstance().getUserId());
    }

    @Test
    public void unregisteredEmailOnlyShowsMessage() {
        server.answer("/mobile/login.do", "{\"returnCode\":1,\"code\":-3,\"returnMsg\":\"用户不存在\"}", 5000, "");
        type("nobody@example.com", "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Harness.idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // For an email id the same reply only raises a toast. No AlertDialog is showing and no
        // enter.do request is counted.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog && d.isShowing()));
        assertEquals(0, server.count("/mobile/enter.do"));
    }

    @Test
    public void unvalidatedMobileIsVerifiedFirst() {
        server.answer("/accounts.example/mobile/enter.do", "{\"mobile\":\"13912345678\",\"mobileValid\":\"0\"}");
        type("13912345678", "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent verify = next();
        assertEquals(SendMessageActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13912345678", verify.getStringExtra("mobile"));
        // The answer is flipped before RESULT_OK is delivered, so the enter.do sent after the
        // result sees a validated mobile and goes on to Main. A count of two shows the check ran
        // again rather than being skipped.
        server.answer("/accounts.example/mobile/enter.do", "{\"mobile\":\"13912345678\",\"mobileValid\":\"1\"}");
        shadowOf(login).receiveResult(verify, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(2, server.count("/accounts.example/mobile/enter.do"));
    }
}
