/*
 * Robolectric tests drive the main screen, and the splash screen for a deep link, against server
 * answers registered per request path. Each test starts from a reset harness and a signed-in user,
 * with the start-up answers from answerMain registered before the activity is built. Tests click
 * tab buttons and idle the main looper, then check which fragment sits under each "tab" plus index
 * tag. They also check the dialogs, toasts, shared-preference dates and started intents that
 * result. After every test the harness idles until settled, so queued replies do not run into the
 * next test.
 */
package cn.selvolix.tiger.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.PushData;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.SplashActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.LockPatternActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.TipsDetailActivity;
import cn.selvolix.tiger.ui.activity.set.NewServiceItemActivity;
import cn.selvolix.tiger.ui.fragment.main.DiscoveryFragment;
import cn.selvolix.tiger.ui.fragment.main.HomePageFragmentZoom;
import cn.selvolix.tiger.ui.fragment.main.ReportFragment;
import cn.selvolix.tiger.ui.fragment.main.SCMFragment;
import cn.selvolix.tiger.ui.fragment.main.TaxFragment;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1 main shell (tabs, unread dot, plan tip, prompts, back, lock pattern, routing) and B3 discovery tab. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Set anew in setUp for each test; tests add or replace answers on it before building the
     * activity they check.
     */
    private StandInServer server;

    /** What MainActivity and its home tab ask for on start. */
    static void answerMain(StandInServer server) {
        // Zero keeps the unread dot hidden by default; b1 registers 1 for this same path after
        // setUp and expects the dot, so the later answer for a path is the one served.
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":0}");
        // The figures agree with each other: sumIn 12000 equals cashFlowIn, sumOut 4500.5 equals
        // cashFlowOut, and cashAssetTotal equals cashFlowAmount at 20000.
        server.answer("/mobile/exin/index!stat.do", "{\"totalMap\":{\"sumIn\":12000,\"sumOut\":4500.5},"
                + "\"accountMap\":{\"receivableTotal\":3000,\"payableTotal\":800,\"cashAssetTotal\":20000,\"otherAssetTotal\":5000},"
                + "\"cashFlowMap\":{\"cashFlowAmount\":20000,\"cashFlowIn\":12000,\"cashFlowOut\":4500.5}}");
        // Unlike the stat answer above, these totals arrive as JSON strings, not numbers.
        server.answer("/mobile/scm/podo!total.do", "{\"totalSaleAmount\":\"100\",\"totalCost\":\"60\"}");
        server.answer("/uc.example/enter.do", "{\"isHasCompany\":\"0\"}");
    }

    @Before
    public void setUp() {
        // The order is reset, then a signed-in user, then the answers; a test that needs a
        // different user calls signIn again before start.
        Harness.reset();
        Harness.signIn();
        server = Harness.server();
        answerMain(server);
    }

    @After
    public void settle() {
        // Lets requests and posts left over from the test finish before the next test's reset.
        Harness.idleUntilSettled();
    }

    private static MainActivity start(Intent intent) {
        // setup() runs the whole create, start and resume sequence, so the activity is visible and
        // its start-up requests are sent when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife ignores a click until the last one's post ran
        view.performClick();
        // The second idle runs whatever the click posted, such as a fragment transaction, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(MainActivity main, int index) {
        // Tests map the indexes as 0 home, 1 SCM, 2 report, 3 tax and 4 discovery; the result is
        // null for a tab never shown.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** The first-run overlay (the home tab's layout has an rl_root too). */
    private static View overlay(MainActivity main) {
        // findViewById on a shared id would return whichever view comes first, so the overlay is
        // reached through its unique child instead.
        return (View) main.findViewById(R.id.rl_one).getParent();
    }

    private static String message(AlertDialog dialog) {
        // An AlertDialog keeps its message text in the platform view android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void b1_mainShellShowsTabsDotAndPlanTip() {
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":1}");
        // Five remaining days lies inside the ten-day window, so the tip must appear;
        // planTipOnlyInTheLastTenDays uses 11 for the opposite case.
        server.answer("/mobile/my/userPlan!check.do", "{\"remainDayNum\":5,\"tips\":\"您的套餐5天后到期\"}");
        MainActivity main = start(new Intent());
        // The unread answer arrives asynchronously, so the test waits for the dot rather than
        // checking right after start.
        Harness.idleUntil(() -> main.findViewById(R.id.iv_msg_is_read).getVisibility() == View.VISIBLE);
        AlertDialog tip = Harness.showingDialog(AlertDialog.class, d -> Harness.shows(d, "您的套餐5天后到期"));
        assertEquals("您的套餐5天后到期", message(tip));
        assertTrue(tab(main, 0) instanceof HomePageFragmentZoom);
        // The first start records today's date as the rating prompt's reference date.
        assertEquals(DateUtil.getCurDateStr("yyyy-MM-dd"), CacheManager.getSharedPreferences("popUpEvaluation"));

        // Button ids do not follow the tab names: tab_plus opens discovery (4), tab_opz tax (3),
        // tab_scm SCM (1) and tab_tax report (2).
        click(main.findViewById(R.id.tab_plus));
        assertTrue(tab(main, 4) instanceof DiscoveryFragment);
        // Switching tabs hides the previous fragment; it is not removed, so its tag still
        // resolves.
        assertTrue(tab(main, 0).isHidden());
        click(main.findViewById(R.id.tab_opz));
        assertTrue(tab(main, 3) instanceof TaxFragment);
        click(main.findViewById(R.id.tab_scm));
        assertTrue(tab(main, 1) instanceof SCMFragment);
        click(main.findViewById(R.id.tab_tax));
        assertTrue(tab(main, 2) instanceof ReportFragment);
        // Only the icon of the last tab clicked is selected.
        assertTrue(main.findViewById(R.id.iv_tab_tax).isSelected());
        assertFalse(main.findViewById(R.id.iv_tab_scm).isSelected());
    }

    @Test
    public void tabsNeedTheirAuthority() {
        // A user holding only FIN_QUERY is refused the SCM and report tabs.
        Harness.signIn(Constants.FIN_QUERY);
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.tab_scm));
        click(main.findViewById(R.id.tab_tax));
        // Refused tabs never get a fragment, and the selection stays on home.
        assertNull(tab(main, 1));
        assertNull(tab(main, 2));
        assertTrue(main.findViewById(R.id.iv_tab_home_page).isSelected());
        // The no-authority dialog found through HomeTest's helper must be showing.
        assertTrue(HomeTest.noAuthority().isShowing());
    }

    @Test
    public void planTipOnlyInTheLastTenDays() {
        // Eleven days is one past the ten-day window.
        server.answer("/mobile/my/userPlan!check.do", "{\"remainDayNum\":11,\"tips\":\"您的套餐11天后到期\"}");
        start(new Intent());
        // Waits until the plan check has been requested exactly once; the next line then lets its
        // reply be handled.
        Harness.idleUntil(() -> server.count("/mobile/my/userPlan!check.do") == 1);
        Harness.idleUntilSettled(); // its reply is in
        // No dialog of any kind appears: no plan tip, and no rating prompt on a first run.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceExitsFromHomeOnly() {
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.tab_plus));
        // The first back from a non-home tab returns to home and does not finish.
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.iv_tab_home_page).isSelected());
        assertFalse(main.isFinishing());
        // The second back only shows the confirm toast, drawn in the app's own toast layout with
        // tv_toast_show.
        main.onBackPressed();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_show);
        assertEquals("再按一次 退出程序", toast.getText().toString());
        assertFalse(main.isFinishing());
        // The third back, following the toast, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingPromptAfterSevenDays() {
        // A stored date eight days back, i.e. 8 × 86,400,000 = 691,200,000 ms, is past the
        // seven-day wait, so the rating prompt shows.
        CacheManager.addSharedPreferences("popUpEvaluation", DateUtil.fmtDate(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000)));
        MainActivity main = start(new Intent());
        // The rating dialog is recognised by its btn_pjjj button; clicking it stores today's date
        // again and dismisses the dialog.
        Dialog rating = Harness.showingDialog(Dialog.class, d -> d.findViewById(R.id.btn_pjjj) != null);
        View later = rating.findViewById(R.id.btn_pjjj);
        later.performClick();
        assertEquals(DateUtil.getCurDateStr("yyyy-MM-dd"), CacheManager.getSharedPreferences("popUpEvaluation"));
        assertFalse(rating.isShowing());
    }

    @Test
    public void promoDialogInsteadOfRating() {
        // Serves bytes at the promo image path so the dialog's image request gets an answer.
        server.file("/img.example/promo.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        server.answer("/mobile/my/message!activity.do",
                "{\"message\":{\"btnText\":\"去看看\",\"imgUrl\":\"https://img.example/promo.png\",\"openUrl\":\"https://www.example/promo\"}}");
        start(new Intent());
        Dialog promo = Harness.showingDialog(Dialog.class, d -> d.findViewById(R.id.btn_nag) != null);
        // Showing the promo stores today's date under activeShow.
        assertEquals(DateUtil.getCurDateStr("yyyy-MM-dd"), CacheManager.getSharedPreferences("activeShow"));
        TextView button = (TextView) promo.findViewById(R.id.btn_nag);
        assertEquals("去看看", button.getText().toString());
        // While the promo shows, the rating prompt is skipped and its date is never written.
        assertNull(CacheManager.getSharedPreferences("popUpEvaluation"));
        // With activity checking on, starting an intent that no activity resolves throws; clicking
        // the button must still close the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no stock browser on this device
        button.performClick();
        assertFalse(promo.isShowing());
    }

    @Test
    public void newbieGuideThreeStepsShownOnce() {
        MainActivity main = start(new Intent());
        // A fresh user sees the first-run overlay at step one.
        assertEquals(View.VISIBLE, overlay(main).getVisibility());
        click(main.findViewById(R.id.bt_one));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_two).getVisibility());
        click(main.findViewById(R.id.bt_two));
        click(main.findViewById(R.id.bt_three));
        // After the third step the overlay is gone; a second start also hides it, so completion is
        // kept beyond the activity instance.
        assertEquals(View.GONE, overlay(main).getVisibility());
        assertEquals(View.GONE, overlay(start(new Intent())).getVisibility());
    }

    @Test
    public void storedPatternIsCheckedFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // With a pattern stored, starting the main screen immediately asks for the pattern check
        // before anything else.
        AlpSettings.Security.setPattern(context, "1235".toCharArray());
        MainActivity main = start(new Intent());
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LockPatternActivity.class.getName(), check.intent.getComponent().getClassName());
        // The lock check is started for a result under request code 9999.
        assertEquals(9999, check.requestCode);
    }

    @Test
    public void lionUserStartsOnTaxTab() {
        // A lion user starts directly on the tax tab; home is never created, and the first-run
        // overlay stays hidden.
        cn.selvolix.tiger.bean.UserInfo.getInstance().setIsLionUser(1);
        MainActivity main = start(new Intent());
        assertTrue(tab(main, 3) instanceof TaxFragment);
        assertNull(tab(main, 0));
        assertEquals(View.GONE, overlay(main).getVisibility());
    }

    @Test
    public void pushMessageOpensMessageCenter() {
        PushData push = new PushData();
        push.setMsgModule("message");
        // The push arrives as two extras, an empty "bundle" and the PushData; module "message"
        // routes to the message centre during start, with no idling needed.
        MainActivity main = start(new Intent().putExtra("bundle", new Bundle()).putExtra("pushData", push));
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinkFromSplashOpensItsPage() {
        // The splash needs the version, enter and model-version answers before it hands over to
        // the main screen.
        server.answer("/mobile/version!last.do", "{\"version\":{\"versionNo\":1}}");
        server.answer("/api.example/mobile/enter.do", "{\"book\":{\"bookId\":1,\"bookName\":\"测试账本\"},\"isMaster\":1}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
        // The stored version is set equal to the answered versionNo of 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstLogin", 0).edit().putInt("version", 1).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tiger://open/msg?url=/m/lesson.html"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The splash starts the main screen asynchronously, so the test waits until an intent is
        // queued.
        Harness.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The main screen is built from the splash's intent, which must carry the link on to
        // TipsDetailActivity with the url parameter and type 2.
        MainActivity main = start(toMain);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(TipsDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/m/lesson.html", page.getStringExtra("url"));
        assertEquals(2, page.getIntExtra("type", 0));
    }

    @Test
    public void b3_discoveryListsLessonsAndOpensThem() {
        // totalPage 2 allows exactly one more page after the first.
        server.answer("/mobile/my/lesson!list.do", "{\"totalPage\":2,\"lessonList\":[{\"title\":\"三分钟学会记账\",\"nickname\":\"小编\","
                + "\"createTime\":\"2016-05-01 10:00:00\",\"viewNum\":12,\"replyNum\":3,\"openUrl\":\"/m/lesson/1.html\",\"pic\":\"/p/1.png\"}]}");
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.tab_plus));
        DiscoveryFragment discovery = (DiscoveryFragment) tab(main, 4);
        ListView list = (ListView) discovery.getView().findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("三分钟学会记账", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // viewNum 12 is shown with the reading label as "阅读 12".
        assertEquals("阅读 12", ((TextView) row.findViewById(R.id.tv_view_num)).getText().toString());
        assertEquals("1", server.last("/accounts.example/mobile/my/lesson!list.do").form.get("curPage"));

        // An idle scroll state asks for the next page; with totalPage 2 the request goes out with
        // curPage "2".
        discovery.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.idleUntil(() -> server.count("/mobile/my/lesson!list.do") == 2);
        assertEquals("2", server.last("/mobile/my/lesson!list.do").form.get("curPage"));
        // The same one-lesson answer is served for page two and appended, so the adapter grows to
        // two rows.
        Harness.idleUntil(() -> list.getAdapter().getCount() == 2);

        // Clicking the row opens TipsDetailActivity with that lesson's openUrl.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TipsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/m/lesson/1.html", open.getStringExtra("url"));
    }

    @Test
    public void emptyDiscoveryShowsNoData() {
        // An empty lessonList, with no totalPage, must show the no-data layout.
        server.answer("/mobile/my/lesson!list.do", "{\"lessonList\":[]}");
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.tab_plus));
        View noData = tab(main, 4).getView().findViewById(R.id.layout_no_data);
        Harness.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
    }

    /** A failed discovery load stops the refresh spinner, as a refused one does, so the list can be pulled again. */
    @Test
    public void failedDiscoveryLoadStopsTheSpinner() {
        // A non-JSON body stands for a failed load, as opposed to an answer refused with an error
        // code.
        server.answer("/mobile/my/lesson!list.do", "<html>502 Bad Gateway</html>");
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.tab_plus));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab(main, 4).getView().findViewById(R.id.swipe);
        Harness.idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void pushServiceOpensServiceItems() {
        PushData push = new PushData();
        push.setMsgModule("service");
        MainActivity main = start(new Intent().putExtra("bundle", new Bundle()).putExtra("pushData", push));
        // Unlike the message module, the "service" module's page starts only after idling, so the
        // test waits for it.
        Harness.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NewServiceItemActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
