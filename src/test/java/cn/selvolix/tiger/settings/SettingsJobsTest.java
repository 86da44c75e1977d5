/*
 * Drives each settings flow from its first screen under Robolectric. Every test registers the
 * StandInServer's replies for the endpoints a screen calls, launches the screen and acts on its
 * views and menus. It then checks both what is shown and the form fields the server recorded. When
 * a flow expects a list to refresh after a save, the test answers the list endpoint again before
 * going back, so the reload reads the new answer. Setup resets the harness and signs in before
 * each test, and teardown idles until pending work settles.
 */
package cn.selvolix.tiger.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.CurrencyList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.crm.CustomerAddEditActivity;
import cn.selvolix.tiger.ui.activity.crm.CustomerMangerActivity;
import cn.selvolix.tiger.ui.activity.crm.MultiImportActivity;
import cn.selvolix.tiger.ui.activity.crm.ProviderMangerActivity;
import cn.selvolix.tiger.ui.activity.global.CustomerGroupListActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickCurrencyActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.activity.my.NotesAddEditActivity;
import cn.selvolix.tiger.ui.activity.my.NotesListActivity;
import cn.selvolix.tiger.ui.activity.set.AuditActivity;
import cn.selvolix.tiger.ui.activity.set.AuditExpainActivity;
import cn.selvolix.tiger.ui.activity.set.BranchActivity;
import cn.selvolix.tiger.ui.activity.set.BranchAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.CategoryActivity;
import cn.selvolix.tiger.ui.activity.set.CategoryAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.EquityAddReduceActivity;
import cn.selvolix.tiger.ui.activity.set.EquityDividendManageActivity;
import cn.selvolix.tiger.ui.activity.set.ExchangeManageActivity;
import cn.selvolix.tiger.ui.activity.set.MoreActivity;
import cn.selvolix.tiger.ui.activity.set.ProjectActivity;
import cn.selvolix.tiger.ui.activity.set.StaffActivity;
import cn.selvolix.tiger.ui.activity.set.StaffAddEditActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs H1-H9 (the More hub and the settings screens it opens), each from its start screen against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Taken from the harness after each reset. Tests register JSON per path on it and read back
     * request counts and the last recorded form.
     */
    private StandInServer server;

    /**
     * Reset runs first so the server and session obtained next belong to this test alone and carry
     * no answers from the previous one.
     */
    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
    }

    /**
     * Lets work started by the last actions finish before the next test resets the harness.
     */
    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * The badge follows checkStatus: hasApprove "1" shows it. When the audit screen returns
     * RESULT_OK the hub asks again, and the "0" answer then hides it.
     */
    @Test
    public void h1_moreHubOpensEachSettingAndShowsTheAuditBadge() {
        server.answer("/mobile/global/approve!checkStatus.do", "{\"hasApprove\":\"1\"}");
        final MoreActivity more = St.start(MoreActivity.class, new Intent());
        final View badge = more.findViewById(R.id.iv_audit_warm);
        // The status reply is handled asynchronously, so the test waits for the badge instead of
        // asserting at once.
        Harness.idleUntil(() -> badge.getVisibility() == View.VISIBLE);

        // rows and screens are parallel arrays, so row i must open screens[i]. Both category rows
        // open the same screen and differ only in the subjectCate extra.
        int[] rows = {R.id.layout_payee, R.id.layout_provider, R.id.layout_project, R.id.layout_branch,
                R.id.layout_staff, R.id.layout_in_category, R.id.layout_out_category, R.id.layout_currency};
        Class<?>[] screens = {CustomerMangerActivity.class, ProviderMangerActivity.class, ProjectActivity.class,
                BranchActivity.class, StaffActivity.class, CategoryActivity.class, CategoryActivity.class,
                ExchangeManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            St.click(more, rows[i]);
            // Taking the next started intent after every click keeps the queue in step, so each
            // row is compared with its own launch.
            Intent opened = shadowOf(more).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // layout_in_category must send subjectCate "3" and layout_out_category "4"; no extra
            // is checked for the other rows.
            if (rows[i] == R.id.layout_in_category) {
                assertEquals("3", opened.getStringExtra("subjectCate"));
            } else if (rows[i] == R.id.layout_out_category) {
                assertEquals("4", opened.getStringExtra("subjectCate"));
            }
        }

        // auditing done: the hub asks for the badge again
        St.click(more, R.id.layout_audit);
        Intent audit = shadowOf(more).getNextStartedActivity();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        // The new answer has to be registered before the result is delivered, because delivering
        // the result triggers the second status request.
        server.answer("/mobile/global/approve!checkStatus.do", "{\"hasApprove\":\"0\"}");
        shadowOf(more).receiveResult(audit, Activity.RESULT_OK, null);
        Harness.idleUntil(() -> badge.getVisibility() == View.GONE);
        // One request when the hub starts plus one after the audit result makes exactly 2.
        assertEquals(2, server.count("/mobile/global/approve!checkStatus.do"));
    }

    @Test
    public void h2_departmentsAddAndEdit() {
        // Only one department exists at the start. The add and edit endpoints answer empty JSON,
        // so success is judged by the editor finishing and by the recorded form.
        server.answer("/mobile/setting/branch!list.do", "{\"list\":[{\"branchId\":3,\"branchName\":\"销售部\",\"remark\":\"一楼\"}]}");
        server.answer("/mobile/setting/branch!doAdd.do", "{}");
        server.answer("/mobile/setting/branch!doEdit.do", "{}");
        final BranchActivity branches = St.start(BranchActivity.class, new Intent());
        Harness.idleUntil(() -> St.rows(branches) == 1);
        assertEquals("销售部", St.rowText(branches, 0));

        shadowOf(branches).clickMenuItem(R.id.action_add);
        final BranchAddEditActivity add = St.next(branches, BranchAddEditActivity.class);
        // The delete button separates the two modes: it is hidden when adding and visible when
        // editing an existing department.
        assertEquals(View.GONE, add.findViewById(R.id.btn_delete).getVisibility());
        St.type(add, R.id.edit_text_name, "财务部");
        St.type(add, R.id.edit_text_remark, "二楼");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        Map<String, String> form = server.last("/mobile/setting/branch!doAdd.do").form;
        assertEquals("财务部", form.get("branchName"));
        assertEquals("二楼", form.get("remark"));
        // Answered again before going back so that the reload after the add finds two rows.
        server.answer("/mobile/setting/branch!list.do", "{\"list\":[{\"branchId\":3,\"branchName\":\"销售部\"},{\"branchId\":4,\"branchName\":\"财务部\"}]}");
        St.back(branches, add);
        Harness.idleUntil(() -> St.rows(branches) == 2);

        St.clickRow(branches, 0);
        final BranchAddEditActivity edit = St.next(branches, BranchAddEditActivity.class);
        assertEquals("销售部", St.text(edit, R.id.edit_text_name));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_delete).getVisibility());
        St.type(edit, R.id.edit_text_name, "市场部");
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        // branchId 3 comes from the first list answer, which shows the editor received the clicked
        // department rather than a blank one.
        assertEquals("3", server.last("/mobile/setting/branch!doEdit.do").form.get("branchId"));
        assertEquals("市场部", server.last("/mobile/setting/branch!doEdit.do").form.get("branchName"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void h3_staffAddAndEdit() {
        // The staff list sits in a fragment's RecyclerView, so rows are read from the recycler and
        // not from a ListView.
        server.answer("/mobile/setting/staff!list.do", "{\"list\":[{\"staffId\":7,\"staffName\":\"王五\",\"mobile\":\"13900000000\"}],\"totalPage\":1}");
        server.answer("/mobile/setting/staff!doEdit.do", "{}");
        server.answer("/mobile/setting/staff!doAdd.do", "{}", 9999, "保存成功");
        final StaffActivity staff = St.start(StaffActivity.class, new Intent());
        assertEquals("职员管理", staff.getTitle().toString());
        final RecyclerView list = St.recycler(St.fragment(staff));
        View row = St.recyclerRow(list, 1, 0);
        assertEquals("王五", ((TextView) row.findViewById(R.id.list_text_item)).getText().toString());

        row.findViewById(R.id.layout_item).performClick();
        final StaffAddEditActivity edit = St.next(staff, StaffAddEditActivity.class);
        assertEquals("王五", St.text(edit, R.id.edit_text_name));
        assertEquals("13900000000", St.text(edit, R.id.edit_text_tel));
        // Only the email is typed. The form must still carry staffId 7 from the clicked row.
        St.type(edit, R.id.edit_text_email, "w5@example.com");
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        Map<String, String> form = server.last("/mobile/setting/staff!doEdit.do").form;
        assertEquals("7", form.get("staffId"));
        assertEquals("w5@example.com", form.get("email"));
        // A second staff member is added to the answer before going back, so the reload shows two
        // items.
        server.answer("/mobile/setting/staff!list.do", "{\"list\":[{\"staffId\":7,\"staffName\":\"王五\"},{\"staffId\":8,\"staffName\":\"钱七\"}],\"totalPage\":1}");
        St.back(staff, edit);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        shadowOf(staff).clickMenuItem(R.id.action_add);
        final StaffAddEditActivity add = St.next(staff, StaffAddEditActivity.class);
        // Opening from the menu passes no staff extra, and that puts the editor in add mode.
        assertNull(add.getIntent().getSerializableExtra("staff"));
        St.type(add, R.id.edit_text_name, "赵六");
        St.type(add, R.id.edit_text_tel, "13700000000");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        assertEquals("赵六", server.last("/mobile/setting/staff!doAdd.do").form.get("staffName"));
        assertEquals("13700000000", server.last("/mobile/setting/staff!doAdd.do").form.get("mobile"));
    }

    /**
     * Expense tree: parent 41 with a visible child 42 and an invisible child 43, a hidden
     * top-level 44 and a visible 45. With both invisible entries dropped the list shows three
     * rows: 41, then 42 indented, then 45.
     */
    static final String CATEGORIES = "{\"list\":["
            + "{\"subjectId\":41,\"subjectName\":\"办公费\",\"subjectCate\":\"4\",\"subList\":["
            + "{\"subjectId\":42,\"subjectName\":\"文具\",\"subjectCate\":\"4\",\"rank\":1,\"pid\":41,\"subjectType\":\"40\"},"
            + "{\"subjectId\":43,\"subjectName\":\"旧项\",\"subjectCate\":\"4\",\"rank\":1,\"pid\":41,\"invisible\":\"1\"}]},"
            + "{\"subjectId\":44,\"subjectName\":\"停用\",\"subjectCate\":\"4\",\"invisible\":\"1\"},"
            + "{\"subjectId\":45,\"subjectName\":\"差旅费\",\"subjectCate\":\"4\"}]}";

    @Test
    public void h4_expenseCategoriesAddAndEdit() {
        server.answer("/mobile/setting/category!list.do", CATEGORIES);
        server.answer("/mobile/setting/category!doEdit.do", "{}");
        server.answer("/mobile/setting/category!doAdd.do", "{}");
        final CategoryActivity categories = St.start(CategoryActivity.class, new Intent().putExtra("subjectCate", "4"));
        assertEquals("支出类别管理", categories.getTitle().toString());
        Harness.idleUntil(() -> St.rows(categories) == 3);
        // The subjectCate "4" passed in the start intent is forwarded to the list request.
        assertEquals("4", server.last("/mobile/setting/category!list.do").form.get("subjectCate"));
        // hidden ones left out, the child indented under its parent
        assertEquals("办公费", St.rowText(categories, 0));
        // A child row is its name with four leading spaces, and the check after the edit compares
        // that exact indented text.
        assertEquals("    文具", St.rowText(categories, 1));
        assertEquals("差旅费", St.rowText(categories, 2));

        St.clickRow(categories, 1);
        final CategoryAddEditActivity edit = St.next(categories, CategoryAddEditActivity.class);
        // A child passes its parent's name to the editor as pName, and the editor shows it as the
        // parent label.
        assertEquals("办公费", edit.getIntent().getStringExtra("pName"));
        assertEquals("上级类别：办公费", St.text(edit, R.id.text_view_parent));
        assertEquals("文具", St.text(edit, R.id.edit_text_name));
        St.type(edit, R.id.edit_text_name, "文具用品");
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        Map<String, String> form = server.last("/mobile/setting/category!doEdit.do").form;
        assertEquals("42", form.get("subjectId"));
        assertEquals("文具用品", form.get("subjectName"));
        // Only the child's name changes in the reloaded tree, so row 1 becomes the indented new
        // name while order and count stay the same.
        server.answer("/mobile/setting/category!list.do", CATEGORIES.replace("\"文具\"", "\"文具用品\""));
        St.back(categories, edit);
        Harness.idleUntil(() -> "    文具用品".equals(St.rowText(categories, 1)));

        shadowOf(categories).clickMenuItem(R.id.action_add);
        final CategoryAddEditActivity add = St.next(categories, CategoryAddEditActivity.class);
        // The add title and the subjectCate "4" sent with doAdd both come from the extra the list
        // screen was opened with.
        assertEquals("新增支出类别", add.getTitle().toString());
        St.type(add, R.id.edit_text_name, "广告费");
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        assertEquals("4", server.last("/mobile/setting/category!doAdd.do").form.get("subjectCate"));
        assertEquals("广告费", server.last("/mobile/setting/category!doAdd.do").form.get("subjectName"));
    }

    /**
     * Two groups: 8 with isCanDelete 1 and 9 with 0. In selection mode a default entry is listed
     * ahead of them, giving three rows.
     */
    static final String GROUPS = "{\"list\":[{\"customerGroupId\":\"8\",\"groupName\":\"VIP客户\",\"isCanDelete\":1},"
            + "{\"customerGroupId\":\"9\",\"groupName\":\"零售\",\"isCanDelete\":0}]}";

    @Test
    public void h5_customersListAddWithGroupAndEdit() {
        // One customer in group 8. A group header item comes before it in the recycler.
        server.answer("/mobile/crm/customer!list.do", "{\"list\":[{\"payeeId\":5,\"payeeName\":\"甲公司\",\"payeeType\":\"customer\","
                + "\"mobile\":\"13800000001\",\"customerGroupId\":\"8\",\"groupName\":\"VIP客户\"}],\"totalPage\":1}");
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS);
        server.answer("/mobile/crm/customer!doAdd.do", "{}");
        server.answer("/mobile/crm/customer!doEdit.do", "{}");
        final CustomerMangerActivity customers = St.start(CustomerMangerActivity.class, new Intent());
        final Fragment page = St.fragment(customers);
        final RecyclerView list = St.recycler(page);
        // the group header row, then the customer
        View row = St.recyclerRow(list, 2, 1);
        assertEquals("甲公司", ((TextView) row.findViewById(R.id.list_text_item)).getText().toString());
        // The customer screen requests the shared list endpoint with customerType "customer"; the
        // vendor screen sends "vendor" to the same path.
        assertEquals("customer", server.last("/mobile/crm/customer!list.do").form.get("customerType"));

        shadowOf(customers).clickMenuItem(R.id.action_add);
        final CustomerAddEditActivity add = St.next(customers, CustomerAddEditActivity.class);
        assertEquals("客户新增", add.getTitle().toString());
        St.type(add, R.id.edit_text_name, "乙公司");
        St.type(add, R.id.edit_text_tel, "13912345678");
        St.type(add, R.id.edit_text_company_name, "乙有限公司");
        St.click(add, R.id.layout_grouping);
        final CustomerGroupListActivity groups = St.next(add, CustomerGroupListActivity.class);
        // Opened from the editor, the group list runs in selection mode, so a row click returns a
        // group and finishes.
        assertTrue(groups.getIntent().getBooleanExtra("is_select_group", false));
        Harness.idleUntil(() -> St.rows(groups) == 3);
        assertEquals("默认分组", St.rowText(groups, 0));
        assertEquals("VIP客户", St.rowText(groups, 1));
        // Row 1 is group 8, because row 0 is the default entry.
        St.clickRow(groups, 1);
        assertTrue(groups.isFinishing());
        St.back(add, groups);
        assertEquals("VIP客户", St.text(add, R.id.tv_group_name));
        shadowOf(add).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(add::isFinishing);
        Map<String, String> form = server.last("/mobile/crm/customer!doAdd.do").form;
        assertEquals("乙公司", form.get("customerName"));
        assertEquals("13912345678", form.get("mobile"));
        assertEquals("customer", form.get("customerType"));
        assertEquals("乙有限公司", form.get("companyName"));
        // The form sends the chosen group's id, not its name.
        assertEquals("8", form.get("customerGroupId"));
        // Answered again with the new customer before going back so the list reloads with both.
        server.answer("/mobile/crm/customer!list.do", "{\"list\":[{\"payeeId\":5,\"payeeName\":\"甲公司\",\"payeeType\":\"customer\",\"customerGroupId\":\"8\","
                + "\"groupName\":\"VIP客户\"},{\"payeeId\":9,\"payeeName\":\"乙公司\",\"payeeType\":\"customer\"}],\"totalPage\":1}");
        St.back(customers, add);

        St.recyclerRow(list, 3, 1).findViewById(R.id.layout_item).performClick();
        final CustomerAddEditActivity edit = St.next(customers, CustomerAddEditActivity.class);
        assertEquals("客户修改", edit.getTitle().toString());
        // The edit screen restores the group from the clicked customer, so the form resends
        // customerGroupId 8 without a group being picked again.
        assertEquals("VIP客户", St.text(edit, R.id.tv_group_name));
        St.type(edit, R.id.edit_text_remark, "老客户");
        shadowOf(edit).clickMenuItem(R.id.action_yes);
        Harness.idleUntil(edit::isFinishing);
        form = server.last("/mobile/crm/customer!doEdit.do").form;
        assertEquals("5", form.get("customerId"));
        assertEquals("8", form.get("customerGroupId"));
        assertEquals("老客户", form.get("remark"));
    }

    @Test
    public void h5_vendorGroupsAreManagedFromTheHeaderRow() {
        server.answer("/mobile/crm/customer!list.do", "{\"list\":[{\"payeeId\":6,\"payeeName\":\"丙供应商\",\"payeeType\":\"vendor\"}],\"totalPage\":1}");
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS);
        server.answer("/mobile/crm/customerGroup!doAdd.do", "{}");
        server.answer("/mobile/crm/customerGroup!doEdit.do", "{}");
        final ProviderMangerActivity vendors = St.start(ProviderMangerActivity.class, new Intent());
        final RecyclerView list = St.recycler(St.fragment(vendors));
        // For vendors the first recycler item is the group header, and clicking it opens group
        // management instead of an editor.
        St.recyclerRow(list, 2, 0).findViewById(R.id.layout_item).performClick();
        assertEquals("vendor", server.last("/mobile/crm/customer!list.do").form.get("customerType"));
        final CustomerGroupListActivity groups = St.next(vendors, CustomerGroupListActivity.class);
        // The list's type reaches the group screen as payeeType. In management mode only the two
        // server groups are listed, with no default entry.
        assertEquals("vendor", groups.getIntent().getStringExtra("payeeType"));
        assertEquals("分组管理", groups.getTitle().toString());
        Harness.idleUntil(() -> St.rows(groups) == 2);

        shadowOf(groups).clickMenuItem(R.id.action_add);
        // The list answer is changed before the name is entered, because submitting the add
        // triggers a reload that must find the new group.
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS.replace("]}", ",{\"customerGroupId\":\"10\",\"groupName\":\"批发\"}]}"));
        St.input("批发");
        Harness.idleUntil(() -> server.count("/mobile/crm/customerGroup!doAdd.do") == 1);
        assertEquals("批发", server.last("/mobile/crm/customerGroup!doAdd.do").form.get("groupName"));
        Harness.idleUntil(() -> St.rows(groups) == 3);

        // Clicking a group offers choices. Taking the first leads to a name input whose value is
        // sent to doEdit with the clicked group's id, 9.
        St.clickRow(groups, 1);
        St.choose(0);
        server.answer("/mobile/crm/customerGroup!listQry.do", GROUPS.replace("零售", "零售商"));
        St.input("零售商");
        Harness.idleUntil(() -> server.count("/mobile/crm/customerGroup!doEdit.do") == 1);
        assertEquals("9", server.last("/mobile/crm/customerGroup!doEdit.do").form.get("customerGroupId"));
        assertEquals("零售商", server.last("/mobile/crm/customerGroup!doEdit.do").form.get("groupName"));
        Harness.idleUntil(() -> "零售商".equals(St.rowText(groups, 1)));

        // the changed groups tell the vendor list to reload
        server.answer("/mobile/crm/customer!list.do", "{\"list\":[{\"payeeId\":6,\"payeeName\":\"丙供应商\"},{\"payeeId\":7,\"payeeName\":\"丁供应商\"}],\"totalPage\":1}");
        // Going back from the group screen tells the vendor list to reload. The new list answer is
        // registered first so the reload shows two vendors.
        groups.onBackPressed();
        St.back(vendors, groups);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void h5_contactsImportedAsCustomers() {
        // CONTACTS is static and shared, so it is emptied before filling to keep out entries from
        // other tests.
        FakeContacts.CONTACTS.clear();
        FakeContacts.CONTACTS.add(new String[]{"张三", "13800000011"});
        FakeContacts.CONTACTS.add(new String[]{"李四", "13800000022"});
        // Registered under the contacts authority so the import screen's queries reach
        // FakeContacts.
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        server.answer("/mobile/crm/customer!import.do", "{\"tip\":\"成功导入1条\"}");
        final MultiImportActivity contacts = St.start(MultiImportActivity.class, new Intent().putExtra("type", "customer"));
        final android.widget.ExpandableListView list = (android.widget.ExpandableListView) contacts.findViewById(R.id.list);
        // Four adapter items: one header per initial and one contact under each.
        Harness.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // groups by initial: L (李四), Z (张三); tick 张三
        View zhang = null;
        // The row is found by its phone number rather than its position, so the order of headers
        // and contacts does not matter.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView tel = (TextView) v.findViewById(R.id.text_view_tel);
            if (tel != null && "13800000011".equals(tel.getText().toString())) {
                zhang = v;
            }
        }
        ((android.widget.CompoundButton) zhang.findViewById(R.id.isChosen)).setChecked(true);
        shadowOf(contacts).clickMenuItem(R.id.action_commit);
        Harness.idleUntil(() -> server.count("/mobile/crm/customer!import.do") == 1);
        Map<String, String> form = server.last("/mobile/crm/customer!import.do").form;
        assertEquals("customer", form.get("customerType"));
        assertEquals("1", form.get("rowNum"));
        assertEquals("张三", form.get("customerName1"));
        assertEquals("13800000011", form.get("mobile1"));
        // The server's tip is shown in a dialog. Confirming it finishes the screen with RESULT_OK.
        AlertDialog imported = St.dialog("成功导入");
        assertEquals("成功导入1条", St.message(imported));
        St.confirm(imported);
        assertTrue(contacts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
    }

    @Test
    public void h6_projectsAndExchangeRates() {
        server.answer("/mobile/setting/project!list.do", "{\"list\":[{\"projectId\":2,\"projectName\":\"新店装修\"}],\"totalPage\":1}");
        server.answer("/mobile/setting/project!doAdd.do", "{}");
        server.answer("/mobile/setting/project!doEdit.do", "{}");
        final ProjectActivity projects = St.start(ProjectActivity.class, new Intent());
        Harness.idleUntil(() -> St.rows(projects) == 1);
        assertEquals("新店装修", St.rowText(projects, 0));
        // The first list request asks for page "1".
        assertEquals("1", server.last("/mobile/setting/project!list.do").form.get("curPage"));
        shadowOf(projects).clickMenuItem(R.id.action_add);
        // The add action opens a name input. The list answer is changed before typing because
        // saving triggers a reload.
        server.answer("/mobile/setting/project!list.do", "{\"list\":[{\"projectId\":2,\"projectName\":\"新店装修\"},{\"projectId\":3,\"projectName\":\"展会\"}],\"totalPage\":1}");
        St.input("展会");
        Harness.idleUntil(() -> server.count("/mobile/setting/project!doAdd.do") == 1);
        assertEquals("展会", server.last("/mobile/setting/project!doAdd.do").form.get("projectName"));
        Harness.idleUntil(() -> St.rows(projects) == 2);
        St.clickRow(projects, 0);
        // The first choice on a clicked project leads to a rename input that sends doEdit with
        // that row's projectId.
        St.choose(0);
        server.answer("/mobile/setting/project!list.do", "{\"list\":[{\"projectId\":2,\"projectName\":\"新店\"},{\"projectId\":3,\"projectName\":\"展会\"}],\"totalPage\":1}");
        St.input("新店");
        Harness.idleUntil(() -> server.count("/mobile/setting/project!doEdit.do") == 1);
        assertEquals("2", server.last("/mobile/setting/project!doEdit.do").form.get("projectId"));
        assertEquals("新店", server.last("/mobile/setting/project!doEdit.do").form.get("projectName"));
        Harness.idleUntil(() -> "新店".equals(St.rowText(projects, 0)));

        server.answer("/mobile/setting/exchange!list.do", "{\"list\":[{\"exchangeId\":5,\"currencyId\":2,\"rate\":6.9}]}");
        server.answer("/mobile/setting/exchange!doAdd.do", "{}");
        server.answer("/mobile/setting/exchange!doEdit.do", "{}");
        final ExchangeManageActivity rates = St.start(ExchangeManageActivity.class, new Intent());
        Harness.idleUntil(() -> St.rows(rates) == 1);
        // The answer carries only currencyId 2 and the rate, so the currency name on the row is
        // resolved on the client.
        assertEquals("美元    6.9", St.rowText(rates, 0));
        shadowOf(rates).clickMenuItem(R.id.action_add);
        PickCurrencyActivity currencies = St.next(rates, PickCurrencyActivity.class);
        // The fourth currency row is returned as the picked currency, and doAdd later sends its id
        // as currencyId "4".
        St.clickRow(currencies, 3);
        assertEquals("欧元", ((CurrencyList.Currency) shadowOf(currencies).getResultIntent().getSerializableExtra("currency")).getCurrencyName());
        St.back(rates, currencies);
        server.answer("/mobile/setting/exchange!list.do", "{\"list\":[{\"exchangeId\":5,\"currencyId\":2,\"rate\":6.9},{\"exchangeId\":6,\"currencyId\":4,\"rate\":7.8}]}");
        // After the pick the screen asks for a rate, and the typed "7.8" is sent unchanged.
        St.input("7.8");
        Harness.idleUntil(() -> server.count("/mobile/setting/exchange!doAdd.do") == 1);
        assertEquals("4", server.last("/mobile/setting/exchange!doAdd.do").form.get("currencyId"));
        assertEquals("7.8", server.last("/mobile/setting/exchange!doAdd.do").form.get("rate"));
        Harness.idleUntil(() -> St.rows(rates) == 2);
        St.clickRow(rates, 0);
        St.choose(0);
        server.answer("/mobile/setting/exchange!list.do", "{\"list\":[{\"exchangeId\":5,\"currencyId\":2,\"rate\":7.1},{\"exchangeId\":6,\"currencyId\":4,\"rate\":7.8}]}");
        St.input("7.1");
        Harness.idleUntil(() -> server.count("/mobile/setting/exchange!doEdit.do") == 1);
        // Editing row 0 sends its exchangeId 5 with the new rate; no currency is picked again.
        assertEquals("5", server.last("/mobile/setting/exchange!doEdit.do").form.get("exchangeId"));
        assertEquals("7.1", server.last("/mobile/setting/exchange!doEdit.do").form.get("rate"));
        Harness.idleUntil(() -> "美元    7.1".equals(St.rowText(rates, 0)));
    }

    /**
     * Two unaudited entries, 12 and 15. Ticking both and passing should send them together as oids
     * "12,15".
     */
    static final String TO_AUDIT = "{\"list\":["
            + "{\"journalId\":12,\"actionType\":\"2\",\"accountName\":\"现金\",\"amount\":50,\"tradeTime\":\"2024-03-05 10:00:00\",\"picNum\":0},"
            + "{\"journalId\":15,\"actionType\":\"1\",\"accountName\":\"招商银行\",\"amount\":80,\"tradeTime\":\"2024-03-06 10:00:00\",\"picNum\":0}],"
            + "\"totalPage\":1}";

    @Test
    public void h7_auditPassesTickedEntries() {
        server.answer("/mobile/global/accountItem!list.do", TO_AUDIT);
        server.answer("/mobile/global/approve!alterStatus.do", "{\"returnMsg\":\"审核成功\"}");
        final AuditActivity audit = St.start(AuditActivity.class, new Intent());
        Fragment waiting = St.fragment(audit);
        final RecyclerView list = St.recycler(waiting);
        St.recyclerRow(list, 2, 0).findViewById(R.id.checkbox).performClick();
        // Ticking one entry reveals the save bar that holds the pass button.
        assertEquals(View.VISIBLE, waiting.getView().findViewById(R.id.layout_save).getVisibility());
        boolean asked = false;
        // Every recorded request is scanned, so the check holds whichever list request carried
        // status "0".
        for (StandInServer.Recorded r : server.requests()) {
            asked |= r.path.endsWith("/accountItem!list.do") && "0".equals(r.form.get("status"));
        }
        assertTrue(asked);
        // Scrolls first so the second entry's row is laid out before its checkbox is clicked.
        list.scrollToPosition(1);
        St.recyclerRow(list, 2, 1).findViewById(R.id.checkbox).performClick();

        waiting.getView().findViewById(R.id.btn_pass).performClick();
        final AuditExpainActivity explain = St.next(audit, AuditExpainActivity.class);
        // Pass opens the explanation screen with type 0 and the pass label. The remark typed there
        // becomes aduitRemark in the request.
        assertEquals(0, explain.getIntent().getIntExtra("type", -1));
        assertEquals(explain.getString(R.string.audit_pass), St.text(explain, R.id.tv_audit_state));
        St.type(explain, R.id.edit_text_remark, "无误");
        St.click(explain, R.id.btn_pass);
        assertTrue(explain.isFinishing());
        St.back(audit, explain);
        Harness.idleUntil(() -> server.count("/mobile/global/approve!alterStatus.do") == 1);
        Map<String, String> form = server.last("/mobile/global/approve!alterStatus.do").form;
        assertEquals("1", form.get("status"));
        // Both ticked ids, joined by a comma.
        assertEquals("12,15", form.get("oids"));
        assertEquals("无误", form.get("aduitRemark"));
        // The wait is on isChange1, which turns true only after the reply is handled. The toast
        // and the result code are checked once it has.
        Harness.idleUntil(() -> audit.isChange1);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(audit).getResultCode());
        assertFalse(audit.isChange2);
    }

    @Test
    public void h8_dividendPaidToAStaffMember() {
        // One dividend of 1000 with totals "1000". The total label shows the totals field and not
        // a sum of rows, so the later answer with a 500 row and totals "1500" shows 1500.
        server.answer("/mobile/fin/dividendItem!list.do", "{\"list\":[{\"journalId\":30,\"actionType\":\"25\",\"staffName\":\"王五\","
                + "\"amount\":1000,\"tradeTime\":\"2024-03-01 10:00:00\",\"picNum\":0}],\"totals\":\"1000\",\"totalPage\":1}");
        server.answer("/mobile/fin/getProfit.do", "{\"profit\":\"8000\"}");
        server.answer("/mobile/fin/dividend!doAdd.do", "{\"returnMsg\":\"保存成功\"}");
        // Opened with type 11. The test checks only that the add screen it launches receives
        // exinType 3.
        final EquityDividendManageActivity manage = St.start(EquityDividendManageActivity.class,
                new Intent().putExtra("type", 11));
        assertEquals("利润管理", manage.getTitle().toString());
        Harness.idleUntil(() -> St.rows(manage) == 1);
        assertEquals("分红：", St.text(manage, R.id.text_view_total));
        assertEquals("￥1000", St.text(manage, R.id.text_view_total_amount));

        shadowOf(manage).clickMenuItem(R.id.action_add);
        final EquityAddReduceActivity add = St.next(manage, EquityAddReduceActivity.class);
        assertEquals(3, add.getIntent().getIntExtra("exinType", 0));
        // The profit row appears only after the getProfit reply, hence the wait.
        Harness.idleUntil(() -> add.findViewById(R.id.ll_profit).getVisibility() == View.VISIBLE);
        assertEquals("¥ 8000", St.text(add, R.id.tv_profit));

        St.click(add, R.id.layout_account);
        Intent pickAccount = shadowOf(add).getNextStartedActivity();
        assertEquals(PickAccountActivity.class.getName(), pickAccount.getComponent().getClassName());
        // The account picker is launched with type 6. Its result is delivered directly, and
        // subject id 11 is what the form sends as categoryId.
        assertEquals(6, pickAccount.getIntExtra("type", 0));
        SubjectList.Subject cash = new SubjectList().new Subject();
        cash.setSubjectId(11);
        cash.setSubjectName("现金");
        shadowOf(add).receiveResult(pickAccount, Activity.RESULT_OK, new Intent().putExtra("account", cash));

        St.click(add, R.id.tv_staff);
        Intent pickStaff = shadowOf(add).getNextStartedActivity();
        assertEquals(PickStaffActivity.class.getName(), pickStaff.getComponent().getClassName());
        // The staff object is parsed with Gson, and its staffId 7 is what the form sends.
        StaffList.Staff staff = new com.google.gson.Gson().fromJson("{\"staffId\":7,\"staffName\":\"王五\"}", StaffList.Staff.class);
        shadowOf(add).receiveResult(pickStaff, Activity.RESULT_OK, new Intent().putExtra("staff", staff));
        assertEquals("王五", St.text(add, R.id.tv_staff));

        // Keypad keys are found by resource name. Pressing 5, 0, 0 enters the amount "500".
        for (String key : new String[]{"num5", "num0", "num0"}) {
            add.findViewById(add.getResources().getIdentifier(key, "id", add.getPackageName())).performClick();
        }
        St.click(add, R.id.btn_save);
        Harness.idleUntil(add::isFinishing);
        Map<String, String> form = server.last("/mobile/fin/dividend!doAdd.do").form;
        assertEquals("500", form.get("amount"));
        assertEquals("11", form.get("categoryId"));
        assertEquals("7", form.get("staffId"));
        server.answer("/mobile/fin/dividendItem!list.do", "{\"list\":[{\"journalId\":31,\"actionType\":\"25\",\"staffName\":\"王五\","
                + "\"amount\":500,\"tradeTime\":\"2024-03-09 10:00:00\",\"picNum\":0}],\"totals\":\"1500\",\"totalPage\":1}");
        St.back(manage, add);
        // the list reloads 5 ms later, past the saved entry's cache
        for (int i = 0; i < 500 && !"￥1500".equals(St.text(manage, R.id.text_view_total_amount)); i++) {
            Harness.idleFor(20);
        }
        assertEquals("￥1500", St.text(manage, R.id.text_view_total_amount));
        // Exactly two list requests: the first load and the one reload after saving.
        assertEquals(2, server.count("/mobile/fin/dividendItem!list.do"));
    }

    @Test
    public void h9_notesAddAndEdit() {
        server.answer("/mobile/setting/note!list.do", "{\"list\":[{\"noteId\":\"3\",\"content\":\"交房租\",\"createTime\":\"2024-03-01 09:30:00\"}],\"totalPage\":1}");
        server.answer("/mobile/setting/note!doAdd.do", "{}");
        server.answer("/mobile/setting/note!doEdit.do", "{}");
        final NotesListActivity notes = St.start(NotesListActivity.class, new Intent());
        Harness.idleUntil(() -> St.rows(notes) == 1);

        shadowOf(notes).clickMenuItem(R.id.action_add);
        final NotesAddEditActivity add = St.next(notes, NotesAddEditActivity.class);
        St.type(add, R.id.et_text, "发工资");
        St.click(add, R.id.bt_confirm);
        Harness.idleUntil(add::isFinishing);
        Map<String, String> form = server.last("/mobile/setting/note!doAdd.do").form;
        assertEquals("发工资", form.get("content"));
        // The date sent is whatever the add screen shows, so the test reads it back instead of
        // fixing a time.
        assertEquals(St.text(add, R.id.tv_date), form.get("createTime"));
        server.answer("/mobile/setting/note!list.do", "{\"list\":[{\"noteId\":\"3\",\"content\":\"交房租\",\"createTime\":\"2024-03-01 09:30:00\"},"
                + "{\"noteId\":\"4\",\"content\":\"发工资\",\"createTime\":\"2024-03-02 09:30:00\"}],\"totalPage\":1}");
        St.back(notes, add);
        Harness.idleUntil(() -> St.rows(notes) == 2);

        St.clickRow(notes, 0);
        final NotesAddEditActivity edit = St.next(notes, NotesAddEditActivity.class);
        assertEquals("交房租", St.text(edit, R.id.et_text));
        // The editor shows createTime without its seconds.
        assertEquals("2024-03-01 09:30", St.text(edit, R.id.tv_date));
        St.type(edit, R.id.et_text, "交房租 3000");
        St.click(edit, R.id.bt_confirm);
        Harness.idleUntil(edit::isFinishing);
        // noteId 3 comes from the clicked row in the list answer, so the edit updates that note
        // rather than adding one.
        assertEquals("3", server.last("/mobile/setting/note!doEdit.do").form.get("noteId"));
        assertEquals("交房租 3000", server.last("/mobile/setting/note!doEdit.do").form.get("content"));
    }
}
