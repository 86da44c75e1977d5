/*
 * Exercises the account-users screens under Robolectric, with the StandInServer answering each
 * endpoint before the screen that calls it is built. Each flow starts at UserActivity and waits
 * for the hosted list through userList. Child screens are built from the intent the parent
 * launched, and their result goes back through receiveResult, so the parent reacts as it would
 * after a real child activity. Assertions read both the rendered views and the form fields
 * recorded for each request path. setUp resets Harness and signs in before every test, and settle
 * idles once more after each one.
 */
package cn.selvolix.tiger.book;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.my.TokenNumSettingActivity;
import cn.selvolix.tiger.ui.activity.my.UserActivity;
import cn.selvolix.tiger.ui.activity.my.UserAddActivity;
import cn.selvolix.tiger.ui.activity.my.UserEditActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.selvolix.tiger.book.BooksTest.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * G5: the account's users (UserActivity / UserFragment, UserAddActivity, UserEditActivity, TokenNumSettingActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * Two users. userId 1 has isMaster "1"; userId 5 is not the master and carries an email and
     * the password "old". The tests rely on row 0 being the master and row 1 being user 5.
     * userList waits for exactly these two rows.
     */
    private static final String USERS = "{\"list\":[{\"userId\":1,\"nickname\":\"测试用户\",\"mobile\":\"13800000000\",\"isMaster\":\"1\",\"status\":\"1\",\"authType\":\"normal\"},"
            + "{\"userId\":5,\"nickname\":\"小王\",\"mobile\":\"13912345678\",\"email\":\"w@a.cn\",\"isMaster\":\"0\",\"status\":\"1\",\"authType\":\"normal\",\"password\":\"old\"}]}";

    /**
     * Assigned in setUp. JUnit builds a new instance for every test, so no test sees another
     * test's field value.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Walks list → user editor → token settings and back again. It checks that the token screen
     * sends two requests, that the editor then shows the token as enabled, and that saving the
     * editor reloads the list with the new name.
     */
    @Test
    public void g5_editUserAndTheirToken() {
        server.answer("/mobile/my/user!list.do", USERS);
        UserActivity host = Robolectric.buildActivity(UserActivity.class).setup().get();
        ListView list = userList(host);
        // The default tab asks for active users with status "1"; g5_deletedUsersTab checks that
        // the other tab sends "0".
        assertEquals("1", server.last("/mobile/my/user!list.do").form.get("status"));
        // Passing a null convertView makes the adapter build row 0 afresh, so the text comes
        // straight from its binding.
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name);
        // The name gets a main-account suffix because this user has isMaster "1"; user 5 has "0"
        // and would show the bare nickname.
        assertEquals("测试用户（主账户）", name.getText().toString());

        BooksTest.click(list, 1);
        // Popping the for-result intent lets the editor be built with exactly the extras the list
        // put in for user 5.
        ShadowActivity.IntentForResult editIntent = shadowOf(host).getNextStartedActivityForResult();
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, editIntent.intent).setup().get();
        // User 5's JSON has no token fields, so the token row starts in its not-enabled state.
        assertEquals("未启用", ((TextView) edit.findViewById(R.id.text_view_token)).getText().toString());

        tap(edit.findViewById(R.id.layout_token));
        ShadowActivity.IntentForResult tokenIntent = shadowOf(edit).getNextStartedActivityForResult();
        // The token screen is keyed by the userId taken from the clicked row, 5, not the master's
        // 1.
        assertEquals(5, tokenIntent.intent.getIntExtra("userId", 0));
        TokenNumSettingActivity token = Robolectric.buildActivity(TokenNumSettingActivity.class, tokenIntent.intent).setup().get();
        ((EditText) token.findViewById(R.id.et_token_no)).setText("T-0032");
        ((CheckBox) token.findViewById(R.id.cb_auth_type)).setChecked(true);
        // One confirm produces two requests: tokenSet.do with the serial, and setAuthType.do where
        // the checked box becomes authType "ndkey".
        shadowOf(token).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(token::isFinishing);
        assertEquals("5", server.last("/mobile/my/user!tokenSet.do").form.get("userId"));
        assertEquals("T-0032", server.last("/mobile/my/user!tokenSet.do").form.get("tokenNo"));
        assertEquals("ndkey", server.last("/mobile/my/user!setAuthType.do").form.get("authType"));
        // The original request intent and the token screen's own result code and data are handed
        // back; the editor updates its token label from this result.
        shadowOf(edit).receiveResult(tokenIntent.intent, shadowOf(token).getResultCode(), shadowOf(token).getResultIntent());
        assertEquals("已启用", ((TextView) edit.findViewById(R.id.text_view_token)).getText().toString());

        ((EditText) edit.findViewById(R.id.edit_text_name)).setText("王小二");
        // The save form carries userId 5, the new nickname, and user 5's listed password "old" as
        // childPassword.
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        StandInServer.Recorded sent = server.last("/mobile/my/user!doEdit.do");
        assertEquals("5", sent.form.get("userId"));
        assertEquals("王小二", sent.form.get("nickname"));
        assertEquals("old", sent.form.get("childPassword"));

        // The answer is swapped before the result is delivered, because the host reloads the list
        // on the result and row 1 must then carry the new nickname.
        server.answer("/mobile/my/user!list.do", USERS.replace("小王", "王小二"));
        shadowOf(host).receiveResult(editIntent.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Harness.idleUntil(() -> "王小二".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString()));
    }

    /** Adding checks the plan's user quota first; a full quota opens nothing. */
    @Test
    public void g5_addUserWithinTheQuota() {
        server.answer("/mobile/my/user!list.do", USERS);
        // isExceed "1" means the quota is full. With that answer, tapping add only sends the check
        // and opens no screen.
        server.answer("/mobile/my/user!isExceed.do", "{\"isExceed\":\"1\"}");
        UserActivity host = Robolectric.buildActivity(UserActivity.class).setup().get();
        ListView list = userList(host);
        shadowOf(host).clickMenuItem(R.id.action_add);
        // The count is polled rather than asserted at once, because the check goes out
        // asynchronously after the menu click.
        Harness.idleUntil(() -> server.count("/mobile/my/user!isExceed.do") == 1);
        // Volley sends a second isExceed.do only once the first one's reply has been handled.
        shadowOf(host).clickMenuItem(R.id.action_add);
        Harness.idleUntil(() -> server.count("/mobile/my/user!isExceed.do") == 2);
        // Both checks were answered "full", so nothing was started for either click.
        assertNull(shadowOf(host).getNextStartedActivity());

        server.answer("/mobile/my/user!isExceed.do", "{\"isExceed\":\"0\"}");
        shadowOf(host).clickMenuItem(R.id.action_add);
        // peek leaves the intent in place, so the next line can still take it.
        Harness.idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent addIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        UserAddActivity add = Robolectric.buildActivity(UserAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.edit_text_email)).setText("li@a.cn");
        ((EditText) add.findViewById(R.id.edit_text_tel)).setText("13612345678");
        ((EditText) add.findViewById(R.id.edit_text_name)).setText("老李");
        ((EditText) add.findViewById(R.id.edit_text_key)).setText("abc");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        // "abc" is three characters, below the 6–16 range named in the toast, so the form is
        // rejected and nothing is sent.
        assertEquals("请输入6至16位密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text_key)).setText("abc123");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        // Only the six-character password passes. The screen then sends doAdd.do, with the phone
        // field as mobile, and finishes with RESULT_OK so the host can refresh.
        Harness.idleUntil(add::isFinishing);
        assertEquals("13612345678", server.last("/mobile/my/user!doAdd.do").form.get("mobile"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The quota reply that lands after the user list has gone opens nothing. */
    @Test
    public void quotaReplyAfterTheListHasGone() {
        server.answer("/mobile/my/user!list.do", USERS);
        server.answer("/mobile/my/user!isExceed.do", "{\"isExceed\":\"0\"}");
        UserActivity host = Robolectric.buildActivity(UserActivity.class).setup().get();
        userList(host);
        Fragment users = host.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        shadowOf(host).clickMenuItem(R.id.action_add);
        // The fragment that sent the quota check is removed before the reply is handled.
        host.getSupportFragmentManager().beginTransaction().remove(users).commitNow();
        Harness.idleUntilSettled();
        // Exactly one check went out. Even though its answer is "0", no add screen opens, because
        // the fragment that asked is gone.
        assertEquals(1, server.count("/mobile/my/user!isExceed.do"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The second tab lists deleted users (status 0). */
    @Test
    public void g5_deletedUsersTab() {
        server.answer("/mobile/my/user!list.do", USERS);
        UserActivity host = Robolectric.buildActivity(UserActivity.class).setup().get();
        userList(host);
        // Switching to the deleted tab issues a second list request. The same USERS answer comes
        // back, so userList again finds two rows.
        tap(host.findViewById(R.id.rb_deleted));
        Harness.idleUntil(() -> server.count("/mobile/my/user!list.do") == 2);
        userList(host);
        assertEquals("0", server.last("/mobile/my/user!list.do").form.get("status"));
    }

    /** Waits until the hosted UserFragment shows the two users. */
    private static ListView userList(final UserActivity host) {
        // Both parts are needed. listView is null until the fragment's view exists, and the count
        // of 2 matches USERS, so the list is fully loaded before the caller uses it.
        Harness.idleUntil(() -> host.findViewById(R.id.listView) != null
                && ((ListView) host.findViewById(R.id.listView)).getAdapter().getCount() == 2);
        return (ListView) host.findViewById(R.id.listView);
    }

    /** Token login needs a token number. */
    @Test
    public void g5_tokenNumberRequiredToEnable() {
        // Opened directly with user 5 and authType "0", without a list or an editor in front of
        // it.
        Intent intent = new Intent().putExtra("userId", 5).putExtra("authType", "0");
        TokenNumSettingActivity token = Robolectric.buildActivity(TokenNumSettingActivity.class, intent).setup().get();
        ((CheckBox) token.findViewById(R.id.cb_auth_type)).setChecked(true);
        shadowOf(token).clickMenuItem(R.id.action_yes);
        // Enabling token login with an empty serial is refused with a toast before any request.
        assertEquals("请输入令牌序列号", ShadowToast.getTextOfLatestToast());
        // After a short idle, no tokenSet.do has been recorded and the screen is still open.
        Harness.idleFor(50);
        assertEquals(0, server.count("/mobile/my/user!tokenSet.do"));
        assertTrue(!token.isFinishing());
    }
}
