/*
 * Checks, from the server's record of each request, the host, method, form fields, token and
 * cookies WebRequest adds. setUp clears UserInfo and makes a fresh one, so a test is signed out
 * unless it calls Harness.signIn. send returns once the server has recorded the request, without
 * waiting for its reply.
 */
package cn.selvolix.tiger.web;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.bean.UserInfo;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The fields and token WebRequest adds to every request, its hosts and session cookies. */
@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {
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

    private StandInServer.Recorded send(String path, int type, Map<String, String> params) {
        NetManager.getInstance().request(params, path, type, JsonObject.class, new ResponseListener<JsonObject>());
        Harness.idleUntil(() -> server.count(path) > 0);
        return server.last(path);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads to 32 hex digits, because BigInteger drops leading zeros; signum 1 keeps the
        // digest unsigned.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signedOutRequestCarriesAppTypeAndVersionOnly() {
        StandInServer.Recorded sent = send("/mobile/a.do", 1, new HashMap<String, String>());
        // Type 1 goes to accounts.example; signed out, only appType and versionCode may be added.
        assertEquals("accounts.example", sent.host);
        assertEquals("POST", sent.method);
        assertEquals("android", sent.form.get("appType"));
        assertEquals("1", sent.form.get("versionCode"));
        assertFalse(sent.form.containsKey("userId"));
        assertFalse(sent.form.containsKey("token"));
    }

    @Test
    public void signedInRequestCarriesUserBookAndToken() throws Exception {
        Harness.signIn();
        StandInServer.Recorded sent = send("/mobile/b.do", 2, new HashMap<String, String>());
        assertEquals("api.example", sent.host);
        assertEquals("1", sent.form.get("userId"));
        assertEquals("1", sent.form.get("bookId"));
        String password = UserInfo.getInstance().getPassword();
        assertEquals(password, sent.form.get("password"));
        String timestamp = sent.form.get("timestamp");
        assertTrue(timestamp.matches("\\d{14}"));
        // The token must be the MD5 of secret=<password>&userId=1&timestamp=<ts>, taking the
        // timestamp from the same form; it is lowercased first, so either case passes.
        assertEquals(md5("secret=" + password + "&userId=1&timestamp=" + timestamp), sent.form.get("token").toLowerCase());

        Map<String, String> own = new HashMap<>();
        own.put("bookId", "9");
        own.put("password", "typed");
        // Fields the caller passes must win over the signed-in bookId and password.
        StandInServer.Recorded kept = send("/mobile/c.do", 2, own);
        assertEquals("9", kept.form.get("bookId"));
        assertEquals("typed", kept.form.get("password"));
    }

    @Test
    public void sessionCookiesAreKeptPerServer() {
        Harness.signIn();
        // The first request to the type 1 host has no cookie; after its reply the next one carries
        // JSESSIONID, while the type 2 host still gets none, so cookies are kept per host.
        assertNull(send("/mobile/as1.do", 1, new HashMap<String, String>()).headers.get("cookie"));
        Harness.idleUntilSettled(); // its reply, with the session cookie, handled
        assertTrue(send("/mobile/as2.do", 1, new HashMap<String, String>()).headers.get("cookie").startsWith("JSESSIONID="));
        assertNull(send("/mobile/zx1.do", 2, new HashMap<String, String>()).headers.get("cookie"));
    }
}
