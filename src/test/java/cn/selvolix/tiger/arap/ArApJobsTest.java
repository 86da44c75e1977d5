/*
 * Five end-to-end jobs drive the receivable and payable screens under Robolectric. Each job
 * registers fixed JSON answers for the server paths a screen calls, then builds the activity with
 * the extras the previous screen would have sent. It taps and types through the Steps helpers and
 * finally checks three things: the form fields the server recorded, the latest toast and the
 * result code. Every test relies on setUp calling Harness.reset before taking a server and signing
 * in, and on settle idling the looper afterwards so queued work finishes inside the test that
 * started it.
 */
package cn.selvolix.tiger.arap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.ui.activity.arap.ArApCancelItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ArListActivity;
import cn.selvolix.tiger.ui.activity.arap.LendActivity;
import cn.selvolix.tiger.ui.activity.arap.OffsetActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentReceiptCancelActivity;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.activity.arap.PickOffsetItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ReceiptActivity;
import cn.selvolix.tiger.ui.activity.arap.WriteOffActivity;
import cn.selvolix.tiger.widget.dialog.BottomDialog;
import standin.StandInServer;

import static cn.selvolix.tiger.arap.Steps.bean;
import static cn.selvolix.tiger.arap.Steps.click;
import static cn.selvolix.tiger.arap.Steps.page;
import static cn.selvolix.tiger.arap.Steps.pick;
import static cn.selvolix.tiger.arap.Steps.row;
import static cn.selvolix.tiger.arap.Steps.shown;
import static cn.selvolix.tiger.arap.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs D1-D5: receivables and payables, each run from its screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArApJobsTest {

    /**
     * Account subject 12, picked as the paying or receiving account in D1 and D2. Both jobs then
     * expect categoryId "12" in the sent form, while accountId keeps the value the intent carried.
     */
    static final String CASH = "{\"subjectId\":12,\"subjectName\":\"现金\"}";

    /**
     * Fresh per test from Harness.server() after reset. It answers each path with the registered
     * body and records every request form, so last(path) returns the most recent one and
     * count(path) the number sent.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        Harness.enableClicks();
        // The selected images live in static state (ImageListContent.SELECTED_IMAGES), so they are
        // cleared here, or photos from an earlier test would be carried into this one.
        ImageListContent.clear(false);
    }

    @After
    public void settle() {
        // Runs after every test, including failed ones, so background requests and delayed posts
        // started by a screen cannot spill into the next test's server.
        Harness.idleUntilSettled();
    }

    @Test
    public void d1_lendToAPickedPayee() {
        server.answer("/mobile/global/payee!pick.do", "{\"totalPage\":1,\"list\":[{\"payeeId\":7,\"payeeName\":\"张三\"}]}");
        // A single receivable account is answered, so no choice dialog appears and subject 31 goes
        // straight into the intent as accountId (compare the two-account borrowing rule in
        // ArApRulesTest).
        server.answer("/mobile/global/subject!myArAccounts.do", "{\"list\":[{\"subjectId\":31,\"subjectName\":\"其他应收款\"}]}");
        server.answer("/mobile/arap/lend!doAdd.do", "{\"returnMsg\":\"保存成功\"}");

        PickArApPayeeActivity pick = Robolectric.buildActivity(PickArApPayeeActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        final RecyclerView payees = (RecyclerView) page(pick, 0).getView().findViewById(R.id.recyclerView);
        // The payee list loads asynchronously, so the test idles until two children are laid out
        // and only then clicks the second one.
        Harness.idleUntil(() -> payees.getChildCount() == 2);
        payees.getChildAt(1).performClick();
        // peek waits without consuming the started intent, and the next line takes it, so a later
        // assertion on started activities does not see it again.
        Harness.idleUntil(() -> shadowOf(pick).peekNextStartedActivityForResult() != null);
        Intent lendIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(LendActivity.class.getName(), lendIntent.getComponent().getClassName());
        assertEquals(7, lendIntent.getIntExtra("payeeId", 0));
        assertEquals(31, lendIntent.getIntExtra("accountId", 0));

        LendActivity lend = Robolectric.buildActivity(LendActivity.class, lendIntent).setup().get();
        // The short idle lets the lend screen finish its own start-up work before type enters the
        // amount.
        Harness.idleFor(50);
        type(lend, "100");
        pick(lend, R.id.layout_account, "account", bean(CASH, SubjectList.Subject.class));
        click(lend, R.id.btn_save);
        Harness.idleUntil(lend::isFinishing);

        StandInServer.Recorded sent = server.last("/mobile/arap/lend!doAdd.do");
        // Traced from the steps: amount "100" is what was typed, payeeId 7 and accountId 31 came
        // through the intent, and categoryId 12 is the CASH subject picked under the "account"
        // extra.
        assertEquals("100", sent.form.get("amount"));
        assertEquals("7", sent.form.get("payeeId"));
        assertEquals("31", sent.form.get("accountId"));
        assertEquals("12", sent.form.get("categoryId"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(lend).getResultCode());

        // the saved lend closes the picker too, so the home page reloads
        shadowOf(pick).receiveResult(lendIntent, Activity.RESULT_OK, null);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    }

    @Test
    public void d2_receivePaymentSettlingOneItem() {
        server.answer("/mobile/arap/receipt!getArList.do", "{\"list\":["
                + "{\"arapId\":21,\"actionType\":\"5\",\"amount\":300,\"paidAmount\":0,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"},"
                + "{\"arapId\":22,\"actionType\":\"5\",\"amount\":500,\"paidAmount\":0,\"tradeTime\":\"2024-03-02 00:00:00\",\"categoryName\":\"货款\"}]}");
        server.answer("/mobile/arap/receipt!doAdd.do", "{\"returnMsg\":\"保存成功\"}");

        PaymentReceiptCancelActivity cancel = Robolectric.buildActivity(PaymentReceiptCancelActivity.class, new Intent()
                .putExtra("type", 1).putExtra("payeeId", 7).putExtra("payeeName", "张三").putExtra("accountId", 31)).setup().get();
        // row returns the laid-out view of the given position once the answered list has loaded,
        // so the checkbox and amount field can be reached.
        View first = row((ListView) cancel.findViewById(R.id.listView), 0);
        first.findViewById(R.id.checkbox_look).performClick();
        ((EditText) first.findViewById(R.id.edit_text_amount)).setText("120");
        // With an item checked the button carries the next-step label. With an empty list it
        // offers to record a prepayment instead (see payingWithoutSettlingRecordsAPrepayment).
        assertEquals("下一步", ((TextView) cancel.findViewById(R.id.btn_next)).getText().toString());
        click(cancel, R.id.btn_next);

        Intent receiptIntent = shadowOf(cancel).getNextStartedActivityForResult().intent;
        assertEquals(ReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());
        // The total is the sum of the amounts entered on checked rows: only row one is checked,
        // with 120, so 120.0.
        assertEquals(120.0, receiptIntent.getDoubleExtra("total", 0), 0.001);

        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, receiptIntent).setup().get();
        Harness.idleFor(50);
        type(receipt, "120");
        pick(receipt, R.id.layout_account, "account", bean(CASH, SubjectList.Subject.class));
        click(receipt, R.id.btn_save);
        Harness.idleUntil(receipt::isFinishing);

        StandInServer.Recorded sent = server.last("/mobile/arap/receipt!doAdd.do");
        assertEquals("120", sent.form.get("amount"));
        // Settled items are numbered from 1. One checked row gives arNum "1", arId1 "21" (the
        // first answered item) and paidAmount1 "120" (the typed part of its 300).
        assertEquals("21", sent.form.get("arId1"));
        assertEquals("120", sent.form.get("paidAmount1"));
        assertEquals("1", sent.form.get("arNum"));
        assertEquals("31", sent.form.get("accountId"));
        assertEquals("12", sent.form.get("categoryId"));
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).getResultCode());
    }

    @Test
    public void d3_offsetAReceivableAgainstTheSmallerPayable() {
        server.answer("/mobile/arap/payment!getApList.do", "{\"list\":["
                + "{\"arapId\":41,\"arapType\":\"1\",\"actionType\":\"4\",\"amount\":250,\"paidAmount\":0,\"tradeTime\":\"2024-03-05 00:00:00\",\"categoryName\":\"借入\"}]}");
        server.answer("/mobile/arap/offset!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        NewArApList.ListEntity ar = bean("{\"arapId\":40,\"arapType\":\"0\",\"actionType\":\"5\",\"payeeId\":7,\"payeeName\":\"张三\","
                + "\"amount\":500,\"paidAmount\":100,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"}", NewArApList.ListEntity.class);

        PickOffsetItemActivity pick = Robolectric.buildActivity(PickOffsetItemActivity.class,
                new Intent().putExtra("arAp", ar)).setup().get();
        row((ListView) pick.findViewById(R.id.listView), 0).findViewById(R.id.checkbox).performClick();
        // the receivable has 400 left, the payable 250: the smaller balance is offset
        assertEquals("250.0", ((TextView) pick.findViewById(R.id.text_view_amount)).getText().toString());
        click(pick, R.id.btn_next);

        Intent offsetIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(OffsetActivity.class.getName(), offsetIntent.getComponent().getClassName());
        OffsetActivity offset = Robolectric.buildActivity(OffsetActivity.class, offsetIntent).setup().get();
        click(offset, R.id.btn_save);
        Harness.idleUntil(offset::isFinishing);

        StandInServer.Recorded sent = server.last("/mobile/arap/offset!doAdd.do");
        assertEquals("40", sent.form.get("arId"));
        assertEquals("41", sent.form.get("apId"));
        assertEquals("7", sent.form.get("payeeId"));
        // The offset amount travels as a double, so it is sent as "250.0" rather than "250",
        // matching the text shown on the picker.
        assertEquals("250.0", sent.form.get("amount"));
        assertEquals(Activity.RESULT_OK, shadowOf(offset).getResultCode());
    }

    @Test
    public void d4_writeOffAnAdvanceReceiptAgainstAReceivable() {
        server.answer("/mobile/arap/currentItem!getRefList.do", "{\"list\":["
                + "{\"arapId\":11,\"actionType\":\"5\",\"amount\":300,\"paidAmount\":0,\"refAmount\":0,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"}]}");
        server.answer("/mobile/arap/joint!save.do", "{\"returnMsg\":\"核销成功\"}");

        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class,
                new Intent().putExtra("arAp", Steps.advanceReceipt()).putExtra("type", "1")).setup().get();
        View first = row((ListView) writeOff.findViewById(R.id.listView), 0);
        // The candidate list is fetched for the advance itself, so the request carries arapId 5
        // before any row is touched.
        assertEquals("5", server.last("/mobile/arap/currentItem!getRefList.do").form.get("arapId"));
        first.findViewById(R.id.checkbox).performClick();
        ((EditText) first.findViewById(R.id.edit_text_amount)).setText("250");
        // The write-off total shows whole numbers without a decimal part, unlike the offset
        // amount.
        assertEquals("250", ((TextView) writeOff.findViewById(R.id.tv_total_amount)).getText().toString());
        click(writeOff, R.id.btn_save);
        Harness.idleUntil(writeOff::isFinishing);

        StandInServer.Recorded sent = server.last("/mobile/arap/joint!save.do");
        // The form pairs the advance (arapId 5, payeeId 7) with each settled row numbered from 1.
        // Here arapNum is "1" and arapId1 is item 11 with the typed 250.
        assertEquals("5", sent.form.get("arapId"));
        assertEquals("7", sent.form.get("payeeId"));
        assertEquals("11", sent.form.get("arapId1"));
        assertEquals("250", sent.form.get("paidAmount1"));
        assertEquals("1", sent.form.get("arapNum"));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(writeOff).getResultCode());
    }

    @Test
    public void d5_browseReceivablesAndOpenHowOneWasSettled() {
        server.answer("/mobile/arap/receivables!list.do", "{\"totalPage\":1,\"total\":{\"balance\":400},\"list\":["
                + "{\"arapId\":40,\"journalId\":90,\"arapType\":\"0\",\"actionType\":\"5\",\"payeeId\":7,\"payeeName\":\"张三\","
                + "\"amount\":500,\"paidAmount\":100,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"}]}");
        // The second page loads together with the first, so it needs an answer even though this
        // job does not look at it.
        server.answer("/mobile/arap/receivableRef!list.do", "{\"list\":[]}");

        ArListActivity list = Robolectric.buildActivity(ArListActivity.class).setup().get();
        ListView rows = (ListView) page(list, 0).getView().findViewById(R.id.listView);
        // Called only to wait for the first row to be laid out, which also means the list request
        // has been sent.
        row(rows, 0);
        assertEquals("1", server.last("/mobile/arap/receivables!list.do").form.get("curPage"));
        assertTrue(((TextView) page(list, 0).getView().findViewById(R.id.tv_total_amount)).getText().toString().contains("400"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Dialog menu = shown(BottomDialog.class);
        ListView items = (ListView) menu.findViewById(R.id.list_view);
        assertEquals(5, items.getAdapter().getCount());
        assertEquals("收款明细", items.getAdapter().getItem(4));
        // The view argument is null because the dialog's item handler is driven through its
        // position alone, here 4.
        items.performItemClick(null, 4, 4);

        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ArApCancelItemActivity.class.getName(), detail.getComponent().getClassName());
        // flag 0 and the row's arapId 40 are what the detail screen uses to query refDetailQry.
        assertEquals(0, detail.getIntExtra("flag", -1));
        // Registered before building the detail screen, because that screen sends its query during
        // setup.
        server.answer("/mobile/global/journal!refDetailQry.do", "{\"list\":[{\"arapId\":60,\"actionType\":\"6\",\"paidAmount\":100,\"tradeTime\":\"2024-03-09 00:00:00\"}]}");
        ArApCancelItemActivity settled = Robolectric.buildActivity(ArApCancelItemActivity.class, detail).setup().get();
        View receipt = row((ListView) settled.findViewById(R.id.listView), 0);
        assertEquals("40", server.last("/mobile/global/journal!refDetailQry.do").form.get("arapId"));
        // An item with actionType 6 is labelled as a receipt in the detail rows.
        assertEquals("收款", ((TextView) receipt.findViewById(R.id.text_view_item_name)).getText().toString());
    }
}
