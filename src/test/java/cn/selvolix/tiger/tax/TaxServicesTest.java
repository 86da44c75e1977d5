/*
 * Robolectric tests of the tax tab's routing and of the service applications, business services,
 * agency package, payable-tax confirmation and sign-up flows, each driving real activities and
 * checking the screens they start and the form fields they post. setUp signs in and fills the
 * LionUserInfo singleton with a company, mobile and default year and month, which the forms
 * prefill and send; settle waits for pending work after each test. Multi-screen flows are chained
 * by hand: each start request is read from the shadow activity, the next activity is built from
 * it, and its result is handed back with receiveResult. Pickers, alerts and toasts are found
 * through the helpers at the end.
 */
package cn.selvolix.tiger.tax;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.company.SettingActivity;
import cn.selvolix.lion.ui.fragment.TaxEmptyFragment;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.CloudApi;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.my.JingDongWebViewActivity;
import cn.selvolix.tiger.ui.activity.set.HandleAffairsActivity;
import cn.selvolix.tiger.ui.activity.set.IndustryActivity;
import cn.selvolix.tiger.ui.activity.set.LionAddTelActivity;
import cn.selvolix.tiger.ui.activity.set.LionCommitSignUp;
import cn.selvolix.tiger.ui.activity.set.LionSignUpSuccessActivity;
import cn.selvolix.tiger.ui.activity.set.LionValidActivity;
import cn.selvolix.tiger.ui.activity.set.SocialActivity;
import cn.selvolix.tiger.ui.activity.set.SocialPageOneActivity;
import cn.selvolix.tiger.ui.activity.set.TaxActivity;
import cn.selvolix.tiger.ui.activity.set.TaxPageOneActivity;
import cn.selvolix.tiger.ui.activity.set.ThreeServicePageThreeActivity;
import cn.selvolix.tiger.ui.activity.tax.ApplyOutWorkActivity;
import cn.selvolix.tiger.ui.activity.tax.ComboInfoActivity;
import cn.selvolix.tiger.ui.activity.tax.HandleAffairsPageOneActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxApplyActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxApplyCommitActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxEmptyActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxesConfirmActivity;
import cn.selvolix.tiger.ui.fragment.main.TaxApplyFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1-J6: the tax tab's routing, the service applications, the business services, the agency
 * package, confirming payable taxes and the sign-up with phone validation.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxServicesTest {

    /**
     * Area reply with one province holding two cities, so pickFirst selects that province and its
     * first city, as the area assertions expect.
     */
    private static final String AREAS = "{\"provinceCityList\":[{\"provinceName\":\"浙江省\",\"cityList\":[{\"cityName\":\"杭州市\"},{\"cityName\":\"宁波市\"}]}]}";
    /**
     * Sign-up info reply that prefills the service forms; the j2 and j6 tests expect these values
     * back in the posted forms.
     */
    private static final String SIGN_UP_INFO = "{\"nickname\":\"张三\",\"mobile\":\"13800000000\",\"tenantName\":\"杭州测试公司\",\"industry\":\"商贸\",\"province\":\"浙江省\",\"city\":\"杭州市\"}";

    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        // Cleared before filling so a company or mobile left by another test cannot carry over.
        LionUserInfo.clear();
        LionUserInfo lion = LionUserInfo.getInstance();
        LionUserInfo.Company company = new LionUserInfo.Company();
        // The company id 12, plan price, mobile and default year and month set here reappear in
        // later assertions, e.g. the payable-tax confirmation must send companyId 12 with this
        // year and month.
        company.setCompanyId(12);
        company.setCompanyName("杭州测试公司");
        company.setContact("张三");
        company.setPlanPrice("300");
        lion.setCompany(company);
        lion.setMobile("13800000000");
        lion.setDefaultYear(2016);
        lion.setDefaultMonth(5);
    }

    @After
    public void settle() {
        // Waits until pending requests and posted work have finished so none reaches the next
        // test.
        Harness.idleUntilSettled();
    }

    // ---- J1 tax tab routing ----

    /** A lion user opens on the tax tab; a user without a company gets the service menu, whose tiles open the business services. */
    @Test
    public void j1_taxTabWithoutCompanyShowsServices() {
        // Marks the user for the tax tab; the unread-topic path is answered so MainActivity's
        // other start-up request gets a reply.
        UserInfo.getInstance().setIsLionUser(1);
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":0}");
        // isHasCompany 0 leads to the service menu without a company check-in.
        server.answer("/uc.example/enter.do", "{\"isHasCompany\":\"0\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tax child fragment is added only after the enter reply, so the test waits for it.
        Harness.idleUntil(() -> taxChild(main) != null);
        assertTrue(taxChild(main) instanceof TaxApplyFragment);
        // The enter request carries the signed-in book's id, 1.
        assertEquals("1", server.last("/uc.example/enter.do").form.get("bookId"));

        // This tile starts the business-service page one with handle_type 2, the type j3 walks
        // through.
        tap(taxChild(main).getView().findViewById(R.id.item_one_two));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HandleAffairsPageOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("handle_type", 0));
    }

    /** A company not yet set up gets TaxEmptyFragment after checking in on ZX. */
    @Test
    public void j1_companyWithoutBooksShowsEmpty() {
        UserInfo.getInstance().setIsLionUser(1);
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":0}");
        // A company without inited books causes a second enter call whose reply is written into
        // LionUserInfo, checked through the plan price.
        server.answer("/uc.example/enter.do", "{\"isHasCompany\":\"1\",\"isHasInited\":\"0\"}");
        server.answer("/web.example/enter.do", "{\"company\":{\"companyId\":12,\"companyName\":\"杭州测试公司\"},\"planPrice\":\"300\",\"defaultYear\":2016,\"defaultMonth\":5,\"isHasInited\":\"0\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idleUntil(() -> taxChild(main) != null);
        assertTrue(taxChild(main) instanceof TaxEmptyFragment);
        assertEquals(1, server.count("/web.example/enter.do"));
        assertEquals("300", LionUserInfo.getInstance().getCompany().getPlanPrice());
    }

    /** TaxEmptyActivity hosts the empty page; its exit menu clears the lion user and opens the lion login. */
    @Test
    public void j1_taxEmptyActivityLogsOut() {
        TaxEmptyActivity empty = Robolectric.buildActivity(TaxEmptyActivity.class).setup().get();
        // The empty page sits in the activity's fl_tax_empty container.
        assertTrue(empty.getSupportFragmentManager().findFragmentById(R.id.fl_tax_empty) instanceof TaxEmptyFragment);
        // Exit asks for confirmation first; the positive button then clears LionUserInfo's
        // company, finishes and starts the lion login screen, named by class string.
        shadowOf(empty).clickMenuItem(R.id.action_exit);
        positive("确认退出?");
        Harness.idleUntil(empty::isFinishing);
        assertEquals("cn.selvolix.lion.ui.activity.user.LoginActivity", shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, LionUserInfo.getInstance().getCompany());
    }

    // ---- J2 service applications ----

    @Test
    public void j2_applyForTaxService() {
        server.answer("/mobile/my/signup!info.do", SIGN_UP_INFO);
        Intent intent = new Intent().putExtra("product", "tax").putExtra("enterFlag", 1);
        TaxPageOneActivity one = Robolectric.buildActivity(TaxPageOneActivity.class, intent).setup().get();
        // Tax page one starts its form directly, not for a result.
        tap(one.findViewById(R.id.btn_apply_for));
        Intent toForm = shadowOf(one).getNextStartedActivity();
        assertEquals(TaxActivity.class.getName(), toForm.getComponent().getClassName());

        TaxActivity form = Robolectric.buildActivity(TaxActivity.class, toForm).setup().get();
        // The form fills from the sign-up info reply asynchronously; waiting on the tenant name
        // makes sure the reply has arrived before the area is checked.
        Harness.idleUntil(() -> "杭州测试公司".equals(text(form, R.id.text_view_tenent_name)));
        assertEquals("杭州市", text(form, R.id.text_view_area));
        // The apply button stays unclickable until the ratepaying type is picked.
        assertFalse(form.findViewById(R.id.btn_apply_for).isClickable());

        tap(form.findViewById(R.id.rl_ratepaying_type));
        // Confirms the picker on its first entry, whose text is asserted next.
        pickFirst();
        assertEquals("小规模纳税人", text(form, R.id.tv_ratepaying_type));
        assertTrue(form.findViewById(R.id.btn_apply_for).isClickable());
        tap(form.findViewById(R.id.btn_apply_for));
        // Sending finishes the form; the posted fields combine the picked type with the prefilled
        // info.
        Harness.idleUntil(form::isFinishing);

        StandInServer.Recorded sent = server.last("/mobile/my/signup!add.do");
        assertEquals("tax", sent.form.get("product"));
        assertEquals("小规模纳税人", sent.form.get("serviceContent"));
        assertEquals("张三", sent.form.get("nickname"));
        assertEquals("杭州测试公司", sent.form.get("tenantName"));
        assertEquals("杭州市", sent.form.get("city"));
        assertEquals("13800000000", sent.form.get("mobile"));
        assertEquals("商贸", sent.form.get("industry"));
        // The form both sets RESULT_OK and starts the confirmation page.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(ThreeServicePageThreeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The social version: its own page one and form, product "social". */
    @Test
    public void j2_applyForSocialService() {
        server.answer("/mobile/my/signup!info.do", SIGN_UP_INFO);
        Intent intent = new Intent().putExtra("product", "social").putExtra("enterFlag", 1);
        SocialPageOneActivity one = Robolectric.buildActivity(SocialPageOneActivity.class, intent).setup().get();
        assertEquals("社保服务", one.getTitle().toString());
        tap(one.findViewById(R.id.btn_apply_for));
        // Unlike the tax page one, the social page one starts its form for a result, so the intent
        // is taken from the for-result queue.
        ShadowActivity.IntentForResult toForm = shadowOf(one).getNextStartedActivityForResult();
        SocialActivity form = Robolectric.buildActivity(SocialActivity.class, toForm.intent).setup().get();
        Harness.idleUntil(() -> "杭州测试公司".equals(text(form, R.id.text_view_tenent_name)));
        tap(form.findViewById(R.id.rl_ratepaying_type));
        pickFirst();
        tap(form.findViewById(R.id.btn_apply_for));
        Harness.idleUntil(form::isFinishing);
        assertEquals("social", server.last("/mobile/my/signup!add.do").form.get("product"));
        assertEquals("社保开户", server.last("/mobile/my/signup!add.do").form.get("serviceContent"));

        // Handing the form's result back makes page one finish as well.
        shadowOf(one).receiveResult(toForm.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(one.isFinishing());
    }

    /** The industry form's type picker fills the field, so the form can be completed and sent. */
    @Test
    public void j2_industryFormNeedsEveryField() {
        server.answer("/mobile/my/signup!info.do", SIGN_UP_INFO);
        Intent intent = new Intent().putExtra("product", "industry");
        IndustryActivity form = Robolectric.buildActivity(IndustryActivity.class, intent).setup().get();
        Harness.idleUntil(() -> "杭州测试公司".equals(text(form, R.id.text_view_tenent_name)));
        assertFalse(form.findViewById(R.id.btn_apply_for).isClickable());
        tap(form.findViewById(R.id.rl_ratepaying_type));
        pickFirst();
        assertTrue(form.findViewById(R.id.btn_apply_for).isClickable());
        ((TextView) form.findViewById(R.id.text_view_name)).setText("");
        form.infoIsFull();
        assertFalse(form.findViewById(R.id.btn_apply_for).isClickable());
    }

    // ---- J3 business services ----

    @Test
    public void j3_applyForBusinessService() {
        server.answer("/global/provinceCityDis!list.do", AREAS);
        TaxApplyActivity menu = Robolectric.buildActivity(TaxApplyActivity.class).setup().get();
        // This tile opens page one with handle_type 2.
        tap(menu.findViewById(R.id.item_one_two));
        Intent toOne = shadowOf(menu).getNextStartedActivity();
        HandleAffairsPageOneActivity one = Robolectric.buildActivity(HandleAffairsPageOneActivity.class, toOne).setup().get();
        assertEquals("申请扶持资金", one.getTitle().toString());
        tap(one.findViewById(R.id.btn_apply_for));
        ShadowActivity.IntentForResult toForm = shadowOf(one).getNextStartedActivityForResult();

        HandleAffairsActivity form = Robolectric.buildActivity(HandleAffairsActivity.class, toForm.intent).setup().get();
        assertEquals("申请扶持资金", form.getTitle().toString());
        assertEquals("杭州测试公司", text(form, R.id.text_view_tenent_name));
        assertEquals("张三", text(form, R.id.text_view_name));
        assertEquals("13800000000", text(form, R.id.text_view_tel));
        // Taps the area row on each round until a picker is showing, since the picker may not open
        // before the area list has loaded.
        Harness.idleUntil(() -> {
            tap(form.findViewById(R.id.layout_area));
            return picker() != null;
        });
        pickFirst();
        // Province and city are joined with a space on screen but sent as separate form fields.
        assertEquals("浙江省 杭州市", text(form, R.id.text_view_area));
        tap(form.findViewById(R.id.layout_company_type));
        pickFirst();
        tap(form.findViewById(R.id.btn_apply_for));
        Harness.idleUntil(form::isFinishing);

        StandInServer.Recorded sent = server.last("/depute/signup!add.do");
        // Business services post to a different host than the sign-up forms, with handle_type 2
        // sent as product.
        assertEquals("web.example", sent.host);
        assertEquals("2", sent.form.get("product"));
        assertEquals("浙江省", sent.form.get("province"));
        assertEquals("杭州市", sent.form.get("city"));
        assertEquals("杭州测试公司", sent.form.get("tenantName"));
        assertEquals("商贸", sent.form.get("industry"));
        assertEquals("张三", sent.form.get("contact"));
        assertEquals("13800000000", sent.form.get("mobile"));
        Intent done = shadowOf(form).getNextStartedActivity();
        // The confirmation page gets the same handle_type, so it shows the same title.
        assertEquals(2, done.getIntExtra("handle_type", 0));
        ThreeServicePageThreeActivity three = Robolectric.buildActivity(ThreeServicePageThreeActivity.class, done).setup().get();
        assertEquals("申请扶持资金", three.getTitle().toString());

        // Page one finishes once the form's result is handed back.
        shadowOf(one).receiveResult(toForm.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(one.isFinishing());
    }

    /** Area, company, company type, contact and mobile are each required, in that order. */
    @Test
    public void j3_businessServiceRequiredFields() {
        server.answer("/global/provinceCityDis!list.do", AREAS);
        // Without company and mobile those fields start empty, so every required-field toast can
        // be reached.
        LionUserInfo.getInstance().setCompany(null);
        LionUserInfo.getInstance().setMobile(null);
        HandleAffairsActivity form = Robolectric.buildActivity(HandleAffairsActivity.class, new Intent().putExtra("handle_type", 8)).setup().get();
        // Each tap stops at the first empty field; filling that field moves the toast to the next
        // one, which proves the order of checks.
        tap(form.findViewById(R.id.btn_apply_for));
        assertEquals("请选择地区！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.text_view_area)).setText("浙江省 杭州市");
        tap(form.findViewById(R.id.btn_apply_for));
        assertEquals("公司名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.text_view_tenent_name)).setText("杭州测试公司");
        tap(form.findViewById(R.id.btn_apply_for));
        assertEquals("请选择公司类型！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.text_view_company_type)).setText("商贸");
        tap(form.findViewById(R.id.btn_apply_for));
        assertEquals("联系人不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.text_view_name)).setText("张三");
        tap(form.findViewById(R.id.btn_apply_for));
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // A short idle, then the count shows that none of the failed taps sent a request.
        Harness.idleFor(50);
        assertEquals(0, server.count("/depute/signup!add.do"));
    }

    /** handle_type picks the title of the landing page, the form and the confirmation page. */
    @Test
    public void j3_handleTypeTitles() {
        server.answer("/global/provinceCityDis!list.do", AREAS);
        String[] titles = {"记账换贷款", "申请扶持资金", "审计报告", "工商注册变更", "商标专利", "法律顾问", "电脑租赁", "社保缴纳", "软件外包"};
        // handle_type runs from 1 to 9 and indexes titles at type - 1, e.g. type 2 expects the
        // second title.
        for (int type = 1; type <= 9; type++) {
            Intent intent = new Intent().putExtra("handle_type", type);
            HandleAffairsActivity form = Robolectric.buildActivity(HandleAffairsActivity.class, intent).setup().get();
            assertEquals(titles[type - 1], form.getTitle().toString());
            HandleAffairsPageOneActivity one = Robolectric.buildActivity(HandleAffairsPageOneActivity.class, intent).setup().get();
            // Page one has an empty title for type 6 and the confirmation page its own title for
            // type 9; every other case matches the form's title.
            assertEquals(type == 6 ? "" : titles[type - 1], one.getTitle().toString());
            ThreeServicePageThreeActivity three = Robolectric.buildActivity(ThreeServicePageThreeActivity.class, intent).setup().get();
            assertEquals(type == 9 ? "找场地" : titles[type - 1], three.getTitle().toString());
        }
    }

    /** The JD entry opens the web view on CloudApi.JingDongApi. */
    @Test
    public void j3_jingDongEntry() {
        TaxApplyActivity menu = Robolectric.buildActivity(TaxApplyActivity.class).setup().get();
        tap(menu.findViewById(R.id.ll_jindong));
        Intent next = shadowOf(menu).getNextStartedActivity();
        JingDongWebViewActivity web = Robolectric.buildActivity(JingDongWebViewActivity.class, next).setup().get();
        // The web view's last loaded URL must equal CloudApi.JingDongApi exactly.
        assertEquals(CloudApi.JingDongApi, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- J4 agency package ----

    @Test
    public void j4_orderAgencyPackage() {
        server.answer("/global/provinceCityDis!list.do", AREAS);
        TaxRecommendActivity recommend = Robolectric.buildActivity(TaxRecommendActivity.class).setup().get();
        tap(recommend.findViewById(R.id.rl_package_five));
        Intent next = shadowOf(recommend).getNextStartedActivity();
        TaxApplyCommitActivity commit = Robolectric.buildActivity(TaxApplyCommitActivity.class, next).setup().get();
        // The contact arrives prefilled, so at the first tap only the area is missing.
        assertEquals("测试用户", text(commit, R.id.text_view_name));
        tap(commit.findViewById(R.id.btn_apply_for));
        assertEquals("地区不能为空！", ShadowToast.getTextOfLatestToast());

        Harness.idleUntil(() -> {
            tap(commit.findViewById(R.id.layout_area));
            return picker() != null;
        });
        pickFirst();
        tap(commit.findViewById(R.id.btn_apply_for));
        Harness.idleUntil(commit::isFinishing);
        StandInServer.Recorded sent = server.last("/depute/signup!add.do");
        // The package is sent as product 10, with the area split into province and city and the
        // mobile from LionUserInfo.
        assertEquals("10", sent.form.get("product"));
        assertEquals("13800000000", sent.form.get("mobile"));
        assertEquals("浙江省", sent.form.get("province"));
        assertEquals("杭州市", sent.form.get("city"));
        assertEquals("测试用户", sent.form.get("contact"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Out-work: the plan comes from task!add.do, its row opens the plan screen, the form is checked then sent. */
    @Test
    public void j4_applyOutWorkAndPlanInfo() {
        // The plan reply carries the remaining out-work count and the current plan shown on the
        // combo row and on the plan screen.
        server.answer("/tax/task!add.do", "{\"mobile\":\"13800000000\",\"remainderOutWorkSum\":3,\"outWorkSum\":5,"
                + "\"nowOrder\":{\"planPrice\":300.0,\"startTime\":\"2016-01-01\",\"expireTime\":\"2016-12-31\",\"svcContents\":[\"代理记账\",\"纳税申报\"]}}");
        ApplyOutWorkActivity outWork = Robolectric.buildActivity(ApplyOutWorkActivity.class).setup().get();
        // The 300.0 plan price is shown without decimals, followed by a per-month suffix.
        Harness.idleUntil(() -> "300/月".equals(text(outWork, R.id.tv_combo)));
        // The plan is requested with the company id set in setUp.
        assertEquals("12", server.last("/tax/task!add.do").form.get("companyId"));
        assertEquals("本月剩余外勤次数：3次", text(outWork, R.id.tv_out_work));

        tap(outWork.findViewById(R.id.bt_commit));
        assertEquals("请选择事务类型！", ShadowToast.getTextOfLatestToast());
        tap(outWork.findViewById(R.id.layout_type));
        pickFirst();
        ((EditText) outWork.findViewById(R.id.et_desc)).setText("九个字的描述内容啊");
        tap(outWork.findViewById(R.id.bt_commit));
        assertEquals("输入的描述内容必须要不少于10个字！", ShadowToast.getTextOfLatestToast());
        ((EditText) outWork.findViewById(R.id.et_desc)).setText("十个字的描述内容啊啊");
        tap(outWork.findViewById(R.id.bt_commit));
        // Waits for both the request and the success toast, since the toast follows the reply.
        Harness.idleUntil(() -> server.count("/tax/task!doAdd.do") == 1 && "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Recorded sent = server.last("/tax/task!doAdd.do");
        // Picking the first type sends taskType 1.
        assertEquals("1", sent.form.get("taskType"));
        assertEquals("十个字的描述内容啊啊", sent.form.get("description"));
        assertEquals("13800000000", sent.form.get("mobile"));

        tap(outWork.findViewById(R.id.layout_combo));
        // Started from the out-work screen, the plan screen hides its company row.
        Intent toCombo = shadowOf(outWork).getNextStartedActivity();
        ComboInfoActivity combo = Robolectric.buildActivity(ComboInfoActivity.class, toCombo).setup().get();
        assertEquals("300/月", text(combo, R.id.tv_combo));
        // Start and expiry are joined with a separator, and the service contents are listed one
        // per line.
        assertEquals("2016-01-01 至 2016-12-31", text(combo, R.id.tv_time));
        assertEquals("代理记账\n纳税申报", text(combo, R.id.tv_content));
        assertEquals(android.view.View.GONE, combo.findViewById(R.id.layout_company).getVisibility());
    }

    /** From the lion settings the plan screen loads the plan itself and offers to change company. */
    @Test
    public void j4_planInfoFromSettings() {
        // With a null nowOrder the plan row shows the no-plan text.
        server.answer("/tax/task!add.do", "{\"remainderOutWorkSum\":0,\"nowOrder\":null}");
        // This flag makes the plan screen load the plan itself and show the company row.
        Intent intent = new Intent().putExtra(SettingActivity.IS_FROM_SETTING_ACTIVITY, true);
        ComboInfoActivity combo = Robolectric.buildActivity(ComboInfoActivity.class, intent).setup().get();
        Harness.idleUntil(() -> "暂无套餐".equals(text(combo, R.id.tv_combo)));
        assertEquals("杭州测试公司", text(combo, R.id.tv_company));
        assertEquals(android.view.View.VISIBLE, combo.findViewById(R.id.layout_company).getVisibility());
        tap(combo.findViewById(R.id.layout_company));
        // The company row starts the lion company picker for a result, named by class string.
        assertEquals("cn.selvolix.lion.ui.activity.LionPickCompanyActivity",
                shadowOf(combo).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // ---- J5 payable taxes ----

    @Test
    public void j5_confirmPayableTaxes() {
        // The amount is shown as given, commas included, after a total label.
        Intent intent = new Intent().putExtra("amount", "1,200.00").putExtra(TaxesConfirmActivity.BUTTON_IS_SHOW, 0);
        TaxesConfirmActivity confirm = Robolectric.buildActivity(TaxesConfirmActivity.class, intent).setup().get();
        assertEquals("总计：1,200.00", text(confirm, R.id.tv_amount));
        tap(confirm.findViewById(R.id.bt_confirm));
        // Confirming posts the status with LionUserInfo's default month, year and company id, then
        // finishes with RESULT_OK.
        Harness.idleUntil(confirm::isFinishing);
        StandInServer.Recorded sent = server.last("/dashboard/confirmTaxStatus.do");
        assertEquals("5", sent.form.get("theMonth"));
        assertEquals("2016", sent.form.get("theYear"));
        assertEquals("12", sent.form.get("companyId"));
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    // ---- J6 sign-up with phone validation ----

    @Test
    public void j6_signUpWithPhoneValidation() {
        server.answer("/mobile/common/provinceCity!list.do", AREAS);
        server.answer("/mobile/my/signup!info.do", SIGN_UP_INFO);
        // isNeedValid 1 makes the first submit ask for phone validation instead of finishing.
        server.answer("/mobile/my/signup!add.do", "{\"isNeedValid\":\"1\"}");
        // The SMS reply carries an MD5 digest built from 4321 and a suffix; the code screen below
        // rejects 1234 and accepts 4321.
        server.answer("/mobile/signup!sendSms.do", "{\"valiCode\":\"" + MD5.getMD5("4321cash123") + "\"}");
        LionCommitSignUp signUp = Robolectric.buildActivity(LionCommitSignUp.class).setup().get();
        Harness.idleUntil(() -> "13800000000".equals(text(signUp, R.id.edit_text_tel)));
        assertTrue(signUp.findViewById(R.id.btn_complete).isEnabled());
        tap(signUp.findViewById(R.id.btn_complete));
        alert("请先验证手机号");
        // The first submit is sent before validation, with the prefilled name.
        assertEquals("张三", server.last("/mobile/my/signup!add.do").form.get("nickname"));
        positive("请先验证手机号");
        // Confirming the alert starts the add-tel screen for a result.
        Harness.idleUntil(() -> shadowOf(signUp).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toTel = shadowOf(signUp).getNextStartedActivityForResult();

        // Each started screen gets its own copy of the intent, as on a device (LionAddTelActivity reuses its intent).
        LionAddTelActivity tel = Robolectric.buildActivity(LionAddTelActivity.class, new Intent(toTel.intent)).setup().get();
        assertEquals("13800000000", text(tel, R.id.tel));
        // The prefilled eleven-digit mobile enables next.
        assertTrue(tel.findViewById(R.id.next).isEnabled());
        // Next requests an SMS for that mobile and then starts the code screen for a result.
        tap(tel.findViewById(R.id.next));
        Harness.idleUntil(() -> shadowOf(tel).peekNextStartedActivityForResult() != null);
        assertEquals("13800000000", server.last("/mobile/signup!sendSms.do").form.get("mobile"));
        ShadowActivity.IntentForResult toValid = shadowOf(tel).getNextStartedActivityForResult();

        ActivityController<LionValidActivity> validScreen = Robolectric.buildActivity(LionValidActivity.class, toValid.intent).setup();
        LionValidActivity valid = validScreen.get();
        ((EditText) valid.findViewById(R.id.smsCode)).setText("1234");
        tap(valid.findViewById(R.id.btn_next));
        // A wrong code shows an error toast and keeps the screen open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(valid.isFinishing());
        ((EditText) valid.findViewById(R.id.smsCode)).setText("4321");
        tap(valid.findViewById(R.id.btn_next));
        assertTrue(valid.isFinishing());
        validScreen.destroy(); // as the system does once it finished: its resend countdown stops

        // Results travel back in reverse order, code screen to tel screen, then tel screen to
        // sign-up, each finishing the receiver.
        shadowOf(tel).receiveResult(toValid.intent, shadowOf(valid).getResultCode(), shadowOf(valid).getResultIntent());
        assertTrue(tel.isFinishing());
        // The resubmit gets an empty reply, so validation is not asked for again and the flow
        // ends.
        server.answer("/mobile/my/signup!add.do", "{}");
        shadowOf(signUp).receiveResult(toTel.intent, shadowOf(tel).getResultCode(), shadowOf(tel).getResultIntent());
        Harness.idleUntil(signUp::isFinishing);
        // The resubmit carries isValid 1 and opens the success page.
        assertEquals("1", server.last("/mobile/my/signup!add.do").form.get("isValid"));
        assertEquals(LionSignUpSuccessActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sign-up button stays off until every field is filled and the mobile has 11 digits. */
    @Test
    public void j6_signUpNeedsAllFieldsAndElevenDigits() {
        server.answer("/mobile/common/provinceCity!list.do", AREAS);
        server.answer("/mobile/my/signup!info.do", SIGN_UP_INFO);
        LionCommitSignUp signUp = Robolectric.buildActivity(LionCommitSignUp.class).setup().get();
        Harness.idleUntil(() -> "13800000000".equals(text(signUp, R.id.edit_text_tel)));
        ((EditText) signUp.findViewById(R.id.edit_text_tel)).setText("1380000000");
        assertFalse(signUp.findViewById(R.id.btn_complete).isEnabled());
        ((EditText) signUp.findViewById(R.id.edit_text_tel)).setText("13800000000");
        assertTrue(signUp.findViewById(R.id.btn_complete).isEnabled());
        ((EditText) signUp.findViewById(R.id.edit_text_company_name)).setText("");
        assertFalse(signUp.findViewById(R.id.btn_complete).isEnabled());
    }

    // ---- helpers ----

    /** Clicks a view; bound (debounced) clicks are let through again right after. */
    static void tap(android.view.View view) {
        // Enabling right after the click lets the next tap in the same test through.
        view.performClick();
        Harness.enableClicks();
    }

    private static Fragment taxChild(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.ll_layout_content_tax);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The newest showing OptionsPickerView, or null. */
    private static Dialog picker() {
        // An empty prefix matches any text, so only the type selects the picker.
        return shown(cn.selvolix.tiger.widget.pickview.OptionsPickerView.class, "");
    }

    /** Confirms the open OptionsPickerView on its first entries. */
    private static void pickFirst() {
        Dialog dialog = picker();
        assertNotNull(dialog);
        // Submits without turning the wheels, so the first entries are taken.
        tap(dialog.findViewById(R.id.widget_options_submit));
    }

    /** Waits for the showing AlertDialog whose message starts with the text and returns it. */
    private static AlertDialog alert(String message) {
        // Looked up twice: once to wait, once to return the match.
        Harness.idleUntil(() -> shown(AlertDialog.class, message) != null);
        return shown(AlertDialog.class, message);
    }

    /** The newest showing dialog of that type whose message (if it has one) starts with the text. */
    private static <T extends Dialog> T shown(Class<T> type, String message) {
        // A dialog without a message view counts as an empty message, which only an empty prefix
        // matches.
        return Harness.shownDialog(type, dialog -> {
            TextView text = (TextView) dialog.findViewById(android.R.id.message);
            return (text == null ? "" : text.getText().toString()).startsWith(message);
        });
    }

    private static void positive(String message) {
        // Presses the positive button without idling; callers wait on the outcome themselves.
        alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
