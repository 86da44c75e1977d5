/*
 * Runs ten supply-chain jobs end to end under Robolectric, each from its first screen. Before a
 * screen asks, the test scripts the server with server.answer(path, json). It then drives the UI
 * through the Scm steps and checks the form fields of the request sent, via
 * server.last(path).form. It also checks how often a path was called, via server.count, which
 * doubles as a wait condition. setUp gives each test a fresh server and a signed-in user; the
 * @After hook lets outstanding work finish before the next test.
 */
package cn.selvolix.tiger.scm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserList;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.scm.AdjustCostActivity;
import cn.selvolix.tiger.ui.activity.scm.BeginningStockActivity;
import cn.selvolix.tiger.ui.activity.scm.BeginningStockEditActivity;
import cn.selvolix.tiger.ui.activity.scm.LPSEditActivity;
import cn.selvolix.tiger.ui.activity.scm.LendActivityProduct;
import cn.selvolix.tiger.ui.activity.scm.LendProductSaleItemActivity;
import cn.selvolix.tiger.ui.activity.scm.PickWareHouseActivity;
import cn.selvolix.tiger.ui.activity.scm.PodoEditActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductAddEditActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductCommitActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductItemActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductPickActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductSearchActivity;
import cn.selvolix.tiger.ui.activity.scm.RelocateActivity;
import cn.selvolix.tiger.ui.activity.scm.RelocateEditActivity;
import cn.selvolix.tiger.ui.activity.scm.SCMActivity;
import cn.selvolix.tiger.ui.activity.scm.SCMManageActivity;
import cn.selvolix.tiger.ui.activity.scm.StockTakingActivity;
import cn.selvolix.tiger.ui.activity.scm.StockTakingEditActivity;
import cn.selvolix.tiger.ui.activity.scm.WareHouseActivity;
import cn.selvolix.tiger.ui.activity.scm.WareHouseAddEditActivity;
import cn.selvolix.tiger.ui.activity.search.PodoSearchActivity;
import cn.selvolix.tiger.ui.fragment.main.SCMFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs F1-F10 (supply chain), each from its start screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScmJobsTest {

    /**
     * One sale document, id 88, with a single line of 3 of product 101 at 2.5, so the line and the
     * page total are both 7.5.
     */
    static final String SALES = "{\"totalPage\":1,\"total\":{\"amount\":7.5},\"list\":[{\"podoId\":88,\"podoNo\":\"XS-001\",\"podoType\":2,"
            + "\"amount\":7.5,\"payeeName\":\"张三\",\"tradeTime\":\"2024-05-06 10:00:00\",\"podoItemNum\":1,"
            + "\"podoItemList\":[{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":3,\"price\":2.5}]}]}";
    static final String SALE_DETAIL = "{\"editStatus\":\"1\",\"podo\":{\"podoId\":88,\"podoNo\":\"XS-001\",\"podoType\":2,\"amount\":11.5,"
            + "\"tradeTime\":\"2024-05-06 10:00:00\",\"remark\":\"首单\"},\"payee\":{\"payeeId\":7,\"payeeName\":\"张三\"},"
            + "\"account\":{\"subjectId\":12,\"subjectName\":\"招商银行\"},\"podoItemList\":["
            + "{\"podoItemId\":1,\"productId\":101,\"productName\":\"螺丝\",\"quantity\":3,\"price\":2.5,\"costPrice\":1.2},"
            + "{\"podoItemId\":2,\"productId\":102,\"productName\":\"螺母\",\"quantity\":1,\"price\":4,\"costPrice\":2}]}";

    /**
     * Taken fresh from Harness.server() in each setUp; every reply a screen gets in these tests is
     * one scripted on it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Reset comes first, so the server and sign-in taken next belong to this test.
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        ImageListContent.clear(false);
    }

    @After
    public void settle() {
        // Waits for outstanding replies before the next test resets Harness, so late callbacks
        // cannot land in it.
        Harness.idleUntilSettled();
    }

    /** Opens ProductPickActivity with a type and waits for the first warehouse's products. */
    private ProductPickActivity pick(int type) {
        // Both replies are scripted before the screen starts, because it asks for warehouses and
        // then the first warehouse's products during setup. Two rows means both products of
        // Scm.PRODUCTS are listed.
        server.answer("/mobile/global/warehouse!myWarehouses.do", Scm.WARES);
        server.answer("/mobile/global/product!pick.do", Scm.PRODUCTS);
        final ProductPickActivity pick = Scm.start(ProductPickActivity.class, new Intent().putExtra("type", type));
        Harness.idleUntil(() -> Scm.rows(pick, R.id.listView) == 2);
        return pick;
    }

    /**
     * Clicks the row's inner layout rather than the row itself; that is the click that ticks a
     * product before the tests press the keypad.
     */
    private static void tick(ProductPickActivity pick, int position) {
        Scm.click(Scm.row(pick, R.id.listView, position).findViewById(R.id.layout_rl));
    }

    private static SubjectList.Subject subject(int id, String name) {
        // Only the id and name are set. The same bean serves accounts and categories, e.g.
        // subject(12, ...) ends up as accountId 12 in a saved form.
        return Scm.gson(SubjectList.Subject.class, "{\"subjectId\":" + id + ",\"subjectName\":\"" + name + "\"}");
    }

    private static PayeeList.Payee payee(int id, String name) {
        return Scm.gson(PayeeList.Payee.class, "{\"payeeId\":" + id + ",\"payeeName\":\"" + name + "\"}");
    }

    private static void confirm(String message) {
        Scm.confirm(message);
    }

    // ---- F1 ----

    @Test
    public void f1_totalsAndStockHub() {
        // Scripted before MainActivity is built, since the main screen and its tabs send requests
        // during setup.
        server.answer("/mobile/my/topic!getHasUnRead.do", "{\"hasUnReadTopic\":0}");
        server.answer("/mobile/exin/index!stat.do", "{\"totalMap\":{\"sumIn\":0,\"sumOut\":0},\"accountMap\":{},\"cashFlowMap\":{}}");
        server.answer("/mobile/scm/podo!total.do", "{\"totalSaleAmount\":\"1280.5\",\"totalCost\":\"640\"}");
        // The controller is kept so the shell can be destroyed at the end of the test.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = shell.get();
        Scm.click(main, R.id.tab_scm);
        // The tab's fragment is found by its tag; the instanceof check proves the click showed an
        // SCMFragment.
        final Fragment scm = main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(scm instanceof SCMFragment);
        // Waits for exactly one totals request and for its cost to show in FmtUtil's format; the
        // sale amount comes from the same reply, so it is checked right after.
        Harness.idleUntil(() -> server.count("/mobile/scm/podo!total.do") == 1
                && Scm.text(main, R.id.text_view_total_cost).equals(FmtUtil.fmtAmount("640")));
        assertEquals(FmtUtil.fmtAmount("1280.5"), Scm.text(main, R.id.text_view_total_sale_amount));

        // The tiles' started screens are only caught here, not run. The sale tile starts the
        // product picker with type 2, the type F2 uses.
        Scm.click(scm.getView().findViewById(R.id.text_view_sale));
        Intent sale = Scm.started(main);
        assertEquals(ProductPickActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(2, sale.getIntExtra("type", 0));
        Scm.click(scm.getView().findViewById(R.id.layout_scm));
        Intent hub = Scm.started(main);
        assertEquals(SCMManageActivity.class.getName(), hub.getComponent().getClassName());

        // Product 101 holds 4 at a total cost of 20, so its row shows cost price 20 / 4 = 5. The
        // page total 320 comes from total.totalCost.
        server.answer("/mobile/scm/stock!list.do", "{\"totalPage\":1,\"total\":{\"totalCost\":320},\"list\":["
                + "{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":4,\"cost\":20},"
                + "{\"productId\":102,\"productName\":\"螺母\",\"quantity\":0,\"cost\":0,\"costPrice\":2}]}");
        final SCMManageActivity manage = Scm.open(SCMManageActivity.class, hub);
        Harness.idleUntil(() -> Scm.rows(manage, R.id.listView) == 2);
        // The first load asks for page 1.
        assertEquals("1", server.last("/mobile/scm/stock!list.do").form.get("curPage"));
        assertEquals(FmtUtil.fmtAmount("320.0"), Scm.text(manage, R.id.text_view_amount));
        assertTrue(((android.widget.TextView) Scm.row(manage, R.id.listView, 0).findViewById(R.id.text_view_quantity))
                .getText().toString().contains("成本价：5"));

        // Each pair is a tile id and the type the picker must receive: opening stock 0, move 7,
        // stock count 8 and cost adjustment 9. These are the types F6 to F9 pass to pick.
        int[][] picks = {{R.id.text_view_beginning_stock, 0}, {R.id.text_view_relocate, 7},
                {R.id.text_view_stock_taking, 8}, {R.id.text_view_adjust_cost, 9}};
        for (int[] p : picks) {
            Scm.click(manage, p[0]);
            Intent next = Scm.started(manage);
            assertEquals(ProductPickActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(p[1], next.getIntExtra("type", -1));
        }
        // The document-list tiles start ProductItemActivity with the same types. item keeps the
        // last one started, the cost-adjustment list, for the result handed back below.
        int[][] items = {{R.id.beginning_stock_item, 0}, {R.id.relocate_item, 7},
                {R.id.stock_taking_item, 8}, {R.id.adjust_cost_item, 9}};
        Intent item = null;
        for (int[] p : items) {
            Scm.click(manage, p[0]);
            item = Scm.started(manage);
            assertEquals(ProductItemActivity.class.getName(), item.getComponent().getClassName());
            assertEquals(p[1], item.getIntExtra("type", -1));
        }
        Scm.click(manage, R.id.layout_ware_house);
        assertEquals(WareHouseActivity.class.getName(), Scm.started(manage).getComponent().getClassName());

        // A saved document comes back OK: the hub reloads its stock and tells the SCM tab.
        shadowOf(manage).receiveResult(item, Activity.RESULT_OK, new Intent());
        // A second stock request and a stopped spinner show that the hub reloaded after the OK.
        // The hub then sets OK as its own result.
        Harness.idleUntil(() -> server.count("/mobile/scm/stock!list.do") == 2 && Scm.loaded(manage));
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        shadowOf(main).receiveResult(hub, Activity.RESULT_OK, new Intent());
        // The hub's OK reaching the main screen brings a second totals request; the wait also
        // needs the progress dialog gone.
        Harness.idleUntil(() -> server.count("/mobile/scm/podo!total.do") == 2 && Scm.settled());

        // SCMActivity, the same hub as an activity.
        final SCMActivity activity = Scm.start(SCMActivity.class, new Intent());
        // The count reaches 3 because SCMActivity asks for the totals again on start.
        Harness.idleUntil(() -> server.count("/mobile/scm/podo!total.do") == 3
                && Scm.text(activity, R.id.text_view_total_cost).equals(FmtUtil.fmtAmount("640")));
        Scm.click(activity, R.id.text_view_pro_lend);
        // The lend tile passes type 10, the type F3 picks with.
        assertEquals(10, Scm.started(activity).getIntExtra("type", 0));
        Scm.click(activity, R.id.pro_lend_item);
        assertEquals(LendProductSaleItemActivity.class.getName(), Scm.started(activity).getComponent().getClassName());
        Scm.click(activity, R.id.layout_scm);
        assertEquals(SCMManageActivity.class.getName(), Scm.started(activity).getComponent().getClassName());
        shell.destroy(); // its tabs stay subscribed to the static RxBus until destroyed
    }

    // ---- F2 ----

    @Test
    public void f2_recordSale() {
        ProductPickActivity pick = pick(2);
        // The picker loads the products of the first warehouse, id 5.
        assertEquals("5", server.last("/mobile/global/product!pick.do").form.get("warehouseId"));

        // Row 0 is product 101 at 2.5, so 3 pieces give a running total of 3 × 2.5 = 7.5.
        tick(pick, 0);
        Scm.keypad(pick, "3");
        Scm.click(pick, R.id.ok);
        assertEquals("7.5", Scm.text(pick, R.id.text_view_amount));

        // Next carries the type and the chosen warehouse on to the commit screen.
        Scm.click(pick, R.id.btn_next);
        Intent next = Scm.started(pick);
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(5, next.getIntExtra("warehouseId", 0));
        ProductCommitActivity commit = Scm.open(ProductCommitActivity.class, next);

        // Saving with no counterparty picked stops at a toast.
        Scm.click(commit, R.id.btn_save);
        assertEquals("请选择往来单位", ShadowToast.getTextOfLatestToast());
        Scm.click(commit, R.id.layout_payee);
        Intent payee = Scm.started(commit);
        assertEquals(PickPayeeActivity.class.getName(), payee.getComponent().getClassName());
        Scm.answer(commit, payee, "payee", payee(7, "张三"));
        Scm.click(commit, R.id.layout_account);
        Intent account = Scm.started(commit);
        assertEquals(PickAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account picker for a sale is opened with type 4; F3's paying account uses 5.
        assertEquals(4, account.getIntExtra("type", 0));
        Scm.answer(commit, account, "account", subject(12, "招商银行"));

        // The reply is scripted only now, just before the save that sends it.
        server.answer("/mobile/scm/sale!doAdd.do", Scm.OK);
        Scm.click(commit, R.id.btn_save);
        // The save runs through the server, and the commit screen finishes once the reply is
        // handled.
        Harness.idleUntil(commit::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/sale!doAdd.do").form;
        assertEquals("7", form.get("payeeId"));
        assertEquals("12", form.get("accountId"));
        assertEquals("5", form.get("warehouseId"));
        assertEquals("7.5", form.get("amount"));
        // piNum counts the lines, and per-line fields carry a suffix starting at 1. Only the
        // ticked product is sent: quantity "3.0", price 2.5 and line amount 3 × 2.5 = 7.5.
        assertEquals("1", form.get("piNum"));
        assertEquals("101", form.get("productId1"));
        assertEquals("3.0", form.get("quantity1"));
        assertEquals("2.5", form.get("price1"));
        assertEquals("7.5", form.get("amount1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());

        // The commit screen's OK, delivered back to the picker, makes the picker finish with OK
        // too, closing the sale flow.
        shadowOf(pick).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    }

    // ---- F3 ----

    @Test
    public void f3_lendSale() {
        // Type 10 is the lend sale; 2 of product 101 at 2.5 make 5.
        ProductPickActivity pick = pick(10);
        tick(pick, 0);
        Scm.keypad(pick, "2");
        Scm.click(pick, R.id.ok);
        assertEquals("5", Scm.text(pick, R.id.text_view_amount));
        Scm.click(pick, R.id.btn_next);
        LendActivityProduct lend = Scm.open(LendActivityProduct.class, Scm.started(pick));

        // The counterparty is picked first, so the save that follows stops at the next missing
        // field, the provider.
        Scm.click(lend, R.id.layout_payee);
        Scm.answer(lend, Scm.started(lend), "payee", payee(7, "张三"));
        Scm.click(lend, R.id.btn_save);
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        Scm.click(lend, R.id.layout_provider);
        Intent provider = Scm.started(lend);
        // The provider picker is opened with item 1, and its answer comes back under the same
        // "payee" key as the counterparty.
        assertEquals(1, provider.getIntExtra("item", 0));
        Scm.answer(lend, provider, "payee", payee(8, "供应商甲"));
        Scm.click(lend, R.id.layout_account);
        Scm.answer(lend, Scm.started(lend), "account", subject(11, "现金"));
        Scm.click(lend, R.id.layout_rec_category);
        Intent income = Scm.started(lend);
        // The income category picker asks for categoryType 1; the paying account picker below gets
        // type 5.
        assertEquals(1, income.getIntExtra("categoryType", 0));
        Scm.answer(lend, income, "category", subject(31, "销售收入"));
        Scm.click(lend, R.id.layout_pay_account);
        Intent pay = Scm.started(lend);
        assertEquals(5, pay.getIntExtra("type", 0));
        Scm.answer(lend, pay, "account", subject(12, "招商银行"));
        Scm.click(lend, R.id.layout_pay_category);
        Scm.answer(lend, Scm.started(lend), "category", subject(41, "销售成本"));
        Scm.click(lend, R.id.tv_staff);
        Scm.answer(lend, Scm.started(lend), "staff", Scm.gson(StaffList.Staff.class, "{\"staffId\":3,\"staffName\":\"李四\"}"));

        server.answer("/mobile/scm/agent!doAdd.do", Scm.OK);
        Scm.click(lend, R.id.btn_save);
        Harness.idleUntil(lend::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/agent!doAdd.do").form;
        // The receiving side goes as accountId 11 and categoryId 31, and the paying side as
        // accountId2 12 and categoryId2 41.
        assertEquals("7", form.get("payeeId"));
        assertEquals("8", form.get("matePayeeId"));
        assertEquals("11", form.get("accountId"));
        assertEquals("31", form.get("categoryId"));
        assertEquals("12", form.get("accountId2"));
        assertEquals("41", form.get("categoryId2"));
        // The amount is 2 × 2.5 = 5.0. On the line, costPrice1 1.2 comes from the product list and
        // price1 2.5 is the sale price.
        assertEquals("5.0", form.get("amount"));
        assertEquals("1", form.get("piNum"));
        assertEquals("2.0", form.get("quantity1"));
        assertEquals("1.2", form.get("costPrice1"));
        assertEquals("2.5", form.get("price1"));
        assertEquals("3", form.get("staffId"));
        assertEquals(Activity.RESULT_OK, shadowOf(lend).getResultCode());
    }

    @Test
    public void f3_lendDocumentsViewAndDelete() {
        server.answer("/mobile/scm/podoItem!list.do", "{\"totalPage\":1,\"total\":{\"amount\":5},\"list\":[{\"podoId\":90,"
                + "\"podoNo\":\"JH-001\",\"podoType\":10,\"amount\":5,\"payeeName\":\"张三\",\"vendorName\":\"供应商甲\","
                + "\"tradeTime\":\"2024-05-06 10:00:00\",\"podoItemNum\":1,\"podoItemList\":[{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":2,\"price\":2.5}]}]}");
        // The list is opened with extra intent1 set to 10 and sends it on as podoType.
        final LendProductSaleItemActivity list = Scm.start(LendProductSaleItemActivity.class, new Intent().putExtra("intent1", 10));
        Harness.idleUntil(() -> Scm.rows(list, R.id.listView) == 1);
        assertEquals("10", server.last("/mobile/scm/podoItem!list.do").form.get("podoType"));
        // Clicking the row starts the edit screen with the document's id, 90.
        Scm.clickRow(list, R.id.listView, 0);
        Intent edit = Scm.started(list);
        assertEquals(90, edit.getIntExtra("podoId", 0));

        server.answer("/mobile/scm/podo!get.do", "{\"editStatus\":\"1\",\"podo\":{\"podoId\":90,\"podoNo\":\"JH-001\",\"podoType\":10,"
                + "\"amount\":5,\"tradeTime\":\"2024-05-06 10:00:00\"},\"payee\":{\"payeeId\":7,\"payeeName\":\"张三\"},"
                + "\"vendor\":{\"payeeName\":\"供应商甲\"},\"account\":{\"subjectName\":\"现金\"},"
                + "\"podoItemList\":[{\"podoItemId\":1,\"productId\":101,\"productName\":\"螺丝\",\"price\":2.5,\"quantity\":2,\"costPrice\":1.2}]}");
        // The detail reply's vendor is shown as the provider; the one row shows 2 × 2.5 = 5.
        final LPSEditActivity lps = Scm.open(LPSEditActivity.class, edit);
        Harness.idleUntil(() -> Scm.rows(lps, R.id.list_view) == 1);
        assertEquals("JH-001", Scm.text(lps, R.id.tv_podoNo));
        assertEquals("供应商甲", Scm.text(lps, R.id.tv_value_provider));
        assertEquals("5", ((android.widget.TextView) Scm.row(lps, R.id.list_view, 0).findViewById(R.id.text_view_amount)).getText().toString());

        server.answer("/mobile/scm/podo!delete.do", "{\"returnMsg\":\"删除成功\"}");
        Scm.click(lps, R.id.btn_delete);
        // Pressing delete alone sends nothing; the request goes out only after the confirmation
        // alert is accepted.
        assertEquals(0, server.count("/mobile/scm/podo!delete.do"));
        confirm("确认删除？删除后不可恢复！");
        Harness.idleUntil(lps::isFinishing);
        assertEquals("90", server.last("/mobile/scm/podo!delete.do").form.get("podoId"));
        // The screen returns OK so the list that opened it can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(lps).getResultCode());
    }

    // ---- F4 ----

    @Test
    public void f4_browseByMonthAndSearch() {
        server.answer("/mobile/scm/podoItem!list.do", SALES);
        final ProductItemActivity items = Scm.start(ProductItemActivity.class, new Intent().putExtra("type", 2));
        // The first load asks for sales (podoType 2) from the first day of the current month.
        Harness.idleUntil(() -> Scm.rows(items, R.id.listView) == 1);
        Map<String, String> form = server.last("/mobile/scm/podoItem!list.do").form;
        assertEquals("2", form.get("podoType"));
        assertEquals(DateUtil.getFirstDayOfCurMonth(), form.get("dateFrom"));
        assertTrue(Scm.text(items, R.id.text_view_amount).contains("7.5"));

        // Stepping back a month reloads with an earlier dateFrom. prevFrom is kept because the
        // search screen carries it over.
        Scm.click(items, R.id.image_view_month_up);
        Harness.idleUntil(() -> server.count("/mobile/scm/podoItem!list.do") == 2 && Scm.loaded(items));
        String prevFrom = server.last("/mobile/scm/podoItem!list.do").form.get("dateFrom");
        assertTrue(prevFrom.compareTo(DateUtil.getFirstDayOfCurMonth()) < 0);

        shadowOf(items).clickMenuItem(R.id.action_search);
        Intent search = Scm.started(items);
        assertEquals(PodoSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is started with a custom range that begins at the month being shown.
        assertEquals("自定义", search.getStringExtra("dateType"));
        PodoSearchActivity filters = Scm.open(PodoSearchActivity.class, search);
        assertEquals(prevFrom, Scm.text(filters, R.id.text_view_start_time));
        ((EditText) filters.findViewById(R.id.edit_text_podo_no)).setText("XS-001");
        ((EditText) filters.findViewById(R.id.edit_text_remark)).setText("首单");

        server.answer("/mobile/global/writerUser!pick.do", "{\"list\":[{\"userId\":1,\"nickname\":\"老板\"},{\"userId\":2,\"nickname\":\"会计\"}]}");
        Scm.click(filters, R.id.layout_writer);
        // The author list arrives with the users reply, so the test waits for the alert with that
        // title before choosing.
        Harness.idleUntil(() -> Scm.alert("制单人") != null);
        ListView writers = Scm.alert("制单人").getListView();
        // Item 1 is the second user, id 2, which later appears as writerId.
        writers.performItemClick(null, 1, 1);
        Scm.idle();
        assertEquals("会计", Scm.text(filters, R.id.tv_writer));

        Scm.click(filters, R.id.layout_ware);
        Intent ware = Scm.started(filters);
        assertEquals(PickWareHouseActivity.class.getName(), ware.getComponent().getClassName());
        // Answers with the second warehouse, id 6, parsed from the same JSON the pickers use.
        WareList.Ware chosen = Scm.gson(WareList.class, Scm.WARES).getList().get(1);
        Scm.answer(filters, ware, "ware", chosen);
        assertEquals("分仓", Scm.text(filters, R.id.tv_ware));

        // Confirming finishes the search screen with the filters in its result; the author travels
        // as a serialised UserList.User.
        shadowOf(filters).clickMenuItem(R.id.action_yes);
        assertTrue(filters.isFinishing());
        Intent result = shadowOf(filters).getResultIntent();
        assertEquals("会计", ((UserList.User) result.getSerializableExtra("writer")).getNickname());

        // Handing that result to the list brings a third load that carries every filter and keeps
        // the start date. The month label then shows the range as from~to.
        shadowOf(items).receiveResult(search, Activity.RESULT_OK, result);
        Harness.idleUntil(() -> server.count("/mobile/scm/podoItem!list.do") == 3 && Scm.loaded(items));
        form = server.last("/mobile/scm/podoItem!list.do").form;
        assertEquals("2", form.get("writerId"));
        assertEquals("6", form.get("warehouseId"));
        assertEquals("XS-001", form.get("podoNo"));
        assertEquals("首单", form.get("remark"));
        assertEquals(prevFrom, form.get("dateFrom"));
        assertEquals(prevFrom + "~" + form.get("dateTo"), Scm.text(items, R.id.text_view_month));
    }

    @Test
    public void f4_viewEditAndDeleteDocument() {
        server.answer("/mobile/scm/podoItem!list.do", SALES);
        final ProductItemActivity items = Scm.start(ProductItemActivity.class, new Intent().putExtra("type", 2));
        Harness.idleUntil(() -> Scm.rows(items, R.id.listView) == 1);
        Scm.clickRow(items, R.id.listView, 0);
        Intent open = Scm.started(items);
        assertEquals(PodoEditActivity.class.getName(), open.getComponent().getClassName());
        // Row 0 opens the edit screen for document 88.
        assertEquals(88, open.getIntExtra("podoId", 0));

        server.answer("/mobile/scm/podo!get.do", SALE_DETAIL);
        final PodoEditActivity edit = Scm.open(PodoEditActivity.class, open);
        // Both lines of SALE_DETAIL are listed once the detail reply for podoId 88 is handled.
        Harness.idleUntil(() -> Scm.rows(edit, R.id.list_view) == 2);
        assertEquals("88", server.last("/mobile/scm/podo!get.do").form.get("podoId"));
        assertEquals("招商银行", Scm.text(edit, R.id.tv_account));
        assertEquals("张三", Scm.text(edit, R.id.tv_payee));

        // Line edit: the first line becomes 4 pieces; every line is resent.
        server.answer("/mobile/scm/sale!updateProduct.do", "{\"returnMsg\":\"修改成功\"}");
        // Clicking a line opens the keypad for its quantity. OK sends the update at once, then the
        // screen loads the document again, which is the second get.
        Scm.clickRow(edit, R.id.list_view, 0);
        Scm.keypad(edit, "4");
        Scm.click(edit, R.id.ok);
        Harness.idleUntil(() -> server.count("/mobile/scm/podo!get.do") == 2 && Scm.settled());
        Map<String, String> form = server.last("/mobile/scm/sale!updateProduct.do").form;
        assertEquals("2", form.get("piNum"));
        assertEquals("4", form.get("quantity1"));
        assertEquals("10.0", form.get("amount1"));
        assertEquals("1.0", form.get("quantity2"));
        assertEquals("14.0", form.get("amount"));
        assertEquals("1", form.get("podoItemId1"));

        // One-field edit: the account.
        server.answer("/mobile/scm/podo!updateAccount.do", "{\"returnMsg\":\"修改成功\"}");
        // Answering the account picker sends the one-field update straight away, with no save
        // step.
        Scm.click(edit, R.id.layout_account);
        Intent account = Scm.started(edit);
        assertEquals(PickAccountActivity.class.getName(), account.getComponent().getClassName());
        Scm.answer(edit, account, "account", subject(11, "现金"));
        Harness.idleUntil(() -> server.count("/mobile/scm/podo!get.do") == 3 && Scm.settled()); // its reply reloads
        assertEquals("11", server.last("/mobile/scm/podo!updateAccount.do").form.get("accountId"));

        server.answer("/mobile/scm/podo!delete.do", "{\"returnMsg\":\"删除成功\"}");
        // Delete again waits for the confirmation before the request goes out.
        Scm.click(edit, R.id.btn_delete);
        confirm("确认删除？删除后不可恢复！");
        Harness.idleUntil(edit::isFinishing);
        assertEquals("88", server.last("/mobile/scm/podo!delete.do").form.get("podoId"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The edit screen's OK makes the list reload, which is the second list request, and pass
        // OK on to its own caller.
        shadowOf(items).receiveResult(open, Activity.RESULT_OK, new Intent());
        Harness.idleUntil(() -> server.count("/mobile/scm/podoItem!list.do") == 2 && Scm.loaded(items));
        assertEquals(Activity.RESULT_OK, shadowOf(items).getResultCode());
    }

    // ---- F5 ----

    @Test
    public void f5_products() {
        server.answer("/mobile/scm/product!list.do", Scm.PRODUCTS);
        final ProductActivity products = Scm.start(ProductActivity.class, new Intent());
        // The product list uses the same two-product reply; row 0 is product 101.
        Harness.idleUntil(() -> Scm.rows(products, R.id.listView) == 2);
        assertEquals("螺丝", ((android.widget.TextView) Scm.row(products, R.id.listView, 0).findViewById(R.id.text_view_name)).getText().toString());

        // Search by name.
        shadowOf(products).clickMenuItem(R.id.action_search);
        Intent search = Scm.started(products);
        ProductSearchActivity filters = Scm.open(ProductSearchActivity.class, search);
        ((EditText) filters.findViewById(R.id.edit_text_name)).setText("螺");
        shadowOf(filters).clickMenuItem(R.id.action_yes);
        // The search screen's result is handed over by hand, and the list reloads with the typed
        // name fragment as productName.
        shadowOf(products).receiveResult(search, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        Harness.idleUntil(() -> server.count("/mobile/scm/product!list.do") == 2 && Scm.loaded(products));
        assertEquals("螺", server.last("/mobile/scm/product!list.do").form.get("productName"));

        // Add.
        shadowOf(products).clickMenuItem(R.id.action_add);
        Intent add = Scm.started(products);
        ProductAddEditActivity adding = Scm.open(ProductAddEditActivity.class, add);
        ((EditText) adding.findViewById(R.id.edit_text_name)).setText("垫片");
        ((EditText) adding.findViewById(R.id.edit_text_productCode)).setText("A3");
        ((EditText) adding.findViewById(R.id.edit_text_unit)).setText("片");
        ((EditText) adding.findViewById(R.id.edit_text_purchasePrice)).setText("0.5");
        ((EditText) adding.findViewById(R.id.edit_text_salePrice)).setText("1");
        // Only these five fields are filled; the form checks name, unit and purchase price.
        server.answer("/mobile/scm/product!doAdd.do", Scm.OK);
        shadowOf(adding).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(adding::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/product!doAdd.do").form;
        assertEquals("垫片", form.get("productName"));
        assertEquals("片", form.get("unit"));
        assertEquals("0.5", form.get("purchasePrice"));
        // The add screen's result makes the list load a third time.
        shadowOf(products).receiveResult(add, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
        Harness.idleUntil(() -> server.count("/mobile/scm/product!list.do") == 3 && Scm.loaded(products));

        // Edit.
        Scm.clickRow(products, R.id.listView, 0);
        ProductAddEditActivity editing = Scm.open(ProductAddEditActivity.class, Scm.started(products));
        // Row 0 opens the edit screen filled from product 101.
        assertEquals("螺丝", Scm.text(editing, R.id.edit_text_name));
        ((EditText) editing.findViewById(R.id.edit_text_salePrice)).setText("3");
        server.answer("/mobile/scm/product!doEdit.do", Scm.OK);
        shadowOf(editing).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(editing::isFinishing);
        form = server.last("/mobile/scm/product!doEdit.do").form;
        assertEquals("101", form.get("productId"));
        assertEquals("3", form.get("salePrice"));
        // Fields left alone are sent with the product's existing values, e.g. purchase price 1.5.
        assertEquals("1.5", form.get("purchasePrice"));

        // Delete: used?, confirm, delete.
        Scm.clickRow(products, R.id.listView, 1);
        final ProductAddEditActivity deleting = Scm.open(ProductAddEditActivity.class, Scm.started(products));
        // Delete first asks whether product 102 was used. "0" brings the not-used confirmation
        // text, and the delete goes out only once it is accepted.
        server.answer("/mobile/scm/product!used.do", "{\"used\":\"0\"}");
        server.answer("/mobile/scm/product!delete.do", "{\"returnMsg\":\"删除成功\"}");
        Scm.click(deleting, R.id.btn_delete);
        confirm("该货品没有被使用过。确认要删除？删除后不可恢复！");
        // The used check has gone out by the time the alert is accepted.
        assertEquals("102", server.last("/mobile/scm/product!used.do").form.get("productId"));
        Harness.idleUntil(deleting::isFinishing);
        assertEquals("102", server.last("/mobile/scm/product!delete.do").form.get("productId"));
    }

    // ---- F6 ----

    @Test
    public void f6_openingStock() {
        ProductPickActivity pick = pick(0);
        // Type 0 is opening stock, which gives the total its own label.
        assertEquals("初始库存合计:", Scm.text(pick, R.id.text_view));
        tick(pick, 0);
        // The 5 pieces are valued at product 101's cost price 1.2, not its sale price: 5 × 1.2 =
        // 6.
        Scm.keypad(pick, "5");
        Scm.click(pick, R.id.ok);
        Scm.click(pick, R.id.btn_next);
        Intent next = Scm.started(pick);
        BeginningStockActivity stock = Scm.open(BeginningStockActivity.class, next);
        assertEquals("6", Scm.text(stock, R.id.text_view_amount));
        assertEquals("6", ((android.widget.TextView) Scm.row(stock, R.id.list_view, 0).findViewById(R.id.text_view_amount)).getText().toString());
        ((EditText) stock.findViewById(R.id.edit_text_remark)).setText("期初");

        server.answer("/mobile/scm/beginningStock!doAdd.do", Scm.OK);
        Scm.click(stock, R.id.btn_save);
        Harness.idleUntil(stock::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/beginningStock!doAdd.do").form;
        assertEquals("5", form.get("warehouseId"));
        assertEquals("6.0", form.get("amount"));
        assertEquals("101", form.get("productId1"));
        assertEquals("5.0", form.get("quantity1"));
        assertEquals("1.2", form.get("costPrice1"));
        assertEquals("期初", form.get("remark"));
        // tradeTime defaults to today in DateUtil's date format.
        assertEquals(DateUtil.fmtDate(new java.util.Date()), form.get("tradeTime"));

        // View it, read-only.
        server.answer("/mobile/scm/podo!get.do", "{\"podo\":{\"podoId\":70,\"podoType\":0,\"amount\":6,\"remark\":\"期初\","
                + "\"tradeTime\":\"2024-05-06 10:00:00\"},\"podoItemList\":[{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":5,\"costPrice\":1.2}]}");
        final BeginningStockEditActivity view = Scm.start(BeginningStockEditActivity.class, new Intent().putExtra("podoId", 70));
        Harness.idleUntil(() -> Scm.rows(view, R.id.list_view) == 1);
        // The read-only view shows only the date part of tradeTime, and its row repeats 5 × 1.2 =
        // 6.
        assertEquals("2024-05-06", Scm.text(view, R.id.tv_date));
        assertEquals("6", ((android.widget.TextView) Scm.row(view, R.id.list_view, 0).findViewById(R.id.text_view_amount)).getText().toString());
    }

    // ---- F7 ----

    @Test
    public void f7_stockTaking() {
        ProductPickActivity pick = pick(8);
        // Ticking a product in a stock count first asks for its book stock in warehouse 5, here
        // 10. The keypad shows only once that reply is in.
        server.answer("/mobile/scm/product!getProductStock.do", "{\"quantity\":\"10\"}");
        tick(pick, 0);
        Harness.idleUntil(() -> server.count("/mobile/scm/product!getProductStock.do") == 1 && Scm.keypadShown(pick));
        Map<String, String> stock = server.last("/mobile/scm/product!getProductStock.do").form;
        assertEquals("101", stock.get("productId"));
        assertEquals("5", stock.get("warehouseId"));
        // Lets work posted with the reply run before the keypad is pressed.
        Scm.idle();
        // Counting 12 against a book stock of 10 is a gain of 2, valued at cost price 1.2: 2 × 1.2
        // = 2.4.
        Scm.keypad(pick, "12");
        Scm.click(pick, R.id.ok);
        assertEquals("2.4", Scm.text(pick, R.id.text_view_amount));
        Scm.click(pick, R.id.btn_next);
        StockTakingActivity taking = Scm.open(StockTakingActivity.class, Scm.started(pick));
        // A positive difference labels the row as a gain.
        assertEquals("盘盈：", ((android.widget.TextView) Scm.row(taking, R.id.list_view, 0).findViewById(R.id.text_view)).getText().toString());

        Scm.click(taking, R.id.btn_save);
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        Scm.click(taking, R.id.layout_account);
        Intent category = Scm.started(taking);
        assertEquals(PickCategoryActivity.class.getName(), category.getComponent().getClassName());
        // The gain is booked to a category picked with categoryType 1.
        assertEquals(1, category.getIntExtra("categoryType", 0));
        Scm.answer(taking, category, "category", subject(51, "盘盈收入"));

        server.answer("/mobile/scm/stockTaking!doAdd.do", Scm.OK);
        Scm.click(taking, R.id.btn_save);
        Harness.idleUntil(taking::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/stockTaking!doAdd.do").form;
        assertEquals("5", form.get("warehouseId"));
        // The form sends the difference "2.0", not the counted 12, with price1 the cost price.
        assertEquals("2.0", form.get("quantity1"));
        assertEquals("1.2", form.get("price1"));
        assertEquals("2.4", form.get("amount1"));
        assertEquals("51", form.get("categoryId"));

        // View the count, then delete it.
        server.answer("/mobile/scm/podo!get.do", "{\"podo\":{\"podoId\":72,\"podoNo\":\"PD-001\",\"podoType\":8,\"amount\":2.4,"
                + "\"tradeTime\":\"2024-05-06 10:00:00\"},\"staff\":{\"staffId\":3,\"staffName\":\"李四\"},"
                + "\"podoItemList\":[{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":2,\"sign\":1,\"price\":1.2,\"amount\":2.4}]}");
        final StockTakingEditActivity view = Scm.start(StockTakingEditActivity.class, new Intent().putExtra("podoId", 72));
        Harness.idleUntil(() -> Scm.rows(view, R.id.list_view) == 1);
        assertEquals("PD-001", Scm.text(view, R.id.tv_podoNo));
        assertEquals("李四", Scm.text(view, R.id.tv_staff));
        server.answer("/mobile/scm/podo!delete.do", "{\"returnMsg\":\"删除成功\"}");
        // The viewed count is deleted through the same confirm-then-request path as the other
        // documents.
        Scm.click(view, R.id.btn_delete);
        confirm("确认删除？删除后不可恢复！");
        Harness.idleUntil(view::isFinishing);
        assertEquals("72", server.last("/mobile/scm/podo!delete.do").form.get("podoId"));
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
    }

    // ---- F8 ----

    @Test
    public void f8_moveStock() {
        ProductPickActivity pick = pick(7);
        // A move totals quantities, so the summary shows 4 pieces, not money.
        assertEquals("数量:", Scm.text(pick, R.id.text_view));
        tick(pick, 0);
        Scm.keypad(pick, "4");
        Scm.click(pick, R.id.ok);
        assertEquals("4", Scm.text(pick, R.id.text_view_amount));
        Scm.click(pick, R.id.btn_next);
        RelocateActivity move = Scm.open(RelocateActivity.class, Scm.started(pick));
        assertEquals("4", ((android.widget.TextView) Scm.row(move, R.id.list_view, 0).findViewById(R.id.text_view_quantity)).getText().toString());

        Scm.click(move, R.id.btn_save);
        // Saving without a destination warehouse stops at a toast.
        assertEquals("请选择调入仓库", ShadowToast.getTextOfLatestToast());
        Scm.click(move, R.id.layout_ware);
        Intent pickWare = Scm.started(move);
        final PickWareHouseActivity wares = Scm.open(PickWareHouseActivity.class, pickWare);
        Harness.idleUntil(() -> Scm.rows(wares, R.id.listView) == 2);
        // The warehouse picker runs for real; clicking row 1, the second warehouse, finishes it at
        // once with that warehouse in its result.
        Scm.clickRow(wares, R.id.listView, 1);
        assertTrue(wares.isFinishing());
        shadowOf(move).receiveResult(pickWare, Activity.RESULT_OK, shadowOf(wares).getResultIntent());
        assertEquals("分仓", Scm.text(move, R.id.tv_ware));

        server.answer("/mobile/scm/relocate!doAdd.do", Scm.OK);
        Scm.click(move, R.id.btn_save);
        Harness.idleUntil(move::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/relocate!doAdd.do").form;
        // The destination goes as mateWarehouseId 6 while the source stays warehouse 5; costPrice1
        // is product 101's 1.2.
        assertEquals("6", form.get("mateWarehouseId"));
        assertEquals("5", form.get("warehouseId"));
        assertEquals("4.0", form.get("quantity1"));
        assertEquals("1.2", form.get("costPrice1"));
        assertEquals("1", form.get("piNum"));

        // View the move.
        server.answer("/mobile/scm/podo!get.do", "{\"podo\":{\"podoId\":75,\"podoNo\":\"DB-001\",\"podoType\":7,\"tradeTime\":\"2024-05-06 10:00:00\"},"
                + "\"mateWarehouse\":{\"warehouseId\":6,\"warehouseName\":\"分仓\"},"
                + "\"podoItemList\":[{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":4,\"price\":1.2}]}");
        final RelocateEditActivity view = Scm.start(RelocateEditActivity.class, new Intent().putExtra("podoId", 75));
        Harness.idleUntil(() -> Scm.rows(view, R.id.list_view) == 1);
        // The view shows the destination taken from mateWarehouse.
        assertEquals("分仓", Scm.text(view, R.id.tv_ware));
        assertEquals("DB-001", Scm.text(view, R.id.tv_podoNo));
    }

    // ---- F9 ----

    @Test
    public void f9_adjustCost() {
        ProductPickActivity pick = pick(9);
        server.answer("/mobile/scm/product!getProductStock.do", "{\"quantity\":\"10\"}");
        tick(pick, 0);
        Harness.idleUntil(() -> server.count("/mobile/scm/product!getProductStock.do") == 1 && Scm.keypadShown(pick));
        // A cost adjustment asks for stock with warehouseId -1 rather than the picker's warehouse
        // 5.
        assertEquals("-1", server.last("/mobile/scm/product!getProductStock.do").form.get("warehouseId"));
        Scm.idle();
        // The typed value is the new cost price. The total is (1.5 − 1.2) × 10 = 3, the price
        // difference over the stock returned.
        Scm.keypad(pick, "1.5");
        Scm.click(pick, R.id.ok);
        assertEquals("盘盈合计:", Scm.text(pick, R.id.text_view));
        assertEquals("3", Scm.text(pick, R.id.text_view_amount));
        Scm.click(pick, R.id.btn_next);
        AdjustCostActivity adjust = Scm.open(AdjustCostActivity.class, Scm.started(pick));
        assertEquals("盘盈类别", ((android.widget.TextView) adjust.findViewById(R.id.tv_account)).getHint().toString());
        // The row shows the same total prefixed with ¥.
        assertEquals("¥3", ((android.widget.TextView) Scm.row(adjust, R.id.list_view, 0).findViewById(R.id.text_view_amount)).getText().toString());

        Scm.click(adjust, R.id.btn_save);
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        Scm.click(adjust, R.id.layout_account);
        Scm.answer(adjust, Scm.started(adjust), "category", subject(51, "盘盈收入"));
        server.answer("/mobile/scm/adjustCost!doAdd.do", Scm.OK);
        Scm.click(adjust, R.id.btn_save);
        Harness.idleUntil(adjust::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/adjustCost!doAdd.do").form;
        assertEquals("51", form.get("categoryId"));
        assertEquals("101", form.get("productId1"));
        // realCostPrice1 is the typed price, while quantity1 is the book stock of 10 from the
        // stock reply, not a typed value.
        assertEquals("1.5", form.get("realCostPrice1"));
        assertEquals("10.0", form.get("quantity1"));
        assertEquals("1", form.get("piNum"));
    }

    // ---- F10 ----

    @Test
    public void f10_warehouses() {
        server.answer("/mobile/scm/warehouse!list.do", Scm.WARES);
        final WareHouseActivity wares = Scm.start(WareHouseActivity.class, new Intent());
        Harness.idleUntil(() -> Scm.rows(wares, R.id.listView) == 2);

        shadowOf(wares).clickMenuItem(R.id.action_add);
        Intent add = Scm.started(wares);
        final WareHouseAddEditActivity adding = Scm.open(WareHouseAddEditActivity.class, add);
        // A new warehouse has no delete button shown.
        assertFalse(adding.findViewById(R.id.btn_delete).isShown());
        // Confirming with an empty name stops at a toast.
        shadowOf(adding).clickMenuItem(R.id.action_yes);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.edit_text_name)).setText("三号仓");
        server.answer("/mobile/scm/warehouse!doAdd.do", Scm.OK);
        shadowOf(adding).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(adding::isFinishing);
        assertEquals("三号仓", server.last("/mobile/scm/warehouse!doAdd.do").form.get("warehouseName"));
        // The add screen's result makes the list load a second time.
        shadowOf(wares).receiveResult(add, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
        Harness.idleUntil(() -> server.count("/mobile/scm/warehouse!list.do") == 2 && Scm.loaded(wares));

        Scm.clickRow(wares, R.id.listView, 0);
        Intent open = Scm.started(wares);
        final WareHouseAddEditActivity editing = Scm.open(WareHouseAddEditActivity.class, open);
        // Row 0 opens warehouse 5, filled with its name.
        assertEquals("总仓", Scm.text(editing, R.id.edit_text_name));
        ((EditText) editing.findViewById(R.id.edit_text_remark)).setText("主仓库");
        server.answer("/mobile/scm/warehouse!doEdit.do", Scm.OK);
        shadowOf(editing).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(editing::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/warehouse!doEdit.do").form;
        assertEquals("5", form.get("warehouseId"));
        assertEquals("主仓库", form.get("remark"));

        // The same caught intent opens the edit screen again, this time for the delete path.
        final WareHouseAddEditActivity deleting = Scm.open(WareHouseAddEditActivity.class, open);
        // "used":"1" brings the used-warehouse confirmation text instead of the plain one.
        server.answer("/mobile/scm/warehouse!used.do", "{\"used\":\"1\"}");
        server.answer("/mobile/scm/warehouse!delete.do", "{\"returnMsg\":\"删除成功\"}");
        Scm.click(deleting, R.id.btn_delete);
        String used = "该仓库已经被使用过，确定要删除吗?\n以后可以从回收站中恢复。";
        Harness.idleUntil(() -> Scm.alert(used) != null);
        // The used check has gone out, but no delete is sent until the alert is accepted.
        assertEquals("5", server.last("/mobile/scm/warehouse!used.do").form.get("warehouseId"));
        assertEquals(0, server.count("/mobile/scm/warehouse!delete.do"));
        confirm(used);
        Harness.idleUntil(deleting::isFinishing);
        assertEquals("5", server.last("/mobile/scm/warehouse!delete.do").form.get("warehouseId"));
        assertEquals(Activity.RESULT_OK, shadowOf(deleting).getResultCode());
    }
}
