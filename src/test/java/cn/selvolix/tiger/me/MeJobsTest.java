package cn.selvolix.tiger.me;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.user.AboutUsActivity;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.CrashHandler;
import cn.selvolix.tiger.business.push.PushReceiver;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.SplashActivity;
import cn.selvolix.tiger.ui.activity.my.BindAccountActivity;
import cn.selvolix.tiger.ui.activity.my.BindCodeActivity;
import cn.selvolix.tiger.ui.activity.my.ComboPayActivity;
import cn.selvolix.tiger.ui.activity.my.EmailEditActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.HelperCenterDetailActivity;
import cn.selvolix.tiger.ui.activity.my.LockPatternActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.MessageDetailActivity;
import cn.selvolix.tiger.ui.activity.my.MineSettingActivity;
import cn.selvolix.tiger.ui.activity.my.NameEditActivity;
import cn.selvolix.tiger.ui.activity.my.NewCustomerServiceActivity;
import cn.selvolix.tiger.ui.activity.my.NewHelpCenterActivityV2;
import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;
import cn.selvolix.tiger.ui.activity.my.PersonCenterActivity;
import cn.selvolix.tiger.ui.activity.my.PersonInfoActivity;
import cn.selvolix.tiger.ui.activity.my.RequestCodeActivity;
import cn.selvolix.tiger.ui.activity.my.SecuritySettingActivity;
import cn.selvolix.tiger.ui.activity.my.SendEmailActivity;
import cn.selvolix.tiger.ui.activity.my.SuggestionActivity;
import cn.selvolix.tiger.ui.activity.set.NewServiceItemActivity;
import cn.selvolix.tiger.ui.activity.uc.CrashHandlerActivity;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

import com.alipay.android.app.sdk.AliPay;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;


import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1-I11: the "me" screens, each job from its start screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private StandInServer server;

    /**
     * Reset runs before anything else, so the server fetched next and the signed-in user belong to
     * a fresh harness.
     */
    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
    }

    /**
     * Lets background work left by a test finish before the next one starts.
     */
    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Waits until the activity has started something, then consumes that intent. Each call
     * therefore returns the next launch in order, and a second call waits for a further one.
     */
    static Intent next(Activity activity) {
        Harness.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Class name of the next launched activity; like next, it consumes that intent.
     */
    static String started(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(Activity activity, int id) {
        // Unlike MainShellTest's click, this idles only after the click, not before.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a showing AlertDialog (a progress dialog is none) and returns the newest such. */
    static AlertDialog dialog() {
        return Harness.showingDialog(AlertDialog.class, dialog -> true);
    }

    /** Rows of a list, the load-more footer not counted. */
    static int rows(ListView list) {
        // Gives 0 before an adapter is set. Subtracting footers counts only data rows, so one
        // message plus a load-more footer gives 1.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    /**
     * Builds and sets up an activity from an intent captured with next, in place of the system
     * launching it.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** I1: the personal centre shows the signed-in user and the unread dot; log out returns to login. */
    @Test
    public void i1_personCentreShowsUserAndLogsOut() {
        // A newMessage count of 2 is stored before the screen starts, so the warning dot is
        // visible; the test only checks a non-zero count.
        AppData.getContext().getSharedPreferences("newMessage", 0).edit().putInt("newMessage", 2).commit();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // Name and ID come from the user that Harness.signIn set up.
        assertEquals("测试用户", text(center, R.id.text_view_user_name));
        assertEquals("(ID:1)", text(center, R.id.text_view_user_id));
        assertEquals(View.VISIBLE, center.findViewById(R.id.image_view_warm).getVisibility());

        click(center, R.id.layout_local_key);
        assertEquals(SecuritySettingActivity.class.getName(), started(center));

        // Confirming the logout dialog's positive button starts LoginActivity, shows the success
        // toast, clears the user id and finishes the centre.
        click(center, R.id.btn_logout);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(center));
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfo.getInstance().getUserId());
        assertTrue(center.isFinishing());
    }

    /** I2: a profile field edited from the profile screen is sent and the profile reloaded. */
    @Test
    public void i2_profileNameEditIsSavedAndReloaded() {
        // The mobile number is masked on display: 13812345678 keeps its first four and last three
        // digits and becomes 1381****678.
        LionUserInfo.getInstance().setMobile("13812345678");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("1381****678", text(info, R.id.text_view_tel));

        click(info, R.id.text_view_name);
        // The edit intent is kept so the edit's result can be fed back to the same request later.
        Intent editIntent = next(info);
        NameEditActivity edit = open(NameEditActivity.class, editIntent);
        type(edit, R.id.edit_text_name, "王会计");
        // The save is the action_yes menu item, so it is clicked through the activity shadow's
        // menu.
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        // The typed name is sent as the nickname form field of profile!doEdit.do, and the editor
        // finishes with RESULT_OK.
        assertEquals("王会计", server.last("/mobile/my/profile!doEdit.do").form.get("nickname"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // This reply is set after the edit, so it is what info loads when it gets the result;
        // useSpace 20 shows as 20MB/200MB.
        server.answer("/mobile/my/profile!get.do", "{\"profileInfo\":{\"nickname\":\"王会计\",\"mobile\":\"13812345678\","
                + "\"mobileValid\":\"1\",\"email\":\"wang@example.cn\",\"emailValid\":\"1\",\"useSpace\":20}}");
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, null);
        Harness.idleUntil(() -> "王会计".equals(text(info, R.id.text_view_name)));
        assertEquals("wang@example.cn", text(info, R.id.text_view_email));
        assertEquals("20MB/200MB", text(info, R.id.text_view_num_book));
        // info in turn reports RESULT_OK to its own caller.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    /** I3: a new email gets a validation mail; the mail screen's done passes RESULT_OK back up. */
    @Test
    public void i3_changeEmailSendsValidationMail() {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The email edit posts the new address to validate!sendEmail.do and opens
        // SendEmailActivity, which shows that address.
        click(info, R.id.text_view_email);
        Intent emailIntent = next(info);
        EmailEditActivity email = open(EmailEditActivity.class, emailIntent);
        type(email, R.id.edit_text_email, "new@example.cn");
        click(email, R.id.btn_next);
        Intent mailIntent = next(email);
        assertEquals(SendEmailActivity.class.getName(), mailIntent.getComponent().getClassName());
        assertEquals("new@example.cn", server.last("/mobile/my/validate!sendEmail.do").form.get("email"));

        SendEmailActivity mail = open(SendEmailActivity.class, mailIntent);
        assertTrue(text(mail, R.id.text_view_email).contains("new@example.cn"));
        // The mail screen's complete button sets RESULT_OK. Relaying it to EmailEditActivity makes
        // that screen set RESULT_OK and finish too.
        click(mail, R.id.btn_complete);
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        shadowOf(email).receiveResult(mailIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertTrue(email.isFinishing());
    }

    /** I4: binding QQ goes through the QQ sign-in stand-in, api!qq.do and op!bind.do. */
    @Test
    public void i4_bindQqAccount() throws Exception {
        // The first getBindInfo reply has no qqOpUser entry, which the screen shows as unbound.
        server.answer("/mobile/my/op!getBindInfo.do", "{\"mobile\":\"13800000000\"}");
        server.answer("/mobile/api!qq.do", "{\"opUserId\":77}");
        Tencent.setIdentity("qq-open-1", new JSONObject("{\"nickname\":\"小Q\",\"gender\":\"男\",\"figureurl_qq_2\":\"q.png\"}"));
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        Harness.idleUntil(() -> !text(bind, R.id.tv_state_qq).isEmpty());
        assertEquals("未绑定", text(bind, R.id.tv_state_qq));

        // Re-answered before the click, so the refresh after binding reads a bound QQ user named
        // 小Q.
        server.answer("/mobile/my/op!getBindInfo.do", "{\"qqOpUser\":{\"binded\":1,\"mateUserName\":\"小Q\"}}");
        // The chain runs as follows: QQ sign-in gives openId qq-open-1, api!qq.do maps it to
        // opUserId 77, and op!bind.do is sent with that 77.
        click(bind, R.id.tv_state_qq);
        Harness.idleUntil(() -> server.count("/mobile/my/op!bind.do") == 1);
        assertEquals("qq-open-1", server.last("/mobile/api!qq.do").form.get("openId"));
        assertEquals("77", server.last("/mobile/my/op!bind.do").form.get("opUserId"));
        Harness.idleUntil(() -> "QQ：小Q".equals(text(bind, R.id.tv_qq_name)));
        Tencent.setIdentity(null, null);
    }

    /** I5: the message centre lists messages, reports the newest id and opens a message's page. */
    @Test
    public void i5_messageCentreOpensMessage() {
        // lastMessageId 10 is older than the listed message 11. Row 11 shows as unread, and the
        // screen reports 11 as the newest id through message!cancel.do.
        server.answer("/mobile/my/message!list.do", "{\"lastMessageId\":10,\"list\":[{\"messageId\":11,\"messageType\":\"1\","
                + "\"messageCategory\":1,\"title\":\"新功能\",\"brief\":\"报表上线\",\"openUrl\":\"/m/news11.html\","
                + "\"createTime\":\"2016-05-01 10:00\"}]}");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = (ListView) center.findViewById(R.id.listView);
        Harness.idleUntil(() -> rows(list) == 1 && server.count("/mobile/my/message!cancel.do") == 1);
        assertEquals("11", server.last("/mobile/my/message!cancel.do").form.get("lastMessageId"));
        // populateItems lays out the list's children, so getChildAt(0) returns a real row view.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());

        // The detail page loads the openUrl on the service host. Afterwards the message's id is
        // not a key in the newMessage preferences.
        list.performItemClick(row, 0, 0);
        Intent detailIntent = next(center);
        MessageDetailActivity detail = open(MessageDetailActivity.class, detailIntent);
        WebView web = (WebView) detail.findViewById(R.id.web_view_message);
        assertEquals("https://service.example/m/news11.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(AppData.getContext().getSharedPreferences("newMessage", 0).contains("11"));
    }

    /** I6: the help centre opens the service window; the question list opens a question's answer page. */
    @Test
    public void i6_helpCentreQuestionOpensAnswer() {
        NewHelpCenterActivityV2 centre = Robolectric.buildActivity(NewHelpCenterActivityV2.class).setup().get();
        View serviceWindow = centre.findViewById(R.id.tv_item_service_window);
        // A down and an up touch at (1,1) with the same time stamp are dispatched to the service
        // window in place of a click.
        long now = SystemClock.uptimeMillis();
        serviceWindow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        serviceWindow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(NewServiceItemActivity.class.getName(), started(centre));

        // One group with one question fills the adapter with at least three entries. Position 1 is
        // the question row; its click opens HelperCenterDetailActivity, titled with the question
        // and loading its openUrl on the service host.
        server.answer("/mobile/my/question!list.do", "{\"questionGroupList\":[{\"caption\":\"记账\","
                + "\"questionList\":[{\"openUrl\":\"/m/q1.html\",\"title\":\"如何记一笔支出\"}]}]}");
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ListView list = (ListView) help.findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter().getCount() >= 3);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent answer = next(help);
        assertEquals(HelperCenterDetailActivity.class.getName(), answer.getComponent().getClassName());
        HelperCenterDetailActivity detail = open(HelperCenterDetailActivity.class, answer);
        assertEquals("如何记一笔支出", detail.getTitle().toString());
        WebView web = (WebView) detail.findViewById(R.id.web_view_message);
        assertEquals("https://service.example/m/q1.html", shadowOf(web).getLastLoadedUrl());
    }

    /** I7: the dedicated service screen shows its contact; a message left there reaches the server. */
    @Test
    public void i7_leaveMessageToCustomerService() {
        // The description joins the user's name, csName, and tel followed by subTel, so "400-1"
        // and "23" show as 400-123.
        server.answer("/mobile/my/user!getCsInfo.do", "{\"csInfoMap\":{\"tel\":\"400-1\",\"subTel\":\"23\",\"csName\":\"小李\"}}");
        NewCustomerServiceActivity service = Robolectric.buildActivity(NewCustomerServiceActivity.class).setup().get();
        Harness.idleUntil(() -> text(service, R.id.tv_customer_desc).contains("小李"));
        assertEquals("测试用户，您好！我是您的专属客服小李，有问题欢迎随时问我。（400-123）", text(service, R.id.tv_customer_desc));

        // Leave-message opens SuggestionActivity. Submitting sends content and mobile to
        // topic!doAdd.do, shows the success toast and finishes with RESULT_OK.
        click(service, R.id.ll_leave_msg);
        Intent leave = next(service);
        SuggestionActivity suggestion = open(SuggestionActivity.class, leave);
        type(suggestion, R.id.et_desc, "报表导出太慢");
        type(suggestion, R.id.et_phone, "13800000000");
        click(suggestion, R.id.btn_suggestion);
        Harness.idleUntil(suggestion::isFinishing);
        StandInServer.Recorded sent = server.last("/mobile/my/topic!doAdd.do");
        assertEquals("报表导出太慢", sent.form.get("content"));
        assertEquals("13800000000", sent.form.get("mobile"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(suggestion).getResultCode());
    }

    /** I8: buying a plan quotes it, submits the order and hands it to Alipay, which answers unpaid. */
    @Test
    public void i8_buyPlanAnswersUnpaid() {
        // A reply with only isBuy 1 leaves the VIP layout hidden and the free-user layout showing
        // with the free plan label; the test waits for both.
        server.answer("/mobile/pay/order!getPlans.do", "{\"isBuy\":1}");
        server.answer("/mobile/pay/order!amount.do", "{\"amount\":998,\"fee\":0,\"dueAmount\":998}");
        server.answer("/mobile/my/pay/order!submit.do", "{\"orderInfo\":\"order-1\",\"orderId\":\"1\"}");
        OrderPayActivity plans = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        Harness.idleUntil(() -> plans.findViewById(R.id.ll_vip_user_layout).getVisibility() == View.GONE
                && !text(plans, R.id.tv_package).isEmpty());
        assertEquals(View.VISIBLE, plans.findViewById(R.id.ll_free_user_layout).getVisibility());
        assertEquals("免费版", text(plans, R.id.tv_package));

        // The level-two-year button opens ComboPayActivity, which quotes with vip 2, monthNum 12
        // and orderType 1 and shows the returned 998.
        click(plans, R.id.btn_level_two_year);
        Intent payIntent = next(plans);
        assertEquals(ComboPayActivity.class.getName(), payIntent.getComponent().getClassName());
        ComboPayActivity pay = open(ComboPayActivity.class, payIntent);
        Harness.idleUntil(() -> text(pay, R.id.tv_total_amount).contains("998"));
        StandInServer.Recorded quote = server.last("/mobile/pay/order!amount.do");
        assertEquals("2", quote.form.get("vip"));
        assertEquals("12", quote.form.get("monthNum"));
        assertEquals("1", quote.form.get("orderType"));

        click(pay, R.id.bt_confirm);
        Harness.idleUntil(() -> "用户中途取消支付操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("order-1", AliPay.getLastOrderInfo());
        assertEquals("0", server.last("/mobile/my/pay/order!submit.do").form.get("invoice"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    /** I9: the invite screen shows the user's code; binding another's code passes RESULT_OK back. */
    @Test
    public void i9_inviteCodeShownAndCodeBound() {
        // The invite screen shows the fetched promo code and passes it to BindCodeActivity as the
        // reqcode extra.
        server.answer("/mobile/my/user!getPromoCode.do", "{\"promoCode\":\"A1B2C3\"}");
        server.answer("/mobile/my/user!updatePromoCode.do", "{\"returnMsg\":\"绑定成功\"}");
        RequestCodeActivity invite = Robolectric.buildActivity(RequestCodeActivity.class).setup().get();
        Harness.idleUntil(() -> "A1B2C3".equals(text(invite, R.id.tv_request_code)));

        click(invite, R.id.bt_bind);
        Intent bindIntent = next(invite);
        assertEquals("A1B2C3", bindIntent.getStringExtra("reqcode"));
        BindCodeActivity bind = open(BindCodeActivity.class, bindIntent);
        type(bind, R.id.et_request_code, "Z9Y8X7");
        // Binding sends the typed code as bindPromoCode and finishes with RESULT_OK; relaying that
        // result makes the invite screen finish with RESULT_OK as well.
        click(bind, R.id.bt_bind);
        Harness.idleUntil(bind::isFinishing);
        assertEquals("Z9Y8X7", server.last("/mobile/my/user!updatePromoCode.do").form.get("bindPromoCode"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        shadowOf(invite).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertTrue(invite.isFinishing());
    }

    /** I10: switching the pattern lock on draws a pattern twice and stores it. */
    @Test
    public void i10_turnPatternLockOn() {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        CheckBox lock = (CheckBox) security.findViewById(R.id.checkbox);
        // The lock starts unchecked; clicking it starts pattern creation in LockPatternActivity.
        assertFalse(lock.isChecked());
        lock.performClick();
        Intent createIntent = next(security);
        LockPatternActivity pattern = open(LockPatternActivity.class, createIntent);
        // MeRulesTest.draw traces cells 1, 2, 3 and 6. The first drawing asks for confirmation,
        // and the matching second one finishes with RESULT_OK and stores "1236".
        MeRulesTest.draw(pattern, 1, 2, 3, 6);
        assertEquals("请再次绘制图案以确认", text(pattern, R.id.tv_tips));
        MeRulesTest.draw(pattern, 1, 2, 3, 6);
        assertTrue(pattern.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        assertEquals("1236", new String(AlpSettings.Security.getPattern(security)));

        // Feeding RESULT_OK back leaves the checkbox checked and shows the lock-on toast.
        shadowOf(security).receiveResult(createIntent, Activity.RESULT_OK, null);
        assertTrue(lock.isChecked());
        assertEquals("手势密码已开启", ShadowToast.getTextOfLatestToast());
    }

    /** I11: about us from the settings hub; a crash opens the crash screen; a push becomes a notification. */
    @Test
    public void i11_aboutUsCrashScreenAndPush() {
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        // The about-us row in the settings hub opens AboutUsActivity, which is then built to check
        // that it starts.
        click(settings, R.id.layout_about_us);
        Intent about = next(settings);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        open(AboutUsActivity.class, about);

        // Calling the handler directly records a process kill in Robolectric's process shadow,
        // shows the exception message in a toast and starts CrashHandlerActivity.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("账本打不开"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // its own thread toasts the report; let that land within this test
        Harness.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("账本打不开"));
        // The crash screen is started from the application, so its intent is read from the
        // application's shadow and not from an activity's.
        Intent crashIntent = shadowOf(AppData.getInstance()).getNextStartedActivity();
        assertEquals(CrashHandlerActivity.class.getName(), crashIntent.getComponent().getClassName());
        CrashHandlerActivity crash = open(CrashHandlerActivity.class, crashIntent);
        // More info shows a dialog whose message contains the exception text; restart then
        // launches SplashActivity.
        click(crash, R.id.customactivityoncrash_error_activity_more_info_button);
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("账本打不开"));
        click(crash, R.id.customactivityoncrash_error_activity_restart_button);
        assertEquals(SplashActivity.class.getName(), started(crash));

        // A model-version reply with an empty map is installed before the push is delivered.
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{}}");
        // Action 10001 with a JSON payload as bytes goes straight to PushReceiver.onReceive. The
        // result is one notification showing msg, whose content intent opens MainActivity with
        // isFromPushNotify, and a newMessage count of 1.
        Intent push = new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"msgModule\":\"message\",\"msg\":\"您有一条新消息\",\"messageId\":\"12\"}".getBytes());
        new PushReceiver().onReceive(AppData.getContext(), push);
        NotificationManager nm = (NotificationManager) AppData.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Harness.idleUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        android.app.Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有一条新消息", shadowOf(note).getContentText().toString());
        Intent opens = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("isFromPushNotify", false));
        assertEquals(1, AppData.getContext().getSharedPreferences("newMessage", 0).getInt("newMessage", 0));
    }
}
