/*
 * Robolectric tests that check the rules behind the receivable and payable screens: amount limits,
 * month caps, which endpoint each action or list mode posts to, and how one screen hands off to
 * the next. Each test first loads canned JSON answers for the paths it expects to be called. It
 * then builds the activity with the intent extras that screen reads and drives it through views,
 * menu items, dialogs and delivered results. Finally it checks toasts, the next started intent, or
 * the form the server recorded for a path. The shared server and the static image list are reset
 * in setUp, so no test depends on an earlier one.
 */
package cn.selvolix.tiger.arap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.JournalDetail;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.ui.activity.arap.AdvToExPrePayToInEditActivity;
import cn.selvolix.tiger.ui.activity.arap.ApListActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApBalanceActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApCancelActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApPayeeItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ArListActivity;
import cn.selvolix.tiger.ui.activity.arap.BorrowActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentReceiptCancelActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentReceiptItemEditActivity;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.activity.arap.PrePaymentToInActivity;
import cn.selvolix.tiger.ui.activity.arap.ReFundActivity;
import cn.selvolix.tiger.ui.activity.arap.ReceiptActivity;
import cn.selvolix.tiger.ui.activity.arap.SummaryArApPayeeItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ToExpenseToIncomeActivity;
import cn.selvolix.tiger.ui.activity.arap.WriteOffActivity;
import cn.selvolix.tiger.ui.activity.search.SearchArApItemActivity;
import cn.selvolix.tiger.widget.dialog.BottomDialog;
import standin.StandInServer;

import static cn.selvolix.tiger.arap.ArApJobsTest.CASH;
import static cn.selvolix.tiger.arap.Steps.bean;
import static cn.selvolix.tiger.arap.Steps.click;
import static cn.selvolix.tiger.arap.Steps.page;
import static cn.selvolix.tiger.arap.Steps.pick;
import static cn.selvolix.tiger.arap.Steps.row;
import static cn.selvolix.tiger.arap.Steps.shown;
import static cn.selvolix.tiger.arap.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules and branches the receivable/payable jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ArApRulesTest {

    /**
     * An empty list answer, for endpoints a test must answer but whose rows it never uses.
     */
    private static final String EMPTY = "{\"list\":[]}";
    /**
     * An expense subject with id 52, used both as a picked category and inside a reloaded journal.
     * That is why 52 is the categoryId later expected in posted forms.
     */
    private static final String EXPENSE = "{\"subjectId\":52,\"subjectName\":\"坏账损失\",\"bookId\":1}";

    /**
     * The server from the harness. Tests use it to script answers per path and then read the call
     * count or the last recorded form for that path.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Resets the harness before taking its server, so the field refers to what reset leaves in
        // place and not to a server from an earlier test.
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        Harness.enableClicks();
        // ImageListContent keeps its selected images in a static list; clearing it here keeps the
        // camera test's equality check from seeing paths added by other tests.
        ImageListContent.clear(false);
    }

    @After
    public void settle() {
        // Lets work still queued by this test's activities run before the next test resets the
        // harness.
        Harness.idleUntilSettled();
    }

    @Test
    public void writeOffAmountsAboveTheRowOrTheAdvanceAreRefused() {
        // Two unpaid rows, with balances of 300 and 200 (amount minus paidAmount of 0), against
        // the advance receipt built by Steps.
        server.answer("/mobile/arap/currentItem!getRefList.do", "{\"list\":["
                + "{\"arapId\":11,\"actionType\":\"5\",\"amount\":300,\"paidAmount\":0,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"},"
                + "{\"arapId\":12,\"actionType\":\"5\",\"amount\":200,\"paidAmount\":0,\"tradeTime\":\"2024-03-02 00:00:00\",\"categoryName\":\"货款\"}]}");
        // The write-off screen takes its type as the string "1" here, while some other screens
        // take an int extra named type.
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class,
                new Intent().putExtra("arAp", Steps.advanceReceipt()).putExtra("type", "1")).setup().get();
        ListView rows = (ListView) writeOff.findViewById(R.id.listView);
        View first = row(rows, 0);

        // above the row's balance of 300
        first.findViewById(R.id.checkbox).performClick();
        ((EditText) first.findViewById(R.id.edit_text_amount)).setText("350");
        // The warning appears as soon as 350 is typed, before any save is attempted, because 350
        // is above the row's 300.
        assertEquals("亲，核销金额已大于余额!", ShadowToast.getTextOfLatestToast());
        click(writeOff, R.id.btn_save);
        // Saving checks again, row by row, and refuses with a second message while the row still
        // holds 350.
        assertEquals("核销金额不得大于余额", ShadowToast.getTextOfLatestToast());

        // each row within its balance, but 300 + 200 is above the 400 left of the advance
        ((EditText) first.findViewById(R.id.edit_text_amount)).setText("300");
        row(rows, 1).findViewById(R.id.checkbox).performClick();
        // The total counts every checked row: 300 from the edited first row plus the 200 prefilled
        // for the second, giving 500.
        assertEquals("500", ((TextView) writeOff.findViewById(R.id.tv_total_amount)).getText().toString());
        click(writeOff, R.id.btn_save);
        // Both rows are now within their own balances, so this refusal comes from the sum check
        // against the advance instead.
        assertEquals("核销合计不得大于预收款余额", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server or closes the screen; the joint save path has no
        // calls and the activity stays open.
        assertEquals(0, server.count("/mobile/arap/joint!save.do"));
        assertFalse(writeOff.isFinishing());
    }

    @Test
    public void aSettledAmountAboveTheItemIsRefused() {
        // One unpaid item with a balance of 300, so the 350 typed below is above it.
        server.answer("/mobile/arap/receipt!getArList.do", "{\"list\":["
                + "{\"arapId\":21,\"actionType\":\"5\",\"amount\":300,\"paidAmount\":0,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"}]}");
        // Here type is an int; with 1 this screen loads receivables from receipt!getArList.do.
        PaymentReceiptCancelActivity cancel = Robolectric.buildActivity(PaymentReceiptCancelActivity.class,
                new Intent().putExtra("type", 1).putExtra("payeeId", 7)).setup().get();
        View first = row((ListView) cancel.findViewById(R.id.listView), 0);
        first.findViewById(R.id.checkbox_look).performClick();
        ((EditText) first.findViewById(R.id.edit_text_amount)).setText("350");
        click(cancel, R.id.btn_next);

        // The message names the row's category, so it differs from the write-off screen's wording
        // for the same rule.
        assertEquals("借出核销金额不得大于总金额", ShadowToast.getTextOfLatestToast());
        // A refused amount must not open the next step; no activity was started.
        assertNull(shadowOf(cancel).getNextStartedActivity());
    }

    /** A refused or failed load of the items to settle stops the refresh spinner, so the list can be pulled again. */
    @Test
    public void refusedOrFailedListLoadsStopTheSpinner() {
        String path = "/mobile/arap/receipt!getArList.do";
        // The first answer is an error body with extra code and message arguments. The later
        // answer is HTML, which is not JSON at all.
        server.answer(path, "{\"returnMsg\":\"系统异常\"}", 1000, "系统异常");
        PaymentReceiptCancelActivity cancel = Robolectric.buildActivity(PaymentReceiptCancelActivity.class,
                new Intent().putExtra("type", 1).putExtra("payeeId", 7)).setup().get();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) cancel.findViewById(R.id.swipe);
        // Waits out the load started by setup, so that load cannot be the one that turns the
        // spinner off.
        Harness.idleUntilSettled();
        // The spinner is set by hand to act as the pull, and onRefresh is called directly as the
        // layout would call it.
        swipe.setRefreshing(true); // the user's pull
        cancel.onRefresh();
        // The test passes only if handling the refused answer sets the spinner back to off.
        Harness.idleUntil(() -> !swipe.isRefreshing());
        Harness.idleUntilSettled();
        // The second pull gets a body that cannot be parsed, covering the failure path as well as
        // the refused one.
        server.answer(path, "<html>502 Bad Gateway</html>");
        swipe.setRefreshing(true);
        cancel.onRefresh();
        Harness.idleUntil(() -> !swipe.isRefreshing());
    }

    /** Checking a settled item prefills its balance to three decimals and counts it in the total. */
    @Test
    public void aCheckedItemPrefillsItsBalance() {
        // The balance is amount minus paidAmount: 150 − 120.3 = 29.7.
        server.answer("/mobile/arap/currentItem!getRefList.do", "{\"list\":["
                + "{\"arapId\":41,\"amount\":150,\"paidAmount\":120.3,\"tradeTime\":\"2024-03-01 00:00:00\"}]}");
        PaymentReceiptItemEditActivity items = Robolectric.buildActivity(PaymentReceiptItemEditActivity.class,
                new Intent().putExtra("payeeId", 7).putExtra("arapId", 5).putExtra("totalAmount", "0")).setup().get();
        View first = row((ListView) items.findViewById(R.id.list_view), 0);
        first.findViewById(R.id.checkbox).performClick();
        // Checking the row fills in its balance, 29.7, shown without trailing zeros.
        assertEquals("29.7", ((EditText) first.findViewById(R.id.edit_text_amount)).getText().toString());
        // The starting total is "0" from the extra, so after one check the total equals the single
        // prefilled 29.7.
        assertEquals("29.7", ((TextView) items.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void payingWithoutSettlingRecordsAPrepayment() {
        // An empty payables list for type 2, so there is nothing to settle.
        server.answer("/mobile/arap/payment!getApList.do", EMPTY);
        server.answer("/mobile/arap/payment!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        PaymentReceiptCancelActivity cancel = Robolectric.buildActivity(PaymentReceiptCancelActivity.class,
                new Intent().putExtra("type", 2).putExtra("payeeId", 8).putExtra("accountId", 32)).setup().get();
        // an empty answer hides the tips over the list
        Harness.idleUntil(() -> cancel.findViewById(R.id.text_view_tips).getVisibility() == View.GONE);
        // With nothing to settle, the next button is relabelled as recording the payment as a
        // prepayment.
        assertEquals("不核销，记为预付款", ((TextView) cancel.findViewById(R.id.btn_next)).getText().toString());
        click(cancel, R.id.btn_next);

        // Continuing opens the payment screen without a map extra, which means no settled items
        // are carried over.
        Intent paymentIntent = shadowOf(cancel).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), paymentIntent.getComponent().getClassName());
        assertFalse(paymentIntent.hasExtra("map"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, paymentIntent).setup().get();
        // Gives the new screen a short idle before the amount is typed.
        Harness.idleFor(50);
        type(payment, "80");
        pick(payment, R.id.layout_account, "account", bean(CASH, SubjectList.Subject.class));
        click(payment, R.id.btn_save);
        Harness.idleUntil(payment::isFinishing);

        // The posted form has amount 80, apNum "0" and no apId1, so the server receives a payment
        // that settles no payable.
        StandInServer.Recorded sent = server.last("/mobile/arap/payment!doAdd.do");
        assertEquals("80", sent.form.get("amount"));
        assertEquals("0", sent.form.get("apNum"));
        assertNull(sent.form.get("apId1"));
    }

    @Test
    public void borrowingAsksWhichPayableAccountWhenThereAreSeveral() {
        // One payee, and two payable accounts below, so the screen has to ask which account to
        // use.
        server.answer("/mobile/global/payee!pick.do", "{\"totalPage\":1,\"list\":[{\"payeeId\":7,\"payeeName\":\"张三\"}]}");
        server.answer("/mobile/global/subject!myApAccounts.do", "{\"list\":["
                + "{\"subjectId\":41,\"subjectName\":\"短期借款\"},{\"subjectId\":42,\"subjectName\":\"其他应付款\"}]}");
        PickArApPayeeActivity pick = Robolectric.buildActivity(PickArApPayeeActivity.class,
                new Intent().putExtra("type", 4)).setup().get();
        final RecyclerView payees = (RecyclerView) page(pick, 0).getView().findViewById(R.id.recyclerView);
        // Waits for the list to fill before clicking; the click goes to the second child.
        Harness.idleUntil(() -> payees.getChildCount() == 2);
        payees.getChildAt(1).performClick();
        // Choosing item 1 in the account dialog selects the second account, subject 42.
        shown(AlertDialog.class).getListView().performItemClick(null, 1, 1);
        Intent borrow = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(BorrowActivity.class.getName(), borrow.getComponent().getClassName());
        // The chosen account's subjectId is handed to the borrow screen as accountId.
        assertEquals(42, borrow.getIntExtra("accountId", 0));
    }

    @Test
    public void theListModesUseTheirEndpoints() {
        // Answers all six list modes: items, settled items and summary, for both receivables and
        // payables.
        for (String path : new String[]{"receivables", "receivableRef", "receivableSummary", "payables", "payableRef", "payableSummary"}) {
            server.answer("/mobile/arap/" + path + "!list.do", EMPTY);
        }
        ArListActivity ar = Robolectric.buildActivity(ArListActivity.class).setup().get();
        ((ViewPager) ar.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Turning to page 2 loads the summary endpoint for that side.
        Harness.idleUntil(() -> server.count("/mobile/arap/receivableSummary!list.do") == 1);
        ApListActivity ap = Robolectric.buildActivity(ApListActivity.class).setup().get();
        ((ViewPager) ap.findViewById(R.id.view_pager)).setCurrentItem(2);
        Harness.idleUntil(() -> server.count("/mobile/arap/payableSummary!list.do") == 1);

        // Pages 0 and 1 must each load exactly once, even after the pager has moved to page 2.
        for (String path : new String[]{"receivables", "receivableRef", "payables", "payableRef"}) {
            Harness.idleUntil(() -> server.count("/mobile/arap/" + path + "!list.do") > 0);
            assertEquals(path, 1, server.count("/mobile/arap/" + path + "!list.do"));
        }
    }

    @Test
    public void searchFiltersReachTheReceivablesList() {
        server.answer("/mobile/arap/receivables!list.do", EMPTY);
        server.answer("/mobile/arap/receivableRef!list.do", EMPTY);
        ArListActivity list = Robolectric.buildActivity(ArListActivity.class).setup().get();
        // The first load happens on setup, before any filter is set.
        Harness.idleUntil(() -> server.count("/mobile/arap/receivables!list.do") == 1);

        shadowOf(list).clickMenuItem(R.id.action_search);
        Intent searchIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SearchArApItemActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchArApItemActivity search = Robolectric.buildActivity(SearchArApItemActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.edit_text_remark)).setText("房租");
        shadowOf(search).clickMenuItem(R.id.action_yes);
        // The search screen's result intent is passed back to the list as a delivered result.
        shadowOf(list).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Applying the filter triggers a second load of the receivables list.
        Harness.idleUntil(() -> server.count("/mobile/arap/receivables!list.do") == 2);

        StandInServer.Recorded sent = server.last("/mobile/arap/receivables!list.do");
        assertEquals("房租", sent.form.get("remark"));
        // The filtered load carries the remark and starts again from page 1.
        assertEquals("1", sent.form.get("curPage"));
    }

    @Test
    public void aSummaryRowOpensThePartyHistory() {
        server.answer("/mobile/arap/receivables!list.do", EMPTY);
        server.answer("/mobile/arap/receivableRef!list.do", EMPTY);
        // A summary row with amount 500 and paidAmount 100, for payee 7.
        server.answer("/mobile/arap/receivableSummary!list.do", "{\"totalPage\":1,\"list\":["
                + "{\"payeeId\":7,\"payeeName\":\"张三\",\"amount\":500,\"paidAmount\":100,\"actionType\":\"5\",\"tradeTime\":\"2024-03-01 00:00:00\"}]}");
        ArListActivity list = Robolectric.buildActivity(ArListActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(2);
        Harness.idleUntil(() -> server.count("/mobile/arap/receivableSummary!list.do") == 1);
        ListView rows = (ListView) page(list, 2).getView().findViewById(R.id.listView);
        rows.performItemClick(row(rows, 0), 0, 0);

        Intent history = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SummaryArApPayeeItemActivity.class.getName(), history.getComponent().getClassName());
        // The history screen gets the row's balance as a double: 500 − 100 = 400.
        assertEquals(400.0, history.getDoubleExtra("balanceAmount", 0), 0.001);
        server.answer("/mobile/arap/receipt!getArAndRecieveList.do", "{\"list\":["
                + "{\"arapId\":40,\"journalId\":90,\"actionType\":\"5\",\"amount\":500,\"paidAmount\":100,\"sign\":1,\"tradeTime\":\"2024-03-01 00:00:00\"}]}");
        SummaryArApPayeeItemActivity summary = Robolectric.buildActivity(SummaryArApPayeeItemActivity.class, history).setup().get();
        View lend = row((ListView) summary.findViewById(R.id.listView), 0);
        // The history reload asks for the payee of the clicked row.
        assertEquals("7", server.last("/mobile/arap/receipt!getArAndRecieveList.do").form.get("payeeId"));
        // The row has no categoryName, so its label comes from actionType 5.
        assertEquals("借出", ((TextView) lend.findViewById(R.id.text_view_item_name)).getText().toString());
    }

    @Test
    public void theBalancePerPartyOpensThePartyItems() {
        // One party with a balance of 400, for the receivables side (type 1).
        server.answer("/mobile/arap/currentItem!arBalanceList.do", "{\"totalPage\":1,\"list\":[{\"payeeId\":7,\"payeeName\":\"张三\",\"balance\":400}]}");
        ArApBalanceActivity balance = Robolectric.buildActivity(ArApBalanceActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        final RecyclerView parties = (RecyclerView) balance.findViewById(R.id.recyclerView);
        Harness.idleUntil(() -> parties.getChildCount() == 1);
        assertEquals(1, server.count("/mobile/arap/currentItem!arBalanceList.do"));
        // With type 1, each party shows the receivable balance label.
        assertEquals("应收余额", ((TextView) parties.getChildAt(0).findViewById(R.id.text_view_name_balance)).getText().toString());
        parties.getChildAt(0).findViewById(R.id.layout).performClick();

        Intent itemsIntent = shadowOf(balance).getNextStartedActivityForResult().intent;
        assertEquals(ArApPayeeItemActivity.class.getName(), itemsIntent.getComponent().getClassName());
        server.answer("/mobile/arap/currentItem!list.do", "{\"list\":["
                + "{\"arapId\":40,\"journalId\":90,\"actionType\":\"5\",\"amount\":500,\"paidAmount\":100,\"sign\":1,\"arapType\":\"0\","
                + "\"categoryName\":\"借款\",\"tradeTime\":\"2024-03-01 00:00:00\"}]}");
        ArApPayeeItemActivity items = Robolectric.buildActivity(ArApPayeeItemActivity.class, itemsIntent).setup().get();
        View lend = row((ListView) items.findViewById(R.id.listView), 0);
        StandInServer.Recorded sent = server.last("/mobile/arap/currentItem!list.do");
        assertEquals("7", sent.form.get("payeeId"));
        // The item list is requested for the clicked payee with arapType 0.
        assertEquals("0", sent.form.get("arapType"));
        // The part before the dash matches the actionType 5 label in the summary test; the part
        // after the dash is the item's categoryName.
        assertEquals("借出 - 借款", ((TextView) lend.findViewById(R.id.text_view_name)).getText().toString());
        // The last amount is the open balance: 500 − 100 = 400.
        assertEquals("400", ((TextView) lend.findViewById(R.id.text_view_last_amount)).getText().toString());
    }

    @Test
    public void anAdvanceReceiptTurnsIntoIncomeFromThePartyItems() {
        // An advance receipt (actionType 6, sign −1) with 400 still open.
        server.answer("/mobile/arap/currentItem!list.do", "{\"list\":["
                + "{\"arapId\":5,\"journalId\":91,\"actionType\":\"6\",\"amount\":500,\"paidAmount\":100,\"sign\":-1,"
                + "\"tradeTime\":\"2024-02-01 00:00:00\"}]}");
        server.answer("/mobile/arap/receipt2Income!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        ArApPayeeItemActivity items = Robolectric.buildActivity(ArApPayeeItemActivity.class, new Intent()
                .putExtra("type", 1).putExtra("payeeId", 7).putExtra("payeeName", "张三")).setup().get();
        ListView rows = (ListView) items.findViewById(R.id.listView);
        rows.performItemClick(row(rows, 0), 0, 0);
        // The first choice in the item's action dialog opens the conversion to income.
        shown(AlertDialog.class).getListView().performItemClick(null, 0, 0);

        Intent toIncome = shadowOf(items).getNextStartedActivityForResult().intent;
        assertEquals(PrePaymentToInActivity.class.getName(), toIncome.getComponent().getClassName());
        PrePaymentToInActivity prePayment = Robolectric.buildActivity(PrePaymentToInActivity.class, toIncome).setup().get();
        // The conversion screen shows the open balance, 500 − 100 = 400, before any amount is
        // typed.
        assertEquals("400", ((TextView) prePayment.findViewById(R.id.tv_balance)).getText().toString());
        click(prePayment, R.id.layout_money);
        Harness.idleFor(50);
        type(prePayment, "400");
        // Income subject 61 is picked under the "category" result key, even though the layout
        // clicked is layout_account.
        pick(prePayment, R.id.layout_account, "category", bean("{\"subjectId\":61,\"subjectName\":\"主营业务收入\",\"bookId\":1}", SubjectList.Subject.class));
        click(prePayment, R.id.btn_save);
        Harness.idleUntil(prePayment::isFinishing);

        StandInServer.Recorded sent = server.last("/mobile/arap/receipt2Income!doAdd.do");
        // The post names the advance by arapId 5, the picked subject as categoryId, and converts
        // the full 400.
        assertEquals("5", sent.form.get("arapId"));
        assertEquals("61", sent.form.get("categoryId"));
        assertEquals("400", sent.form.get("amount"));
    }

    @Test
    public void receivableToExpenseMonthsAreCappedAt120() {
        server.answer("/mobile/arap/ar2Expense!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        // A lent receivable with 400 still open (500 − 100), turned into an expense because
        // exinType is 2.
        NewArApList.ListEntity ar = bean("{\"arapId\":40,\"arapType\":\"0\",\"actionType\":\"5\",\"payeeId\":7,\"payeeName\":\"张三\","
                + "\"amount\":500,\"paidAmount\":100,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"借出\"}", NewArApList.ListEntity.class);
        ToExpenseToIncomeActivity toExpense = Robolectric.buildActivity(ToExpenseToIncomeActivity.class,
                new Intent().putExtra("arAp", ar).putExtra("exinType", 2)).setup().get();
        Harness.idleFor(50);
        type(toExpense, "400");
        pick(toExpense, R.id.layout_category, "category", bean(EXPENSE, SubjectList.Subject.class));

        ((EditText) toExpense.findViewById(R.id.et_deferred)).setText("121");
        // 121 months is one above the cap, so saving is refused and nothing is posted.
        click(toExpense, R.id.btn_save);
        assertEquals("摊销月份不能大于120个月", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("/mobile/arap/ar2Expense!doAdd.do"));

        ((EditText) toExpense.findViewById(R.id.et_deferred)).setText("120");
        // 120 months is the largest value accepted; saving posts and closes the screen.
        click(toExpense, R.id.btn_save);
        Harness.idleUntil(toExpense::isFinishing);
        StandInServer.Recorded sent = server.last("/mobile/arap/ar2Expense!doAdd.do");
        // The post carries the months as typed, along with the item's arapId and category 52.
        assertEquals("120", sent.form.get("months"));
        assertEquals("40", sent.form.get("arapId"));
        assertEquals("52", sent.form.get("categoryId"));
    }

    @Test
    public void refundAndTakeBackPostToTheirEndpoints() {
        server.answer("/mobile/arap/receiptRefund!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        server.answer("/mobile/arap/paymentRefund!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        // Type "0" posts a refund to receiptRefund!doAdd.do.
        ReFundActivity refund = Robolectric.buildActivity(ReFundActivity.class,
                new Intent().putExtra("arAp", Steps.advanceReceipt()).putExtra("type", "0")).setup().get();
        click(refund, R.id.layout_money);
        Harness.idleFor(50);
        type(refund, "60");
        pick(refund, R.id.layout_account, "account", bean(CASH, SubjectList.Subject.class));
        click(refund, R.id.btn_save);
        Harness.idleUntil(refund::isFinishing);
        assertEquals("5", server.last("/mobile/arap/receiptRefund!doAdd.do").form.get("arapId"));
        assertEquals("60", server.last("/mobile/arap/receiptRefund!doAdd.do").form.get("amount"));

        // The same screen with type "1" takes money back through paymentRefund!doAdd.do.
        ReFundActivity takeBack = Robolectric.buildActivity(ReFundActivity.class,
                new Intent().putExtra("arAp", Steps.advanceReceipt()).putExtra("type", "1")).setup().get();
        click(takeBack, R.id.layout_money);
        Harness.idleFor(50);
        type(takeBack, "70");
        pick(takeBack, R.id.layout_account, "account", bean(CASH, SubjectList.Subject.class));
        // The action_yes menu item saves here, the same as btn_save did on the refund screen.
        shadowOf(takeBack).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(takeBack::isFinishing);
        assertEquals("70", server.last("/mobile/arap/paymentRefund!doAdd.do").form.get("amount"));
        // The receipt refund count is still 1, so the take-back did not post to the receipt
        // endpoint.
        assertEquals(0 + 1, server.count("/mobile/arap/receiptRefund!doAdd.do"));
    }

    @Test
    public void aCameraPhotoIsAddedOnceToAReceipt() {
        // Reports external storage as mounted before the receipt screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class,
                new Intent().putExtra("payeeId", 7).putExtra("accountId", 31)).setup().get();
        click(receipt, R.id.take_pic);
        // The first item in the photo dialog starts the camera.
        shown(AlertDialog.class).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(receipt).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told where to write the photo; that output path is what the list should
        // hold.
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // An empty OK result is delivered, and the screen adds the path it chose itself.
        shadowOf(receipt).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // After one capture the selected images list holds exactly that path, once.
        assertEquals(Arrays.asList(path), ImageListContent.SELECTED_IMAGES);
    }

    @Test
    public void aPrepaymentToExpenseEntryOpensFromThePayablesAndEditsCategoryAndMonths() {
        server.answer("/mobile/arap/payables!list.do", EMPTY);
        // A prepayment-to-expense item (actionType 16) on the settled-items page of payables.
        server.answer("/mobile/arap/payableRef!list.do", "{\"totalPage\":1,\"list\":["
                + "{\"arapId\":70,\"journalId\":95,\"arapType\":\"0\",\"actionType\":\"16\",\"payeeId\":8,\"payeeName\":\"李四\","
                + "\"amount\":300,\"paidAmount\":0,\"tradeTime\":\"2024-03-01 00:00:00\",\"categoryName\":\"房租\"}]}");
        ApListActivity list = Robolectric.buildActivity(ApListActivity.class).setup().get();
        ListView rows = (ListView) page(list, 1).getView().findViewById(R.id.listView);
        rows.performItemClick(row(rows, 0), 0, 0);
        ListView menu = (ListView) shown(BottomDialog.class).findViewById(R.id.list_view);
        // The label is checked before index 2 is clicked, so the index cannot silently point at a
        // different action.
        assertEquals("查看详情", menu.getAdapter().getItem(2));
        menu.performItemClick(null, 2, 2);

        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AdvToExPrePayToInEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The journal has months 12, category 51 and payee 8. The screen title, the account text
        // and the deferred field are all filled from it.
        String journal = "{\"months\":\"12\",\"editStatus\":\"1\","
                + "\"journal\":{\"journalId\":95,\"amount\":300,\"writerId\":1,\"remark\":\"\",\"tradeTime\":\"2024-03-01 00:00:00\"},"
                + "\"category\":{\"subjectId\":51,\"subjectName\":\"房租\"},\"payee\":{\"payeeId\":8,\"payeeName\":\"李四\"}}";
        server.answer("/mobile/global/journal!get.do", journal);
        server.answer("/mobile/global/journal!updateCategory.do", "{\"returnMsg\":\"修改成功\"}");
        server.answer("/mobile/global/journal!updateMonths.do", "{\"returnMsg\":\"修改成功\"}");
        AdvToExPrePayToInEditActivity edit = Robolectric.buildActivity(AdvToExPrePayToInEditActivity.class, editIntent).setup().get();
        // Waits until the reload has filled the months field before checking the rest of the
        // screen.
        Harness.idleUntil(() -> "12".equals(((EditText) edit.findViewById(R.id.et_deferred)).getText().toString()));
        assertEquals("编辑预付转支出-李四", edit.getTitle().toString());
        assertEquals("房租", ((TextView) edit.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_deferred).getVisibility());

        click(edit, R.id.layout_account);
        Intent categoryPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The category picker is opened with categoryType 2.
        assertEquals(2, categoryPicker.getIntExtra("categoryType", 0));
        // each change is sent, then the entry is reloaded
        journal = journal.replace("{\"subjectId\":51,\"subjectName\":\"房租\"}", EXPENSE);
        // The reload answer is switched to the new category before the result is delivered. The
        // update is followed by a fresh get, so the screen can only show the new name if that
        // answer is already in place.
        server.answer("/mobile/global/journal!get.do", journal);
        // Delivering the picked category sends updateCategory with categoryId 52 and journalId 95,
        // then reloads the journal.
        shadowOf(edit).receiveResult(categoryPicker, Activity.RESULT_OK, new Intent().putExtra("category", bean(EXPENSE, SubjectList.Subject.class)));
        Harness.idleUntil(() -> "坏账损失".equals(((TextView) edit.findViewById(R.id.tv_account)).getText().toString()));
        assertEquals("52", server.last("/mobile/global/journal!updateCategory.do").form.get("categoryId"));
        assertEquals("95", server.last("/mobile/global/journal!updateCategory.do").form.get("journalId"));

        // The same order applies to months: the 24-month reload is answered before the new value
        // is picked.
        server.answer("/mobile/global/journal!get.do", journal.replace("\"months\":\"12\"", "\"months\":\"24\""));
        // The new months are returned under the "remark" key and sent with updateMonths.
        pick(edit, R.id.layout_deferred, "remark", "24");
        Harness.idleUntil(() -> "24".equals(((EditText) edit.findViewById(R.id.et_deferred)).getText().toString()));
        assertEquals("24", server.last("/mobile/global/journal!updateMonths.do").form.get("months"));
        // After the edits, the screen has set its result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void theItemsSettledByAJournalAreListed() {
        // One settled item with paidAmount 100. It only has to appear as a row; the totals come
        // from the journal's own item.
        server.answer("/mobile/arap/currentItem!getRefList.do", "{\"list\":[{\"arapId\":60,\"actionType\":\"6\",\"paidAmount\":100,\"tradeTime\":\"2024-03-09 00:00:00\"}]}");
        // The journal's item is a receivable with 500 and 100 paid, for payee 7. The bean carries
        // no arapType field.
        JournalDetail detail = bean("{\"arap\":{\"arapId\":40,\"actionType\":\"5\",\"amount\":500,\"paidAmount\":100},"
                + "\"payee\":{\"payeeId\":7,\"payeeName\":\"张三\"}}", JournalDetail.class);
        ArApCancelActivity settled = Robolectric.buildActivity(ArApCancelActivity.class,
                new Intent().putExtra("journalDetail", detail)).setup().get();
        row((ListView) settled.findViewById(R.id.listView), 0);

        StandInServer.Recorded sent = server.last("/mobile/arap/currentItem!getRefList.do");
        assertEquals("40", sent.form.get("arapId"));
        assertEquals("7", sent.form.get("payeeId"));
        // The query sends arapType 1 along with the journal item's arapId and payee.
        assertEquals("1", sent.form.get("arapType"));
        assertEquals("应收:", ((TextView) settled.findViewById(R.id.text_view_in)).getText().toString());
        // The total shown is the journal item's balance, 500 − 100 = 400, not a sum of the listed
        // rows.
        assertEquals("400", ((TextView) settled.findViewById(R.id.text_view_total_amount)).getText().toString());
    }
}
