/*
 * Checks what ResponseListener does for each result code: which callback runs, which toast shows,
 * which activity starts and what user state is cleared. The four-argument server.answer sets a
 * result code and a message besides the body, the two-argument form a plain success. send posts
 * one NetManager.request with a Recorder and waits until everything settles, after which the test
 * reads the Recorder, the latest toast and the next started intent.
 */
package cn.selvolix.tiger.web;

import android.content.Intent;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ResponseListener's handling of the server codes (ck_code header). */
@RunWith(RobolectricTestRunner.class)
public class ResponseListenerTest {
    private StandInServer server;

    /** Records which callback ran. */
    static class Recorder extends ResponseListener<JsonObject> {
        /**
         * Both stay null unless the matching callback ran, so assertNull proves a code was handled
         * without reaching that callback.
         */
        BaseData<JsonObject> succeeded;
        BaseData<JsonObject> failed;

        @Override
        public void success(BaseData<JsonObject> data) {
            // Calling super first keeps the base handling, such as the toast the tests assert.
            super.success(data);
            succeeded = data;
        }

        @Override
        public void fail(BaseData<JsonObject> data) {
            super.fail(data);
            failed = data;
        }
    }

    @Before
    public void setUp() {
        Harness.reset();
        Harness.signIn();
        server = Harness.server();
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    private Recorder send(String path, int type) {
        Recorder recorder = new Recorder();
        // type 1 and 2 pick the host, accounts.example or api.example, as the last test shows.
        NetManager.getInstance().request(new HashMap<String, String>(), path, type, JsonObject.class, recorder);
        Harness.idleUntilSettled(); // its reply handled
        return recorder;
    }

    private static Intent started() {
        // Robolectric removes the intent it returns and gives null when no start is left, so each
        // call sees only the next start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void successCallsSuccessAndShowsItsMessage() {
        server.answer("/mobile/ok.do", "{\"returnMsg\":\"保存成功\",\"n\":3}");
        Recorder r = send("/mobile/ok.do", 1);
        assertEquals(3, r.succeeded.getT().get("n").getAsInt());
        assertNull(r.failed);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesCallFail() {
        // Codes outside the handled groups: each must reach fail with getSystemCode equal to the
        // code and toast the body's returnMsg; server.reset clears the answer before the next
        // code.
        for (int code : new int[]{1000, 2003, 5000}) {
            server.answer("/mobile/bad.do", "{\"returnMsg\":\"出错了" + code + "\"}", code, "");
            Recorder r = send("/mobile/bad.do", 2);
            assertEquals(code, r.failed.getSystemCode());
            assertNull(r.succeeded);
            assertEquals("出错了" + code, ShadowToast.getTextOfLatestToast());
            server.reset();
        }
    }

    @Test
    public void tokenCodesSignOutToLogin() {
        for (int code : new int[]{1001, 1003, 1004, 1005}) {
            // Signed in again each round, because the previous code must have signed the user out.
            Harness.signIn();
            server.answer("/mobile/token.do", "{\"returnMsg\":\"x\"}", code, "");
            Recorder r = send("/mobile/token.do", 1);
            Intent login = started();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The flags must be exactly NEW_TASK and CLEAR_TASK, so the login screen replaces the
            // whole task, and fail must not run.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
            assertFalse(CacheManager.getInstance().isUserInfoInit());
            assertNull(UserInfo.getInstance().getUserId());
            assertNull(r.failed);
            server.reset();
        }
    }

    @Test
    public void permissionDeniedShowsServerMessage() {
        // The body has no returnMsg, so the toast must come from the message passed as the fourth
        // argument; no activity may start.
        server.answer("/mobile/deny.do", "{}", 2001, "没有该操作的权限");
        Recorder r = send("/mobile/deny.do", 2);
        assertEquals("没有该操作的权限", ShadowToast.getTextOfLatestToast());
        assertNull(r.failed);
        assertNull(started());
    }

    @Test
    public void bookCodesDropTheBookAndReturnToMain() {
        for (int code : new int[]{2002, 2004}) {
            Harness.signIn();
            server.answer("/mobile/book.do", "{}", code, "");
            send("/mobile/book.do", 2);
            Intent main = started();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(2, main.getIntExtra("bookState", 0));
            // Only the CLEAR_TOP bit is required, other flags may be set too; the book must be
            // gone from UserInfo and from the stored user info.
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertNull(UserInfo.getInstance().getBook());
            assertNull(CacheManager.getInstance().loadUserInfo().getBook());
            server.reset();
        }
    }

    @Test
    public void quotaCodesRestartMainWithTheCode() {
        // No sign-in per round: these codes must keep the session and the book signed in by setUp,
        // whose name the last check reads.
        for (int code : new int[]{3001, 3002, 3003}) {
            server.answer("/mobile/vip.do", "{}", code, "");
            Recorder r = send("/mobile/vip.do", 2);
            Intent main = started();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(code, main.getIntExtra(Constants.INTENT_FLAG, 0));
            assertTrue(main.getBooleanExtra(Constants.FROM_RESPONSE, false));
            assertNull(r.failed);
            assertEquals("测试账本", UserInfo.getInstance().getBook().getBookName());
            server.reset();
        }
    }

    @Test
    public void staleCheckInIsRenewedAndTheRequestRepeated() {
        for (int type : new int[]{1, 2}) {
            String host = type == 1 ? "/accounts.example" : "/api.example";
            server.answer("/mobile/again.do", "{}", 1009, "");
            Recorder r = new Recorder();
            NetManager.getInstance().request(new HashMap<String, String>(), "/mobile/again.do", type, JsonObject.class, r);
            // Code 1009 must make the app call /mobile/enter.do on the same host; only after that
            // is the answer changed to success, so the repeated request succeeds.
            Harness.idleUntil(() -> server.count(host + "/mobile/enter.do") > 0);
            server.answer("/mobile/again.do", "{\"n\":1}");
            Harness.idleUntil(() -> r.succeeded != null);
            // At least two calls, the first and the repeat; more are allowed since the failing
            // answer stays until enter.do is seen.
            assertTrue(server.count(host + "/mobile/again.do") >= 2);
            assertNull(r.failed);
            server.reset();
        }
    }
}
