/*
 * Robolectric tests for company selection and settings. LionPickCompanyActivity lists the
 * companies and opens the chosen one, storing it in the LionUserInfo singleton. SettingActivity
 * shows the company and user from that singleton and leads to the about and plan screens. On log
 * out, it clears the user and returns a result that makes HomeActivity finish. The tests script
 * server answers, drive clicks and dialogs, and read started intents and results through
 * Robolectric shadows.
 */
package cn.selvolix.lion;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.LionPickCompanyActivity;
import cn.selvolix.lion.ui.activity.company.SettingActivity;
import cn.selvolix.lion.ui.activity.user.AboutUsActivity;
import cn.selvolix.lion.ui.activity.user.LoginActivity;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.ui.activity.tax.ComboInfoActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L9: picking a company; L10: settings and log out.
 */
public class LionCompanyTest extends LionTestBase {

    @Test
    public void l9_pickACompany() {
        signIn();
        // Two companies are listed. The second one is opened, and its open answer carries the plan
        // price and default period that are stored afterwards.
        server.answer("/web.example/dashboard/company!list.do", "{\"list\":[{\"companyId\":12,\"companyName\":\"测试公司\","
                + "\"contact\":\"张三\"},{\"companyId\":15,\"companyName\":\"第二公司\",\"contact\":\"李四\"}]}");
        server.answer("/web.example/dashboard/company!open.do", "{\"company\":{\"companyId\":15,\"companyName\":\"第二公司\","
                + "\"contact\":\"李四\"},\"planPrice\":\"299\",\"defaultYear\":2017,\"defaultMonth\":5}");
        final LionPickCompanyActivity pick = Robolectric.buildActivity(LionPickCompanyActivity.class).setup().get();
        final ListView list = (ListView) pick.findViewById(R.id.company_list);
        // Waits on the adapter count because the list loads asynchronously.
        Harness.idleUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("第二公司", ((TextView) row.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Once loaded, the progress view is hidden and the add-company entry is shown.
        assertEquals(View.GONE, pick.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, pick.findViewById(R.id.tv_add_company).getVisibility());

        // Clicking row 1 sends that company's id with the open request, stores the answer and
        // finishes with RESULT_OK.
        list.performItemClick(row, 1, 1);
        Harness.idleUntil(() -> pick.isFinishing());
        assertEquals("15", server.last("/web.example/dashboard/company!open.do").form.get("companyId"));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        LionUserInfo user = LionUserInfo.getInstance();
        assertEquals(15, user.getCompany().getCompanyId());
        assertEquals("299", user.getCompany().getPlanPrice());
        // The default month from the open answer is read back through getDefaultMonthBackUps.
        assertEquals(5, user.getDefaultMonthBackUps());

        // The add-company entry leads to TaxRecommendActivity.
        click(pick.findViewById(R.id.tv_add_company));
        assertEquals(TaxRecommendActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void l10_settingsThenLogOut() {
        signIn();
        server.answer("/web.example/dashboard/getStatus.do", "{\"status\":2}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.iv_setting));
        // The settings intent is kept so that its result can be replayed into home at the end.
        Intent settingIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingIntent.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        // The expected values come from the signed-in account: company name, plan price, contact
        // and user ID.
        assertEquals("测试公司", ((TextView) setting.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("（ 199套餐 ）", ((TextView) setting.findViewById(R.id.tv_company_type)).getText().toString());
        assertEquals("张三", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID：7", ((TextView) setting.findViewById(R.id.tv_id)).getText().toString());
        click(setting.findViewById(R.id.layout_about_us));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        click(setting.findViewById(R.id.btn_logout));
        // Log out asks for confirmation, and the test proceeds through the positive button.
        dialog(AlertDialog.class, "确认退出?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(() -> setting.isFinishing());
        assertTrue(setting.isFinishing());
        // Logging out clears the user id, opens the login screen, and finishes with RESULT_OK and
        // isFinish set to true.
        assertNull(LionUserInfo.getInstance().getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("isFinish", false));

        // Replaying that result into home makes home finish too, so no home screen is left behind
        // the login screen.
        shadowOf(home).receiveResult(settingIntent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertTrue(home.isFinishing());
    }

    /**
     * The plan row opens ComboInfoActivity, flagged as coming from settings. On an OK result,
     * settings reads the plan price from LionUserInfo again.
     */
    @Test
    public void planChangeRefreshesSettings() {
        signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layout_company));
        Intent combo = shadowOf(setting).getNextStartedActivity();
        assertEquals(ComboInfoActivity.class.getName(), combo.getComponent().getClassName());
        assertTrue(combo.getBooleanExtra(SettingActivity.IS_FROM_SETTING_ACTIVITY, false));

        // Changes the plan in the singleton directly, as the plan screen would before returning.
        LionUserInfo.getInstance().getCompany().setPlanPrice("399");
        shadowOf(setting).receiveResult(combo, Activity.RESULT_OK, new Intent());
        assertEquals("（ 399套餐 ）", ((TextView) setting.findViewById(R.id.tv_company_type)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // Settings then also reports RESULT_OK, but with isFinish false, so home stays open.
        assertTrue(!shadowOf(setting).getResultIntent().getBooleanExtra("isFinish", true));
    }
}
