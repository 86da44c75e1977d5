/*
 * Robolectric tests check the rules and error paths behind the "me" screens: avatar upload,
 * profile reload, password change, account unbinding, tips, list refresh, feedback threads, plan
 * and quota codes, payment results, the lock pattern and push handling. Each test resets the
 * harness, takes its server and signs in, registers answers for the request paths it needs, then
 * builds a screen. It drives the screen through helpers shared statically with MeJobsTest. Results
 * are read back from the requests the server recorded (form fields, uploaded files, counts), from
 * toasts and views, and from started intents and activity results. pullsStop holds one refresh
 * scenario that a single test applies to six list screens.
 */
package cn.selvolix.tiger.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.SuggestionReplyListBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.push.PushReceiver;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.my.BindAccountActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.ClassOfZhangWangDetailActivity;
import cn.selvolix.tiger.ui.activity.my.ComboPayActivity;
import cn.selvolix.tiger.ui.activity.my.ExceedActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterTipsActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterTipsActivityOld;
import cn.selvolix.tiger.ui.activity.my.LockPatternActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.NewCustomerServiceActivity;
import cn.selvolix.tiger.ui.activity.my.NotesListActivity;
import cn.selvolix.tiger.ui.activity.my.OrderInfoListActivity;
import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;
import cn.selvolix.tiger.ui.activity.my.PasswordChangeActivity;
import cn.selvolix.tiger.ui.activity.my.PersonCenterActivity;
import cn.selvolix.tiger.ui.activity.my.PersonInfoActivity;
import cn.selvolix.tiger.ui.activity.my.SuggestionActivity;
import cn.selvolix.tiger.ui.activity.my.SuggestionReplyActivity;
import cn.selvolix.tiger.ui.activity.my.SuggestionReplyListActivity;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

import com.alipay.android.app.sdk.AliPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static cn.selvolix.tiger.me.MeJobsTest.click;
import static cn.selvolix.tiger.me.MeJobsTest.dialog;
import static cn.selvolix.tiger.me.MeJobsTest.next;
import static cn.selvolix.tiger.me.MeJobsTest.open;
import static cn.selvolix.tiger.me.MeJobsTest.text;
import static cn.selvolix.tiger.me.MeJobsTest.type;
import static cn.selvolix.tiger.me.MeJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules and error paths the "me" jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {
    /**
     * Index 0 is filler so that a dot's number is its index: DOTS[5] is R.id.num5; draw is only
     * given dots 1 to 9 here.
     */
    private static final int[] DOTS = {0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5,
            R.id.num6, R.id.num7, R.id.num8, R.id.num9};
    /**
     * Replaced in setUp for each test; answers registered on it last only for that test.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        // Signing in happens after the server is taken and before any screen is built, so every
        // screen sees a signed-in user.
        Harness.signIn();
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /** Taps the dots in order, then 确定. */
    static void draw(LockPatternActivity pattern, int... dots) {
        // Each dot is a separate tap in the order given, so 1,2,3,5 and 1,2,3,6 are different
        // patterns.
        for (int dot : dots) {
            click(pattern, DOTS[dot]);
        }
        click(pattern, R.id.bt_confirm);
    }

    /** I2: a photo taken for the avatar is cropped and uploaded; the new avatar url is kept. */
    @Test
    public void avatarPhotoIsCroppedAndUploaded() throws Exception {
        server.answer("/api.example/mobile/my/avatar!upload.do", "{\"avatarUrl\":\"https://img.example/a1.png\"}");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info, R.id.image_view_avater);
        // Item 1 of the avatar chooser list is the camera choice, as the next intent shows.
        dialog().getListView().performItemClick(null, 1, 1);
        Intent camera = next(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera would write the photo into the file given in EXTRA_OUTPUT, so the test writes
        // three bytes there itself before reporting success.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The camera result carries no data; the screen must rely on the file, then ask for a
        // crop.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = next(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        // The crop result delivers an 8×8 bitmap in the "data" extra, which is what gets uploaded.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The upload is asynchronous; the user's picture becomes the returned avatarUrl once it
        // completes.
        Harness.idleUntil(() -> "https://img.example/a1.png".equals(UserInfo.getInstance().getPic()));
        assertEquals(1, server.last("/api.example/mobile/my/avatar!upload.do").files.size());
        // Exactly one file is sent, and the screen reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    /** I2: a reloaded profile without a mobile (signed up by email) is shown, the mobile marked unverified. */
    @Test
    public void profileWithoutMobileIsShown() {
        // The profile has no mobile field, and useSpace 20 must be shown as "20MB/200MB".
        server.answer("/mobile/my/profile!get.do", "{\"profileInfo\":{\"nickname\":\"王会计\","
                + "\"email\":\"wang@example.cn\",\"emailValid\":\"1\",\"useSpace\":20}}");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info, R.id.text_view_name);
        // Returning OK from the name editor makes the screen reload the profile answered above.
        shadowOf(info).receiveResult(next(info), Activity.RESULT_OK, null);
        Harness.idleUntil(() -> "王会计".equals(text(info, R.id.text_view_name)));
        // With no mobile, the mobile's state reads "未验证".
        assertEquals("未验证", text(info, R.id.text_view_tel_valid));
        assertEquals("20MB/200MB", text(info, R.id.text_view_num_book));
    }

    /** I3: new passwords must match and be 6-16 word characters; both are sent as MD5. */
    @Test
    public void passwordChangeChecksThenSendsHashes() {
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        // The first attempt has new passwords of valid length (6 characters) that differ in the
        // last character, so only the mismatch check can reject it.
        type(change, R.id.edit_text_old_key, "old123");
        type(change, R.id.edit_text_new_key, "new123");
        type(change, R.id.edit_text_new_key_again, "new124");
        click(change, R.id.btn_complete);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        // "new" has 3 characters, below the 6-character minimum.
        type(change, R.id.edit_text_new_key, "new");
        type(change, R.id.edit_text_new_key_again, "new");
        click(change, R.id.btn_complete);
        assertEquals("请输入6至16位的密码！", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt reaches the server.
        assertEquals(0, server.count("/mobile/my/password!doEdit.do"));

        type(change, R.id.edit_text_new_key, "new123");
        type(change, R.id.edit_text_new_key_again, "new123");
        click(change, R.id.btn_complete);
        // A valid change finishes the screen once the server answers.
        Harness.idleUntil(change::isFinishing);
        StandInServer.Recorded sent = server.last("/mobile/my/password!doEdit.do");
        // Both passwords travel as MD5 hashes, and the stored user password becomes the new hash.
        assertEquals(MD5.getMD5("old123"), sent.form.get("oldPassword"));
        assertEquals(MD5.getMD5("new123"), sent.form.get("newPassword"));
        assertEquals(MD5.getMD5("new123"), UserInfo.getInstance().getPassword());
    }

    /** I4: unbinding a bound QQ asks first, then sends opId 4 and reloads the bind state. */
    @Test
    public void unbindQqAfterConfirmSendsOpId4() {
        // The bind info reports QQ as bound, so its state reads "已绑定".
        server.answer("/mobile/my/op!getBindInfo.do", "{\"qqOpUser\":{\"binded\":1,\"mateUserName\":\"小Q\"}}");
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        Harness.idleUntil(() -> "已绑定".equals(text(bind, R.id.tv_state_qq)));
        click(bind, R.id.tv_state_qq);
        // The tap only opens a confirm dialog; nothing is sent before confirming.
        assertEquals(0, server.count("/mobile/my/op!unbind.do"));
        // Registered before confirming so the reload after unbinding sees no binding and shows
        // "未绑定".
        server.answer("/mobile/my/op!getBindInfo.do", "{}");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(() -> server.count("/mobile/my/op!unbind.do") == 1);
        // The QQ unbind request is sent with opId "4".
        assertEquals("4", server.last("/mobile/my/op!unbind.do").form.get("opId"));
        Harness.idleUntil(() -> "未绑定".equals(text(bind, R.id.tv_state_qq)));
    }

    /** I6: a one-tip card of the tips list opens that tip's page. */
    @Test
    public void tipCardOpensItsPage() {
        // One combination holding a single tip, which the list shows as a one-tip card.
        server.answer("/mobile/my/adTip!list.do", "{\"totalPage\":1,\"list\":[{\"adTipcombId\":1,\"adTipList\":[{\"title\":\"开票小贴士\","
                + "\"openUrl\":\"/m/tip1.html\",\"createTime\":\"2016-05-01 10:00:00\",\"bannerPicUrl\":\"/b.png\"}]}]}");
        HelpCenterTipsActivity tips = Robolectric.buildActivity(HelpCenterTipsActivity.class).setup().get();
        ListView list = (ListView) tips.findViewById(R.id.listView);
        Harness.idleUntil(() -> rows(list) == 1);
        // The tips list is requested with isNew "1".
        assertEquals("1", server.last("/mobile/my/adTip!list.do").form.get("isNew"));
        // Robolectric lays out no list children by itself; populateItems creates them so
        // getChildAt(0) works.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.ll_holder1).performClick();
        // The tip page is started through the application, so its intent is read from AppData
        // rather than from the list screen.
        Intent open = shadowOf(AppData.getInstance()).getNextStartedActivity();
        ClassOfZhangWangDetailActivity detail = open(ClassOfZhangWangDetailActivity.class, open);
        assertEquals("开票小贴士", detail.getTitle().toString());
        WebView web = (WebView) detail.findViewById(R.id.web_view_message);
        // The tip's relative openUrl is loaded with the service host in front.
        assertEquals("https://service.example/m/tip1.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Opens the list screen with its load refused, then pulls it with the load refused and with the
     * load failed (an answer that is no JSON): each time the refresh spinner stops.
     */
    private <T extends Activity & SwipeRefreshLayout.OnRefreshListener> void pullsStop(Class<T> cls, Intent intent, String path) {
        // Code 1000 with a message makes the answer a refusal rather than a success.
        server.answer(path, "{\"returnMsg\":\"系统异常\"}", 1000, "系统异常");
        // The caller's intent is retargeted to the screen class, so the extras it carries (such as
        // the topic) arrive.
        T screen = open(cls, intent.setClass(AppData.getContext(), cls));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipe);
        Harness.idleUntilSettled();
        // Even the refused first load must leave the spinner off.
        assertFalse(swipe.isRefreshing());
        swipe.setRefreshing(true); // the user's pull
        // setRefreshing does not call the refresh listener, so onRefresh is called directly to run
        // the pull.
        screen.onRefresh();
        Harness.idleUntil(() -> !swipe.isRefreshing());
        Harness.idleUntilSettled();
        // A non-JSON body makes the next pull a failed load instead of a refused one.
        server.answer(path, "<html>502 Bad Gateway</html>");
        swipe.setRefreshing(true);
        screen.onRefresh();
        Harness.idleUntil(() -> !swipe.isRefreshing());
    }

    /** A refused or failed load of a "me" list stops the refresh spinner, so the list can be pulled again. */
    @Test
    public void refusedOrFailedListLoadsStopTheSpinner() {
        pullsStop(HelpCenterTipsActivity.class, new Intent(), "/mobile/my/adTip!list.do");
        // The old and new tips screens load from the same path.
        pullsStop(HelpCenterTipsActivityOld.class, new Intent(), "/mobile/my/adTip!list.do");
        pullsStop(NotesListActivity.class, new Intent(), "/mobile/setting/note!list.do");
        pullsStop(OrderInfoListActivity.class, new Intent(), "/mobile/my/userPlan!history.do");
        pullsStop(SuggestionReplyListActivity.class, new Intent(), "/mobile/my/topic!list.do");
        // The thread screen reads its topic from the "item" extra, so a topic with an id is
        // supplied.
        SuggestionReplyListBean.TopicListEntity topic = new SuggestionReplyListBean.TopicListEntity();
        topic.topicId = "t1";
        pullsStop(SuggestionReplyActivity.class, new Intent().putExtra("item", topic), "/mobile/my/topic!view.do");
    }

    /** I7: feedback needs content, a contact, and a well-formed email when one is given. */
    @Test
    public void feedbackNeedsContentAndContact() {
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Phone and email start empty, so the only check left to fail is the missing content.
        type(suggestion, R.id.et_phone, "");
        type(suggestion, R.id.et_email, "");
        click(suggestion, R.id.btn_suggestion);
        assertEquals("请输入建议内容。", ShadowToast.getTextOfLatestToast());
        type(suggestion, R.id.et_desc, "希望支持导出");
        click(suggestion, R.id.btn_suggestion);
        // With content given, an empty phone and email fail the contact check.
        assertEquals("请输入联系方式。", ShadowToast.getTextOfLatestToast());
        type(suggestion, R.id.et_email, "not-an-email");
        click(suggestion, R.id.btn_suggestion);
        // An email that is given must be well-formed.
        assertEquals("请输入正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        // Waits 200 ms so a request sent late would still be counted; none is sent, and the screen
        // stays open.
        Harness.idleFor(200);
        assertEquals(0, server.count("/mobile/my/topic!doAdd.do"));
        assertFalse(suggestion.isFinishing());
    }

    /** I7: the reply list opens a thread; answers use the app icon (id 0x7f030000); a reply is sent. */
    @Test
    public void replyThreadShowsAnswersAndSendsReply() {
        // Status 1 is shown as "处理中"; the topic is also marked unread.
        server.answer("/mobile/my/topic!list.do", "{\"topicList\":[{\"topicId\":\"t1\",\"title\":\"导出问题\",\"status\":1,"
                + "\"isUnread\":1,\"replyTime\":\"2016-05-02 09:00\",\"createTime\":\"2016-05-01 08:00\"}]}");
        // Entries from userId 1 and from 99 are drawn differently; the entry from 99 gets view
        // type 1.
        server.answer("/mobile/my/topic!view.do", "{\"detailList\":[{\"content\":\"导出太慢\",\"userId\":1},"
                + "{\"content\":\"已优化\",\"userId\":99}]}");
        // Zero unread topics, so returning to the service screen hides tv_reply.
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":0}");
        NewCustomerServiceActivity service = Robolectric.buildActivity(NewCustomerServiceActivity.class).setup().get();
        click(service, R.id.tv_reply);
        Intent listIntent = next(service);
        SuggestionReplyListActivity replies = open(SuggestionReplyListActivity.class, listIntent);
        ListView list = (ListView) replies.findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter().getCount() >= 2);
        shadowOf(list).populateItems();
        assertEquals("处理中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent threadIntent = next(replies);
        SuggestionReplyActivity thread = open(SuggestionReplyActivity.class, threadIntent);
        ListView rows = (ListView) thread.findViewById(R.id.listView);
        Harness.idleUntil(() -> rows(rows) == 2);
        // Opening the thread requests topicId "t1", taken from the clicked row.
        assertEquals("t1", server.last("/mobile/my/topic!view.do").form.get("topicId"));
        assertEquals(1, rows.getAdapter().getItemViewType(1));
        // Pins the id of ic_launcher at 0x7f030000.
        assertEquals(0x7f030000, R.drawable.ic_launcher);

        // Registered before sending, so the reload after the reply returns three entries.
        server.answer("/mobile/my/topic!view.do", "{\"detailList\":[{\"content\":\"导出太慢\",\"userId\":1},"
                + "{\"content\":\"已优化\",\"userId\":99},{\"content\":\"谢谢\",\"userId\":1}]}");
        type(thread, R.id.et_content, "谢谢");
        click(thread, R.id.bt_send);
        Harness.idleUntil(() -> rows(rows) == 3);
        assertEquals("谢谢", server.last("/mobile/my/topic!reply.do").form.get("content"));

        // Viewing a thread makes the reply list set RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(replies).getResultCode());
        // Delivering that result to the service screen makes it check unread topics again; the
        // zero answer hides tv_reply.
        shadowOf(service).receiveResult(listIntent, Activity.RESULT_OK, null);
        Harness.idleUntil(() -> service.findViewById(R.id.tv_reply).getVisibility() == View.GONE);
    }

    /** I8: codes 3001-3003 on any request reopen the main screen carrying the code. */
    @Test
    public void vipAndQuotaCodesReopenMainWithTheCode() {
        for (int code : new int[]{3001, 3002, 3003}) {
            // Each pass answers the plans request with the code and an empty message.
            server.answer("/mobile/pay/order!getPlans.do", "{}", code, "");
            Robolectric.buildActivity(OrderPayActivity.class).setup();
            Harness.idleUntil(() -> shadowOf(AppData.getInstance()).peekNextStartedActivity() != null);
            // getNextStartedActivity takes the intent off the queue, so the next pass waits for
            // its own.
            Intent main = shadowOf(AppData.getInstance()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The main screen gets the code under INTENT_FLAG and FROM_RESPONSE set to true.
            assertEquals(code, main.getIntExtra(Constants.INTENT_FLAG, 0));
            assertTrue(main.getBooleanExtra(Constants.FROM_RESPONSE, false));
        }
    }

    /** I8: the renew screen shows the server's message; a sub-user is sent to the master (no renew option). */
    @Test
    public void exceedScreenHidesRenewForSubUsers() {
        // Code 3002 with a message marks a sub-user: the server's text is shown and first_layout
        // is hidden.
        Intent subUser = new Intent(AppData.getContext(), ExceedActivity.class)
                .putExtra(Constants.INTENT_FLAG, 3002).putExtra("msg", "用户数已满，请联系主用户");
        ExceedActivity exceed = open(ExceedActivity.class, subUser);
        assertEquals("用户数已满，请联系主用户", text(exceed, R.id.plan_text));
        assertEquals(View.GONE, exceed.findViewById(R.id.first_layout).getVisibility());

        // Code 3001 shows zero_layout, whose btn_first0 opens OrderPayActivity.
        Intent master = new Intent(AppData.getContext(), ExceedActivity.class)
                .putExtra(Constants.INTENT_FLAG, 3001).putExtra("msg", "VIP已过期");
        exceed = open(ExceedActivity.class, master);
        assertEquals(View.VISIBLE, exceed.findViewById(R.id.zero_layout).getVisibility());
        click(exceed, R.id.btn_first0);
        assertEquals(OrderPayActivity.class.getName(), next(exceed).getComponent().getClassName());
    }

    /** I8: a "paid" answer whose signature does not check is not taken as paid. */
    @Test
    public void paidAnswerWithBadSignatureIsNotAccepted() {
        // The submit answer's orderInfo is what gets handed to the payment call.
        server.answer("/mobile/my/pay/order!submit.do", "{\"orderInfo\":\"order-2\"}");
        // The result reports status 9000 and the success memo, but its signature must fail the
        // check.
        AliPay.setNextResult("resultStatus={9000};memo={支付成功};result={partner=\"1\"&out_trade_no=\"2\""
                + "&success=\"true\"&sign_type=\"RSA\"&sign=\"bm90LWEtc2lnbg==\"}");
        ComboPayActivity pay = open(ComboPayActivity.class, new Intent(AppData.getContext(), ComboPayActivity.class)
                .putExtra(ComboPayActivity.CURRENT_PLAN, 1));
        click(pay, R.id.bt_confirm);
        // The memo still shows as a toast once the payment call returns.
        Harness.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("order-2", AliPay.getLastOrderInfo());
        // The order is not taken as paid, so the screen reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    /** I10: the lock compares with the stored pattern; a wrong one is refused, back leaves the app. */
    @Test
    public void lockComparesStoredPattern() {
        // Stored pattern 1,2,3,5; the person centre is opened first so it is on the stack behind
        // the lock.
        AlpSettings.Security.setPattern(AppData.getContext(), "1235".toCharArray());
        PersonCenterActivity behind = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        LockPatternActivity lock = open(LockPatternActivity.class,
                LockPatternActivity.newIntentToComparePattern(AppData.getContext(), null));
        // 1,2,3,6 differs in the last dot, so the tip appears and the lock stays open.
        draw(lock, 1, 2, 3, 6);
        assertEquals("图案错误，请重新绘制", text(lock, R.id.tv_tips));
        assertFalse(lock.isFinishing());
        // The matching pattern finishes the lock with RESULT_OK.
        draw(lock, 1, 2, 3, 5);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        LockPatternActivity again = open(LockPatternActivity.class,
                LockPatternActivity.newIntentToComparePattern(AppData.getContext(), null));
        // Back on the compare screen finishes both the lock and the screen behind it.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(behind.isFinishing());
    }

    /** I10: a new pattern needs at least 4 dots and the same pattern twice. */
    @Test
    public void newPatternNeedsFourDotsTwice() {
        LockPatternActivity create = open(LockPatternActivity.class,
                LockPatternActivity.newIntentToCreatePattern(AppData.getContext()));
        // Three dots fall short of the four-dot minimum.
        draw(create, 1, 2, 3);
        assertEquals("至少连接4个点，请重新绘制", text(create, R.id.tv_tips));
        // A valid first drawing of four dots, then a different second one, fails the repeat check.
        draw(create, 1, 2, 3, 4);
        draw(create, 1, 2, 3, 5);
        assertEquals("两次绘制的图案不一致，请重新绘制", text(create, R.id.tv_tips));
        assertFalse(create.isFinishing());
        // No pattern is stored after a failed creation.
        assertEquals(null, AlpSettings.Security.getPattern(AppData.getContext()));
    }

    /** I5/I11: a push counts one unread message; the centre's dot shows it until the message centre opens. */
    @Test
    public void unreadMessageCountFromPushToMessageCentre() {
        // Answers for requests the push and the message centre may make.
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{}}");
        server.answer("/mobile/my/message!list.do", "{\"lastMessageId\":3,\"list\":[]}");
        // Action 10001 carries the push payload as bytes; a "message" module push adds one to the
        // unread counter.
        new PushReceiver().onReceive(AppData.getContext(), new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"msgModule\":\"message\",\"msg\":\"新消息\",\"messageId\":\"4\"}".getBytes()));
        assertEquals(1, AppData.getContext().getSharedPreferences("newMessage", 0).getInt("newMessage", 0));

        ActivityController<PersonCenterActivity> center = Robolectric.buildActivity(PersonCenterActivity.class).setup();
        // The person centre shows its dot while the counter is above zero.
        assertEquals(View.VISIBLE, center.get().findViewById(R.id.image_view_warm).getVisibility());
        Robolectric.buildActivity(MessageCenterActivity.class).setup();
        // Opening the message centre resets the counter to 0.
        assertEquals(0, AppData.getContext().getSharedPreferences("newMessage", 0).getInt("newMessage", 0));
        // Pausing and resuming makes the person centre read the counter again and hide the dot.
        center.pause().resume();
        assertEquals(View.GONE, center.get().findViewById(R.id.image_view_warm).getVisibility());
    }

    /** I11: the push client id is sent to the server for the signed-in user. */
    @Test
    public void pushClientIdIsBound() {
        // Action 10002 carries the client id.
        new PushReceiver().onReceive(AppData.getContext(), new Intent().putExtra("action", 10002)
                .putExtra("clientid", "cid-42"));
        // The id is stored under clientId, sent as the "cid" form field, and kept in
        // Constants.CLIENTID.
        Harness.idleUntil(() -> "cid-42".equals(CacheManager.getInstance().getDataFromSp2("clientId")));
        assertEquals("cid-42", server.last("/mobile/my/user!getuiOrm.do").form.get("cid"));
        assertEquals("cid-42", Constants.CLIENTID);
    }
}
