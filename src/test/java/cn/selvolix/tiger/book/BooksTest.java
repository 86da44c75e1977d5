/*
 * Robolectric tests of the book screens: the manager grid, creating a book, sub-users, their
 * permissions and the book lock. Each test registers a canned reply per request path on the server
 * before building an activity. It then acts on views or menu items and waits with
 * Harness.idleUntil for the reply's effect. It checks the requests the server recorded (last form
 * fields, counts), the toasts and the activity results. Flows across screens are chained by taking
 * the intent a screen started for result, building the next activity from that intent, and passing
 * its result code and intent back with receiveResult. Robolectric does not route results between
 * activities on its own. The helpers at the end decide how clicks, dialogs and waiting behave.
 */
package cn.selvolix.tiger.book;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.SubUserListBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.book.AddBookCompleteActivity;
import cn.selvolix.tiger.ui.activity.book.AddSubUserActivity;
import cn.selvolix.tiger.ui.activity.book.BookAddActivity;
import cn.selvolix.tiger.ui.activity.book.BookInitActivity;
import cn.selvolix.tiger.ui.activity.book.BookLockConfirmActivity;
import cn.selvolix.tiger.ui.activity.book.BookManagerActivity;
import cn.selvolix.tiger.ui.activity.book.BookPickCopyInitActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.book.PermissionSettingActivity;
import cn.selvolix.tiger.ui.activity.book.PickCompanyActivity;
import cn.selvolix.tiger.ui.activity.book.RegSubUserActivity;
import cn.selvolix.tiger.ui.activity.book.SelectSubUserActivity;
import cn.selvolix.tiger.ui.activity.book.SetBookLockActivity;
import cn.selvolix.tiger.ui.activity.book.SetPermissionSelectUserActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1-G4: the book manager, creating a book, adding a sub-user, a sub-user's permissions and book lock.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * Book 1 is the book signIn leaves current, as later assertions expect. With two books the
     * manager grid has three cells, the third (index 2) being the add cell.
     */
    private static final String TWO_BOOKS = "{\"list\":[{\"bookId\":1,\"bookName\":\"测试账本\",\"isMaster\":1},"
            + "{\"bookId\":2,\"bookName\":\"第二账本\",\"isMaster\":1,\"cover\":1}]}";
    /**
     * Every test that completes an open also answers the model-version request. Tests that stop
     * before a successful open leave it out.
     */
    private static final String MODEL_VERS = "{\"modelVers\":{\"Book\":3,\"Entry\":2}}";

    /**
     * The server field is replaced in every setUp, so replies registered by one test do not carry
     * into the next.
     */
    private StandInServer server;

    /**
     * reset runs first so the server and the signed-in user are created fresh for each test.
     */
    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
    }

    /**
     * Waiting for pending work here keeps a late reply from landing in the next test.
     */
    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    // ---- G1 book manager ----

    @Test
    public void g1_switchBook() {
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        server.answer("/mobile/my/book!open.do", "{\"isMaster\":\"1\",\"isLocked\":\"0\"}");
        server.answer("/mobile/global/modelVer!list.do", MODEL_VERS);
        NewBookManagerActivity manager = Robolectric.buildActivity(NewBookManagerActivity.class).setup().get();
        final GridView grid = (GridView) manager.findViewById(R.id.grid_view);
        // Three cells mean the two books of TWO_BOOKS plus the add cell, so the list reply has
        // been applied.
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        // getView builds a fresh row just to read the name bound at position 1.
        TextView name = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.name);
        assertEquals("第二账本", name.getText().toString());

        // This is the AdapterView click helper below, so the grid's item listener receives
        // position 1.
        click(grid, 1);
        // The manager finishes only after both the open reply and the model-version reply are
        // handled, so the assertions below see the final state.
        Harness.idleUntil(manager::isFinishing);

        // Form values are recorded as strings, so book 2 appears as "2".
        assertEquals("2", server.last("/mobile/my/book!open.do").form.get("bookId"));
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals(2, shadowOf(manager).getResultIntent().getIntExtra("bookId", 0));
        assertEquals("打开账本成功", ShadowToast.getTextOfLatestToast());
    }

    /** Switching makes the book current in UserInfo, in the stored user and in the book cache the home title reads. */
    @Test
    public void g1_switchedBookFollowsIntoUserInfoAndCache() {
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        // The open reply makes the user a non-owner with one resource. The assertions only check
        // that the book id and name follow into memory and both caches.
        server.answer("/mobile/my/book!open.do", "{\"isMaster\":\"0\",\"isLocked\":\"0\",\"myResourcesList\":[{\"resc\":\"" + Constants.FIN_QUERY + "\"}]}");
        server.answer("/mobile/global/modelVer!list.do", MODEL_VERS);
        NewBookManagerActivity manager = Robolectric.buildActivity(NewBookManagerActivity.class).setup().get();
        final GridView grid = (GridView) manager.findViewById(R.id.grid_view);
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        click(grid, 1);
        Harness.idleUntil(manager::isFinishing);

        assertEquals(2, UserInfo.getInstance().getBook().getBookId());
        assertEquals(2, CacheManager.getInstance().loadUserInfo().getBook().getBookId());
        assertEquals("第二账本", CacheManager.getInstance().loadBookInfo().getBookName());
    }

    /** Tapping the open book only closes the manager; nothing is sent. */
    @Test
    public void g1_tapOnTheCurrentBookJustCloses() {
        // No open reply is registered here. The zero count below shows no request was attempted.
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        NewBookManagerActivity manager = Robolectric.buildActivity(NewBookManagerActivity.class).setup().get();
        final GridView grid = (GridView) manager.findViewById(R.id.grid_view);
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        click(grid, 0);
        // No wait precedes this check, so closing on the current book happens within the click
        // itself.
        assertTrue(manager.isFinishing());
        assertEquals(0, server.count("/mobile/my/book!open.do"));
    }

    /** After a login without a book the opened book leads to MainActivity. */
    @Test
    public void g1_afterLoginWithoutBookOpensMain() {
        // With no current book, tapping book 1 (cell 0) opens it, where the previous test shows
        // the same tap only closing.
        UserInfo.getInstance().clearBook();
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        server.answer("/mobile/my/book!open.do", "{\"isMaster\":\"1\",\"isLocked\":\"0\"}");
        server.answer("/mobile/global/modelVer!list.do", MODEL_VERS);
        // This flag marks the manager as reached straight after login, which sends the opened book
        // on to MainActivity instead of returning a result.
        Intent intent = new Intent().putExtra(Constants.BOOKSTATE, Constants.DIRECT_ACCESS_BOOK_MANAGER);
        NewBookManagerActivity manager = Robolectric.buildActivity(NewBookManagerActivity.class, intent).setup().get();
        final GridView grid = (GridView) manager.findViewById(R.id.grid_view);
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        click(grid, 0);
        Harness.idleUntil(manager::isFinishing);

        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, UserInfo.getInstance().getBook().getBookId());
    }

    /** A locked book waits for the token code; a code the server refuses keeps it closed. */
    @Test
    public void g1_lockedBookNeedsTheTokenCode() {
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        // isLocked "1" makes the manager start the token confirmation instead of switching.
        server.answer("/mobile/my/book!open.do", "{\"isMaster\":\"1\",\"isLocked\":\"1\"}");
        NewBookManagerActivity manager = Robolectric.buildActivity(NewBookManagerActivity.class).setup().get();
        final GridView grid = (GridView) manager.findViewById(R.id.grid_view);
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        click(grid, 1);
        // The confirmation screen is started only after the first open reply arrives, hence the
        // wait before taking the intent.
        Harness.idleUntil(() -> shadowOf(manager).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult lock = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(BookLockConfirmActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertEquals(2, lock.requestCode);

        // The confirmation is built from the manager's own intent, so it knows which book to open.
        BookLockConfirmActivity confirm = Robolectric.buildActivity(BookLockConfirmActivity.class, lock.intent).setup().get();
        // With an empty code only a toast appears. The count stays at 1, the open sent from the
        // grid.
        tap(confirm.findViewById(R.id.bt_confirm));
        assertEquals("请输入动态密码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.count("/mobile/my/book!open.do"));

        ((EditText) confirm.findViewById(R.id.et_token_code)).setText("123456");
        tap(confirm.findViewById(R.id.bt_confirm));
        // The registered reply still says locked, so the screen treats the code as refused. It
        // stays open and the current book stays 1.
        Harness.idleUntil(() -> server.count("/mobile/my/book!open.do") == 2 && "动态密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", server.last("/mobile/my/book!open.do").form.get("tokenCode"));
        assertFalse(confirm.isFinishing());
        assertEquals(1, UserInfo.getInstance().getBook().getBookId());

        // Replacing the reply makes the next attempt succeed, and the model-version reply lets the
        // open finish.
        server.answer("/mobile/my/book!open.do", "{\"isMaster\":\"1\",\"isLocked\":\"0\"}");
        server.answer("/mobile/global/modelVer!list.do", MODEL_VERS);
        tap(confirm.findViewById(R.id.bt_confirm));
        Harness.idleUntil(confirm::isFinishing);
        assertEquals(2, UserInfo.getInstance().getBook().getBookId());
        // Passing the confirmation's result back is what lets the manager finish with RESULT_OK.
        shadowOf(manager).receiveResult(lock.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    }

    /** Only the account owner creates books. */
    @Test
    public void g1_addCellOpensBookAddForTheOwnerOnly() {
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        NewBookManagerActivity manager = Robolectric.buildActivity(NewBookManagerActivity.class).setup().get();
        final GridView grid = (GridView) manager.findViewById(R.id.grid_view);
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        // Cell 2 is the add cell after the two books.
        click(grid, 2);
        assertEquals(BookAddActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

        // Changing the owner flag after the first tap shows the check is made on each tap, not
        // when the screen loads.
        UserInfo.getInstance().setIsMaster("0");
        click(grid, 2);
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertEquals("只有主账户才能新建账本", ShadowToast.getTextOfLatestToast());
    }

    /** The editing grid deletes a book after confirmation and reloads the list. */
    @Test
    public void g1_deleteBookInEditMode() {
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        server.answer("/mobile/my/book!delete.do", "{}");
        BookManagerActivity editor = Robolectric.buildActivity(BookManagerActivity.class).setup().get();
        final GridView grid = (GridView) editor.findViewById(R.id.grid_view);
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 3);
        // The edit menu item switches the grid into delete mode, which gives each cell a delete
        // control.
        shadowOf(editor).clickMenuItem(R.id.action_edit);
        // The delete control is taken from a freshly built row for position 1 rather than from the
        // laid-out grid.
        tap(grid.getAdapter().getView(1, null, grid).findViewById(R.id.deleted));
        // The list reply is replaced before confirming, so the reload after deleting returns one
        // book and the grid shrinks to two cells.
        server.answer("/mobile/my/book!myList.do", "{\"list\":[{\"bookId\":1,\"bookName\":\"测试账本\",\"isMaster\":1}]}");
        // The confirmation text names the book, so this also checks that position 1 meant the
        // second book.
        positive("确定要删除账本“第二账本”？删除后不可恢复！");
        Harness.idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("2", server.last("/mobile/my/book!delete.do").form.get("bookId"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    // ---- G2 create a book ----

    @Test
    public void g2_createBook() {
        server.answer("/mobile/my/company!list.do", "{\"companyList\":[{\"companyId\":\"7\",\"companyName\":\"杭州测试公司\",\"province\":\"浙江省\",\"city\":\"杭州市\"}]}");
        server.answer("/mobile/my/book!doAdd.do", "{\"bookId\":9}");
        BookAddActivity add = Robolectric.buildActivity(BookAddActivity.class).setup().get();
        // The company row only starts the picker once the company list has arrived, so pickCompany
        // keeps tapping until it does.
        ShadowActivity.IntentForResult pick = pickCompany(add);
        assertEquals(PickCompanyActivity.class.getName(), pick.intent.getComponent().getClassName());
        PickCompanyActivity picker = Robolectric.buildActivity(PickCompanyActivity.class, pick.intent).setup().get();
        click((ListView) picker.findViewById(R.id.listView), 0);
        // Returning the picker's result fills the company field and the company fields sent later.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州测试公司", ((TextView) add.findViewById(R.id.tv_company)).getText().toString());

        ((EditText) add.findViewById(R.id.book_name)).setText("二号账本");
        ((EditText) add.findViewById(R.id.book_remark)).setText("备注");
        // Submitting sends doAdd, and the reply's bookId 9 leads to the completion screen, whose
        // start ends the wait.
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null);

        StandInServer.Recorded sent = server.last("/mobile/my/book!doAdd.do");
        assertEquals("7", sent.form.get("companyId"));
        assertEquals("杭州测试公司", sent.form.get("companyName"));
        assertEquals("浙江省", sent.form.get("province"));
        assertEquals("杭州市", sent.form.get("city"));
        assertEquals("二号账本", sent.form.get("bookName"));
        // The test never sets currency or setup type, so "1" and initByDefault are the values sent
        // when the user leaves them alone.
        assertEquals("1", sent.form.get("currencyId"));
        assertEquals("initByDefault", sent.form.get("initType"));
        assertEquals("备注", sent.form.get("remark"));

        ShadowActivity.IntentForResult done = shadowOf(add).getNextStartedActivityForResult();
        AddBookCompleteActivity complete = Robolectric.buildActivity(AddBookCompleteActivity.class, done.intent).setup().get();
        // The completion screen receives the new book built from the doAdd reply.
        assertEquals(9, ((BookInfo) done.intent.getSerializableExtra("bookInfo")).getBookId());
        // The permission-setting option on the completion screen ends it with a result that the
        // add screen passes on.
        tap(complete.findViewById(R.id.tv_setting_permission));
        shadowOf(add).receiveResult(done.intent, shadowOf(complete).getResultCode(), shadowOf(complete).getResultIntent());

        assertTrue(add.isFinishing());
        Intent result = shadowOf(add).getResultIntent();
        // After that option, the add screen's own result carries INTENT_FLAG 3 and the new book
        // under itemBookInfo.
        assertEquals(3, result.getIntExtra(Constants.INTENT_FLAG, 0));
        assertEquals(9, ((BookInfo) result.getSerializableExtra("itemBookInfo")).getBookId());
    }

    /** Name 1-15 characters, remark at most 30, a company first; a refused form sends nothing. */
    @Test
    public void g2_bookNameAndRemarkLimits() {
        server.answer("/mobile/my/company!list.do", "{\"companyList\":[{\"companyId\":\"7\",\"companyName\":\"杭州测试公司\",\"province\":\"浙江省\",\"city\":\"杭州市\"}]}");
        BookAddActivity add = Robolectric.buildActivity(BookAddActivity.class).setup().get();
        // Before a company is picked the company check fails first, whatever the name holds.
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("公司名不能为空", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult pick = pickCompany(add);
        PickCompanyActivity picker = Robolectric.buildActivity(PickCompanyActivity.class, pick.intent).setup().get();
        click((ListView) picker.findViewById(R.id.listView), 0);
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        EditText name = (EditText) add.findViewById(R.id.book_name);
        EditText remark = (EditText) add.findViewById(R.id.book_remark);
        name.setText("");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // Sixteen characters, one past the limit, are refused.
        name.setText("一二三四五六七八九十一二三四五六");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("请输入15字以内的名称。", ShadowToast.getTextOfLatestToast());
        // Fifteen characters pass, so the remark check is reached. The remark below has 31
        // characters.
        name.setText("一二三四五六七八九十一二三四五");
        remark.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        assertEquals("请输入30字以内的备注。", ShadowToast.getTextOfLatestToast());
        // A short idle lets any queued request go out before the count shows none was sent.
        Harness.idleFor(50);
        assertEquals(0, server.count("/mobile/my/book!doAdd.do"));
    }

    /** Copying another book's setup sends initType initByCopy with oldBookId. */
    @Test
    public void g2_initialSetupCopiedFromAnotherBook() {
        server.answer("/mobile/my/book!myList.do", TWO_BOOKS);
        BookInitActivity init = Robolectric.buildActivity(BookInitActivity.class).setup().get();
        // The copy option opens a picker of the user's books, which reuses the myList reply.
        tap(init.findViewById(R.id.layout_copy));
        ShadowActivity.IntentForResult copy = shadowOf(init).getNextStartedActivityForResult();
        BookPickCopyInitActivity books = Robolectric.buildActivity(BookPickCopyInitActivity.class, copy.intent).setup().get();
        final ListView list = (ListView) books.findViewById(R.id.list_view);
        // Here the list has two rows, one per book, with no add cell.
        Harness.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is book 2, which becomes oldBookId.
        click(list, 1);
        shadowOf(init).receiveResult(copy.intent, shadowOf(books).getResultCode(), shadowOf(books).getResultIntent());

        assertTrue(init.isFinishing());
        assertEquals("initByCopy", shadowOf(init).getResultIntent().getStringExtra("initType"));
        assertEquals(2, shadowOf(init).getResultIntent().getIntExtra("oldBookId", 0));
    }

    // ---- G3 add a sub-user ----

    @Test
    public void g3_addSubUser() {
        // The sub-user list, the contacts list and an unregistered-mobile reply are all set up
        // front for the chained screens.
        server.answer("/mobile/my/authority!subUserList.do", "{\"list\":[{\"userId\":\"1\",\"nickname\":\"测试用户\",\"mobile\":\"13800000000\"}]}");
        server.answer("/mobile/my/user!list.do", "{\"list\":[{\"userId\":5,\"nickname\":\"小王\",\"mobile\":\"13912345678\",\"status\":\"1\"}]}");
        server.answer("/mobile/my/authority!isMobileReg.do", "{\"isReg\":\"0\"}");
        SetPermissionSelectUserActivity users = Robolectric.buildActivity(SetPermissionSelectUserActivity.class).setup().get();
        final ListView userList = (ListView) users.findViewById(R.id.listView);
        Harness.idleUntil(() -> userList.getAdapter().getCount() == 1);
        // bookId comes from the book signIn made current.
        assertEquals("1", server.last("/mobile/my/authority!subUserList.do").form.get("bookId"));

        shadowOf(users).clickMenuItem(R.id.action_add);
        ShadowActivity.IntentForResult addIntent = shadowOf(users).getNextStartedActivityForResult();
        AddSubUserActivity add = Robolectric.buildActivity(AddSubUserActivity.class, addIntent.intent).setup().get();

        // This icon opens the contact picker, whose chosen row fills the phone field on return.
        tap(add.findViewById(R.id.iv_add));
        ShadowActivity.IntentForResult selectIntent = shadowOf(add).getNextStartedActivityForResult();
        SelectSubUserActivity select = Robolectric.buildActivity(SelectSubUserActivity.class, selectIntent.intent).setup().get();
        final ListView contacts = (ListView) select.findViewById(R.id.listView);
        Harness.idleUntil(() -> contacts.getAdapter().getCount() == 1);
        click(contacts, 0);
        shadowOf(add).receiveResult(selectIntent.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("13912345678", ((EditText) add.findViewById(R.id.et_tel)).getText().toString());

        // The next step checks the mobile with the server. isReg "0" sends the flow to
        // registration.
        shadowOf(add).clickMenuItem(R.id.action_next);
        Harness.idleUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        assertEquals("13912345678", server.last("/mobile/my/authority!isMobileReg.do").form.get("mobile"));
        ShadowActivity.IntentForResult regIntent = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(RegSubUserActivity.class.getName(), regIntent.intent.getComponent().getClassName());

        RegSubUserActivity reg = Robolectric.buildActivity(RegSubUserActivity.class, regIntent.intent).setup().get();
        ((EditText) reg.findViewById(R.id.et_name)).setText("小王");
        ((EditText) reg.findViewById(R.id.et_psw)).setText("abc123");
        ((EditText) reg.findViewById(R.id.et_psw_con)).setText("abc123");
        tap(reg.findViewById(R.id.btn_reg_add));
        Harness.idleUntil(reg::isFinishing);
        StandInServer.Recorded sent = server.last("/mobile/my/authority!addSubUser.do");
        assertEquals("13912345678", sent.form.get("mobile"));
        assertEquals("小王", sent.form.get("nickname"));
        // The password is sent as its MD5 hash, never as typed.
        assertEquals(MD5.getMD5("abc123"), sent.form.get("subPassword"));
        assertEquals("1", sent.form.get("bookId"));

        shadowOf(add).receiveResult(regIntent.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertTrue(add.isFinishing());
        // The list reply is replaced before the add screen's result reaches the list screen,
        // because that result makes it reload: two rows afterwards.
        server.answer("/mobile/my/authority!subUserList.do", "{\"list\":[{\"userId\":\"1\",\"nickname\":\"测试用户\",\"mobile\":\"13800000000\"},"
                + "{\"userId\":\"5\",\"nickname\":\"小王\",\"mobile\":\"13912345678\"}]}");
        shadowOf(users).receiveResult(addIntent.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Harness.idleUntil(() -> userList.getAdapter().getCount() == 2);
    }

    /** Name, both passwords, at least 6 characters and the same twice, before anything is sent. */
    @Test
    public void g3_subUserPasswordChecks() {
        // Only the extras are given, without the earlier screens. No server reply is needed since
        // every attempt should stop before sending.
        Intent intent = new Intent().putExtra("bookId", "1").putExtra("mobile", "13912345678");
        RegSubUserActivity reg = Robolectric.buildActivity(RegSubUserActivity.class, intent).setup().get();
        EditText name = (EditText) reg.findViewById(R.id.et_name);
        EditText psw = (EditText) reg.findViewById(R.id.et_psw);
        EditText con = (EditText) reg.findViewById(R.id.et_psw_con);
        tap(reg.findViewById(R.id.btn_reg_add));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("小王");
        // The confirmation is still empty, and that gives the same empty-password message.
        psw.setText("abc123");
        tap(reg.findViewById(R.id.btn_reg_add));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Five matching characters are refused as too short.
        psw.setText("abc12");
        con.setText("abc12");
        tap(reg.findViewById(R.id.btn_reg_add));
        assertEquals("密码长度不能小于6", ShadowToast.getTextOfLatestToast());
        psw.setText("abc123");
        // Six characters that differ from the confirmation are refused.
        con.setText("abc124");
        tap(reg.findViewById(R.id.btn_reg_add));
        assertEquals("确认密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        Harness.idleFor(50);
        assertEquals(0, server.count("/mobile/my/authority!addSubUser.do"));
    }

    /** A registered mobile goes to the confirmation screen with the server's nickname; a bad number is refused. */
    @Test
    public void g3_registeredMobileIsConfirmedAndBadNumbersRefused() {
        // isReg "1" with a nickname leads to confirmation instead of registration.
        server.answer("/mobile/my/authority!isMobileReg.do", "{\"isReg\":\"1\",\"nickname\":\"老李\"}");
        Intent intent = new Intent().putExtra("itemBookInfo", UserInfo.getInstance().getBook());
        AddSubUserActivity add = Robolectric.buildActivity(AddSubUserActivity.class, intent).setup().get();
        EditText tel = (EditText) add.findViewById(R.id.et_tel);
        shadowOf(add).clickMenuItem(R.id.action_next);
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check before any request, as the zero count shows.
        tel.setText("1381234567");
        shadowOf(add).clickMenuItem(R.id.action_next);
        assertEquals("号码格式不符合要求", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("/mobile/my/authority!isMobileReg.do"));

        tel.setText("13812345678");
        shadowOf(add).clickMenuItem(R.id.action_next);
        Harness.idleUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent confirm = shadowOf(add).getNextStartedActivityForResult().intent;
        // The confirmation screen is named by its class name string.
        assertEquals("cn.selvolix.tiger.ui.activity.book.AddConfirmSubUserActivity", confirm.getComponent().getClassName());
        assertEquals("老李", confirm.getStringExtra("nickName"));
    }

    /** Removing a member asks first and posts bookId with subUserId. */
    @Test
    public void g3_removeMemberFromBook() {
        server.answer("/mobile/my/authority!subUserList.do", "{\"list\":[{\"userId\":\"5\",\"nickname\":\"小王\",\"mobile\":\"13912345678\"}]}");
        // The flag puts the list in removal mode. The same row click that opens permissions in the
        // G4 test asks to remove the member here.
        Intent intent = new Intent().putExtra(Constants.INTENT_FLAG, true);
        SetPermissionSelectUserActivity users = Robolectric.buildActivity(SetPermissionSelectUserActivity.class, intent).setup().get();
        final ListView list = (ListView) users.findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter().getCount() == 1);
        click(list, 0);
        // An empty reply is registered before confirming, so the reload after removal leaves no
        // rows.
        server.answer("/mobile/my/authority!subUserList.do", "{\"list\":[]}");
        positive("确定要将“小王”从该账本中删除？");
        Harness.idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("5", server.last("/mobile/my/authority!deleteSubUser.do").form.get("subUserId"));
        assertEquals("1", server.last("/mobile/my/authority!deleteSubUser.do").form.get("bookId"));
    }

    // ---- G4 permissions and book lock ----

    @Test
    public void g4_subUserPermissionsAndBookLock() {
        server.answer("/mobile/my/authority!subUserList.do", "{\"list\":[{\"userId\":\"5\",\"nickname\":\"小王\",\"mobile\":\"13912345678\",\"authType\":\"normal\"}]}");
        // Of the two accounts only subject 1 carries userId 5. The screen then shows 1, which the
        // wait below takes as the sign the reply was handled.
        server.answer("/mobile/my/authority!list.do", "{\"authorityList\":[{\"authorityName\":\"记账\",\"sublist\":[]}],"
                + "\"accountList\":[{\"subjectId\":1,\"subjectName\":\"现金\",\"userId\":5},{\"subjectId\":2,\"subjectName\":\"银行\",\"userId\":0}]}");
        server.answer("/mobile/my/user!getTokens.do", "{\"tokenList\":[{\"tokenId\":\"31\",\"tokenNo\":\"T-0031\"},{\"tokenId\":\"32\",\"tokenNo\":\"T-0032\"}]}");
        SetPermissionSelectUserActivity users = Robolectric.buildActivity(SetPermissionSelectUserActivity.class).setup().get();
        final ListView list = (ListView) users.findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter().getCount() == 1);
        click(list, 0);
        ShadowActivity.IntentForResult permIntent = shadowOf(users).getNextStartedActivityForResult();
        PermissionSettingActivity perm = Robolectric.buildActivity(PermissionSettingActivity.class, permIntent.intent).setup().get();
        Harness.idleUntil(() -> "1".equals(((TextView) perm.findViewById(R.id.tv_account_num)).getText().toString()));
        assertEquals("5", server.last("/mobile/my/authority!list.do").form.get("subUserId"));
        // authType "normal" in the sub-user row shows the lock as not set.
        assertEquals("未设置", ((TextView) perm.findViewById(R.id.tv_lock_state)).getText().toString());

        tap(perm.findViewById(R.id.rl_book_lock));
        ShadowActivity.IntentForResult lockIntent = shadowOf(perm).getNextStartedActivityForResult();
        SetBookLockActivity lock = Robolectric.buildActivity(SetBookLockActivity.class, lockIntent.intent).setup().get();
        final ListView tokens = (ListView) lock.findViewById(R.id.listView);
        Harness.idleUntil(() -> tokens.getAdapter().getCount() == 2);
        // Row 1 is the second token, so its number T-0032 is sent.
        click(tokens, 1);
        ((android.widget.CheckBox) lock.findViewById(R.id.cb_auth_type)).setChecked(true);
        shadowOf(lock).clickMenuItem(R.id.action_yes);
        // The lock screen finishes after both the token and the auth-type requests are handled.
        Harness.idleUntil(lock::isFinishing);
        assertEquals("T-0032", server.last("/mobile/my/user!tokenSet.do").form.get("tokenNo"));
        assertEquals("5", server.last("/mobile/my/user!tokenSet.do").form.get("userId"));
        assertEquals("ndkey", server.last("/mobile/my/user!setAuthType.do").form.get("authType"));

        // Returning the lock screen's result updates the lock state to enabled and marks the
        // permission screen's result OK.
        shadowOf(perm).receiveResult(lockIntent.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        assertEquals("启用", ((TextView) perm.findViewById(R.id.tv_lock_state)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(perm).getResultCode());
    }

    /** Token login cannot be switched on without a token. */
    @Test
    public void g4_bookLockNeedsAToken() {
        server.answer("/mobile/my/user!getTokens.do", "{\"tokenList\":[]}");
        // A bare user carrying only the id 5 is enough for the lock screen.
        SubUserListBean.BookUser user = new SubUserListBean.BookUser();
        user.setUserId("5");
        Intent intent = new Intent().putExtra("itemBookInfo", UserInfo.getInstance().getBook()).putExtra("bookUser", user);
        SetBookLockActivity lock = Robolectric.buildActivity(SetBookLockActivity.class, intent).setup().get();
        // The wait also needs the progress dialog gone, so the empty token list is applied before
        // the box is checked.
        Harness.idleUntil(() -> server.count("/mobile/my/user!getTokens.do") == 1 && settled());
        ((android.widget.CheckBox) lock.findViewById(R.id.cb_auth_type)).setChecked(true);
        shadowOf(lock).clickMenuItem(R.id.action_yes);
        assertEquals("请先选择令牌", ShadowToast.getTextOfLatestToast());
        Harness.idleFor(50);
        // No token is chosen, so nothing is sent to tokenSet.
        assertEquals(0, server.count("/mobile/my/user!tokenSet.do"));
    }

    // ---- helpers ----

    /** Clicks a view; bound (debounced) clicks are let through again right after. */
    static void tap(android.view.View view) {
        // Unlike Steps.click, the looper is not idled here. Instead clicks are re-enabled so a
        // second bound click right after is not dropped.
        view.performClick();
        Harness.enableClicks();
    }

    /** Taps the company row until the company list has arrived and the picker is started. */
    static ShadowActivity.IntentForResult pickCompany(final BookAddActivity add) {
        // Each wait round taps again, since a tap before the company list arrives starts nothing.
        Harness.idleUntil(() -> {
            tap(add.findViewById(R.id.company_layout));
            return shadowOf(add).peekNextStartedActivityForResult() != null;
        });
        // This removes the start from the shadow's record, so a later peek sees only newer starts.
        return shadowOf(add).getNextStartedActivityForResult();
    }

    static void click(AdapterView<?> list, int position) {
        // The row view is freshly built, not the one on screen. The position is passed as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the alert with the given message (not merely the latest dialog) and presses its positive button. */
    static void positive(String message) {
        // Matching by message finds the right alert even when another dialog was shown after it.
        Harness.idleUntil(() -> alert(message) != null);
        alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static AlertDialog alert(String message) {
        // This returns null when no shown alert carries the message.
        return Harness.shownDialog(AlertDialog.class, dialog -> Harness.shows(dialog, message));
    }

    /** True once no progress dialog is on screen: the reply the screen showed it for has been handled. */
    static boolean settled() {
        // Any shown progress dialog counts, whatever its text.
        return Harness.shownDialog(ProgressDialog.class, dialog -> true) == null;
    }
}
