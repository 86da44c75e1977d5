/*
 * Robolectric tests that drive the supply-chain screens against a StandInServer and check the
 * rules they enforce: stock-taking differences, refused cost adjustments, unit-name checks,
 * permission and space gates, a server refusal and list paging. Each test registers canned replies
 * with server.answer before the tap that needs them, then waits with Harness.idleUntil on request
 * counts or screen state. It asserts on the posted form, the latest toast or the alert shown.
 * setUp resets the harness and signs in before each test, and settle drains pending work after it.
 */
package cn.selvolix.tiger.scm;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.scm.LendProductSaleItemActivity;
import cn.selvolix.tiger.ui.activity.scm.PodoEditActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductAddEditActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductCommitActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductItemActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductPickActivity;
import cn.selvolix.tiger.ui.activity.scm.SCMManageActivity;
import cn.selvolix.tiger.ui.activity.scm.StockTakingActivity;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the supply-chain jobs rest on: the stock-taking difference, cost adjustment only on stock
 * above 0, the unit-name rule, the permission gates, a server refusal and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ScmRulesTest {

    /**
     * The exact alert text the screens show when a signed-in user lacks an authority; Scm.alert
     * looks the dialog up by this text, so it must match the screen's string character for
     * character.
     */
    private static final String NO_AUTHORITY = "您没有该操作的权限，请联系主账号开通。";

    /**
     * Replaced in every setUp from Harness.server(), so replies registered in one test do not
     * carry into the next.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Harness.reset comes first so the server fetched next and the sign-in belong to a fresh
        // harness; ImageListContent is cleared because its contents would otherwise survive from
        // an earlier test.
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        ImageListContent.clear(false);
    }

    @After
    public void settle() {
        // Lets any requests or handlers still queued by the test finish before the next setUp
        // resets the harness.
        Harness.idleUntilSettled();
    }

    /** Signs in with every authority but the given ones. */
    private static void signInWithout(String... refused) {
        // The constant array is copied into an ArrayList because Arrays.asList is a fixed-size
        // view backed by that array, so removeAll on it would throw rather than remove.
        ArrayList<String> granted = new ArrayList<>(Arrays.asList(Constants.permiConsArr));
        granted.removeAll(Arrays.asList(refused));
        Harness.signIn(granted.toArray(new String[0]));
    }

    private ProductPickActivity pick(int type) {
        // Both replies must be registered before the activity starts, since it asks for warehouses
        // and products as it opens.
        server.answer("/mobile/global/warehouse!myWarehouses.do", Scm.WARES);
        server.answer("/mobile/global/product!pick.do", Scm.PRODUCTS);
        final ProductPickActivity pick = Scm.start(ProductPickActivity.class, new Intent().putExtra("type", type));
        // Two rows is what the canned product list yields, so reaching it means the list request
        // has been answered and bound.
        Harness.idleUntil(() -> Scm.rows(pick, R.id.listView) == 2);
        return pick;
    }

    private void tickWithStock(ProductPickActivity pick, int position, String stock) {
        // The stock reply is set per call so each tick can report a different on-hand quantity for
        // the same endpoint.
        server.answer("/mobile/scm/product!getProductStock.do", "{\"quantity\":\"" + stock + "\"}");
        // The count is taken before the tap so the wait below needs this tap's own request, not
        // one left from an earlier tick.
        int before = server.count("/mobile/scm/product!getProductStock.do");
        Scm.click(Scm.row(pick, R.id.listView, position).findViewById(R.id.layout_rl));
        Harness.idleUntil(() -> server.count("/mobile/scm/product!getProductStock.do") == before + 1
                && Scm.keypadShown(pick));
    }

    private static ArrayList<ProductList.Product> products(String json) {
        // Wraps the given objects in a list envelope so they parse through ProductList, the same
        // shape the activities receive in their intent extras.
        return Scm.gson(ProductList.class, "{\"list\":[" + json + "]}").getList();
    }

    @Test
    public void stockTakingPostsCountedMinusBookAndAsksForALossCategory() {
        // Type 8 is the pick type whose Next leads on to StockTakingActivity.
        ProductPickActivity pick = pick(8);
        tickWithStock(pick, 0, "10");
        // With 10 on the books and 7 counted the difference is 7 - 10 = -3, so the row is a loss.
        Scm.keypad(pick, "7");
        Scm.click(pick, R.id.ok);
        // The amount is the money value of that difference, -3.6, while the quantity posted later
        // is the bare -3.0.
        assertEquals("-3.6", Scm.text(pick, R.id.text_view_amount));
        Scm.click(pick, R.id.btn_next);
        StockTakingActivity taking = Scm.open(StockTakingActivity.class, Scm.started(pick));
        TextView label = (TextView) Scm.row(taking, R.id.list_view, 0).findViewById(R.id.text_view);
        // A negative difference labels the row as a stock-taking loss.
        assertEquals("盘亏：", label.getText().toString());
        Scm.click(taking, R.id.layout_account);
        Intent category = Scm.started(taking);
        // The category picker is opened with categoryType 2, and the answer below hands back
        // subject 52 as if picked there.
        assertEquals(2, category.getIntExtra("categoryType", 0));
        Scm.answer(taking, category, "category", Scm.gson(SubjectList.Subject.class, "{\"subjectId\":52,\"subjectName\":\"盘亏损失\"}"));
        server.answer("/mobile/scm/stockTaking!doAdd.do", Scm.OK);
        Scm.click(taking, R.id.btn_save);
        Harness.idleUntil(taking::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/stockTaking!doAdd.do").form;
        // quantity1 carries counted minus book as a decimal string, so -3 is sent as "-3.0".
        assertEquals("-3.0", form.get("quantity1"));
        assertEquals("52", form.get("categoryId"));
    }

    /** A count that matches the books hides the category row, so it saves without one. */
    @Test
    public void stockTakingWithNoDifferenceSavesWithoutCategory() {
        // quantity and mQuantity are both 10, so counted minus book is 0.
        Intent intent = new Intent()
                .putExtra("productList", products("{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":10,\"mQuantity\":10,\"mPrice\":1.2}"))
                .putExtra("warehouseId", 5);
        StockTakingActivity taking = Scm.start(StockTakingActivity.class, intent);
        // With no difference the category row is hidden, so save cannot require a category.
        assertFalse(taking.findViewById(R.id.layout_account).isShown());
        server.answer("/mobile/scm/stockTaking!doAdd.do", Scm.OK);
        Scm.click(taking, R.id.btn_save);
        Harness.idleUntil(taking::isFinishing);
        Map<String, String> form = server.last("/mobile/scm/stockTaking!doAdd.do").form;
        // A zero difference still posts quantity1, as "0.0", but no categoryId key at all.
        assertEquals("0.0", form.get("quantity1"));
        assertNull(form.get("categoryId"));
    }

    @Test
    public void costAdjustmentTakesOnlyStockAboveZero() {
        // Type 9 is the pick type used here for cost adjustment.
        ProductPickActivity pick = pick(9);
        // Stock of -2 is below zero, so the keypad entry that follows is refused with a toast and
        // the product is not taken.
        tickWithStock(pick, 1, "-2");
        Scm.keypad(pick, "3");
        Scm.click(pick, R.id.ok);
        assertEquals("此货品库存小于0,不能进行调价", ShadowToast.getTextOfLatestToast());
        // Nothing has been chosen yet, so Next stays disabled.
        assertFalse(pick.findViewById(R.id.btn_next).isEnabled());

        // A stock of exactly 0 is refused too, with a different message, which bears out that only
        // stock above 0 qualifies.
        tickWithStock(pick, 0, "0");
        Scm.keypad(pick, "3");
        Scm.click(pick, R.id.ok);
        assertEquals("数量不可为零", ShadowToast.getTextOfLatestToast());
        Scm.click(pick, R.id.btn_next);
        // Next does nothing while no product has been accepted.
        assertNull(Scm.started(pick));
    }

    @Test
    public void refusedCostAdjustmentKeepsTheChosenProductsGoing() {
        ProductPickActivity pick = pick(9);
        // The first product, with stock 10, is accepted at 1.5 before the refused one is tried.
        tickWithStock(pick, 0, "10");
        Scm.keypad(pick, "1.5");
        Scm.click(pick, R.id.ok);
        tickWithStock(pick, 1, "-2");
        Scm.keypad(pick, "3");
        Scm.click(pick, R.id.ok);
        assertEquals("此货品库存小于0,不能进行调价", ShadowToast.getTextOfLatestToast());
        // Next stays enabled because refusing the second product leaves the first one chosen.
        assertTrue(pick.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void productUnitMustBeAtMostSixLettersOrChineseCharacters() {
        ProductAddEditActivity add = Scm.start(ProductAddEditActivity.class, new Intent());
        // Saving with an empty form fails first on the name check.
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text_name)).setText("螺栓");
        ((EditText) add.findViewById(R.id.edit_text_purchasePrice)).setText("2");
        ((EditText) add.findViewById(R.id.edit_text_productCode)).setText("B1");
        EditText unit = (EditText) add.findViewById(R.id.edit_text_unit);
        // Seven characters trips the length rule, since the limit is six.
        unit.setText("箱箱箱箱箱箱箱");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("亲!单位的长度不能大于6", ShadowToast.getTextOfLatestToast());
        // A digit fails the character rule even though the length is fine.
        unit.setText("盒2");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("亲!单位只能是汉字或字母", ShadowToast.getTextOfLatestToast());
        // Neither failed check reached the server.
        assertEquals(0, server.count("/mobile/scm/product!doAdd.do"));
        // Three Latin letters pass both rules and are posted unchanged.
        unit.setText("Box");
        server.answer("/mobile/scm/product!doAdd.do", Scm.OK);
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        assertEquals("Box", server.last("/mobile/scm/product!doAdd.do").form.get("unit"));
    }

    /** Without SCM_PURCHASE_PRICE the price shows masked and an edit keeps the stored one. */
    @Test
    public void maskedPurchasePriceIsKeptOnEdit() {
        signInWithout(Constants.SCM_PURCHASE_PRICE);
        ProductList.Product product = products("{\"productId\":101,\"productName\":\"螺丝\",\"unit\":\"个\",\"productCode\":\"A1\",\"purchasePrice\":1.5,\"salePrice\":2.5}").get(0);
        ProductAddEditActivity edit = Scm.start(ProductAddEditActivity.class, new Intent().putExtra("product", product));
        // The field shows a mask instead of the stored 1.5 and cannot be edited.
        assertEquals("***", Scm.text(edit, R.id.edit_text_purchasePrice));
        assertFalse(edit.findViewById(R.id.edit_text_purchasePrice).isEnabled());
        server.answer("/mobile/scm/product!doEdit.do", Scm.OK);
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        // The posted purchasePrice is the product's stored value, not the "***" the field shows.
        assertEquals("1.5", server.last("/mobile/scm/product!doEdit.do").form.get("purchasePrice"));
    }

    @Test
    public void addNeedsScmAddAndRoomInTheBook() {
        // Without SCM_ADD, tapping stock taking is blocked before any screen starts and the
        // no-authority alert appears instead.
        signInWithout(Constants.SCM_ADD);
        // An empty stock list is enough for the hub to finish loading.
        server.answer("/mobile/scm/stock!list.do", "{\"list\":[]}");
        SCMManageActivity hub = Scm.start(SCMManageActivity.class, new Intent());
        Harness.idleUntil(() -> Scm.loaded(hub));
        Scm.click(hub, R.id.text_view_stock_taking);
        assertNull(Scm.started(hub));
        assertNotNull(Scm.alert(NO_AUTHORITY));

        // Signing in again with the default grants lets the permission check pass, so the space
        // flag is what blocks the next tap.
        Harness.signIn();
        // A space-exceeded flag of 1 makes the relocate tap show SpaceExceedDialog instead of
        // starting a screen.
        UserInfo.getInstance().setSpaceExceed(1);
        Scm.click(hub, R.id.text_view_relocate);
        assertNull(Scm.started(hub));
        assertNotNull(Scm.dialog(SpaceExceedDialog.class));
    }

    @Test
    public void transferOfTwoItemsListsBoth() {
        // One document whose podoItemList holds two items, so the list shows one row with the
        // second item's section filled.
        server.answer("/mobile/scm/podoItem!list.do", "{\"totalPage\":1,\"total\":{\"amount\":0},\"list\":[{\"podoId\":95,\"podoNo\":\"DB-001\",\"podoType\":7,"
                + "\"warehouseName\":\"总仓\",\"mateWarehouseName\":\"分仓\",\"tradeTime\":\"2024-05-06 10:00:00\",\"podoItemList\":["
                + "{\"productName\":\"螺丝\",\"quantity\":3,\"price\":2.5},{\"productName\":\"螺母\",\"quantity\":4,\"price\":1}]}]}");
        final ProductItemActivity items = Scm.start(ProductItemActivity.class, new Intent().putExtra("type", 7));
        Harness.idleUntil(() -> Scm.rows(items, R.id.listView) == 1);
        View row = Scm.row(items, R.id.listView, 0);
        // The second-item layout is visible and names the second product, and the tips layout
        // stays hidden for this two-item document.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_podo2).getVisibility());
        assertEquals("螺母", ((TextView) row.findViewById(R.id.text_view_name2)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.layout_tips).getVisibility());
    }

    @Test
    public void editNeedsScmEditAndDeleteNeedsScmDelete() {
        // Both SCM_EDIT and SCM_DELETE are withheld, so each gate below should refuse.
        signInWithout(Constants.SCM_EDIT, Constants.SCM_DELETE);
        server.answer("/mobile/scm/podoItem!list.do", ScmJobsTest.SALES);
        final ProductItemActivity items = Scm.start(ProductItemActivity.class, new Intent().putExtra("type", 2));
        Harness.idleUntil(() -> Scm.rows(items, R.id.listView) == 1);
        // Tapping a document row would open it for editing; without SCM_EDIT it shows the alert
        // and starts nothing.
        Scm.clickRow(items, R.id.listView, 0);
        assertNull(Scm.started(items));
        assertNotNull(Scm.alert(NO_AUTHORITY));

        server.answer("/mobile/scm/podo!get.do", ScmJobsTest.SALE_DETAIL);
        // The edit screen is started directly because the list refused to open it.
        final PodoEditActivity edit = Scm.start(PodoEditActivity.class, new Intent().putExtra("podoId", 88));
        Harness.idleUntil(() -> Scm.rows(edit, R.id.list_view) == 2);
        Scm.clickRow(edit, R.id.list_view, 0);
        // Changing the account is an edit too, so it is refused with the same alert text.
        Scm.click(edit, R.id.layout_account);
        assertNull(Scm.started(edit));
        AlertDialog refused = Scm.alert(NO_AUTHORITY);
        Scm.click(edit, R.id.btn_delete);
        // Delete raises its own alert, a different dialog from the edit refusal.
        assertNotSame(refused, Scm.alert(NO_AUTHORITY));
        // Confirming that alert must not send a delete or a product update, and the screen must
        // stay open.
        Scm.alert(NO_AUTHORITY).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idleFor(200);
        assertEquals(0, server.count("/mobile/scm/podo!delete.do"));
        assertEquals(0, server.count("/mobile/scm/sale!updateProduct.do"));
        assertFalse(edit.isFinishing());
    }

    /** A sale return's account edit goes to updateAccount as accountId. */
    @Test
    public void saleReturnAccountEditPostsAccountId() {
        server.answer("/mobile/scm/podo!get.do", ScmJobsTest.SALE_DETAIL.replace("\"podoType\":2", "\"podoType\":4"));
        final PodoEditActivity edit = Scm.start(PodoEditActivity.class, new Intent().putExtra("podoId", 88));
        Harness.idleUntil(() -> Scm.rows(edit, R.id.list_view) == 2);
        server.answer("/mobile/scm/podo!updateAccount.do", "{\"returnMsg\":\"修改成功\"}");
        Scm.click(edit, R.id.layout_account);
        Scm.answer(edit, Scm.started(edit), "account", Scm.gson(SubjectList.Subject.class, "{\"subjectId\":11,\"subjectName\":\"现金\"}"));
        // The updateAccount reply makes the screen fetch the document again, so podo!get reaches
        // two requests.
        Harness.idleUntil(() -> server.count("/mobile/scm/podo!get.do") == 2 && Scm.settled()); // its reply reloads
        assertEquals("11", server.last("/mobile/scm/podo!updateAccount.do").form.get("accountId"));
        assertEquals("88", server.last("/mobile/scm/podo!updateAccount.do").form.get("podoId"));
    }

    /** A refused save keeps the screen open with the server's message. */
    @Test
    public void refusedSaleStaysOpen() {
        Intent intent = new Intent()
                .putExtra("productList", products("{\"productId\":101,\"productName\":\"螺丝\",\"mQuantity\":3,\"mPrice\":2.5}"))
                .putExtra("warehouseId", 5).putExtra("type", 2);
        ProductCommitActivity commit = Scm.start(ProductCommitActivity.class, intent);
        // A payee is chosen but no account yet, so the first save fails locally with the account
        // prompt.
        Scm.click(commit, R.id.layout_payee);
        Scm.answer(commit, Scm.started(commit), "payee", Scm.gson(PayeeList.Payee.class, "{\"payeeId\":7,\"payeeName\":\"张三\"}"));
        Scm.click(commit, R.id.btn_save);
        assertEquals("请选择账户", ShadowToast.getTextOfLatestToast());
        Scm.click(commit, R.id.layout_account);
        Scm.answer(commit, Scm.started(commit), "account", Scm.gson(SubjectList.Subject.class, "{\"subjectId\":12,\"subjectName\":\"招商银行\"}"));
        // The sale reply carries code 2001 and a message, which the screen shows as a toast.
        server.answer("/mobile/scm/sale!doAdd.do", "{}", 2001, "没有新增权限");
        Scm.click(commit, R.id.btn_save);
        // Waiting on both the single request and the toast ensures the refusal was handled before
        // checking the screen.
        Harness.idleUntil(() -> server.count("/mobile/scm/sale!doAdd.do") == 1 && "没有新增权限".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the screen open so the user can retry.
        assertFalse(commit.isFinishing());
    }

    @Test
    public void documentListLoadsTheNextPage() {
        // totalPage is raised to 2 so exactly one more page exists to load.
        server.answer("/mobile/scm/podoItem!list.do", ScmJobsTest.SALES.replace("\"totalPage\":1", "\"totalPage\":2"));
        final ProductItemActivity items = Scm.start(ProductItemActivity.class, new Intent().putExtra("type", 2));
        Harness.idleUntil(() -> Scm.rows(items, R.id.listView) == 1);
        ListView list = (ListView) items.findViewById(R.id.listView);
        // An idle scroll state at the end of the list triggers the next page request.
        items.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.idleUntil(() -> Scm.rows(items, R.id.listView) == 2);
        // The second request asks for curPage 2, and its row is appended to the first.
        assertEquals("2", server.last("/mobile/scm/podoItem!list.do").form.get("curPage"));
        items.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.idleFor(200);
        // With page 2 of 2 loaded, a further idle scroll sends no request, so the count stays at
        // 2.
        assertEquals(2, server.count("/mobile/scm/podoItem!list.do"));
    }

    @Test
    public void lendDocumentListLoadsPageTwoAfterItsStartLoads() {
        // totalPage 3 leaves further pages, so the scroll is not stopped by the last-page check.
        server.answer("/mobile/scm/podoItem!list.do", "{\"totalPage\":3,\"total\":{\"amount\":5},\"list\":[{\"podoId\":90,"
                + "\"podoNo\":\"JH-001\",\"amount\":5,\"tradeTime\":\"2024-05-06 10:00:00\",\"podoItemNum\":1,"
                + "\"podoItemList\":[{\"productId\":101,\"productName\":\"螺丝\",\"quantity\":2,\"price\":2.5}]}]}");
        final LendProductSaleItemActivity lends = Scm.start(LendProductSaleItemActivity.class, new Intent());
        // The screen is left to settle first so the scroll comes after its start loads have
        // finished.
        Harness.idleUntilSettled();
        lends.onScrollStateChanged((ListView) lends.findViewById(R.id.listView), android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.idleUntil(() -> server.count("/mobile/scm/podoItem!list.do") == 3);
        // The third request is the scroll's one, and it asks for page 2.
        assertEquals("2", server.last("/mobile/scm/podoItem!list.do").form.get("curPage"));
    }
}
