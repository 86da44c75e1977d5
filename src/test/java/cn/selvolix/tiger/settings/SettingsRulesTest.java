/*
 * Exercises the settings screens end to end against a scripted server, checking the rules that
 * guard a save or a delete rather than the happy path. Each test registers answers per request
 * path first, then starts a screen, drives it, and checks both the recorded requests and the
 * visible outcome: toasts, dialogs, results and whether the screen finishes. Requests are handled
 * asynchronously, so the test waits on a condition before it asserts on a request or a row count.
 * It pauses a short fixed time before asserting that a request never happened. All tests share one
 * server taken from the harness, which is reset before each test and settled after it.
 */
package cn.selvolix.tiger.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Map;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.CustomerList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.ui.activity.arap.LendActivity;
import cn.selvolix.tiger.ui.activity.crm.CustomerAddEditActivity;
import cn.selvolix.tiger.ui.activity.global.CustomerGroupListActivity;
import cn.selvolix.tiger.ui.activity.global.PickPayeeActivity;
import cn.selvolix.tiger.ui.activity.my.NotesAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.AuditActivity;
import cn.selvolix.tiger.ui.activity.set.AuditExpainActivity;
import cn.selvolix.tiger.ui.activity.set.BranchAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.CategoryAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.EquityAddReduceActivity;
import cn.selvolix.tiger.ui.activity.set.EquityDividendManageActivity;
import cn.selvolix.tiger.ui.activity.set.ExchangeManageActivity;
import cn.selvolix.tiger.ui.activity.set.ProjectActivity;
import cn.selvolix.tiger.ui.activity.set.StaffAddEditActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the settings jobs rest on: the "used" check before a delete, required fields, the
 * customer mobile pattern, audit pass/reject posting, the group screen's pick modes and server
 * refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * Scripted server that answers by path. Each test reads its recorded requests through last,
     * count and requests to check which form fields were posted.
     */
    private StandInServer server;

    /**
     * Reset comes first so the server fetched next, and the sign-in, start from a clean state; the
     * order of these three calls matters.
     */
    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
    }

    /**
     * Lets pending work from the test finish before the next test resets the harness.
     */
    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * Builds a bean from JSON the way a server reply would. Screens opened for editing get their
     * item this way, as a Serializable extra.
     */
    private static <T> T gson(Class<T> clazz, String json) {
        return new com.google.gson.Gson().fromJson(json, clazz);
    }

    /** Delete asks "used" first: the warning says whether entries refer to it; only a confirm deletes. */
    @Test
    public void deleteAsksUsedFirstAndNeedsAConfirm() {
        // A "used" value of "1" means the category is referenced, so the warning says so. The
        // delete answer is registered now but must not be hit until the warning is confirmed.
        server.answer("/mobile/setting/category!used.do", "{\"used\":\"1\"}");
        server.answer("/mobile/setting/category!delete.do", "{\"returnMsg\":\"删除成功\"}");
        SubjectList.Subject category = gson(SubjectList.Subject.class, "{\"subjectId\":42,\"subjectName\":\"文具\",\"subjectCate\":\"4\"}");
        final CategoryAddEditActivity edit = St.start(CategoryAddEditActivity.class, new Intent().putExtra("category", category));
        St.click(edit, R.id.btn_delete);
        Dialog used = St.dialog("该类别已经被使用过");
        // The used check sends the category's subjectId, 42, as "oid". No delete request exists
        // yet, so nothing is removed before the confirm.
        assertEquals("42", server.last("/mobile/setting/category!used.do").form.get("oid"));
        assertEquals(0, server.count("/mobile/setting/category!delete.do"));
        assertTrue(St.message(used).startsWith("该类别已经被使用过"));
        St.confirm(used);
        // The delete reply comes back asynchronously, so the test waits for the screen to finish
        // before checking the toast and RESULT_OK.
        Harness.idleUntil(edit::isFinishing);
        assertEquals("42", server.last("/mobile/setting/category!delete.do").form.get("oid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // With "used" at "0" the warning takes its other wording. No delete answer is registered
        // because the negative button must never reach it.
        server.answer("/mobile/setting/staff!used.do", "{\"used\":\"0\"}");
        StaffList.Staff staff = gson(StaffList.Staff.class, "{\"staffId\":7,\"staffName\":\"王五\"}");
        final StaffAddEditActivity staffEdit = St.start(StaffAddEditActivity.class, new Intent().putExtra("staff", staff));
        St.click(staffEdit, R.id.btn_delete);
        android.support.v7.app.AlertDialog unused = St.dialog("该职员没有被使用过");
        // The staff used check sends the id as "staffId", not "oid" as the category screen does.
        assertEquals("7", server.last("/mobile/setting/staff!used.do").form.get("staffId"));
        unused.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // A short pause gives any stray delete request time to appear before its count of zero is
        // asserted.
        Harness.idleFor(50);
        assertEquals(0, server.count("/mobile/setting/staff!delete.do"));
        assertFalse(staffEdit.isFinishing());

        // One project row is served, so the list screen is expected to show exactly one row.
        server.answer("/mobile/setting/project!list.do", "{\"list\":[{\"projectId\":2,\"projectName\":\"新店装修\"}],\"totalPage\":1}");
        server.answer("/mobile/setting/project!used.do", "{\"used\":\"0\"}");
        server.answer("/mobile/setting/project!delete.do", "{\"returnMsg\":\"删除成功\"}");
        final ProjectActivity projects = St.start(ProjectActivity.class, new Intent());
        Harness.idleUntil(() -> St.rows(projects) == 1);
        St.clickRow(projects, 0);
        // Choice index 1 is the one this screen answers with the used check and the delete
        // warning.
        St.choose(1);
        // The list answer is swapped before confirming, so the reload that follows the delete
        // returns no rows. That is how the final wait sees the list empty.
        server.answer("/mobile/setting/project!list.do", "{\"list\":[],\"totalPage\":1}");
        St.confirm(St.dialog("该项目没有被使用过"));
        Harness.idleUntil(() -> server.count("/mobile/setting/project!delete.do") == 1);
        assertEquals("2", server.last("/mobile/setting/project!delete.do").form.get("oid"));
        // Reaching zero rows shows the list was fetched again after the delete succeeded.
        Harness.idleUntil(() -> St.rows(projects) == 0);
    }

    /** A name is required; add screens show no delete button. */
    @Test
    public void nameIsRequired() {
        // Started with no item extra, the screen is in add mode, so the delete button is gone.
        BranchAddEditActivity branch = St.start(BranchAddEditActivity.class, new Intent());
        assertEquals(View.GONE, branch.findViewById(R.id.btn_delete).getVisibility());
        // Saving with the name left empty must stop at the required-name toast.
        shadowOf(branch).clickMenuItem(R.id.action_yes);
        assertEquals("请输入名称。", ShadowToast.getTextOfLatestToast());
        // A subjectCate of "3" is what gives the add screen its income-category title.
        CategoryAddEditActivity category = St.start(CategoryAddEditActivity.class, new Intent().putExtra("subjectCate", "3"));
        assertEquals("新增收入类别", category.getTitle().toString());
        shadowOf(category).clickMenuItem(R.id.action_yes);
        assertEquals("请输入名称。", ShadowToast.getTextOfLatestToast());
        NotesAddEditActivity note = St.start(NotesAddEditActivity.class, new Intent());
        St.click(note, R.id.bt_confirm);
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // After a short pause none of the three add requests may have been sent, and every screen
        // is still open.
        Harness.idleFor(50);
        assertEquals(0, server.count("/mobile/setting/branch!doAdd.do"));
        assertEquals(0, server.count("/mobile/setting/category!doAdd.do"));
        assertEquals(0, server.count("/mobile/setting/note!doAdd.do"));
        assertFalse(branch.isFinishing() || category.isFinishing() || note.isFinishing());
    }

    /** A new customer's mobile, if given, must be a mainland mobile number (1[34578] and 9 digits). */
    @Test
    public void customerMobilePattern() {
        // An empty JSON reply is enough for the add to count as a success, so the valid save
        // finishes the screen.
        server.answer("/mobile/crm/customer!doAdd.do", "{}");
        // The customerType "vendor" extra picks the supplier title and is posted back unchanged as
        // customerType.
        CustomerAddEditActivity add = St.start(CustomerAddEditActivity.class, new Intent().putExtra("customerType", "vendor"));
        assertEquals("供应商新增", add.getTitle().toString());
        St.type(add, R.id.edit_text_name, "丁商行");
        // Each value breaks the rule of "1", then one of 3, 4, 5, 7 or 8, then nine more digits,
        // eleven in all. "12812345678" fails on its second digit "2". "1381234567" has only ten
        // digits and "138123456789" has twelve.
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789"}) {
            St.type(add, R.id.edit_text_tel, bad);
            shadowOf(add).clickMenuItem(R.id.action_yes);
            assertEquals("手机号码格式不正确,请输入正确格式", ShadowToast.getTextOfLatestToast());
        }
        Harness.idleFor(50);
        assertEquals(0, server.count("/mobile/crm/customer!doAdd.do"));
        // none at all is fine
        St.type(add, R.id.edit_text_tel, "");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        Map<String, String> form = server.last("/mobile/crm/customer!doAdd.do").form;
        // Fields left unset are still posted, as empty strings. That includes customerGroupId,
        // since no group was chosen.
        assertEquals("", form.get("mobile"));
        assertEquals("vendor", form.get("customerType"));
        assertEquals("", form.get("customerGroupId"));
    }

    /** A server refusal keeps the screen open with its message. */
    @Test
    public void refusedSaveKeepsTheScreen() {
        // The reply carries code 2001 with a message. The toast must show that message, and the
        // edit screen must stay open.
        server.answer("/mobile/crm/customer!doEdit.do", "{}", 2001, "没有权限");
        CustomerList.Customer customer = gson(CustomerList.Customer.class,
                "{\"payeeId\":5,\"payeeName\":\"甲公司\",\"payeeType\":\"customer\"}");
        final CustomerAddEditActivity edit = St.start(CustomerAddEditActivity.class, new Intent().putExtra("customer", customer));
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // Here the refusal text is carried in the body's returnMsg while the separate message is
        // empty. The screen is still expected to show that text and stay open.
        server.answer("/mobile/setting/branch!doEdit.do", "{\"returnMsg\":\"名称重复\"}", 1000, "");
        BranchList.Branch branch = gson(BranchList.Branch.class, "{\"branchId\":3,\"branchName\":\"销售部\"}");
        final BranchAddEditActivity branchEdit = St.start(BranchAddEditActivity.class, new Intent().putExtra("branch", branch));
        shadowOf(branchEdit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(() -> "名称重复".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(branchEdit.isFinishing());
    }

    /**
     * Reuses the list of entries awaiting audit defined for the job tests, so both suites see the
     * same rows.
     */
    static final String TO_AUDIT = SettingsJobsTest.TO_AUDIT;

    /** Reject posts status 2 and marks the rejected tab for reloading; nothing ticked asks for a tick. */
    @Test
    public void auditRejectAndEmptySelection() {
        server.answer("/mobile/global/accountItem!list.do", TO_AUDIT);
        server.answer("/mobile/global/approve!alterStatus.do", "{\"returnMsg\":\"已驳回\"}");
        final AuditActivity audit = St.start(AuditActivity.class, new Intent());
        Fragment waiting = St.fragment(audit);
        final RecyclerView list = St.recycler(waiting);
        View row = St.recyclerRow(list, 2, 0);

        // With nothing ticked, reject only shows a toast and starts no explanation screen.
        waiting.getView().findViewById(R.id.btn_no_pass).performClick();
        assertEquals("没有选中需要审核的条目。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(audit).peekNextStartedActivity());

        row.findViewById(R.id.checkbox).performClick();
        // Called between ticking the row and clicking reject again, before the second press of the
        // same button.
        Harness.enableClicks();
        waiting.getView().findViewById(R.id.btn_no_pass).performClick();
        AuditExpainActivity explain = St.next(audit, AuditExpainActivity.class);
        assertEquals(explain.getString(R.string.audit_no_pass), St.text(explain, R.id.tv_audit_state));
        St.type(explain, R.id.edit_text_remark, "金额不对");
        // The explanation screen confirms through btn_pass even for a rejection. Its state label,
        // audit_no_pass, is what marks it as a reject.
        St.click(explain, R.id.btn_pass);
        St.back(audit, explain);
        Harness.idleUntil(() -> server.count("/mobile/global/approve!alterStatus.do") == 1);
        Map<String, String> form = server.last("/mobile/global/approve!alterStatus.do").form;
        // Status "2" is the reject posting. "12" is the id of the ticked row from TO_AUDIT, and
        // the reason travels in "aduitRemark", spelled as the request expects.
        assertEquals("2", form.get("status"));
        assertEquals("12", form.get("oids"));
        assertEquals("金额不对", form.get("aduitRemark"));
        // A reject flags only the rejected tab for reloading; the flag for the first tab stays
        // false.
        Harness.idleUntil(() -> audit.isChange2);
        assertFalse(audit.isChange1);

        // the rejected tab, already loaded beside the first, reloads once shown
        ViewPager pager = (ViewPager) audit.findViewById(R.id.view_pager);
        // Showing tab 1 also builds its neighbour, tab 2, which loads once with status "2".
        // Showing tab 2 itself then reloads it because the flag is set, and that reload clears the
        // flag.
        pager.setCurrentItem(1, false);
        Harness.idleUntil(() -> statusRequests("2") == 1);
        pager.setCurrentItem(2, false);
        Harness.idleUntil(() -> statusRequests("2") == 2);
        assertFalse(audit.isChange2);
    }

    /**
     * Counts every list request with the given status over the whole test, initial loads included,
     * which is why the waits expect 1 and then 2.
     */
    private int statusRequests(String status) {
        int n = 0;
        for (StandInServer.Recorded r : server.requests()) {
            if (r.path.endsWith("/accountItem!list.do") && status.equals(r.form.get("status"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Group fixture shared with the job tests. Its first group has id 8 and can be deleted; its
     * second cannot.
     */
    static final String GROUPS = SettingsJobsTest.GROUPS;

    /** From the payee picker's header: a group, then one of its payees, returned as "payee". */
    @Test
    public void groupScreenPicksAPayeeOfAGroup() {
        server.answer("/mobile/global/payee!pick.do", "{\"list\":[{\"payeeId\":5,\"payeeName\":\"甲公司\"}],\"totalPage\":1}");
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS);
        // is_pick_customer switches the group screen into pick mode: a row click drills into that
        // group's payees instead of managing the group.
        final CustomerGroupListActivity groups = St.start(CustomerGroupListActivity.class,
                new Intent().putExtra("payeeType", "customer").putExtra("is_pick_customer", true));
        Harness.idleUntil(() -> St.rows(groups) == 2);
        assertEquals("VIP客户", St.rowText(groups, 0));
        St.clickRow(groups, 0);
        Harness.idleUntil(() -> St.rows(groups) == 1 && "甲公司".equals(St.rowText(groups, 0)));
        Map<String, String> form = server.last("/mobile/global/payee!pick.do").form;
        // The payee request carries the clicked group's id, 8, and the payeeType extra passed
        // through. The title changes to the group name.
        assertEquals("8", form.get("customerGroupId"));
        assertEquals("customer", form.get("payeeType"));
        assertEquals("VIP客户", groups.getTitle().toString());
        // back shows the groups again, without leaving
        groups.onBackPressed();
        assertFalse(groups.isFinishing());
        assertEquals(2, St.rows(groups));
        // nor does a payee reply that comes after back replace them
        St.list(groups).performItemClick(null, 0, 0);
        groups.onBackPressed();
        Harness.idleUntilSettled();
        assertEquals("VIP客户", St.rowText(groups, 0));
        St.clickRow(groups, 0);
        Harness.idleUntil(() -> St.rows(groups) == 1 && "甲公司".equals(St.rowText(groups, 0)));
        // A click on a payee row ends the pick: the screen finishes with the payee in its result.
        St.clickRow(groups, 0);
        assertTrue(groups.isFinishing());
        PayeeList.Payee payee = (PayeeList.Payee) shadowOf(groups).getResultIntent().getSerializableExtra("payee");
        // The returned payee's party id is the payeeId 5 from the pick reply.
        assertEquals(5, payee.getPartyId());
    }

    /** From the lend/borrow/receive/pay picker the chosen payee goes straight on to that entry. */
    @Test
    public void groupScreenFromArApGoesOnToTheEntry() {
        server.answer("/mobile/global/payee!pick.do", "{\"list\":[{\"payeeId\":5,\"payeeName\":\"甲公司\"}],\"totalPage\":1}");
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS);
        // The account list supplies subject 61. The test expects it on the next screen as
        // accountId.
        server.answer("/mobile/global/subject!myArAccounts.do", "{\"list\":[{\"subjectId\":61,\"subjectName\":\"应收账款\",\"subjectType\":\"2\"}]}");
        final CustomerGroupListActivity groups = St.start(CustomerGroupListActivity.class,
                new Intent().putExtra("payeeType", "customer").putExtra("is_pick_customer", true)
                        .putExtra("fromArApFragment", true).putExtra("arapType", 2));
        Harness.idleUntil(() -> St.rows(groups) == 2);
        St.clickRow(groups, 0);
        Harness.idleUntil(() -> St.rows(groups) == 1 && "甲公司".equals(St.rowText(groups, 0)));
        St.clickRow(groups, 0);
        Harness.idleUntil(() -> shadowOf(groups).peekNextStartedActivity() != null);
        Intent lend = shadowOf(groups).peekNextStartedActivity();
        assertEquals(LendActivity.class.getName(), lend.getComponent().getClassName());
        assertEquals(5, lend.getIntExtra("payeeId", 0));
        assertEquals("甲公司", lend.getStringExtra("payeeName"));
        assertEquals(61, lend.getIntExtra("accountId", 0));
        // When the entry screen reports RESULT_OK, the group screen finishes and passes RESULT_OK
        // back in turn.
        shadowOf(groups).receiveResult(shadowOf(groups).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(groups.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
    }

    /** Only a group the server marks deletable is deleted, after a confirm; changes report RESULT_OK. */
    @Test
    public void groupDeleteOnlyWhenAllowed() {
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS);
        server.answer("/mobile/crm/customerGroup!delete.do", "{\"returnMsg\":\"删除成功\"}");
        // Without the pick extras, a row click opens the group's menu of actions.
        final CustomerGroupListActivity groups = St.start(CustomerGroupListActivity.class, new Intent().putExtra("payeeType", "customer"));
        Harness.idleUntil(() -> St.rows(groups) == 2);
        // The second group is marked non-deletable, so choosing delete shows only a toast, with no
        // dialog or request.
        St.clickRow(groups, 1);
        St.choose(1);
        assertEquals("该分组不能删除。", ShadowToast.getTextOfLatestToast());
        St.clickRow(groups, 0);
        St.choose(1);
        // The reload after the delete returns only the remaining group, so the list is expected to
        // drop to one row.
        server.answer("/mobile/crm/customerGroup!listQry.do", "{\"list\":[{\"customerGroupId\":\"9\",\"groupName\":\"零售\",\"isCanDelete\":0}]}");
        St.confirm(St.dialog("确定要删除分组VIP客户"));
        Harness.idleUntil(() -> server.count("/mobile/crm/customerGroup!delete.do") == 1);
        // The delete posts the confirmed group's id, 8, as customerGroupId.
        assertEquals("8", server.last("/mobile/crm/customerGroup!delete.do").form.get("customerGroupId"));
        Harness.idleUntil(() -> St.rows(groups) == 1);
        // A completed delete sets RESULT_OK, so the opener can tell that groups changed.
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
    }

    /** A rate must be a number above 0. */
    @Test
    public void exchangeRateMustBePositive() {
        server.answer("/mobile/setting/exchange!list.do", "{\"list\":[{\"exchangeId\":5,\"currencyId\":2,\"rate\":6.9}]}");
        final ExchangeManageActivity rates = St.start(ExchangeManageActivity.class, new Intent());
        Harness.idleUntil(() -> St.rows(rates) == 1);
        St.clickRow(rates, 0);
        // Choice index 0 opens the rate input dialog for the row.
        St.choose(0);
        // Accepts the first dialog of that class; the predicate matches any.
        Dialog input = St.dialog(cn.selvolix.tiger.widget.dialog.CustomDialog.class, d -> true);
        // "abc" is not a number, "0" is not above zero, and "-2" is negative. Each one gets the
        // toast and leaves the dialog showing.
        for (String bad : new String[]{"abc", "0", "-2"}) {
            St.input(bad);
            assertEquals("请输入正确的汇率。", ShadowToast.getTextOfLatestToast());
            assertTrue(input.isShowing());
        }
        Harness.idleFor(50);
        // No rejected rate may reach the edit request.
        assertEquals(0, server.count("/mobile/setting/exchange!doEdit.do"));
    }

    /** Shares are added or withdrawn from the equity popup; a dividend needs a staff member. */
    @Test
    public void equityPopupAndDividendNeedsStaff() {
        server.answer("/mobile/fin/equityItem!list.do", "{\"list\":[],\"totals\":\"0\",\"totalPage\":1}");
        // Type 10 is the value that gives the share-capital title.
        EquityDividendManageActivity equity = St.start(EquityDividendManageActivity.class, new Intent().putExtra("type", 10));
        assertEquals("股本管理", equity.getTitle().toString());
        shadowOf(equity).clickMenuItem(R.id.action_add);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_reduce_equity).performClick();
        // Taking the started intent removes it, so the next read sees only the intent from the add
        // click. Withdraw carries exinType 1 and add carries 2.
        Intent reduce = shadowOf(equity).getNextStartedActivity();
        assertEquals(EquityAddReduceActivity.class.getName(), reduce.getComponent().getClassName());
        assertEquals(1, reduce.getIntExtra("exinType", 0));
        popup.getContentView().findViewById(R.id.ll_add_equity).performClick();
        assertEquals(2, shadowOf(equity).getNextStartedActivity().getIntExtra("exinType", 0));

        server.answer("/mobile/fin/getProfit.do", "{\"profit\":\"0\"}");
        // exinType 3 opens the screen as a dividend entry. The profit answer is served for it
        // beforehand.
        EquityAddReduceActivity dividend = St.start(EquityAddReduceActivity.class, new Intent().putExtra("exinType", 3));
        St.click(dividend, R.id.btn_save);
        // The account is checked before the staff member, so the first save stops at the account
        // toast.
        assertEquals("请选择账户", ShadowToast.getTextOfLatestToast());
        SubjectList.Subject cash = gson(SubjectList.Subject.class, "{\"subjectId\":11,\"subjectName\":\"现金\"}");
        St.click(dividend, R.id.layout_account);
        // Supplies the chosen account as the picker's result, so the next save gets past the
        // account check and stops at the staff check.
        shadowOf(dividend).receiveResult(shadowOf(dividend).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("account", cash));
        St.click(dividend, R.id.btn_save);
        assertEquals("请选择职员", ShadowToast.getTextOfLatestToast());
        Harness.idleFor(50);
        // With no staff member chosen, no dividend request is sent.
        assertEquals(0, server.count("/mobile/fin/dividend!doAdd.do"));
    }
}
