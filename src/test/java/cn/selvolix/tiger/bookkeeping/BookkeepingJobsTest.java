/*
 * Drives bookkeeping jobs C1–C8 under Robolectric, one start screen per test. Each test first
 * answers on the StandInServer the paths it needs. The first activity comes from start, and each
 * child screen is built from the intent its parent launched, with its result returned through
 * receiveResult. Assertions read both views and the form of the last recorded request for a path.
 * Picture tests mark external storage mounted, write real PNG files with png, and register
 * FakeMediaStore as the MediaStore provider when an album is needed. setUp resets Harness, signs
 * in, and clears ImageListContent, whose static SELECTED_IMAGES several tests assert on.
 */
package cn.selvolix.tiger.bookkeeping;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.CurrencyList;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.account.AccountAddEditActivity;
import cn.selvolix.tiger.ui.activity.account.AccountDetailActivity;
import cn.selvolix.tiger.ui.activity.account.AccountManageActivity;
import cn.selvolix.tiger.ui.activity.account.BeginningActivity;
import cn.selvolix.tiger.ui.activity.account.TransferActivity;
import cn.selvolix.tiger.ui.activity.exin.DeferredEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeItemActivity;
import cn.selvolix.tiger.ui.activity.exin.LocalPicFolderActivity;
import cn.selvolix.tiger.ui.activity.exin.PicTakeDetailActivity;
import cn.selvolix.tiger.ui.activity.global.ImageViewActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.global.PickCurrencyActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.RemarkEditActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.search.SearchItemActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs C1-C8: each runs from its start screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingJobsTest {

    /**
     * Set afresh in setUp for each test; every answer and every recorded request goes through it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        // Run before each test because ImageListContent holds static lists. The picture tests
        // assert the exact contents of SELECTED_IMAGES, such as one path or empty.
        ImageListContent.clear(false);
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Casts without a check. A view that is not a TextView throws ClassCastException, and an id
     * missing from the layout throws NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setClass points the intent at clazz, so an intent launched for a picker or editor builds
     * that class. setClass changes the intent in place, and callers later pass the same object to
     * receiveResult. setup() takes the activity through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent.setClass(RuntimeEnvironment.getApplication(), clazz)).setup().get();
    }

    /** Runs the account picker the screen started and hands its row back. */
    private void pickAccount(Activity host, int row) {
        // The picker must list three rows before a row is clicked; a click taken before loading
        // would hit no row.
        Intent pick = Bk.started(host);
        final PickAccountActivity picker = start(PickAccountActivity.class, pick);
        Harness.idleUntil(() -> Bk.rows(picker) == 3);
        Bk.clickRow(picker, row);
        assertTrue(picker.isFinishing());
        // The result is always delivered as RESULT_OK, whatever code the picker set. The picker's
        // result intent carries the chosen account back to the host.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * Same cycle as pickAccount, but it does not check that the picker finished.
     */
    private void pickCategory(Activity host, int row) {
        Intent pick = Bk.started(host);
        final PickCategoryActivity picker = start(PickCategoryActivity.class, pick);
        Harness.idleUntil(() -> Bk.rows(picker) == 3);
        Bk.clickRow(picker, row);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * An expense (exinType 2) saved with "continue save" sends doAdd.do, resets the amount to "0",
     * keeps the screen open and keeps the account and category picks. A plain save then sends a
     * second entry and closes with RESULT_OK.
     */
    @Test
    public void c1_recordExpenseWithMonthsThenContinueSave() {
        server.answer("/mobile/global/subject!myCommonAndApAccounts.do", Bk.ACCOUNTS);
        server.answer("/mobile/global/subject!myExpenseCategorys.do", Bk.CATEGORIES);
        server.answer("/mobile/exin/expense!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        final ExpenseIncomeActivity a = start(ExpenseIncomeActivity.class, new Intent().putExtra("exinType", 2));

        Bk.click(a, R.id.layout_account);
        // For exinType 2 the account picker gets type 2 and the category picker gets categoryType
        // 2; the receivable test gets 7 and 1 instead.
        assertEquals(2, shadowOf(a).peekNextStartedActivity().getIntExtra("type", -1));
        pickAccount(a, 1);
        Bk.click(a, R.id.layout_category);
        assertEquals(2, shadowOf(a).peekNextStartedActivity().getIntExtra("categoryType", -1));
        pickCategory(a, 1);
        // The names of the picked rows (row 1 in each picker) now fill the account and category
        // fields.
        assertEquals("招商银行", text(a, R.id.tv_account));
        assertEquals("文具", text(a, R.id.tv_category));

        Bk.type(a, "35");
        ((EditText) a.findViewById(R.id.et_deferred)).setText("6");
        Bk.click(a, R.id.btn_continue_save);
        // The test waits on the amount resetting to "0", not on finishing, because continue save
        // leaves the screen open.
        Harness.idleUntil(() -> "0".equals(text(a, R.id.tv_money)));
        Map<String, String> form = server.last("/mobile/exin/expense!doAdd.do").form;
        assertEquals("35", form.get("amount"));
        // The picked rows go out as accountId 12 and categoryId 32.
        assertEquals("12", form.get("accountId"));
        assertEquals("32", form.get("categoryId"));
        assertEquals("6", form.get("months"));
        // With no date chosen, tradeTime is the current date in DateUtil.fmtDate's format.
        assertEquals(DateUtil.fmtDate(new java.util.Date()), form.get("tradeTime"));
        // No picture was selected, so picNum is "0".
        assertEquals("0", form.get("picNum"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // The picks stay for the next entry; a plain save closes the screen.
        Bk.type(a, "8");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);
        // The second entry carries amount 8 and still accountId 12, which shows the account pick
        // survived the continue save.
        assertEquals(2, server.count("/mobile/exin/expense!doAdd.do"));
        assertEquals("8", server.last("/mobile/exin/expense!doAdd.do").form.get("amount"));
        assertEquals("12", server.last("/mobile/exin/expense!doAdd.do").form.get("accountId"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * exinType 3 records a receivable. The screen has its own title, an account picker of type 7
     * and income categories (categoryType 1). After the save, the account used is stored as the
     * default receivable account.
     */
    @Test
    public void c2_recordReceivable() {
        server.answer("/mobile/global/subject!myArAccounts.do", Bk.ACCOUNTS);
        server.answer("/mobile/global/subject!myIncomeCategorys.do", Bk.CATEGORIES);
        server.answer("/mobile/exin/income!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        final ExpenseIncomeActivity a = start(ExpenseIncomeActivity.class, new Intent().putExtra("exinType", 3));
        assertEquals("应收", a.getTitle().toString());

        Bk.click(a, R.id.layout_account);
        assertEquals(7, shadowOf(a).peekNextStartedActivity().getIntExtra("type", -1));
        pickAccount(a, 0);
        Bk.click(a, R.id.layout_category);
        assertEquals(1, shadowOf(a).peekNextStartedActivity().getIntExtra("categoryType", -1));
        pickCategory(a, 2);
        Bk.type(a, "200");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);

        Map<String, String> form = server.last("/mobile/exin/income!doAdd.do").form;
        assertEquals("200", form.get("amount"));
        assertEquals("11", form.get("accountId"));
        assertEquals("33", form.get("categoryId"));
        assertEquals("", form.get("months"));
        // The saved account (subjectId 11, from row 0) becomes the "ar_account" default in
        // CacheManager.
        assertEquals(11, CacheManager.getInstance().getDefaultSet("ar_account", SubjectList.Subject.class).getSubjectId());
    }

    /**
     * The outgoing account is row 1 (id 12) and the incoming one is row 0 (id 11). The transfer
     * form sends the incoming account as categoryId, not as a second account field.
     */
    @Test
    public void c3_transferBetweenAccounts() {
        server.answer("/mobile/global/subject!myCommonAccounts.do", Bk.ACCOUNTS);
        server.answer("/mobile/account/transfer!doAdd.do", "{\"returnMsg\":\"转账成功\"}");
        final TransferActivity a = start(TransferActivity.class, new Intent());

        Bk.click(a, R.id.layout_account_out);
        pickAccount(a, 1);
        Bk.click(a, R.id.layout_account_in);
        pickAccount(a, 0);
        Bk.type(a, "1000");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);

        Map<String, String> form = server.last("/mobile/account/transfer!doAdd.do").form;
        assertEquals("12", form.get("accountId"));
        assertEquals("11", form.get("categoryId"));
        assertEquals("1000", form.get("amount"));
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * An expense entry (actionType "2") with account 11, category 33, a remark and 12 amortisation
     * months. Tests derive reloaded versions from it with String.replace.
     */
    static final String EXPENSE_JOURNAL = "{\"journal\":{\"journalId\":7,\"actionType\":\"2\",\"amount\":50,"
            + "\"tradeTime\":\"2024-03-05 10:00:00\",\"remark\":\"午餐\",\"writerId\":1,\"picNum\":0},"
            + "\"account\":{\"subjectId\":11,\"subjectName\":\"现金\",\"subjectType\":\"0\",\"currencyId\":1},"
            + "\"category\":{\"subjectId\":33,\"subjectName\":\"差旅费\"},\"months\":\"12\"}";

    /**
     * Each field edit is sent at once on its own update endpoint, and the screen then reloads
     * journal!get.do. The test therefore re-answers get.do with the changed journal before each
     * change, so the reload shows the new value.
     */
    @Test
    public void c4_viewEditAndDeleteSavedExpense() {
        server.answer("/mobile/global/journal!get.do", EXPENSE_JOURNAL);
        server.answer("/mobile/global/subject!myExpenseCategorys.do", Bk.CATEGORIES);
        // The three update endpoints and delete all get the same success reply.
        for (String update : new String[]{"updateCategory", "updateRemark", "updateMonths", "delete"}) {
            server.answer("/mobile/global/journal!" + update + ".do", "{\"returnMsg\":\"修改成功\"}");
        }
        final ExpenseIncomeEditActivity a = start(ExpenseIncomeEditActivity.class, new Intent().putExtra("journalId", 7));
        // The account name appears only after the get.do reply is handled, so it marks the end of
        // loading.
        Harness.idleUntil(() -> "现金".equals(text(a, R.id.tv_account)));
        assertEquals("7", server.last("/mobile/global/journal!get.do").form.get("journalId"));
        assertEquals("支出", a.getTitle().toString());
        assertEquals("差旅费", text(a, R.id.tv_category));
        // Only the date part of tradeTime is shown; the time of day is dropped.
        assertEquals("2024-03-05", text(a, R.id.tv_date));
        // The amortisation summary starts with the month count, "12" here and "24" after the edit
        // below.
        assertTrue(text(a, R.id.tv_deferred_des).startsWith("12"));

        // category: sent at once, then the entry is reloaded
        String journal = EXPENSE_JOURNAL.replace("{\"subjectId\":33,\"subjectName\":\"差旅费\"}", "{\"subjectId\":31,\"subjectName\":\"办公费\"}");
        // journal keeps every replacement, so later answers still hold the changed category.
        server.answer("/mobile/global/journal!get.do", journal);
        Bk.click(a, R.id.layout_category);
        pickCategory(a, 0);
        Harness.idleUntil(() -> "办公费".equals(text(a, R.id.tv_category)));
        // The chosen category, row 0 (id 31), is sent together with journalId 7.
        assertEquals("31", server.last("/mobile/global/journal!updateCategory.do").form.get("categoryId"));
        assertEquals("7", server.last("/mobile/global/journal!updateCategory.do").form.get("journalId"));

        // remark through RemarkEditActivity
        a.findViewById(R.id.edit_text_remark).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // An ACTION_UP touch on the remark field opens RemarkEditActivity, with the current remark
        // as the "remark" extra.
        Intent remarkIntent = Bk.started(a);
        assertEquals("午餐", remarkIntent.getStringExtra("remark"));
        RemarkEditActivity remark = start(RemarkEditActivity.class, remarkIntent);
        assertEquals("午餐", text(remark, R.id.edit_text_remark));
        ((EditText) remark.findViewById(R.id.edit_text_remark)).setText("晚餐");
        shadowOf(remark).clickMenuItem(R.id.action_yes);
        journal = journal.replace("午餐", "晚餐");
        server.answer("/mobile/global/journal!get.do", journal);
        // get.do is re-answered first, because handling the result sends updateRemark.do and then
        // reloads the entry.
        shadowOf(a).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        Harness.idleUntil(() -> "晚餐".equals(text(a, R.id.edit_text_remark)));
        assertEquals("晚餐", server.last("/mobile/global/journal!updateRemark.do").form.get("remark"));

        // amortisation months through DeferredEditActivity
        Bk.click(a, R.id.layout_deferred);
        Intent monthsIntent = Bk.started(a);
        // The months editor is DeferredEditActivity, and it gets the current month count under the
        // extra key "remark".
        assertEquals(DeferredEditActivity.class.getName(), monthsIntent.getComponent().getClassName());
        assertEquals("12", monthsIntent.getStringExtra("remark"));
        server.answer("/mobile/global/journal!get.do", journal.replace("\"months\":\"12\"", "\"months\":\"24\""));
        Bk.answer(a, monthsIntent, "remark", "24");
        Harness.idleUntil(() -> text(a, R.id.tv_deferred_des).startsWith("24"));
        assertEquals("24", server.last("/mobile/global/journal!updateMonths.do").form.get("months"));

        // delete after the confirmation
        Bk.click(a, R.id.btn_delete);
        // Delete only goes out after the positive button of the confirmation alert; the alert is
        // looked up by its message text.
        Bk.alert("确认删除？删除后不可恢复！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(a::isFinishing);
        assertEquals("7", server.last("/mobile/global/journal!delete.do").form.get("journalId"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * A transfer (actionType "3") shows its account as the outgoing side and its category as the
     * incoming side. Changing the incoming account sends updateCategory.do. The opening-balance
     * editor opens an account picker of type 3, and changing its account sends updateAccount.do.
     */
    @Test
    public void c4_transferAndOpeningBalanceEditors() {
        String journal = "{\"journal\":{\"journalId\":9,\"actionType\":\"3\",\"amount\":300,"
                + "\"tradeTime\":\"2024-03-07 08:00:00\",\"writerId\":1},"
                + "\"account\":{\"subjectId\":11,\"subjectName\":\"现金\"},\"category\":{\"subjectId\":12,\"subjectName\":\"招商银行\"}}";
        server.answer("/mobile/global/journal!get.do", journal);
        server.answer("/mobile/global/journal!updateCategory.do", "{\"returnMsg\":\"修改成功\"}");
        server.answer("/mobile/global/journal!updateAccount.do", "{\"returnMsg\":\"修改成功\"}");
        final cn.selvolix.tiger.ui.activity.account.TransferEditActivity transfer =
                start(cn.selvolix.tiger.ui.activity.account.TransferEditActivity.class, new Intent().putExtra("journalId", 9));
        Harness.idleUntil(() -> "招商银行".equals(text(transfer, R.id.tv_account_in)));
        assertEquals("现金", text(transfer, R.id.tv_account_out));
        // Only the incoming side (category) changes, from 12 to 21, so the reload shows the new
        // account in tv_account_in.
        journal = journal.replace("{\"subjectId\":12,\"subjectName\":\"招商银行\"}", "{\"subjectId\":21,\"subjectName\":\"信用卡\"}");
        server.answer("/mobile/global/journal!get.do", journal);
        Bk.click(transfer, R.id.layout_account_in);
        Bk.answer(transfer, Bk.started(transfer), "account", Bk.subject(21, "信用卡", "21"));
        Harness.idleUntil(() -> "信用卡".equals(text(transfer, R.id.tv_account_in)));
        assertEquals("21", server.last("/mobile/global/journal!updateCategory.do").form.get("categoryId"));
        assertEquals("9", server.last("/mobile/global/journal!updateCategory.do").form.get("journalId"));

        final cn.selvolix.tiger.ui.activity.account.BeginningEditActivity beginning =
                start(cn.selvolix.tiger.ui.activity.account.BeginningEditActivity.class, new Intent().putExtra("journalId", 9));
        Harness.idleUntil(() -> "现金".equals(text(beginning, R.id.tv_account)));
        Bk.click(beginning, R.id.layout_account);
        Intent pick = Bk.started(beginning);
        assertEquals(3, pick.getIntExtra("type", -1));
        // The reloaded entry swaps account 11 for 12, so the field is expected to read the new
        // account's name.
        server.answer("/mobile/global/journal!get.do", journal.replace("{\"subjectId\":11,\"subjectName\":\"现金\"}", "{\"subjectId\":12,\"subjectName\":\"招商银行\"}"));
        Bk.answer(beginning, pick, "account", Bk.subject(12, "招商银行", "1"));
        // the result is set, then the entry is reloaded
        Harness.idleUntil(() -> shadowOf(beginning).getResultCode() == Activity.RESULT_OK && "招商银行".equals(text(beginning, R.id.tv_account)));
        // BeginningEditActivity sends the new account as accountId on updateAccount.do.
        // TransferEditActivity sends its changed incoming account as categoryId on
        // updateCategory.do.
        assertEquals("12", server.last("/mobile/global/journal!updateAccount.do").form.get("accountId"));
        assertEquals(Activity.RESULT_OK, shadowOf(beginning).getResultCode());
    }

    @Test
    public void c5_picturesOfASavedEntryAreRemovedAndAdded() throws Exception {
        // Storage is marked mounted first, before the screens that touch picture files are
        // started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // picNum and fileNum 2 make the edit screen's picture button open
        // PicTakeDetailEditActivity for journal 7, which loads the list from editPicView.do.
        server.answer("/mobile/global/journal!get.do", EXPENSE_JOURNAL.replace("\"picNum\":0", "\"picNum\":2,\"fileNum\":2"));
        server.answer("/mobile/global/journal!editPicView.do", "{\"attachmentList\":["
                + "{\"attachmentId\":\"a1\",\"addr\":\"/upload/a1.png\"},{\"attachmentId\":\"a2\",\"addr\":\"/upload/a2.png\"}]}");
        server.answer("/mobile/global/journal!deletePic.do", "{\"returnMsg\":\"删除成功\"}");
        server.answer("/mobile/global/journal!updatePic.do", "{\"returnMsg\":\"上传成功\"}");
        server.answer("/mobile/global/pic!upload.do", "{\"pic\":\"upload/a3.png\"}");
        final ExpenseIncomeEditActivity a = start(ExpenseIncomeEditActivity.class, new Intent().putExtra("journalId", 7));
        Harness.idleUntil(() -> "现金".equals(text(a, R.id.tv_account)));
        Bk.click(a, R.id.take_pic);
        Intent picsIntent = Bk.started(a);
        assertEquals(7, picsIntent.getIntExtra("journalId", 0));
        final cn.selvolix.tiger.ui.activity.exin.PicTakeDetailEditActivity pics =
                start(cn.selvolix.tiger.ui.activity.exin.PicTakeDetailEditActivity.class, picsIntent);
        final GridView grid = (GridView) pics.findViewById(R.id.grid_pic);
        Harness.idleUntil(() -> grid.getCount() == 2);

        // Position 1 is the second attachment. It opens the viewer with its server path and local
        // false.
        grid.performItemClick(null, 1, 1);
        Intent viewer = Bk.started(pics);
        assertEquals("/upload/a2.png", viewer.getStringExtra("picPath"));
        assertFalse(viewer.getBooleanExtra("local", true));
        ImageViewActivity image = start(ImageViewActivity.class, viewer);
        shadowOf(image).clickMenuItem(R.id.action_delete);
        // editPicView.do is answered with only a1 before the result arrives. The deletion triggers
        // a reload, and the grid must drop to one item.
        server.answer("/mobile/global/journal!editPicView.do", "{\"attachmentList\":[{\"attachmentId\":\"a1\",\"addr\":\"/upload/a1.png\"}]}");
        shadowOf(pics).receiveResult(viewer, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        Harness.idleUntil(() -> grid.getCount() == 1);
        // The viewer's delete is sent as deletePic.do with the attachment id a2.
        assertEquals("a2", server.last("/mobile/global/journal!deletePic.do").form.get("attachmentId"));

        // more from the album: uploaded and attached to the journal by the album screen
        final String path = png("more.png").getAbsolutePath();
        // IMAGES is static, so it is cleared before the single test file is added.
        // setupContentProvider then serves it under MediaStore.AUTHORITY, where the album screen
        // queries it.
        FakeMediaStore.IMAGES.clear();
        FakeMediaStore.IMAGES.add(path);
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(pics).clickMenuItem(R.id.action_add);
        Intent album = Bk.started(pics);
        assertEquals(7, album.getIntExtra("journalId", 0));
        // webPicSize is the number of server pictures left after the deletion: 2 − 1 = 1.
        assertEquals(1, album.getIntExtra("webPicSize", -1));
        final LocalPicFolderActivity folders = start(LocalPicFolderActivity.class, album);
        Bk.clickRow(folders, 0);
        final GridView albumGrid = (GridView) folders.findViewById(R.id.grid_pic);
        // The grid is polled until its one child view exists. The click then goes to that child
        // view, not through performItemClick.
        Harness.idleUntil(() -> albumGrid.getChildCount() == 1);
        albumGrid.getChildAt(0).performClick();
        shadowOf(folders).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(folders::isFinishing);
        // With a journalId present, the album screen uploads the picture itself and attaches it.
        // The path returned by pic!upload.do goes on updatePic.do for journal 7.
        assertEquals("upload/a3.png", server.last("/mobile/global/journal!updatePic.do").form.get("pic"));
        assertEquals("7", server.last("/mobile/global/journal!updatePic.do").form.get("journalId"));
        server.answer("/mobile/global/journal!editPicView.do", "{\"attachmentList\":[{\"attachmentId\":\"a1\",\"addr\":\"/upload/a1.png\"},"
                + "{\"attachmentId\":\"a3\",\"addr\":\"/upload/a3.png\"}]}");
        // After the result, editPicView.do returns two attachments again, and the edit screen sets
        // RESULT_OK for its own caller.
        shadowOf(pics).receiveResult(album, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        Harness.idleUntil(() -> grid.getCount() == 2);
        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
    }

    @Test
    public void c5_viewerSavesAServerPictureToTheCameraFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File source = png("server.png");
        byte[] bytes = java.nio.file.Files.readAllBytes(source.toPath());
        // The served bytes are a real PNG from png, so the image loader can decode them into its
        // disc cache.
        server.file("/upload/saved.png", bytes);
        final ImageViewActivity image = start(ImageViewActivity.class, new Intent().putExtra("picPath", "/upload/saved.png"));
        // Saving needs the downloaded file, so the test waits until the loader's disc cache holds
        // an existing file for the picture's full URL.
        Harness.idleUntil(() -> cn.selvolix.tiger.common.util.ImageUtil.getImageLoader(image)
                .getDiscCache().get("https://img.example/upload/saved.png").exists());
        shadowOf(image).clickMenuItem(R.id.action_save);
        // String.valueOf turns a missing toast into the text "null", so startsWith does not throw
        // before the save toast appears.
        Harness.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存至:"));
        // The toast is a fixed prefix followed by the saved path. Cutting the prefix off gives the
        // file, which must sit under DCIM/Camera and not be empty.
        String saved = ShadowToast.getTextOfLatestToast().substring("已保存至:".length());
        assertTrue(saved.contains("/DCIM/Camera/"));
        assertTrue(new File(saved).length() > 0);
    }

    static File png(String name) throws Exception {
        // Files go under the app's files directory in "pics". A repeated name is overwritten,
        // because FileOutputStream truncates.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pics");
        dir.mkdirs();
        File file = new File(dir, name);
        // An 8×8 ARGB_8888 bitmap compressed as PNG at quality 100 gives a small file that
        // decoders and the upload accept.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Option 0 of the chooser starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT path. On RESULT_OK
     * that path is added to SELECTED_IMAGES, even though this test writes no file there. Deleting
     * the photo from the review screen's viewer empties the selection and closes the review with
     * RESULT_OK.
     */
    @Test
    public void c5_photoFromCameraIsReviewedAndRemoved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final ExpenseIncomeActivity a = start(ExpenseIncomeActivity.class, new Intent().putExtra("exinType", 2));

        Bk.click(a, R.id.take_pic);
        Bk.alert("选择方式").getListView().performItemClick(null, 0, 0);
        Intent camera = Bk.started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList(path), ImageListContent.SELECTED_IMAGES);

        // With a picture chosen the camera opens the review screen.
        Bk.click(a, R.id.take_pic);
        // Once a picture is selected, the picture button skips the chooser and opens
        // PicTakeDetailActivity with local true.
        Intent review = Bk.started(a);
        assertTrue(review.getBooleanExtra("local", false));
        PicTakeDetailActivity detail = start(PicTakeDetailActivity.class, review);
        GridView grid = (GridView) detail.findViewById(R.id.grid_pic);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        Intent viewer = Bk.started(detail);
        assertEquals(path, viewer.getStringExtra("picPath"));
        ImageViewActivity image = start(ImageViewActivity.class, viewer);
        shadowOf(image).clickMenuItem(R.id.action_delete);
        shadowOf(detail).receiveResult(viewer, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());

        assertTrue(ImageListContent.SELECTED_IMAGES.isEmpty());
        // The only picture was removed, so the review screen finishes right after the viewer's
        // result.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /**
     * The upload reply is HTML, not JSON. The album screen shows the upload-failed toast, stays
     * open, and never sends updatePic.do.
     */
    @Test
    public void c5_albumUploadAnsweredWithoutJsonIsReportedAsFailed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeMediaStore.IMAGES.clear();
        FakeMediaStore.IMAGES.add(png("more.png").getAbsolutePath());
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        server.answer("/mobile/global/pic!upload.do", "<html>502 Bad Gateway</html>");
        // A journalId in the intent makes this album screen upload on confirm, as in the
        // saved-entry test above.
        final LocalPicFolderActivity folders = start(LocalPicFolderActivity.class, new Intent().putExtra("journalId", 7));
        Bk.clickRow(folders, 0);
        final GridView grid = (GridView) folders.findViewById(R.id.grid_pic);
        Harness.idleUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        shadowOf(folders).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(() -> "图片上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(folders.isFinishing());
        assertEquals(0, server.count("/mobile/global/journal!updatePic.do"));
    }

    /**
     * Option 1 of the chooser opens the album. Launched without a journalId, the album screen only
     * returns the chosen path into SELECTED_IMAGES. The upload happens when the entry is saved.
     */
    @Test
    public void c5_albumPictureIsUploadedWithTheEntry() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final String path = png("bill.png").getAbsolutePath();
        FakeMediaStore.IMAGES.clear();
        FakeMediaStore.IMAGES.add(path);
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        server.answer("/mobile/global/pic!upload.do", "{\"pic\":\"upload/bill1.png\"}");
        server.answer("/mobile/exin/expense!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        final ExpenseIncomeActivity a = start(ExpenseIncomeActivity.class, new Intent().putExtra("exinType", 2));

        Bk.click(a, R.id.take_pic);
        Bk.alert("选择方式").getListView().performItemClick(null, 1, 1);
        Intent album = Bk.started(a);
        final LocalPicFolderActivity folders = start(LocalPicFolderActivity.class, album);
        assertEquals(1, Bk.rows(folders));
        Bk.clickRow(folders, 0);
        final GridView grid = (GridView) folders.findViewById(R.id.grid_pic);
        Harness.idleUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        shadowOf(folders).clickMenuItem(R.id.action_yes);
        // No request is awaited here: without a journalId, confirm finishes the album screen at
        // once.
        assertTrue(folders.isFinishing());
        shadowOf(a).receiveResult(album, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        assertEquals(Arrays.asList(path), ImageListContent.SELECTED_IMAGES);

        Bk.click(a, R.id.layout_account);
        Bk.answer(a, Bk.started(a), "account", Bk.subject(11, "现金", "0"));
        Bk.click(a, R.id.layout_category);
        Bk.answer(a, Bk.started(a), "category", Bk.subject(33, "差旅费", null));
        Bk.type(a, "66");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);
        // One upload request with one file part, sent on save.
        assertEquals(1, server.count("/mobile/global/pic!upload.do"));
        assertEquals(1, server.last("/mobile/global/pic!upload.do").files.size());
        // The password is absent from the query string and travels in the form body instead.
        assertFalse(server.last("/mobile/global/pic!upload.do").query.contains("password"));
        assertEquals(UserInfo.getInstance().getPassword(), server.last("/mobile/global/pic!upload.do").form.get("password"));
        Map<String, String> form = server.last("/mobile/exin/expense!doAdd.do").form;
        // The saved entry carries picNum "1" and the path returned by the upload. Afterwards the
        // selection is emptied.
        assertEquals("1", form.get("picNum"));
        assertEquals("upload/bill1.png", form.get("pic"));
        assertTrue(ImageListContent.SELECTED_IMAGES.isEmpty());
    }

    /** The page of a ViewPager host that is shown (FragmentPagerAdapter makes only it menu-visible). */
    private static Fragment shownPage(PickPayeeActivity activity) {
        // getFragments may hold null slots, so those are skipped. If no page is both menu-visible
        // and laid out, the result is null, which the caller asserts against.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isMenuVisible() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Pickers return the chosen item as a Serializable extra in their result intent. The payee
     * picker is opened with a current vendor payee. The staff and branch pickers load from their
     * own endpoints, and the currency picker is given no server answer at all.
     */
    @Test
    public void c6_payeeAndCurrencyPickersReturnTheChoice() {
        server.answer("/mobile/global/payee!pick.do", "{\"list\":[{\"payeeId\":5,\"payeeName\":\"张三\"},"
                + "{\"payeeId\":6,\"payeeName\":\"李四\"}],\"totalPage\":1}");
        PayeeList.Payee current = Bk.gson(PayeeList.Payee.class, "{\"payeeId\":5,\"payeeName\":\"张三\",\"payeeType\":\"vendor\"}");
        final PickPayeeActivity payees = start(PickPayeeActivity.class, new Intent().putExtra("payee", (java.io.Serializable) current));
        final Fragment page = shownPage(payees);
        assertNotNull(page);
        final RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);
        // group header, the current payee pinned first, then the other payee
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        // Every recorded request is scanned, not only the last one, so the check passes whichever
        // pick request carried payeeType "vendor".
        boolean vendorAsked = false;
        for (StandInServer.Recorded r : server.requests()) {
            vendorAsked |= r.path.endsWith("/payee!pick.do") && "vendor".equals(r.form.get("payeeType"));
        }
        assertTrue(vendorAsked);
        // Position 2 is the other payee (id 6), after the group header and the pinned current
        // payee. Clicking its layout_item finishes the picker.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_item).performClick();
        assertTrue(payees.isFinishing());
        PayeeList.Payee picked = (PayeeList.Payee) shadowOf(payees).getResultIntent().getSerializableExtra("payee");
        assertEquals(6, picked.getPartyId());

        server.answer("/mobile/setting/staff!list.do", "{\"list\":[{\"staffId\":3,\"staffName\":\"王五\"}],\"totalPage\":1}");
        final cn.selvolix.tiger.ui.activity.global.PickStaffActivity staffs =
                start(cn.selvolix.tiger.ui.activity.global.PickStaffActivity.class, new Intent());
        final RecyclerView staffList = (RecyclerView) staffs.findViewById(R.id.recyclerView);
        Harness.idleUntil(() -> staffList.findViewHolderForAdapterPosition(0) != null);
        staffList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item).performClick();
        assertEquals("王五", ((cn.selvolix.tiger.bean.StaffList.Staff) shadowOf(staffs).getResultIntent()
                .getSerializableExtra("staff")).getPartyName());

        server.answer("/mobile/global/branch!myBranchs.do", "{\"list\":[{\"branchId\":1,\"branchName\":\"财务部\"},"
                + "{\"branchId\":2,\"branchName\":\"销售部\"}]}");
        final cn.selvolix.tiger.ui.activity.global.PickBranchActivity branches =
                start(cn.selvolix.tiger.ui.activity.global.PickBranchActivity.class, new Intent());
        Harness.idleUntil(() -> Bk.rows(branches) == 2);
        // Row 1 is the second branch in the answer.
        Bk.clickRow(branches, 1);
        assertEquals("销售部", ((cn.selvolix.tiger.bean.BranchList.Branch) shadowOf(branches).getResultIntent()
                .getSerializableExtra("branch")).getBranchName());

        PickCurrencyActivity currencies = start(PickCurrencyActivity.class, new Intent());
        // Row 1 of the currency picker returns a currency whose name is then asserted.
        Bk.clickRow(currencies, 1);
        assertTrue(currencies.isFinishing());
        CurrencyList.Currency currency = (CurrencyList.Currency) shadowOf(currencies).getResultIntent().getSerializableExtra("currency");
        assertEquals("美元", currency.getCurrencyName());
    }

    /**
     * The expense item list for the current month sends itemType "2", dateFrom as the first day of
     * the month and curPage "1", and shows totalOut as the total. A search adds the remark filter
     * and reloads. A row click opens the expense editor for that journal.
     */
    @Test
    public void c7_expensesByCategoryWithSearch() {
        server.answer("/mobile/global/subject!myExpenseCategorys.do", Bk.CATEGORIES);
        String entries = "{\"list\":[{\"journalId\":41,\"actionType\":\"2\","
                + "\"categoryName\":\"差旅费\",\"amount\":120,\"tradeTime\":\"2024-03-05 10:00:00\",\"picNum\":0}],"
                + "\"total\":{\"totalIn\":0,\"totalOut\":120},\"totalPage\":1}";
        server.answer("/mobile/exin/categoryItem!list.do", entries);
        final ExpenseIncomeItemActivity a = start(ExpenseIncomeItemActivity.class,
                new Intent().putExtra("itemType", cn.selvolix.tiger.common.support.Constants.EXPENSE_ITEM));
        Harness.idleUntil(() -> Bk.rows(a) == 1);
        assertEquals("支出明细", a.getTitle().toString());
        Map<String, String> form = server.last("/mobile/exin/categoryItem!list.do").form;
        assertEquals("2", form.get("itemType"));
        assertEquals(DateUtil.getFirstDayOfCurMonth(), form.get("dateFrom"));
        assertEquals("1", form.get("curPage"));
        assertTrue(text(a, R.id.text_view_total_amount).contains("120"));

        shadowOf(a).clickMenuItem(R.id.action_search);
        Intent searchIntent = Bk.started(a);
        SearchItemActivity search = start(SearchItemActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.edit_text_remark)).setText("出差");
        shadowOf(search).clickMenuItem(R.id.action_yes);
        // The new answer is set before the search result is delivered, because that result
        // triggers the reload that must show 80.
        server.answer("/mobile/exin/categoryItem!list.do", entries.replace("\"totalOut\":120", "\"totalOut\":80"));
        shadowOf(a).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Harness.idleUntil(() -> text(a, R.id.text_view_total_amount).contains("80"));
        assertEquals("出差", server.last("/mobile/exin/categoryItem!list.do").form.get("remark"));

        Bk.clickRow(a, 0);
        Intent edit = Bk.started(a);
        assertEquals(ExpenseIncomeEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(41, edit.getIntExtra("journalId", 0));
    }

    /**
     * The account overview reads totalCashFlowAmount and groups accounts under headers. A tap on
     * an account opens its detail with its subject id. The detail puts a date heading above each
     * day's entries, and its edit menu passes the account on.
     */
    @Test
    public void c8_accountsOverviewToDetail() {
        server.answer("/mobile/account/account!list.do", Bk.ACCOUNTS.replace("{\"list\"", "{\"totalCashFlowAmount\":1500,\"list\""));
        server.answer("/mobile/account/accountItem!singleList.do", "{\"list\":["
                + "{\"journalId\":1,\"accountId\":12,\"actionType\":\"1\",\"categoryName\":\"工资\",\"amount\":900,\"sign\":1,\"tradeTime\":\"2024-03-06 09:00:00\"},"
                + "{\"journalId\":2,\"accountId\":12,\"actionType\":\"2\",\"categoryName\":\"文具\",\"amount\":30,\"sign\":0,\"tradeTime\":\"2024-03-05 09:00:00\"}],\"totalPage\":1}");
        final AccountManageActivity manage = start(AccountManageActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.listView);
        // cash header, 2 cash accounts, liability header, the credit card
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("1", server.last("/mobile/account/account!list.do").form.get("isNew"));
        // Either spelling is accepted, since the amount may or may not be shown with a thousands
        // separator.
        assertTrue(text(manage, R.id.text_view_cash_amount).contains("1,500") || text(manage, R.id.text_view_cash_amount).contains("1500"));

        // Position 2 is the second cash account (id 12), after the cash header and the first
        // account.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout).performClick();
        Intent detailIntent = Bk.started(manage);
        assertEquals(AccountDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final AccountDetailActivity detail = start(AccountDetailActivity.class, detailIntent);
        assertEquals("招商银行", detail.getTitle().toString());
        // one day heading per date
        Harness.idleUntil(() -> Bk.rows(detail) == 4);
        assertEquals("12", server.last("/mobile/account/accountItem!singleList.do").form.get("subjectId"));

        // Row 1 is the first entry (journalId 1), just under its date heading.
        Bk.clickRow(detail, 1);
        Intent edit = Bk.started(detail);
        assertEquals(ExpenseIncomeEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("journalId", 0));
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        Intent accountEdit = Bk.started(detail);
        assertEquals(12, ((SubjectList.Subject) accountEdit.getSerializableExtra("account")).getSubjectId());
    }

    @Test
    public void c8_accountEntriesFilteredByAccount() {
        server.answer("/mobile/global/subject!myAccounts.do", Bk.ACCOUNTS);
        server.answer("/mobile/account/accountItem!list.do", "{\"list\":[{\"journalId\":1,\"actionType\":\"3\","
                + "\"accountName\":\"现金\",\"categoryName\":\"招商银行\",\"amount\":300,\"tradeTime\":\"2024-03-07 08:00:00\"}],\"totalPage\":1}");
        final cn.selvolix.tiger.ui.activity.account.AccountItemActivity items =
                start(cn.selvolix.tiger.ui.activity.account.AccountItemActivity.class, new Intent());
        final android.widget.Spinner spinner = (android.widget.Spinner) items.findViewById(R.id.spinner);
        Harness.idleUntil(() -> Bk.rows(items) == 1 && spinner.getCount() == 4);
        assertEquals("null", server.last("/mobile/account/accountItem!list.do").form.get("subjectId"));
        // "全部账户" first, then the accounts
        assertEquals(4, spinner.getCount());
        // Index 0 is the all-accounts entry, so index 2 is the second account, id 12. Selecting it
        // sends a new list request.
        spinner.setSelection(2);
        Harness.idleUntil(() -> "12".equals(server.last("/mobile/account/accountItem!list.do").form.get("subjectId")));
        Bk.clickRow(items, 0);
        // A transfer row (actionType "3") opens TransferEditActivity, not the expense editor.
        assertEquals(cn.selvolix.tiger.ui.activity.account.TransferEditActivity.class.getName(),
                Bk.started(items).getComponent().getClassName());
    }

    /**
     * Adding an account sends its name, the chosen type and currency id 1, the default currency.
     * Then an opening balance is recorded for account 12 with amount 5000.
     */
    @Test
    public void c8_addAccountThenOpeningBalance() {
        // The first type has sort -1 and no subjectType. In the dialog it takes position 0, so the
        // type with subjectType "1" is at position 1.
        server.answer("/mobile/common/subjectType!list.do", "{\"list\":[{\"subjectTypeName\":\"资产\",\"sort\":-1},"
                + "{\"subjectType\":\"1\",\"subjectTypeName\":\"银行存款\",\"sort\":1}]}");
        server.answer("/mobile/account/account!doAdd.do", "{\"returnMsg\":\"添加成功\"}");
        server.answer("/mobile/account/beginning!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        server.answer("/mobile/account/account!list.do", Bk.ACCOUNTS.replace("{\"list\"", "{\"totalCashFlowAmount\":0,\"list\""));
        final AccountManageActivity manage = start(AccountManageActivity.class, new Intent());
        Bk.click(manage, R.id.btn_item);
        final AccountAddEditActivity add = start(AccountAddEditActivity.class, Bk.started(manage));
        assertEquals("人民币", text(add, R.id.currency_type));
        ((EditText) add.findViewById(R.id.edit_text_name)).setText("建设银行");
        Bk.click(add, R.id.layout_type);
        Bk.alert("账户类型").getListView().performItemClick(null, 1, 1);
        assertEquals("银行存款", text(add, R.id.text_view_type));
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        Map<String, String> form = server.last("/mobile/account/account!doAdd.do").form;
        assertEquals("建设银行", form.get("subjectName"));
        assertEquals("1", form.get("subjectType"));
        assertEquals("1", form.get("currencyId"));

        Bk.click(manage, R.id.button_beginning);
        final BeginningActivity beginning = start(BeginningActivity.class, Bk.started(manage));
        Bk.click(beginning, R.id.layout_account);
        Intent pick = Bk.started(beginning);
        // The opening-balance screen opens an account picker of type 3, the same type the
        // opening-balance editor uses.
        assertEquals(3, pick.getIntExtra("type", -1));
        Bk.answer(beginning, pick, "account", Bk.subject(12, "招商银行", "1"));
        Bk.type(beginning, "5000");
        Bk.click(beginning, R.id.btn_save);
        Harness.idleUntil(beginning::isFinishing);
        form = server.last("/mobile/account/beginning!doAdd.do").form;
        assertEquals("12", form.get("accountId"));
        assertEquals("5000", form.get("amount"));
        assertEquals(Activity.RESULT_OK, shadowOf(beginning).getResultCode());
    }

    /**
     * The editor is chosen by actionType. "21" opens the expense editor, and "13" opens
     * ArApEditActivity with type 13 and the journalId.
     */
    @Test
    public void c7_amortisedExpenseAndConvertedReceivableOpenTheirEditors() {
        server.answer("/mobile/global/subject!myExpenseCategorys.do", Bk.CATEGORIES);
        server.answer("/mobile/exin/categoryItem!list.do", "{\"list\":["
                + "{\"journalId\":51,\"actionType\":\"21\",\"categoryName\":\"房租\",\"amount\":1200,\"tradeTime\":\"2024-03-05 10:00:00\"},"
                + "{\"journalId\":52,\"actionType\":\"13\",\"categoryName\":\"坏账\",\"amount\":80,\"tradeTime\":\"2024-03-04 10:00:00\"}],"
                + "\"total\":{\"totalIn\":0,\"totalOut\":1280},\"totalPage\":1}");
        final ExpenseIncomeItemActivity a = start(ExpenseIncomeItemActivity.class,
                new Intent().putExtra("itemType", cn.selvolix.tiger.common.support.Constants.EXPENSE_ITEM));
        Harness.idleUntil(() -> Bk.rows(a) == 2);
        Bk.clickRow(a, 0);
        Intent edit = Bk.started(a);
        assertEquals(ExpenseIncomeEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(51, edit.getIntExtra("journalId", 0));
        Bk.clickRow(a, 1);
        edit = Bk.started(a);
        assertEquals(cn.selvolix.tiger.ui.activity.arap.ArApEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(52, edit.getIntExtra("journalId", 0));
        assertEquals(13, edit.getIntExtra("type", 0));
    }

    /**
     * The photo is copied to the camera's output path so the upload has real bytes. Months 150 is
     * refused with a toast naming 120 as the limit. Once corrected to 12, the save succeeds. The
     * upload count of 2 shows the photo was uploaded on both attempts, and the last entry carries
     * its returned path.
     */
    @Test
    public void c5_photoOfARefusedEntryIsSavedWithTheCorrectedEntry() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.answer("/mobile/global/pic!upload.do", "{\"pic\":\"upload/bill1.png\"}");
        server.answer("/mobile/exin/expense!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        final ExpenseIncomeActivity a = start(ExpenseIncomeActivity.class, new Intent().putExtra("exinType", 2));
        Bk.click(a, R.id.take_pic);
        Bk.alert("选择方式").getListView().performItemClick(null, 0, 0);
        Intent camera = Bk.started(a);
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        java.nio.file.Files.copy(png("refused.png").toPath(), photo.toPath());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Bk.click(a, R.id.layout_account);
        Bk.answer(a, Bk.started(a), "account", Bk.subject(11, "现金", "0"));
        Bk.click(a, R.id.layout_category);
        Bk.answer(a, Bk.started(a), "category", Bk.subject(33, "差旅费", null));
        Bk.type(a, "66");
        ((EditText) a.findViewById(R.id.et_deferred)).setText("150");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(() -> "摊销月份不能大于120个月".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.et_deferred)).setText("12");
        Bk.click(a, R.id.btn_save);
        Harness.idleUntil(a::isFinishing);
        assertEquals(2, server.count("/mobile/global/pic!upload.do"));
        Map<String, String> form = server.last("/mobile/exin/expense!doAdd.do").form;
        assertEquals("12", form.get("months"));
        assertEquals("1", form.get("picNum"));
        assertEquals("upload/bill1.png", form.get("pic"));
    }

    /**
     * A receipt (actionType "6") from payee 7 that settles receivable record 5 (arapType "0") in
     * full: amount 200, paidAmount 200.
     */
    static final String RECEIPT_JOURNAL = "{\"journal\":{\"journalId\":90,\"actionType\":\"6\",\"amount\":200,"
            + "\"tradeTime\":\"2024-03-05 10:00:00\",\"writerId\":1,\"picNum\":0},"
            + "\"account\":{\"subjectId\":11,\"subjectName\":\"现金\"},\"category\":{\"subjectId\":11,\"subjectName\":\"现金\"},"
            + "\"payee\":{\"payeeId\":7,\"payeeName\":\"张三\"},\"arap\":{\"arapId\":5,\"arapType\":\"0\",\"amount\":200,\"paidAmount\":200}}";

    /**
     * For a receipt that settled receivables, tapping the amount opens
     * PaymentReceiptItemEditActivity with request code 1200. The screen edits each settled item,
     * and the total is their sum. Its result sends updateAmount.do with one id and amount pair per
     * item, then reloads the entry.
     */
    @Test
    public void c4_receiptSettledAmountsAreEditedItemByItem() {
        server.answer("/mobile/global/journal!get.do", RECEIPT_JOURNAL);
        server.answer("/mobile/arap/currentItem!getRefList.do", "{\"list\":["
                + "{\"arapId\":41,\"amount\":150,\"paidAmount\":120,\"refAmount\":120,\"tradeTime\":\"2024-03-01 00:00:00\"},"
                + "{\"arapId\":42,\"amount\":80,\"paidAmount\":80,\"refAmount\":80,\"tradeTime\":\"2024-03-02 00:00:00\"}]}");
        server.answer("/mobile/global/journal!updateAmount.do", "{\"returnMsg\":\"修改成功\"}");
        final cn.selvolix.tiger.ui.activity.arap.ArApEditActivity a = start(cn.selvolix.tiger.ui.activity.arap.ArApEditActivity.class,
                new Intent().putExtra("journalId", 90).putExtra("type", 6));
        // The tips line appears once the entry is loaded and shows the settled total, 200 here.
        Harness.idleUntil(() -> "核销应收款合计：200".equals(text(a, R.id.text_view_tips)));
        Bk.click(a, R.id.layout_money);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1200, started.requestCode);

        // the settled items of receipt 5 (payee 7, receivables), the first one lowered to 100
        final cn.selvolix.tiger.ui.activity.arap.PaymentReceiptItemEditActivity items =
                start(cn.selvolix.tiger.ui.activity.arap.PaymentReceiptItemEditActivity.class, started.intent);
        final android.widget.ListView list = (android.widget.ListView) items.findViewById(R.id.list_view);
        Harness.idleUntil(() -> "200".equals(text(items, R.id.tv_money)) && list.getCount() == 2);
        Map<String, String> query = server.last("/mobile/arap/currentItem!getRefList.do").form;
        // The item list is requested for the receipt's payee, arap record and arap type.
        assertEquals(Arrays.asList("7", "5", "0"), Arrays.asList(query.get("payeeId"), query.get("arapId"), query.get("arapType")));
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.edit_text_amount)).setText("100");
        assertEquals("180", text(items, R.id.tv_money));
        shadowOf(items).clickMenuItem(R.id.action_yes);

        // String.replace changes every "200", so the reloaded receipt has amount, arap amount and
        // paidAmount all at 180.
        server.answer("/mobile/global/journal!get.do", RECEIPT_JOURNAL.replace("200", "180"));
        shadowOf(a).receiveResult(started.intent, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
        Harness.idleUntil(() -> "核销应收款合计：180".equals(text(a, R.id.text_view_tips)));
        assertEquals("180", text(a, R.id.tv_money));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Map<String, String> form = server.last("/mobile/global/journal!updateAmount.do").form;
        // The changed first item is sent as "100" and the untouched second as "80.0", with the new
        // total 180 and journalId 90.
        assertEquals(Arrays.asList("2", "41", "100", "42", "80.0", "180", "90"), Arrays.asList(form.get("arapNum"),
                form.get("arapId1"), form.get("paidAmount1"), form.get("arapId2"), form.get("paidAmount2"), form.get("amount"), form.get("journalId")));

        // a receipt that settled nothing keeps the calculator
        server.answer("/mobile/global/journal!get.do", RECEIPT_JOURNAL.replace("\"paidAmount\":200", "\"paidAmount\":0"));
        // With paidAmount 0 the receipt settled nothing. Tapping the amount shows the screen's
        // calculator and starts no item editor.
        final cn.selvolix.tiger.ui.activity.arap.ArApEditActivity advance = start(cn.selvolix.tiger.ui.activity.arap.ArApEditActivity.class,
                new Intent().putExtra("journalId", 90).putExtra("type", 6));
        Harness.idleUntil(() -> "200".equals(text(advance, R.id.tv_money)));
        Bk.click(advance, R.id.layout_money);
        assertFalse(advance.calculator.isHidden());
        assertNull(shadowOf(advance).getNextStartedActivityForResult());
    }
}
