/*
 * Robolectric tests of the splash screen's start-up routing and of the guide pager, run against
 * the server from Harness, which is given a reply body per request path. setUp resets the harness
 * and UserInfo and registers default replies for the version check and the model-version list, so
 * each test overrides only what it exercises; settle waits out pending work after each test.
 * startSplash builds a splash, waits for its first start request and returns it, and notFirstRun
 * stores a version marker so routing skips the guide.
 */
package cn.selvolix.tiger.start;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.ui.activity.GuideActivity;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.SplashActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.MessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 app start and A2 guide; the auto-login rules. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Enter reply that carries a book; a1_storedLoginEntersMain reads that book name back from
     * UserInfo.
     */
    static final String ZX_WITH_BOOK = "{\"book\":{\"bookId\":7,\"bookName\":\"小店\"},\"isMaster\":1,\"scale\":\"2\"}";
    private StandInServer server;

    @Before
    public void setUp() {
        // The harness is reset before UserInfo is cleared and rebuilt, so each test starts from a
        // fresh UserInfo.
        Harness.reset();
        UserInfo.clear();
        UserInfo.getInstance();
        server = Harness.server();
        // Default version reply with version number 1; the update tests replace it with version 2
        // to bring up the update offer.
        server.answer("/mobile/version!last.do", "{\"version\":{\"versionNo\":1,\"versionName\":\"1.0\"}}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
    }

    @After
    public void settle() {
        // Waits until pending work has finished so a late callback cannot touch the next test's
        // state.
        Harness.idleUntilSettled();
    }

    private static void notFirstRun() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the splash reads it; without
        // it the splash routes to the guide as on a first run.
        context.getSharedPreferences("firstLogin", 0).edit().putInt("version", 1).commit();
    }

    private static Intent startSplash() {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash routes only after its network checks, so the test waits for the start request
        // instead of reading it right after setup.
        Harness.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        // Consumes the request, so later peeks on this splash see the next one.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void a1_firstRunChecksVersionAndOpensGuide() {
        Intent next = startSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Even a first run sends the product field with the version check and fetches the banner
        // exactly once.
        assertEquals("tiger", server.last("/accounts.example/mobile/version!last.do").form.get("product"));
        assertEquals(1, server.count("/accounts.example/mobile/banner!get.do"));
    }

    @Test
    public void a1_refusedVersionCheckStillOpensTheGuide() {
        // The version reply is replaced by a message-only body with extra arguments; routing must
        // still reach the guide.
        server.answer("/mobile/version!last.do", "{\"returnMsg\":\"系统繁忙\"}", 1000, "");
        assertEquals(GuideActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void a1_storedLoginEntersMain() {
        notFirstRun();
        // With a stored login the splash calls both enter endpoints: the account reply fills the
        // nickname, the ZX_WITH_BOOK reply fills the book.
        Harness.signIn();
        server.answer("/accounts.example/mobile/enter.do", "{\"nickname\":\"老王\",\"mobileValid\":\"1\"}");
        server.answer("/api.example/mobile/enter.do", ZX_WITH_BOOK);
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The model-version list is requested with the signed-in user's id, 1 here.
        assertEquals("1", server.last("/api.example/mobile/global/modelVer!list.do").form.get("userId"));
        assertEquals("小店", UserInfo.getInstance().getBook().getBookName());
        assertEquals("老王", UserInfo.getInstance().getNickname());
    }

    @Test
    public void a1_storedLoginWithoutBookOpensBookManager() {
        notFirstRun();
        Harness.signIn();
        // An enter reply without a book sends the user to book setup, and the model-version list
        // is never requested.
        server.answer("/api.example/mobile/enter.do", "{\"isMaster\":1}");
        Intent next = startSplash();
        assertEquals(NewBookManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, server.count("/mobile/global/modelVer!list.do"));
    }

    @Test
    public void a1_storedLoginRefusedClearsUserAndOpensLogin() {
        notFirstRun();
        Harness.signIn();
        // A refused account login must clear the cached user info, checked through CacheManager,
        // before routing to login.
        server.answer("/accounts.example/mobile/enter.do", "{\"returnMsg\":\"密码已失效\"}", 5000, "");
        Intent next = startSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(CacheManager.getInstance().isUserInfoInit());
    }

    @Test
    public void a1_noStoredLoginOpensLogin() {
        notFirstRun();
        Intent next = startSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Without a stored login no enter request is sent at all.
        assertEquals(0, server.count("/mobile/enter.do"));
    }

    @Test
    public void a1_bannerCountsDownAndOpensOnTap() {
        server.answer("/mobile/banner!get.do", "{\"banner\":{\"pic\":\"/ad.png\",\"url\":\"https://www.example/ad\"}}");
        // Serves the banner picture so the ad area can be shown.
        server.file("/img.example/ad.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        startSplash();
        // A second splash is built after the first has routed; its countdown and ad are checked
        // below.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final TextView left = (TextView) splash.findViewById(R.id.tv_last_time);
        // The countdown label must be visible and show 1 to 4 followed by s, and no screen may
        // have started while it runs.
        Harness.idleUntil(() -> left.getVisibility() == View.VISIBLE && left.getText().toString().matches("[1-4]s"));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        splash.findViewById(R.id.rl_ad).performClick();
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://www.example/ad", ad.getStringExtra("url"));
        // The skip flag names where the ad page continues, which the back press below checks.
        assertEquals("LoginActivity", ad.getStringExtra("skip_flag"));
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, ad).setup().get();
        // Leaving the ad page goes on to login rather than back to the splash.
        page.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a1_newerVersionMayBeDownloadedOrSkipped() {
        server.answer("/mobile/version!last.do", "{\"version\":{\"versionNo\":2,\"versionName\":\"2.0\",\"fileSize\":\"5M\","
                + "\"content\":\"修复问题\",\"required\":\"0\",\"fileName\":\"tiger-2.apk\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Version 2 is newer than the default 1, so the offer appears; required 0 lets it be
        // declined.
        AlertDialog offer = versionDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("最新版本：2.0"));
        server.file("/updates.example/servlet/download", new byte[]{'P', 'K'});
        Harness.signedLikeTheApp("tiger-2.apk");
        // Accepting downloads the named file and then starts a view intent typed as an Android
        // package archive.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Effectively final copy for the lambda, since splash is reassigned below.
        final SplashActivity offered = splash;
        Harness.idleUntil(() -> shadowOf(offered).peekNextStartedActivity() != null);
        assertEquals("tiger-2.apk", server.last("/updates.example/servlet/download").form.get("fileName"));
        Intent install = shadowOf(offered).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A fresh splash gets the same offer; declining an optional update continues normal
        // routing to the guide.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        versionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        final SplashActivity skipped = splash;
        Harness.idleUntil(() -> shadowOf(skipped).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a1_requiredVersionRefusedExits() {
        server.answer("/mobile/version!last.do", "{\"version\":{\"versionNo\":2,\"versionName\":\"2.0\",\"required\":\"1\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining a required update finishes the splash without starting any screen and without
        // fetching the banner.
        versionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(0, server.count("/mobile/banner!get.do"));
    }

    /** The update offer of the version check. */
    private static AlertDialog versionDialog() {
        // Matches any AlertDialog whose message contains the offer's version label; the null check
        // skips dialogs without a message view.
        return Harness.showingDialog(AlertDialog.class, d -> d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("最新版本："));
    }

    @Test
    public void a2_guideLastPageOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.pager);
        // The guide has four pages; index 3 is the last.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Lets the pager settle after the page change before its children are searched.
        Harness.idleFor(100);
        View button = null;
        // The pager keeps neighbouring pages as children too, so the last page is found as the one
        // whose guide button is visible; the last match wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_guide);
            if (b.getVisibility() == View.VISIBLE) {
                button = b;
            }
        }
        assertNotNull(button);
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Opening login also finishes the guide.
        assertTrue(guide.isFinishing());
    }
}
