/*
 * Shared setup for the lion tests, run under Robolectric. Each test starts from a reset Harness, a
 * new server and no signed-in user, with empty default replies for the list calls the screens
 * make. Tests then call signIn() to store a session and answer the calls they care about. The
 * helpers find showing dialogs through Harness and click views with the main looper idled, so
 * follow-on work has run.
 */
package cn.selvolix.lion;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.bean.LionZXInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.lion.ui.service.LionVersionService;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the lion tests: a fresh stand-in and no lion session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LionTestBase {

    /**
     * Set again before every test by setUpLion(); subclasses register replies on it and read the
     * recorded requests back.
     */
    protected StandInServer server;

    @Before
    public void setUpLion() {
        Harness.reset();
        server = Harness.server();
        // Clears any user an earlier test signed in, so a test that never calls signIn() runs
        // signed out.
        LionUserInfo.clear();
        // set while a version dialog shows; one an earlier test left open would hide every later one
        ReflectionHelpers.setStaticField(LionVersionService.class, "isDialogShow", false);
        // what the lion server sends when there is nothing to list
        server.answer("/dashboard/periodQry.do", "{\"periods\":[]}");
        server.answer("/dashboard/payableTax.do", "{\"totalAmount\":0,\"list\":[]}");
        server.answer("/global/modelVer!list.do", "{\"modelVers\":{}}");
        server.answer("/my/message!list.do", "{\"list\":[]}");
        server.answer("/tally/bill!list.do", "{\"list\":[]}");
        server.answer("/dashboard/company!list.do", "{\"list\":[]}");
    }

    /** Lets this test's replies, image loads and tasks land before the next test sets up. */
    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Leaves lion signed in as LoginActivity does after /login.do and /enter.do (ZX): user 7 of
     * tenant 3, company 12 "测试公司" (contact 张三, plan price 199), working period 2017/3.
     */
    protected static LionUserInfo signIn() {
        // The user singleton is filled in place and saved through the cache manager. The ZX info
        // carries the company and working period that requests read, such as companyId 12 and
        // period 201703 in the upload test.
        LionUserInfo user = LionUserInfo.getInstance();
        user.setTenantId(3);
        user.setUserId(7);
        user.setPassword("e14fcd72fc01736928c70c08a0328de5");
        LionUserInfo.Company company = new LionUserInfo.Company();
        company.setCompanyId(12);
        company.setCompanyName("测试公司");
        company.setContact("张三");
        company.setPlanPrice("199");
        LionZXInfo zx = new LionZXInfo();
        zx.setCompany(company);
        zx.setMobile("13800000000");
        zx.setDefaultYear(2017);
        zx.setDefaultMonth(3);
        zx.setDefaultYearBackUps(2017);
        zx.setDefaultMonthBackUps(3);
        zx.setIsHasInited("1");
        LionUserInfo.saveZXInfo(zx);
        LionCacheManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** The showing dialog that reads text (its title or message). */
    protected static <T extends Dialog> T dialog(Class<T> type, String text) {
        // Harness searches the showing dialogs of the given type for one whose text matches; tests
        // use this to find dialogs by title, such as "选择票据类别".
        return Harness.showingDialog(type, d -> Harness.shows(d, text));
    }

    /** The showing period or type picker. */
    protected static Dialog picker() {
        // The predicate accepts any OptionsPickerView, so if more than one is open, Harness
        // decides which one comes back.
        return Harness.showingDialog(OptionsPickerView.class, d -> true);
    }

    protected static void click(View view) {
        // Idling the main looper after the click runs whatever the click posted, so dialogs,
        // started activities and toasts can be checked at once.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
