package cn.selvolix.tiger.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.ui.activity.GuideActivity;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.SplashActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 app start and A2 guide; the auto-login rules. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String ZX_WITH_BOOK = "{\"book\":{\"bookId\":7,\"bookName\":\"小店\"},\"isMaster\":1,\"scale\":\"2\"}";
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        UserInfo.clear();
        UserInfo.getInstance();
        server = Harness.server();
        server.answer("/mobile/version!last.do", "{\"version\":{\"versionNo\":1,\"versionName\":\"1.0\"}}");
        server.answer("/mobile/global/modelVer!list.do", "{\"modelVers\":{\"Book\":1}}");
    }

    private static void notFirstRun() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("firstLogin", 0).edit().putInt("version", 1).commit();
    }

    private static Intent startSplash() {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void a1_firstRunChecksVersionAndOpensGuide() {
        Intent next = startSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tiger", server.last("/accounts.example/mobile/version!last.do").form.get("product"));
        assertEquals(1, server.count("/accounts.example/mobile/banner!get.do"));
    }

    @Test
    public void a1_storedLoginEntersMain() {
        notFirstRun();
        Harness.signIn();
        server.answer("/accounts.example/mobile/enter.do", "{\"nickname\":\"老王\",\"mobileValid\":\"1\"}");
        server.answer("/api.example/mobile/enter.do", ZX_WITH_BOOK);
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", server.last("/api.example/mobile/global/modelVer!list.do").form.get("userId"));
        assertEquals("小店", UserInfo.getInstance().getBook().getBookName());
        assertEquals("老王", UserInfo.getInstance().getNickname());
    }

    @Test
    public void a1_storedLoginWithoutBookOpensBookManager() {
        notFirstRun();
        Harness.signIn();
        server.answer("/api.example/mobile/enter.do", "{\"isMaster\":1}");
        Intent next = startSplash();
        assertEquals(NewBookManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, server.count("/mobile/global/modelVer!list.do"));
    }

    @Test
    public void a1_storedLoginRefusedClearsUserAndOpensLogin() {
        notFirstRun();
        Harness.signIn();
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
        assertEquals(0, server.count("/mobile/enter.do"));
    }

    @Test
    public void a2_guideLastPageOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(cn.selvolix.tiger.R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        Harness.idleFor(100);
        android.view.View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View b = pager.getChildAt(i).findViewById(cn.selvolix.tiger.R.id.btn_guide);
            if (b.getVisibility() == android.view.View.VISIBLE) {
                button = b;
            }
        }
        assertNotNull(button);
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
