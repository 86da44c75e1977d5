/*
 * Starts MainActivity against scripted replies and checks the dashboard figures, which screen each
 * tile or plus-menu item opens and with what extras, and the dialogs shown for missing authority
 * and exceeded limits. Each test resets the harness, signs in and loads the shared main replies
 * before starting the activity, so authority and UserInfo limits must be set before start or
 * before the next click. clickOpens idles the main looper around each click and reads the next
 * started intent, checking the for-result start before a plain one.
 */
package cn.selvolix.tiger.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.account.AccountManageActivity;
import cn.selvolix.tiger.ui.activity.account.TransferActivity;
import cn.selvolix.tiger.ui.activity.arap.ArListActivity;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.book.SetPermissionSelectUserActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeItemActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;
import cn.selvolix.tiger.ui.activity.set.MoreActivity;
import cn.selvolix.tiger.widget.dialog.AddTallyDialog;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B2 home dashboard and B4 the "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Harness.reset();
        Harness.signIn();
        server = Harness.server();
        // The main screen replies come from MainShellTest, so the figures asserted here come from
        // that setup.
        MainShellTest.answerMain(server);
    }

    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /** The "no authority" notice. */
    static Dialog noAuthority() {
        // Package-visible so other tests can find the notice; it is picked out by its exact
        // message text among the shown dialogs.
        return Harness.showingDialog(Dialog.class, d -> Harness.shows(d, "您没有该操作的权限，请联系主账号开通。"));
    }

    private static MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before a
        // test reads them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks and returns the class name of the screen started for a result, with its extras. */
    private static Intent clickOpens(MainActivity main, View view, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife ignores a click until the last one's post ran
        view.performClick();
        // Idling after the click runs any posted start before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Falls back to a plain start so one helper covers both kinds; if nothing started, intent
        // is null and the next line fails the test.
        Intent intent = started != null ? started.intent : shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void b2_homeShowsDashboardAndTilesOpenScreens() {
        MainActivity main = start(new Intent());
        // Waiting on the income text means the stat reply has been applied; profit 7499.5 is
        // income 12000 minus expense 4500.5.
        Harness.idleUntil(() -> "12000".equals(text(main, R.id.text_view_income)));
        assertEquals("4500.5", text(main, R.id.text_view_expense));
        assertEquals("7499.5", text(main, R.id.text_view_profit));
        assertEquals("3000", text(main, R.id.text_view_ar));
        assertEquals("800", text(main, R.id.text_view_ap));
        assertEquals("20000", text(main, R.id.text_fund_account));
        assertEquals("12000", text(main, R.id.tv_cash_flow_in));
        assertEquals("测试账本", text(main, R.id.title_company));
        // The stat request is sent for book 1.
        assertEquals("1", server.last("/api.example/mobile/exin/index!stat.do").form.get("bookId"));

        // The income tile passes INCOME_ITEM as itemType; the other tiles are checked only for
        // their target screen.
        Intent income = clickOpens(main, main.findViewById(R.id.layout_income), ExpenseIncomeItemActivity.class);
        assertEquals(Constants.INCOME_ITEM, income.getIntExtra("itemType", -1));
        clickOpens(main, main.findViewById(R.id.layout_ar), ArListActivity.class);
        clickOpens(main, main.findViewById(R.id.layout_fund_account), AccountManageActivity.class);
        clickOpens(main, main.findViewById(R.id.iv_manager), MoreActivity.class);
        clickOpens(main, main.findViewById(R.id.iv_message), MessageCenterActivity.class);
        clickOpens(main, main.findViewById(R.id.title_company), NewBookManagerActivity.class);
    }

    @Test
    public void figuresHiddenWithoutQueryAuthority() {
        // Signing in with FIN_ADD only, without query authority: the figures show *** and no stat
        // request is sent.
        Harness.signIn(Constants.FIN_ADD);
        MainActivity main = start(new Intent());
        Harness.idleUntilSettled(); // every reply is in
        assertEquals("***", text(main, R.id.text_view_income));
        assertEquals("***", text(main, R.id.text_view_cash));
        assertEquals(0, server.count("/mobile/exin/index!stat.do"));
        // Without query authority the AR tile shows the no-authority notice.
        main.findViewById(R.id.layout_ar).performClick();
        assertTrue(noAuthority().isShowing());
    }

    @Test
    public void memoryExceededSubUserMaySwitchBook() {
        // Flag 3003 coming from a response shows the dialog with the memory-exceeded text and no
        // stats load; its select-book button opens the book manager.
        MainActivity main = start(new Intent().putExtra(Constants.INTENT_FLAG, 3003).putExtra(Constants.FROM_RESPONSE, true));
        Dialog dialog = Harness.showingDialog(Dialog.class, d -> d.findViewById(R.id.tv_select_book) != null);
        assertEquals(main.getString(R.string.tv_memory_exceed_desc), ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        dialog.findViewById(R.id.tv_select_book).performClick();
        assertEquals(NewBookManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.count("/mobile/exin/index!stat.do"));
    }

    @Test
    public void userNumberExceededMasterManagesUsersOrUpgrades() {
        // The master flag is set before start, so flag 3002 shows the master's options, and
        // manage-users opens the user picker with a true INTENT_FLAG extra.
        UserInfo.getInstance().getBook().setIsMaster(1);
        MainActivity main = start(new Intent().putExtra(Constants.INTENT_FLAG, 3002).putExtra(Constants.FROM_RESPONSE, true));
        Dialog dialog = Harness.showingDialog(Dialog.class, d -> d.findViewById(R.id.tv_manager_book) != null);
        assertEquals("您的用户数超出\n您可以：", ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        dialog.findViewById(R.id.tv_manager_book).performClick();
        Intent users = shadowOf(main).getNextStartedActivity();
        assertEquals(SetPermissionSelectUserActivity.class.getName(), users.getComponent().getClassName());
        assertTrue(users.getBooleanExtra(Constants.INTENT_FLAG, false));
    }

    @Test
    public void b4_plusMenuOpensEntryScreens() {
        MainActivity main = start(new Intent());
        // Parallel arrays: index i gives the menu item, the screen it must open and the int extra
        // with its value (expense 2, income 1, AR 3, borrow type 4); transfer has no extra
        // checked, hence null.
        int[] items = {R.id.ll_layout_expense, R.id.ll_layout_income, R.id.layout_ar, R.id.layout_transformation, R.id.ll_layout_borrow};
        Class<?>[] screens = {ExpenseIncomeActivity.class, ExpenseIncomeActivity.class, ExpenseIncomeActivity.class,
                TransferActivity.class, PickArApPayeeActivity.class};
        String[] extras = {"exinType", "exinType", "exinType", null, "type"};
        int[] values = {2, 1, 3, 0, 4};
        for (int i = 0; i < items.length; i++) {
            // Idling before reopening the menu lets the last click's post run, so the plus click
            // isn't ignored.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.add_tally).performClick();
            Dialog menu = Harness.showingDialog(AddTallyDialog.class, d -> true);
            Intent entry = clickOpens(main, menu.findViewById(items[i]), screens[i]);
            if (extras[i] != null) {
                assertEquals(values[i], entry.getIntExtra(extras[i], -1));
            }
            // The menu must be dismissed after each pick.
            assertTrue(!menu.isShowing());
        }
    }

    @Test
    public void plusMenuWhenSpaceIsFull() {
        // Space exceeded with a 2 limit for a non-master user: the tips tell them to contact the
        // main user, only close is shown and the master layout is hidden.
        UserInfo.getInstance().setSpaceExceed(1);
        UserInfo.getInstance().setMaxTallySpace(2);
        MainActivity main = start(new Intent());
        main.findViewById(R.id.add_tally).performClick();
        Dialog dialog = Harness.showingDialog(SpaceExceedDialog.class, d -> true);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString().contains("请联系主用户"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_master_layout).getVisibility());

        // After switching to master, the next plus click gives a second dialog, not the first one,
        // showing the 2GB plan text, and its upgrade button opens OrderPayActivity.
        UserInfo.getInstance().getBook().setIsMaster(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.add_tally).performClick();
        Dialog master = Harness.showingDialog(SpaceExceedDialog.class, d -> d != dialog);
        assertTrue(((TextView) master.findViewById(R.id.tv_tips)).getText().toString().startsWith("您当前套餐中 2GB"));
        clickOpens(main, master.findViewById(R.id.bt_upgrade), OrderPayActivity.class);
    }

    @Test
    public void plusMenuNeedsAddAuthority() {
        // FIN_QUERY alone lacks add authority, so the plus button shows the notice and no
        // AddTallyDialog is ever shown.
        Harness.signIn(Constants.FIN_QUERY);
        MainActivity main = start(new Intent());
        main.findViewById(R.id.add_tally).performClick();
        assertTrue(noAuthority().isShowing());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AddTallyDialog));
    }
}
