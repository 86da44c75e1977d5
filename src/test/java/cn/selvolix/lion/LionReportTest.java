/*
 * Checks lion's balance sheet, income statement and cash flow screens. Each loads rows for the
 * signed-in period, groups them under expandable categories and reloads when a new period is
 * picked. line() builds one JSON row, rows() counts adapter rows without footers, and rowText()
 * binds a single row to read one of its fields. The balance-sheet test also covers expanding,
 * collapsing and the lineCate tab filter. The period test covers the two-wheel picker spanning
 * years and a refresh that keeps the picked period.
 */
package cn.selvolix.lion;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.selvolix.lion.ui.activity.report.LionBalanceSheetActivity;
import cn.selvolix.lion.ui.activity.report.LionCashFlowActivity;
import cn.selvolix.lion.ui.activity.report.LionIncomeStatementActivity;
import cn.selvolix.tiger.Harness;
import cn.selvolix.tiger.widget.wheelview.WheelView;
import com.rys.rongnuo.R;

import static org.junit.Assert.assertEquals;

/**
 * L4: the balance sheet, income statement and cash flow of a period.
 */
public class LionReportTest extends LionTestBase {

    /**
     * Builds one report row whose totalAmount is always amount minus one. For example, line(9,
     * "存货", "0", 50) gives amount 50.0 and totalAmount 49.0, so a test can tell the two columns
     * apart.
     */
    private static String line(int no, String name, String cate, double amount) {
        return "{\"lineNo\":" + no + ",\"lineName\":\"" + name + "\",\"lineCate\":\"" + cate
                + "\",\"isBar\":\"0\",\"amount\":" + amount + ",\"totalAmount\":" + (amount - 1) + "}";
    }

    /**
     * The adapter's count includes the list's footer views, so they are subtracted to count data
     * rows only.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Passing no recycled view makes the adapter bind a fresh row, so the list need not be laid
     * out to read it.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void l4_balanceSheet() {
        signIn();
        server.answer("/web.example/report/balanceSheet.do", "{\"list\":[" + line(1, "货币资金", "0", 100) + ","
                + line(9, "存货", "0", 50) + "," + line(10, "原材料", "0", 10) + "," + line(11, "在产品", "0", 10) + ","
                + line(12, "库存商品", "0", 20) + "," + line(13, "周转材料", "0", 10) + "," + line(31, "短期借款", "2", 30) + "]}");
        LionBalanceSheetActivity sheet = Robolectric.buildActivity(LionBalanceSheetActivity.class).setup().get();
        final ListView list = (ListView) sheet.findViewById(R.id.listView);
        Harness.idleUntil(() -> rows(list) == 2);
        assertEquals("3", server.last("/web.example/report/balanceSheet.do").form.get("theMonth"));
        assertEquals("2017", server.last("/web.example/report/balanceSheet.do").form.get("theYear"));
        assertEquals("2017年3月", ((TextView) sheet.findViewById(R.id.month)).getText().toString());
        assertEquals("存货", rowText(list, 1, R.id.category_name));
        // The end_of_year column shows amount (50.0), not totalAmount (49.0).
        assertEquals("50.0", rowText(list, 1, R.id.end_of_year));

        // Clicking 存货 at position 1 opens its four children right below it, so 2 + 4 = 6 rows. The
        // second click folds them again.
        list.performItemClick(null, 1, 1);
        assertEquals(6, rows(list));
        assertEquals("原材料", rowText(list, 2, R.id.category_name));
        list.performItemClick(null, 1, 1);
        assertEquals(2, rows(list));

        ((RadioButton) sheet.findViewById(R.id.radio2)).setChecked(true);
        assertEquals(1, rows(list));
        assertEquals("短期借款", rowText(list, 0, R.id.category_name));
    }

    @Test
    public void periodPickerSpansYears() {
        signIn();
        // Three periods across two years. Index 1 on the first wheel and 0 on the second give
        // 2017年1月, so the first wheel holds the years 2016 and 2017 and the second the months of
        // the chosen year.
        server.answer("/web.example/dashboard/periodQry.do", "{\"periods\":[{\"theYear\":2016,\"theMonth\":11},"
                + "{\"theYear\":2016,\"theMonth\":12},{\"theYear\":2017,\"theMonth\":1}]}");
        server.answer("/web.example/report/balanceSheet.do", "{\"list\":[" + line(1, "货币资金", "0", 100) + "]}");
        final LionBalanceSheetActivity sheet = Robolectric.buildActivity(LionBalanceSheetActivity.class).setup().get();
        Harness.idleUntilSettled(); // the periods are in: the picker opens only with them

        click(sheet.findViewById(R.id.layout_month));
        Dialog picker = picker();
        ((WheelView) picker.findViewById(cn.selvolix.tiger.R.id.widget_options_wheel1)).setSeletion(1);
        ((WheelView) picker.findViewById(cn.selvolix.tiger.R.id.widget_options_wheel2)).setSeletion(0);
        click(picker.findViewById(cn.selvolix.tiger.R.id.widget_options_submit));

        assertEquals("2017年1月", ((TextView) sheet.findViewById(R.id.month)).getText().toString());
        // Picking the period sends a second balanceSheet.do request, carrying the new year and
        // month.
        Harness.idleUntil(() -> server.count("/report/balanceSheet.do") == 2);
        assertEquals("1", server.last("/report/balanceSheet.do").form.get("theMonth"));
        assertEquals("2017", server.last("/report/balanceSheet.do").form.get("theYear"));

        // Refreshing must reuse the picked period, not go back to the signed-in default of 2017/3.
        sheet.onRefresh();
        Harness.idleUntil(() -> server.count("/report/balanceSheet.do") == 3);
        assertEquals("1", server.last("/report/balanceSheet.do").form.get("theMonth"));
        assertEquals("2017", server.last("/report/balanceSheet.do").form.get("theYear"));
    }

    @Test
    public void l4_incomeStatement() {
        signIn();
        server.answer("/web.example/report/incomeStatement.do", "{\"list\":[" + line(1, "营业收入", "0", 500) + ","
                + line(3, "税金及附加", "0", 30) + "," + line(4, "消费税", "0", 10) + "," + line(5, "城建税", "0", 20) + ","
                + line(32, "净利润", "0", 200) + "]}");
        LionIncomeStatementActivity income = Robolectric.buildActivity(LionIncomeStatementActivity.class).setup().get();
        final ListView list = (ListView) income.findViewById(R.id.listView);
        Harness.idleUntil(() -> rows(list) == 3);
        // Each report's rows carry their own column captions; here they read 本年累计 and 本月金额.
        assertEquals("本年累计", rowText(list, 0, R.id.tv_start_of_year));
        assertEquals("本月金额", rowText(list, 0, R.id.tv_end_of_year));
        assertEquals("净利润", rowText(list, 2, R.id.category_name));

        list.performItemClick(null, 1, 1);
        // Opening 税金及附加 at position 1 adds its two children, so 3 + 2 = 5 rows, with 消费税 first.
        assertEquals(5, rows(list));
        assertEquals("消费税", rowText(list, 2, R.id.category_name));
    }

    @Test
    public void l4_cashFlow() {
        signIn();
        server.answer("/web.example/report/cashFlow.do", "{\"list\":[" + line(1, "销售商品收到的现金", "0", 800) + ","
                + line(2, "购买商品支付的现金", "0", 300) + "]}");
        LionCashFlowActivity cash = Robolectric.buildActivity(LionCashFlowActivity.class).setup().get();
        final ListView list = (ListView) cash.findViewById(R.id.listView);
        Harness.idleUntil(() -> rows(list) == 2);
        // The cash flow uses the same default period as the other reports.
        assertEquals("3", server.last("/web.example/report/cashFlow.do").form.get("theMonth"));
        assertEquals("当月发生", rowText(list, 1, R.id.tv_end_of_year));
        assertEquals("300.0", rowText(list, 1, R.id.end_of_year));
    }
}
