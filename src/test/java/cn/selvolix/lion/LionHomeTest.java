/*
 * Robolectric tests for the home dashboard. HomeActivity and TaxHomeFragment request the period
 * status for the signed-in company. Depending on the answer, they place either
 * TaxUploadBillFragment or TaxReportShowFragment in their content container. Further tests change
 * the working period through the picker dialog and its two WheelViews, check that a removed tax
 * tab sends only its one request, open the agency service screens from HomeServeFragment, and
 * leave home with a double back press. The home() helper scripts the status answer, builds
 * HomeActivity and waits until a dashboard fragment is attached.
 */
package cn.selvolix.lion;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.fragment.TaxHomeFragment;
import cn.selvolix.lion.ui.fragment.TaxReportShowFragment;
import cn.selvolix.lion.ui.fragment.TaxUploadBillFragment;
import cn.selvolix.lion.ui.fragment.serve.HomeServeFragment;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.ui.activity.my.JingDongWebViewActivity;
import cn.selvolix.tiger.ui.activity.tax.HandleAffairsPageOneActivity;
import cn.selvolix.tiger.widget.wheelview.WheelView;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L2: lion's home with this period's dashboard, the period change and the agency services.
 */
public class LionHomeTest extends LionTestBase {

    /**
     * Returns whatever fragment is in the container, or null if none has been added yet.
     */
    private static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private HomeActivity home(String statusJson) {
        server.answer("/web.example/dashboard/getStatus.do", statusJson);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits because the dashboard fragment is only added after the status answer has been
        // handled.
        Harness.idleUntil(() -> shown(home, R.id.fl_content_home_company) != null);
        return home;
    }

    @Test
    public void l2_homeShowsThisPeriodsDashboard() {
        signIn();
        HomeActivity home = home("{\"status\":2}");
        Map<String, String> form = server.last("/web.example/dashboard/getStatus.do").form;
        // The status request carries the period as the year followed by a two-digit month, plus
        // the company id.
        assertEquals("201703", form.get("period"));
        assertEquals("12", form.get("companyId"));
        assertEquals("测试公司", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        TaxUploadBillFragment upload = (TaxUploadBillFragment) shown(home, R.id.fl_content_home_company);
        View view = upload.getView();
        assertEquals("2017年3月", ((TextView) view.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("（ 199套餐 ）", ((TextView) view.findViewById(R.id.tv_company_type)).getText().toString());
        // Status 2 gives the upload fragment with uploading enabled.
        assertTrue(view.findViewById(R.id.bt_up_load).isEnabled());
    }

    @Test
    public void dashboardFollowsTheStatus() {
        signIn();
        // Status 0 gives the report fragment with the confirm button shown and the report itself
        // hidden.
        HomeActivity confirm = home("{\"status\":0}");
        View report = shown(confirm, R.id.fl_content_home_company).getView();
        assertTrue(shown(confirm, R.id.fl_content_home_company) instanceof TaxReportShowFragment);
        assertEquals(View.VISIBLE, report.findViewById(R.id.bt_confirm).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.ll_tax_report).getVisibility());

        // Status 4 with periodStatus 3 still shows the upload fragment, but upload is disabled and
        // closed texts are shown.
        HomeActivity closed = home("{\"status\":4,\"periodStatus\":3}");
        View upload = shown(closed, R.id.fl_content_home_company).getView();
        assertEquals("不可上传票据", ((TextView) upload.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("做账中", ((TextView) upload.findViewById(R.id.tv_state)).getText().toString());
        assertFalse(upload.findViewById(R.id.bt_up_load).isEnabled());
    }

    @Test
    public void l2_changeTheWorkingPeriod() {
        signIn();
        // Three periods are offered. The test expects wheel 1 at index 1 and wheel 2 at index 0 to
        // give the last listed period, so the first wheel lists years and the second lists the
        // months of the chosen year.
        server.answer("/web.example/dashboard/periodQry.do", "{\"periods\":[{\"theYear\":2016,\"theMonth\":11},"
                + "{\"theYear\":2016,\"theMonth\":12},{\"theYear\":2017,\"theMonth\":1}]}");
        HomeActivity home = home("{\"status\":2}");
        Harness.idleUntilSettled(); // the periods are in: the picker opens only with them
        View upload = shown(home, R.id.fl_content_home_company).getView();
        assertEquals("12", server.last("/dashboard/periodQry.do").form.get("companyId"));

        click(upload.findViewById(R.id.layout_date));
        Dialog picker = picker();
        ((WheelView) picker.findViewById(cn.selvolix.tiger.R.id.widget_options_wheel1)).setSeletion(1);
        ((WheelView) picker.findViewById(cn.selvolix.tiger.R.id.widget_options_wheel2)).setSeletion(0);
        click(picker.findViewById(cn.selvolix.tiger.R.id.widget_options_submit));

        // Submitting updates the date label and the user's default period, then asks for the
        // status again.
        assertEquals("2017年1月", ((TextView) upload.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(2017, LionUserInfo.getInstance().getDefaultYear());
        assertEquals(1, LionUserInfo.getInstance().getDefaultMonth());
        // At least two requests, because the first status request was for the starting period.
        Harness.idleUntil(() -> server.count("/dashboard/getStatus.do") >= 2);
        assertEquals("201701", server.last("/dashboard/getStatus.do").form.get("period"));
    }

    @Test
    public void taxTabShowsTheDashboardToo() {
        signIn();
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":1}");
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its status request starts before
        // idling begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TaxHomeFragment.newInstance(2)).commitNow();
        Harness.idleUntil(() -> shown(host, R.id.fl_content_tax_home) != null);
        View report = shown(host, R.id.fl_content_tax_home).getView();
        // Status 1 shows the report without the confirm button.
        assertEquals(View.GONE, report.findViewById(R.id.bt_confirm).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_tax_report).getVisibility());
    }

    @Test
    public void leavingTheTaxTabBeforeTheStatusArrives() {
        signIn();
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":1}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaxHomeFragment tax = TaxHomeFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tax).commitNow();
        // The fragment is removed before the status answer is handled. One request still goes out,
        // but no dashboard fragment is added afterwards.
        host.getSupportFragmentManager().beginTransaction().remove(tax).commitNow();
        Harness.idleUntilSettled();
        assertEquals(1, server.count("/dashboard/getStatus.do"));
        assertNull(shown(host, R.id.fl_content_tax_home));
    }

    @Test
    public void agencyServicesOpenTheirScreens() {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeServeFragment serve = HomeServeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, serve).commitNow();
        // Each service item starts HandleAffairsPageOneActivity with its own handle_type; the test
        // checks the values 2 and 7.
        click(serve.getView().findViewById(R.id.item_one_two));
        Intent affairs = shadowOf(host).getNextStartedActivity();
        assertEquals(HandleAffairsPageOneActivity.class.getName(), affairs.getComponent().getClassName());
        assertEquals(2, affairs.getIntExtra("handle_type", 0));
        click(serve.getView().findViewById(R.id.item_three_one));
        assertEquals(7, shadowOf(host).getNextStartedActivity().getIntExtra("handle_type", 0));
        // The last entry opens its web view activity.
        click(serve.getView().findViewById(R.id.ll_jindong));
        assertEquals(JingDongWebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        signIn();
        HomeActivity home = home("{\"status\":2}");
        // The first back press only arms the exit and leaves home open. The second, made straight
        // after, finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
