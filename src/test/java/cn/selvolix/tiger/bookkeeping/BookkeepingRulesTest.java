/*
 * Drives the bookkeeping screens under Robolectric through the Bk helpers and checks the result
 * three ways: by the latest toast, by whether the activity is finishing, and by what the server
 * from Harness recorded. setUp resets the harness, signs in, clears the image list and answers the
 * expense save path with a success reply, so each test starts from the same session and server.
 * settle idles after each test so queued work does not spill into the next one. Most tests pair a
 * refused input, proved by its toast and a zero request count after a short idle, with an accepted
 * input, proved by the form field the server last received.
 */
package cn.selvolix.tiger.bookkeeping;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.ui.activity.account.TransferActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailEditActivity;
import cn.selvolix.tiger.ui.activity.global.ImageViewActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

import static cn.selvolix.tiger.bookkeeping.BookkeepingJobsTest.EXPENSE_JOURNAL;
import static cn.selvolix.tiger.bookkeeping.BookkeepingJobsTest.start;
import static cn.selvolix.tiger.bookkeeping.BookkeepingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules C1-C8 rest on: refused amounts and months, required picks, the defaults kept per
 * entry type, read-only audited entries, server failures and pickers clearing a choice.
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingRulesTest {

    /**
     * Path of the expense save request. setUp answers it, and tests count or read what was posted
     * to it.
     */
    private static final String EXPENSE_ADD = "/mobile/exin/expense!doAdd.do";
    private StandInServer server;

    @Before
    public void setUp() {
        // The harness is reset before its server is taken and the session signed in, so answers
        // and recorded requests from an earlier test do not remain.
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        // Empties the list held by ImageListContent so pictures from an earlier test are not
        // carried into this one.
        ImageListContent.clear(false);
        // Default success reply for saves; failedSaveKeepsTheEntryOnScreen answers the same path
        // again with a failing reply.
        server.answer(EXPENSE_ADD, "{\"returnMsg\":\"保存成功\"}");
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Opens the entry screen for the given exinType. With a non-null account it picks that account
     * and category 33 by clicking each row and answering the picker it started. With null nothing
     * is picked, so the screen shows whatever defaults it loads, which the required-field and
     * kept-defaults tests rely on.
     */
    private ExpenseIncomeActivity expense(int exinType, SubjectList.Subject account) {
        ExpenseIncomeActivity a = start(ExpenseIncomeActivity.class, new Intent().putExtra("exinType", exinType));
        if (account != null) {
            Bk.click(a, R.id.layout_account);
            Bk.answer(a, Bk.started(a), "account", account);
            Bk.click(a, R.id.layout_category);
            Bk.answer(a, Bk.started(a), "category", Bk.subject(33, "差旅费", null));
        }
        return a;
    }

    @Test
    public void negativeAmountIsRefusedOnlyForCreditCardAndFixedAssetAccounts() {
        // Both passes use account id 21 and differ only in subject type ("21", then "6"). Each
        // must show the refusal toast on -5 and stay open.
        for (String refused : new String[]{"21", "6"}) {
            ExpenseIncomeActivity a = expense(2, Bk.subject(21, "信用卡", refused));
            Bk.type(a, "-5");
            Bk.click(a, R.id.btn_save);
            assertEquals("金额不能为负数", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        }
        // Idling 200 ms before counting gives any asynchronously queued save time to reach the
        // server, so the zero count shows none was sent.
        Harness.idleFor(200);
        assertEquals(0, server.count(EXPENSE_ADD));

        // A type "0" account accepts the same -5, and the amount is posted unchanged as "-5".
        final ExpenseIncomeActivity cash = expense(2, Bk.subject(11, "现金", "0"));
        Bk.type(cash, "-5");
        Bk.click(cash, R.id.btn_save);
        Harness.idleUntil(cash::isFinishing);
        assertEquals("-5", server.last(EXPENSE_ADD).form.get("amount"));
    }

    @Test
    public void dividingByZeroClearsTheAmount() {
        final ExpenseIncomeActivity a = expense(2, Bk.subject(11, "现金", "0"));
        Bk.type(a, "5");
        // Keys 5, ÷, "." and = divide by a divisor that is zero. The display resets to "0", and
        // the following 8 is posted as "8", not appended to an earlier value.
        Bk.click(a, R.id.division);
        Bk.type(a, ".");
        Bk.click(a, R.id.equal);
        assertEquals("0", text(a, R.id.tv_money));
        Bk.type(a, "8");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);
        assertEquals("8", server.last(EXPENSE_ADD).form.get("amount"));
    }

    @Test
    public void editedAmountIsRefusedWhenNegativeOnCreditCard() {
        // The journal reply is rewritten from subjectType "0" to "21" so the loaded entry counts
        // as a credit-card entry while its account name still reads 现金.
        server.answer("/mobile/global/journal!get.do", EXPENSE_JOURNAL.replace("\"subjectType\":\"0\"", "\"subjectType\":\"21\""));
        server.answer("/mobile/global/journal!updateAmount.do", "{\"returnMsg\":\"修改成功\"}");
        final ExpenseIncomeEditActivity a = start(ExpenseIncomeEditActivity.class, new Intent().putExtra("journalId", 7));
        // The wait on the account name ensures the journal has loaded before the amount keypad is
        // opened.
        Harness.idleUntil(() -> "现金".equals(text(a, R.id.tv_account)));
        Bk.click(a, R.id.layout_money);
        Bk.click(a, R.id.clearAll);
        Bk.type(a, "-5");
        Bk.click(a, R.id.okOrEqual);
        assertEquals("修改金额不能为负数", ShadowToast.getTextOfLatestToast());
        Harness.idleFor(200);
        // The refused edit must send no amount update.
        assertEquals(0, server.count("/mobile/global/journal!updateAmount.do"));

        // A second round on the same screen: clear, type 80 and confirm. This one posts amount
        // "80" with includeRelations "false".
        Bk.click(a, R.id.layout_money);
        Bk.click(a, R.id.clearAll);
        Bk.type(a, "80");
        Bk.click(a, R.id.okOrEqual);
        Harness.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("80", server.last("/mobile/global/journal!updateAmount.do").form.get("amount"));
        assertEquals("false", server.last("/mobile/global/journal!updateAmount.do").form.get("includeRelations"));
    }

    @Test
    public void amortisationIsAtMost120MonthsAndOnlyForBookCurrencyNonCreditAccounts() {
        ExpenseIncomeActivity a = expense(2, Bk.subject(11, "现金", "0"));
        // With a type "0" account in book currency, the amortisation months row is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_deferred).getVisibility());
        Bk.type(a, "10");
        ((EditText) a.findViewById(R.id.et_deferred)).setText("121");
        Bk.click(a, R.id.btn_save);
        assertEquals("摊销月份不能大于120个月", ShadowToast.getTextOfLatestToast());
        Harness.idleFor(200);
        assertEquals(0, server.count(EXPENSE_ADD));

        // Currency id 2 is what makes this account the foreign-currency case here. With it, as
        // with subject type "21", the months row must be hidden.
        SubjectList.Subject dollars = Bk.subject(13, "美元户", "1");
        dollars.setCurrencyId(2);
        for (SubjectList.Subject account : new SubjectList.Subject[]{Bk.subject(21, "信用卡", "21"), dollars}) {
            Bk.click(a, R.id.layout_account);
            Bk.answer(a, Bk.started(a), "account", account);
            assertEquals(View.GONE, a.findViewById(R.id.layout_deferred).getVisibility());
        }
        final ExpenseIncomeActivity saved = a;
        // The save goes out with the last picked account (dollars) while "121" was typed earlier,
        // and it succeeds because the hidden row no longer blocks it.
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(saved::isFinishing);
        // a hidden months row is cleared, so the entry is not amortised
        assertEquals("", server.last(EXPENSE_ADD).form.get("months"));
    }

    @Test
    public void accountAndCategoryAreRequired() {
        // exinType 1 with no picks. The checks run in a fixed order: the account toast comes
        // first, and only after an account is picked does the category toast appear.
        ExpenseIncomeActivity a = expense(1, null);
        Bk.type(a, "10");
        Bk.click(a, R.id.btn_save);
        assertEquals("请选择账户", ShadowToast.getTextOfLatestToast());
        Bk.click(a, R.id.layout_account);
        Bk.answer(a, Bk.started(a), "account", Bk.subject(11, "现金", "0"));
        Bk.click(a, R.id.btn_save);
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());

        // The transfer screen applies the same rule to its out account before anything else.
        TransferActivity t = start(TransferActivity.class, new Intent());
        Bk.click(t, R.id.btn_save);
        assertEquals("请选择转出账户", ShadowToast.getTextOfLatestToast());
        Harness.idleFor(200);
        // No request of any kind may reach the server across all three refused saves.
        assertEquals(0, server.requests().size());
    }

    @Test
    public void lastPicksAreKeptAsDefaultsPerEntryType() {
        // A successful type 2 save with the bank account and category 33 is what stores the
        // defaults checked below.
        final ExpenseIncomeActivity a = expense(2, Bk.subject(12, "招商银行", "1"));
        Bk.type(a, "10");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);

        // Fresh type 2 screens show the saved account and category, while a type 1 screen shows an
        // empty account, so defaults are kept per entry type.
        assertEquals("招商银行", text(expense(2, null), R.id.tv_account));
        assertEquals("差旅费", text(expense(2, null), R.id.tv_category));
        assertEquals("", text(expense(1, null), R.id.tv_account));

        // the transfer screen reads its staff default under the name it is saved under
        server.answer("/mobile/account/transfer!doAdd.do", "{\"returnMsg\":\"转账成功\"}");
        // The transfer default is stored only by a successful save, so out account, in account,
        // staff and amount are all filled first.
        final TransferActivity t = start(TransferActivity.class, new Intent());
        Bk.click(t, R.id.layout_account_out);
        Bk.answer(t, Bk.started(t), "account", Bk.subject(11, "现金", "0"));
        Bk.click(t, R.id.layout_account_in);
        Bk.answer(t, Bk.started(t), "account", Bk.subject(12, "招商银行", "1"));
        Bk.click(t, R.id.tv_staff);
        Bk.answer(t, Bk.started(t), "staff", Bk.gson(StaffList.Staff.class, "{\"staffId\":3,\"staffName\":\"王五\"}"));
        Bk.type(t, "10");
        Bk.click(t, R.id.btn_save);
        Harness.idleUntil(t::isFinishing);
        TransferActivity again = start(TransferActivity.class, new Intent());
        // A new transfer screen must show both the picked staff and the out account.
        assertEquals("王五", text(again, R.id.tv_staff));
        assertEquals("现金", text(again, R.id.tv_account_out));
    }

    @Test
    public void auditedEntryIsReadOnly() {
        server.answer("/mobile/global/journal!get.do", EXPENSE_JOURNAL);
        // isHasAudit opens the entry as already audited.
        final ExpenseIncomeEditActivity audited = start(ExpenseIncomeEditActivity.class,
                new Intent().putExtra("journalId", 7).putExtra("isHasAudit", true));
        Harness.idleUntil(() -> "现金".equals(text(audited, R.id.tv_account)));
        // The save bar is hidden on an audited entry.
        assertEquals(View.GONE, audited.findViewById(R.id.layout_save).getVisibility());
        String readOnly = audited.getString(R.string.has_audited_read_only);
        // Each of the five controls must answer with the read-only toast. The toasts are reset per
        // pass so an earlier click's toast cannot satisfy the assertion.
        for (int id : new int[]{R.id.layout_account, R.id.layout_category, R.id.tv_payee, R.id.tv_date, R.id.btn_delete}) {
            ShadowToast.reset();
            Bk.click(audited, id);
            assertEquals(readOnly, ShadowToast.getTextOfLatestToast());
        }
        // None of those clicks may start a picker or other screen.
        assertNull(shadowOf(audited).getNextStartedActivity());

        // while auditing, the edit handlers do nothing at all
        final ExpenseIncomeEditActivity auditing = start(ExpenseIncomeEditActivity.class,
                new Intent().putExtra("journalId", 7).putExtra("justAudit", true));
        // With justAudit the same controls must show no toast, start nothing and send no delete.
        Harness.idleUntil(() -> "现金".equals(text(auditing, R.id.tv_account)));
        ShadowToast.reset();
        Bk.click(auditing, R.id.layout_account);
        Bk.click(auditing, R.id.btn_delete);
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(auditing).getNextStartedActivity());
        Harness.idleFor(200);
        assertEquals(0, server.count("/mobile/global/journal!delete.do"));
    }

    /** The viewer reports a picture it cannot read or a camera folder it cannot write, and its progress closes. */
    @Test
    public void viewerReportsAPictureItCannotSave() throws Exception {
        // Storage is reported as mounted so the save reaches the file handling, not a storage
        // check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        // A picture path with no file behind it must end in the not-found toast.
        ImageViewActivity gone = start(ImageViewActivity.class, new Intent().putExtra("local", true).putExtra("picPath", "/no/such.png"));
        shadowOf(gone).clickMenuItem(R.id.action_save);
        Harness.idleUntil(() -> "文件未找到".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed, not left showing, after the failure.
        assertNull(Harness.shownDialog(ProgressDialog.class, dialog -> true));

        // The camera folder is replaced by a plain file so the second save cannot write its copy
        // there.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.delete(); // left empty by the first save; a plain file in its place cannot hold pictures
        new FileOutputStream(camera).close();
        String local = BookkeepingJobsTest.png("local.png").getAbsolutePath();
        ImageViewActivity unwritable = start(ImageViewActivity.class, new Intent().putExtra("local", true).putExtra("picPath", local));
        // The toast count is taken first so the wait needs a new toast, not the one left by the
        // first save.
        final int toasts = ShadowToast.shownToastCount();
        shadowOf(unwritable).clickMenuItem(R.id.action_save);
        Harness.idleUntil(() -> ShadowToast.shownToastCount() > toasts && "文件未找到".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Harness.shownDialog(ProgressDialog.class, dialog -> true));
    }

    /** The picture open in the viewer is the one deleted, also after the picture screen was recreated. */
    @Test
    public void pictureIsDeletedAfterThePictureScreenWasRecreated() {
        // Two attachments, so position 1 in the grid is a2, not the first picture.
        String both = "{\"attachmentList\":[{\"attachmentId\":\"a1\",\"addr\":\"/upload/a1.png\"},"
                + "{\"attachmentId\":\"a2\",\"addr\":\"/upload/a2.png\"}]}";
        server.answer("/mobile/global/journal!editPicView.do", both);
        server.answer("/mobile/global/journal!deletePic.do", "{\"returnMsg\":\"删除成功\"}");
        ActivityController<PicTakeDetailEditActivity> pics = Robolectric.buildActivity(PicTakeDetailEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicTakeDetailEditActivity.class).putExtra("journalId", 7)).setup();
        final GridView grid = (GridView) pics.get().findViewById(R.id.grid_pic);
        Harness.idleUntil(() -> grid.getCount() == 2);
        grid.performItemClick(null, 1, 1);
        // The viewer intent is captured before recreation so its result can be delivered to the
        // new instance.
        Intent viewer = shadowOf(pics.get()).getNextStartedActivityForResult().intent;

        // After recreation, the result must still be tied to the picture that was opened; the
        // posted attachmentId "a2" proves the right one was deleted.
        pics.recreate();
        final PicTakeDetailEditActivity again = pics.get();
        shadowOf(again).receiveResult(viewer, Activity.RESULT_OK, new Intent());
        Harness.idleUntil(() -> shadowOf(again).getResultCode() == Activity.RESULT_OK);
        assertEquals("a2", server.last("/mobile/global/journal!deletePic.do").form.get("attachmentId"));
    }

    @Test
    public void failedSaveKeepsTheEntryOnScreen() {
        // Overrides setUp's success reply for the save path with a failing reply.
        server.answer(EXPENSE_ADD, "{\"returnMsg\":\"保存失败\"}", 1000, "系统异常");
        final ExpenseIncomeActivity a = expense(2, Bk.subject(11, "现金", "0"));
        Bk.type(a, "10");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the screen stays open and keeps the typed amount "10".
        assertFalse(a.isFinishing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(a, R.id.tv_money));
    }

    @Test
    public void tappingTheCurrentChoiceAgainClearsIt() {
        // The page lists projects 8 and 9, and 9 is passed in as the current choice.
        server.answer("/mobile/global/project!pick.do", "{\"list\":[{\"projectId\":8,\"projectName\":\"工程甲\"},"
                + "{\"projectId\":9,\"projectName\":\"工程乙\"}],\"totalPage\":1}");
        ProjectList.Project current = Bk.gson(ProjectList.Project.class, "{\"projectId\":9,\"projectName\":\"工程乙\"}");
        final PickProjectActivity picker = start(PickProjectActivity.class, new Intent().putExtra("project", current));
        // the current project first, not repeated below
        Harness.idleUntil(() -> Bk.rows(picker) == 2);
        // Tapping the current choice finishes with RESULT_OK but no project extra, which clears
        // the choice.
        Bk.clickRow(picker, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertFalse(shadowOf(picker).getResultIntent().hasExtra("project"));

        final PickProjectActivity other = start(PickProjectActivity.class, new Intent().putExtra("project", current));
        Harness.idleUntil(() -> Bk.rows(other) == 2);
        // Row 1 is the other project, id 8, and it is returned as the new pick.
        Bk.clickRow(other, 1);
        assertEquals(8, ((ProjectList.Project) shadowOf(other).getResultIntent().getSerializableExtra("project")).getProjectId());
    }

    @Test
    public void deletingAUsedAccountWarnsBeforeDeleting() {
        // The used check answers "1", so delete must warn before deleting.
        server.answer("/mobile/account/account!used.do", "{\"used\":\"1\"}");
        server.answer("/mobile/account/account!delete.do", "{\"returnMsg\":\"删除成功\"}");
        SubjectList.Subject account = Bk.subject(12, "招商银行", "1");
        final cn.selvolix.tiger.ui.activity.account.AccountAddEditActivity edit = start(
                cn.selvolix.tiger.ui.activity.account.AccountAddEditActivity.class, new Intent().putExtra("account", account));
        assertEquals("招商银行", text(edit, R.id.edit_text_name));
        // type and currency of an existing account are fixed
        Bk.click(edit, R.id.layout_type);
        assertEquals("账户类型不能修改", ShadowToast.getTextOfLatestToast());

        Bk.click(edit, R.id.btn_delete);
        // Delete first asks whether subject 12 is used and shows a warning. Nothing is deleted
        // until the positive button is pressed.
        android.support.v7.app.AlertDialog dialog = Bk.alert("提示");
        assertEquals("12", server.last("/mobile/account/account!used.do").form.get("subjectId"));
        assertEquals(0, server.count("/mobile/account/account!delete.do"));
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("已经被使用过"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(edit::isFinishing);
        assertEquals("12", server.last("/mobile/account/account!delete.do").form.get("subjectId"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void entriesTotalFollowsTheEntryType() {
        server.answer("/mobile/global/subject!myCategorys.do", Bk.CATEGORIES);
        server.answer("/mobile/global/subject!myIncomeCategorys.do", Bk.CATEGORIES);
        // One reply serves both screens: 500 in and 120 out.
        server.answer("/mobile/exin/categoryItem!list.do", "{\"list\":[],\"total\":{\"totalIn\":500,\"totalOut\":120},\"totalPage\":1}");
        int[] types = {cn.selvolix.tiger.common.support.Constants.TOTAL_ITEM, cn.selvolix.tiger.common.support.Constants.INCOME_ITEM};
        // TOTAL_ITEM shows 500 − 120 = 380, and INCOME_ITEM shows the income 500.
        String[] totals = {"380", "500"};
        for (int i = 0; i < types.length; i++) {
            // The count is taken per pass so each wait needs a list request made by the screen
            // just started.
            final int before = server.count("/mobile/exin/categoryItem!list.do");
            final cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeItemActivity a = start(
                    cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeItemActivity.class, new Intent().putExtra("itemType", types[i]));
            Harness.idleUntil(() -> server.count("/mobile/exin/categoryItem!list.do") > before && text(a, R.id.text_view_total_amount).length() > 0);
            assertTrue(text(a, R.id.text_view_total_amount).contains(totals[i]));
            // an empty page shows the no-data view
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_data).getVisibility());
        }
        // The expense category list is requested exactly once across both passes.
        assertEquals(1, server.count("/mobile/global/subject!myCategorys.do"));
    }
}
