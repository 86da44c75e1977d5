/*
 * Robolectric tests drive the report screens (balance sheet, account balances, and the expense,
 * income and profit charts) against canned HTTP answers and check both the rows shown and the form
 * fields each request sent. setUp resets the harness, signs in and registers empty answers for
 * every chart endpoint, so any pager page can load without a test-specific answer; tests then
 * override only the paths they inspect. Most tests reach a screen through `open` (menu click, then
 * the started intent) or `start`, wait with `Harness.idleUntil` on a visible effect, and assert on
 * adapter items, `TextView` text or `server.last(...).form`. `settle` drains pending work after
 * each test.
 */
package cn.selvolix.tiger.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.Map;

import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ItemAccountBalanceList;
import cn.selvolix.tiger.bean.ItemBalanceSheetList;
import cn.selvolix.tiger.bean.ReportCategoryList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.report.AccountBalanceActivity;
import cn.selvolix.tiger.ui.activity.report.BalanceSheetActivity;
import cn.selvolix.tiger.ui.activity.report.ExpenseReportActivity;
import cn.selvolix.tiger.ui.activity.report.IncomeReportActivity;
import cn.selvolix.tiger.ui.activity.report.ProfitReportActivity;
import cn.selvolix.tiger.ui.activity.report.ReportActivity;
import cn.selvolix.tiger.ui.activity.search.SearchReportCategoryActivity;
import cn.selvolix.tiger.ui.activity.search.SearchReportMonthActivity;
import cn.selvolix.tiger.ui.fragment.report.ProfitCategoryReportFragment;
import standin.StandInServer;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs E1-E3 (reports) from the report menu, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Shared with every test; `answer` replaces the reply for a path, and `last`/`count` report
     * the requests that path has received.
     */
    private StandInServer server;

    /**
     * The harness is reset before the server is fetched and the user signed in, so a test starts
     * with no answers or sign-in left over from the previous test.
     */
    @Before
    public void setUp() {
        Harness.reset();
        server = Harness.server();
        Harness.signIn();
        // every chart page of a host loads at once: empty reports unless a test says otherwise
        for (String r : new String[]{"expenseReport", "incomeReport", "profitReport"}) {
            // `byCategory` pages read a `list` array and `byMonth` pages read a `total` map, so
            // each empty answer is shaped for the page that parses it.
            server.answer("/mobile/report/" + r + "!byCategory.do", "{\"list\":[]}");
            server.answer("/mobile/report/" + r + "!byMonth.do", "{\"total\":{}}");
        }
        // Only the profit host has a quarter page, so this is the one `byQuarter` path registered.
        server.answer("/mobile/report/profitReport!byQuarter.do", "{\"total\":{}}");
    }

    /**
     * Runs pending loads to completion, so work started by a test does not carry into the next
     * test's reset.
     */
    @After
    public void settle() {
        Harness.idleUntilSettled();
    }

    /**
     * `setClass` changes the intent that is passed in, which is why callers that still need their
     * intent afterwards hand in a copy. `setup()` drives the activity through create, start and
     * resume before it is returned.
     */
    static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent.setClass(RuntimeEnvironment.getApplication(), clazz)).setup().get();
    }

    /**
     * Casts the view to `TextView`, so the id must name a text view or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Valid only once the fragment has a view; `page` waits for that before returning.
     */
    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Rows the list shows, the load-more footer not counted. */
    static int rows(ListView list) {
        // A null adapter counts as 0 rows, so `idleUntil` can poll this before the first load has
        // set the adapter.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    /** Opens the report row of the menu and starts the screen it asked for. */
    static <T extends Activity> T open(int row, Class<T> clazz) {
        // The menu is started fresh on each call and its click result is read from the shadow, so
        // nothing carries over from one call to the next.
        ReportActivity menu = start(ReportActivity.class, new Intent());
        menu.findViewById(row).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // Fails early if the row started a different screen than the test expects.
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        return start(clazz, next);
    }

    /** The pager page that is shown, once its view exists. */
    static Fragment page(Activity activity, int position) {
        // `setCurrentItem(..., false)` switches without a smooth scroll, so the page change needs
        // no animation time.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        // The fragment can exist before its view is created, so this waits until `shown` finds one
        // with a view.
        Harness.idleUntil(() -> shown(activity) != null);
        return shown(activity);
    }

    /**
     * With the support `FragmentPagerAdapter`, only the current page has menu visibility, so the
     * first fragment that has both menu visibility and a view is the page on screen.
     */
    private static Fragment shown(Activity activity) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The support fragment list can contain null slots, hence the null check.
            if (f != null && f.isMenuVisible() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** True once the page shows its chart answer: the chart area is hidden while a load is out. */
    static boolean charted(Fragment page) {
        // Tests combine this with a request count so they wait for the reply to be drawn and not
        // only for the request to be sent.
        return page.getView().findViewById(R.id.report_chart_layout).getVisibility() == android.view.View.VISIBLE;
    }

    /**
     * The showing dialog of that type, with that message unless message is null, or null. It is
     * looked for among every dialog shown, not taken as the latest.
     */
    static <T extends android.app.Dialog> T shownDialog(Class<T> type, String message) {
        // A null message matches any dialog of the type; otherwise the harness checks that the
        // dialog shows that text.
        return Harness.shownDialog(type, dialog -> message == null || Harness.shows(dialog, message));
    }

    /**
     * Two category "1" rows (100 and 500), one category "2" row (40) and one category "5" row
     * (10), plus equity 1000 and undistributed profit 250.
     */
    static final String SHEET = "{\"equityAmount\":1000,\"undistributeProfit\":250,\"list\":["
            + "{\"subjectCate\":\"1\",\"subjectType\":\"0\",\"subjectName\":\"x\",\"totalAmount\":100},"
            + "{\"subjectCate\":\"1\",\"subjectType\":\"1\",\"subjectName\":\"x\",\"totalAmount\":500},"
            + "{\"subjectCate\":\"2\",\"subjectType\":\"21\",\"subjectName\":\"x\",\"totalAmount\":40},"
            + "{\"subjectCate\":\"5\",\"subjectType\":\"50\",\"subjectName\":\"x\",\"totalAmount\":10}]}";

    @Test
    public void e1_balanceSheet() {
        server.answer("/mobile/report/balanceSheet!list.do", SHEET);
        final BalanceSheetActivity a = open(R.id.layout_balance_sheet, BalanceSheetActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.listView);
        // The 10 rows are a header, 2 asset rows and a blank, a header, 1 liability row and a
        // blank, then the equity header, the undistributed profit row and the equity total row.
        Harness.idleUntil(() -> rows(list) == 10);
        String[] names = {"资产", "现金", "银行存款", "", "负债", "信用卡", "", "股东权益", "未分配利润", "所有者权益合计"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((ItemBalanceSheetList.ItemBalanceSheet) list.getAdapter().getItem(i)).getSubjectName());
        }
        // The asset header carries the asset sum: 100 + 500 = 600.
        assertEquals(600, ((ItemBalanceSheetList.ItemBalanceSheet) list.getAdapter().getItem(0)).getTotalAmount(), 0);
        // The equity header carries equityAmount plus undistributeProfit: 1000 + 250 = 1250.
        assertEquals(1250, ((ItemBalanceSheetList.ItemBalanceSheet) list.getAdapter().getItem(7)).getTotalAmount(), 0);
        // net = assets - liabilities, the equity category "5" row left out
        assertEquals("￥560", text(a, R.id.text_view_total_amount));
    }

    /**
     * Types 0 and 12 are cash, so the cash total is 100 + 50 = 150; the category "2" row is listed
     * under the other accounts.
     */
    static final String BALANCES = "{\"list\":["
            + "{\"subjectCate\":\"1\",\"subjectType\":\"0\",\"subjectName\":\"现金\",\"deadTimeBalance\":100},"
            + "{\"subjectCate\":\"2\",\"subjectType\":\"21\",\"subjectName\":\"信用卡\",\"deadTimeBalance\":-30},"
            + "{\"subjectCate\":\"1\",\"subjectType\":\"12\",\"subjectName\":\"支付宝\",\"deadTimeBalance\":50}],"
            + "\"total\":{\"totalIn\":500,\"totalOut\":200}}";

    /**
     * Casts to the account-balance item type, so this works only on the account balance list.
     */
    private static String name(ListView list, int row) {
        return ((ItemAccountBalanceList.ItemAccountBalance) list.getAdapter().getItem(row)).getSubjectName();
    }

    @Test
    public void e2_accountBalancesAsOfADate() {
        server.answer("/mobile/report/accountBalance!list.do", BALANCES);
        final AccountBalanceActivity a = open(R.id.layout_account_balance, AccountBalanceActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.listView);
        // The 5 rows are the cash header, its 2 rows, the other-accounts header and the credit
        // row.
        Harness.idleUntil(() -> rows(list) == 5);
        // The first load asks for balances as of today, formatted by `DateUtil.fmtDate`.
        assertEquals(DateUtil.fmtDate(new Date()), server.last("/mobile/report/accountBalance!list.do").form.get("deadLineTime"));
        assertEquals("￥500", text(a, R.id.text_view_in_amount));
        assertEquals("￥200", text(a, R.id.text_view_out_amount));
        // The total is totalIn minus totalOut: 500 - 200 = 300.
        assertEquals("￥300", text(a, R.id.text_view_total_amount));
        assertEquals("￥150", text(a, R.id.text_view_cash_amount));

        // another date from the picker asks again for that day
        server.answer("/mobile/report/accountBalance!list.do", BALANCES.replace("\"totalIn\":500", "\"totalIn\":400"));
        // The new answer changes totalIn to 400, so the wait below can tell the reload from the
        // first load by the income text alone.
        a.findViewById(R.id.layout_date).performClick();
        android.app.DatePickerDialog picker = shownDialog(android.app.DatePickerDialog.class, null);
        // DatePicker months are zero-based, so month 0 with day 31 is sent as 2024-01-31.
        picker.updateDate(2024, 0, 31);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(() -> "￥400".equals(text(a, R.id.text_view_in_amount)));
        assertEquals("2024-01-31", server.last("/mobile/report/accountBalance!list.do").form.get("deadLineTime"));
        assertEquals("2024-01-31", text(a, R.id.text_view_date));
    }

    /** Cash accounts are subject types 0, 1 and 12, whatever their category; all others follow "其他账户". */
    @Test
    public void accountBalancesGroupCashBySubjectType() {
        // Type 1 is cash even though it is listed second, while type 9 under category "1" is not
        // cash. This shows the grouping follows the subject type and not the category.
        server.answer("/mobile/report/accountBalance!list.do", "{\"list\":["
                + "{\"subjectCate\":\"2\",\"subjectType\":\"24\",\"subjectName\":\"短期借款\",\"deadTimeBalance\":-80},"
                + "{\"subjectCate\":\"1\",\"subjectType\":\"1\",\"subjectName\":\"招商银行\",\"deadTimeBalance\":70},"
                + "{\"subjectCate\":\"1\",\"subjectType\":\"9\",\"subjectName\":\"理财\",\"deadTimeBalance\":40}],"
                + "\"total\":{\"totalIn\":0,\"totalOut\":0}}");
        final AccountBalanceActivity a = start(AccountBalanceActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.listView);
        // The cash group comes first and holds only the type 1 row; the other rows keep the
        // server's order under the other-accounts header.
        Harness.idleUntil(() -> rows(list) == 5);
        String[] names = {"现金账户", "招商银行", "其他账户", "短期借款", "理财"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], name(list, i));
        }
        assertEquals("￥70", text(a, R.id.text_view_cash_amount));
    }

    /** Balance sheet rows are grouped by category: "1" assets, "5" left out, any other a liability. */
    @Test
    public void balanceSheetGroupsByCategoryAndNamesBySubjectType() {
        server.answer("/mobile/report/balanceSheet!list.do", "{\"equityAmount\":0,\"undistributeProfit\":0,\"list\":["
                + "{\"subjectCate\":\"2\",\"subjectType\":\"24\",\"subjectName\":\"借\",\"totalAmount\":300},"
                + "{\"subjectCate\":\"1\",\"subjectType\":\"6\",\"subjectName\":\"车\",\"totalAmount\":200}]}");
        // Started directly and not from the menu, since only the grouping is under test.
        final BalanceSheetActivity a = start(BalanceSheetActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.listView);
        // no undistributed profit or equity rows when both are 0
        Harness.idleUntil(() -> rows(list) == 7);
        String[] names = {"资产", "固定资产", "", "负债", "短期借款", "", "股东权益"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((ItemBalanceSheetList.ItemBalanceSheet) list.getAdapter().getItem(i)).getSubjectName());
        }
        // Assets minus liabilities is 200 - 300 = -100, and the sign is kept in the text.
        assertEquals("￥-100", text(a, R.id.text_view_total_amount));
    }

    @Test
    public void e3_expenseIncomeAndProfitByCategoryMonthAndQuarter() {
        server.answer("/mobile/report/expenseReport!byCategory.do", "{\"list\":["
                + "{\"subjectName\":\"房租\",\"amount\":300,\"subjectCate\":\"4\"},{\"subjectName\":\"差旅\",\"amount\":100,\"subjectCate\":\"4\"}]}");
        // The month answer maps labels to amounts as strings, including a "合计" total entry.
        server.answer("/mobile/report/expenseReport!byMonth.do", "{\"total\":{\"1月\":\"120\",\"2月\":\"80\",\"合计\":\"200\"}}");
        ExpenseReportActivity expense = open(R.id.layout_expense, ExpenseReportActivity.class);
        Fragment category = page(expense, 0);
        final PieChart pie = (PieChart) category.getView().findViewById(R.id.chart1);
        Harness.idleUntil(() -> pie.getData() != null);
        // The slice labels keep the server's list order.
        assertEquals(java.util.Arrays.asList("房租", "差旅"), pie.getData().getXVals());
        Map<String, String> form = server.last("/mobile/report/expenseReport!byCategory.do").form;
        assertEquals(DateUtil.getFirstDayOfCurMonth(), form.get("dateFrom"));
        assertEquals(DateUtil.getLastDayOfCurMonth(), form.get("dateTo"));
        // With no search, the category request covers the current month and sends flag "1".
        assertEquals("1", form.get("flag"));
        assertEquals(DateUtil.fmtDate(new Date(), "yyyy年MM月"), text(category, R.id.tv_date));

        // the bar button swaps the charts
        category.getView().findViewById(R.id.radio_bar).performClick();
        assertEquals(android.view.View.GONE, pie.getVisibility());
        HorizontalBarChart bar = (HorizontalBarChart) category.getView().findViewById(R.id.chart2);
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        assertEquals(2, bar.getData().getDataSet().getEntryCount());

        // Page 1 loaded together with page 0, so its request may already be answered; the wait is
        // on the chart data.
        Fragment month = page(expense, 1);
        final PieChart monthPie = (PieChart) month.getView().findViewById(R.id.chart1);
        Harness.idleUntil(() -> monthPie.getData() != null);
        // "合计" is not a slice
        assertEquals(java.util.Arrays.asList("1月", "2月"), monthPie.getData().getXVals());
        // The month page asks by year, starting at the current year.
        assertEquals(DateUtil.getToyear() + "", server.last("/mobile/report/expenseReport!byMonth.do").form.get("year"));
        assertEquals(DateUtil.getToyear() + "年", text(month, R.id.tv_date));

        // Only the category answer is changed here; the month page of this host receives the empty
        // answer from setUp.
        server.answer("/mobile/report/incomeReport!byCategory.do", "{\"list\":[{\"subjectName\":\"销售\",\"amount\":900,\"subjectCate\":\"3\"}]}");
        IncomeReportActivity income = open(R.id.layout_income, IncomeReportActivity.class);
        final PieChart incomePie = (PieChart) page(income, 0).getView().findViewById(R.id.chart1);
        Harness.idleUntil(() -> incomePie.getData() != null);
        assertEquals(java.util.Arrays.asList("销售"), incomePie.getData().getXVals());
        // Waits for the month page's request too, so it does not reach the server after the test
        // has moved on.
        Harness.idleUntil(() -> server.count("/mobile/report/incomeReport!byMonth.do") == 1);

        // The expense row holds a child row of 100 in `subList`, which the list shows as its own
        // row.
        server.answer("/mobile/report/profitReport!byCategory.do", "{\"list\":["
                + "{\"subjectName\":\"销售\",\"amount\":900,\"subjectCate\":\"3\"},"
                + "{\"subjectName\":\"房租\",\"amount\":300,\"subjectCate\":\"4\",\"subList\":[{\"subjectName\":\"仓库\",\"amount\":100,\"subjectCate\":\"4\"}]}]}");
        server.answer("/mobile/report/profitReport!byQuarter.do", "{\"total\":{\"一季度\":\"600\"}}");
        ProfitReportActivity profit = open(R.id.layout_profit, ProfitReportActivity.class);
        Fragment byCategory = page(profit, 0);
        assertTrue(byCategory instanceof ProfitCategoryReportFragment);
        final ListView rows = (ListView) byCategory.getView().findViewById(R.id.listView);
        // 5 rows: an income header and its row, then an expense header, its row and the child row.
        Harness.idleUntil(() -> rows(rows) == 5);
        String[] names = {"收入", "销售", "支出", "房租", "仓库"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((ReportCategoryList.ReportCategory) rows.getAdapter().getItem(i)).getSubjectName());
        }
        // income minus expense, the child row counted as well
        assertEquals("500", text(byCategory, R.id.text_view_total_amount));
        Harness.idleUntil(() -> server.count("/mobile/report/profitReport!byMonth.do") == 1);
        // Page 2 exists only on the profit host and reads the `byQuarter` answer.
        final PieChart quarter = (PieChart) page(profit, 2).getView().findViewById(R.id.chart1);
        Harness.idleUntil(() -> quarter.getData() != null);
        assertEquals(java.util.Arrays.asList("一季度"), quarter.getData().getXVals());
    }

    /** Previous/next: a category report steps one month, a month or quarter report one year. */
    @Test
    public void chartsStepByMonthOrByYear() {
        ExpenseReportActivity expense = start(ExpenseReportActivity.class, new Intent());
        Fragment category = page(expense, 0);
        // Each wait pairs the request count with `charted`, so a click is not sent while the
        // previous load is still out.
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byCategory.do") == 1 && charted(category));
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Day 1 is set before the month is stepped back, so the expected value is the first day of
        // the previous month; on 2024-03-31, for example, c becomes 2024-02-01.
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, -1);
        String prevFrom = DateUtil.fmtDate(c.getTime(), "yyyy-MM-dd");
        category.getView().findViewById(R.id.date_up).performClick();
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byCategory.do") == 2 && charted(category));
        assertEquals(prevFrom, server.last("/mobile/report/expenseReport!byCategory.do").form.get("dateFrom"));
        assertEquals(DateUtil.fmtDate(c.getTime(), "yyyy年MM月"), text(category, R.id.tv_date));
        // Called before each later click on a screen that has already been clicked.
        Harness.enableClicks();
        category.getView().findViewById(R.id.date_down).performClick();
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byCategory.do") == 3 && charted(category));
        // Stepping down from the previous month returns to the current month's full range.
        assertEquals(DateUtil.getFirstDayOfCurMonth(), server.last("/mobile/report/expenseReport!byCategory.do").form.get("dateFrom"));
        assertEquals(DateUtil.getLastDayOfCurMonth(), server.last("/mobile/report/expenseReport!byCategory.do").form.get("dateTo"));

        Fragment month = page(expense, 1);
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byMonth.do") == 1 && charted(month));
        Harness.enableClicks();
        month.getView().findViewById(R.id.date_up).performClick();
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byMonth.do") == 2 && charted(month));
        // One step up on the month page moves back one year, not one month.
        assertEquals((DateUtil.getToyear() - 1) + "", server.last("/mobile/report/expenseReport!byMonth.do").form.get("year"));
        assertEquals((DateUtil.getToyear() - 1) + "年", text(month, R.id.tv_date));
    }

    /** The search screens hand their filters back: a range and the collapse switch, or the pickers only. */
    @Test
    public void chartSearchFilters() {
        ExpenseReportActivity expense = start(ExpenseReportActivity.class, new Intent());
        Fragment category = page(expense, 0);
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byCategory.do") == 1 && charted(category));
        // The search action opens the category search screen, and the current range is passed as
        // the "本月" date type.
        shadowOf(expense).clickMenuItem(R.id.action_search);
        Intent asked = shadowOf(expense).getNextStartedActivity();
        assertEquals(SearchReportCategoryActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("本月", asked.getStringExtra("dateType"));
        // The search is started on a copy, because `start` calls `setClass` on its intent and
        // `asked` is later matched in `receiveResult`.
        SearchReportCategoryActivity search = start(SearchReportCategoryActivity.class, new Intent(asked));
        ((TextView) search.findViewById(R.id.text_view_start_time)).setText("2024-01-01");
        ((TextView) search.findViewById(R.id.text_view_end_time)).setText("2024-03-31");
        ((SwitchCompat) search.findViewById(R.id.switch_col)).setChecked(false);
        shadowOf(search).clickMenuItem(R.id.action_yes);
        // Confirming finishes the search screen; its result intent is then handed to the report by
        // hand, since Robolectric does not return results between activities.
        assertTrue(search.isFinishing());
        shadowOf(expense).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byCategory.do") == 2 && charted(category));
        Map<String, String> form = server.last("/mobile/report/expenseReport!byCategory.do").form;
        assertEquals("2024-01-01", form.get("dateFrom"));
        assertEquals("2024-03-31", form.get("dateTo"));
        assertEquals("0", form.get("flag"));
        // A searched range is shown as from~to instead of the month label.
        assertEquals("2024-01-01~2024-03-31", text(category, R.id.tv_date));

        Fragment month = page(expense, 1);
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byMonth.do") == 1 && charted(month));
        shadowOf(expense).clickMenuItem(R.id.action_search);
        Intent monthAsked = shadowOf(expense).getNextStartedActivity();
        assertEquals(SearchReportMonthActivity.class.getName(), monthAsked.getComponent().getClassName());
        SearchReportMonthActivity monthSearch = start(SearchReportMonthActivity.class, new Intent(monthAsked));
        // Confirming with nothing changed returns the pickers' defaults, so the next request asks
        // for the current year again.
        shadowOf(monthSearch).clickMenuItem(R.id.action_yes);
        shadowOf(expense).receiveResult(monthAsked, Activity.RESULT_OK, shadowOf(monthSearch).getResultIntent());
        Harness.idleUntil(() -> server.count("/mobile/report/expenseReport!byMonth.do") == 2 && charted(month));
        assertEquals(DateUtil.getToyear() + "", server.last("/mobile/report/expenseReport!byMonth.do").form.get("year"));
    }

    /** A refused or failed load of the profit by category stops the refresh spinner, so the list can be pulled again. */
    @Test
    public void refusedOrFailedListLoadsStopTheSpinner() {
        String path = "/mobile/report/profitReport!byCategory.do";
        // The first answer is a refusal, carrying error code 1000 and a message, not an empty
        // body.
        server.answer(path, "{\"returnMsg\":\"系统异常\"}", 1000, "系统异常");
        ProfitCategoryReportFragment byCategory = (ProfitCategoryReportFragment) page(start(ProfitReportActivity.class, new Intent()), 0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) byCategory.getView().findViewById(R.id.swipe);
        Harness.idleUntilSettled();
        // `setRefreshing` does not call the refresh listener, so `onRefresh` is called directly
        // after it to act as the pull.
        swipe.setRefreshing(true); // the user's pull
        byCategory.onRefresh();
        Harness.idleUntil(() -> !swipe.isRefreshing());
        // Settles before the answer is changed, so the refused load cannot pick up the next
        // answer.
        Harness.idleUntilSettled();
        // The second answer is HTML that cannot be parsed as JSON, which covers the failure path
        // instead of the refusal.
        server.answer(path, "<html>502 Bad Gateway</html>");
        swipe.setRefreshing(true);
        byCategory.onRefresh();
        Harness.idleUntil(() -> !swipe.isRefreshing());
    }

    /** The profit report is an advanced feature for a master book on the free plan, and needs FIN_REPORT. */
    @Test
    public void profitReportGate() {
        // Signed in with FIN_QUERY only, so the profit row is gated on the first click.
        Harness.signIn("FIN_QUERY");
        ReportActivity menu = start(ReportActivity.class, new Intent());
        menu.findViewById(R.id.layout_profit).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Marks the book as master, so the second click gets the upgrade prompt instead of
        // nothing.
        cn.selvolix.tiger.bean.UserInfo.getInstance().getBook().setIsMaster(1);
        Harness.enableClicks();
        menu.findViewById(R.id.layout_profit).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        // The dialog is found by its message among every shown dialog, so an earlier dialog cannot
        // be matched by mistake.
        android.app.Dialog tips = shownDialog(android.support.v7.app.AlertDialog.class, "该功能为高级版功能，升级为高级版后即可使用。");
        assertNotNull(tips);
        assertTrue(tips.isShowing());
    }
}
