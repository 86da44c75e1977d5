/*
 * Shows one financial report as a pie chart and a horizontal bar chart, chosen by the type string
 * passed to newInstance. onCreateView maps that type to a server url and a loader: category
 * reports send a date range and filters to loadDataCategory, month and quarter reports send a year
 * to loadDataMonth. Both loaders turn the response into a name-to-amount JsonObject and hand it to
 * PieEngineHelper and BarEngineHelper. The date arrows shift dateFrom, dateTo and year and reload.
 * The search menu opens a filter screen whose result, in onActivityResult, replaces the filters
 * and triggers another load.
 */
package cn.selvolix.tiger.ui.fragment.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.ReportCategoryList;
import cn.selvolix.tiger.bean.ReportMonth;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.business.BarEngineHelper;
import cn.selvolix.tiger.business.PieEngineHelper;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.search.SearchReportCategoryActivity;
import cn.selvolix.tiger.ui.activity.search.SearchReportMonthActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChartFragment extends BaseFragment {
    private static final String ARG_TYPE = "type";
    @Bind(R.id.report_chart_layout)
    LinearLayout layout;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.radio_pie)
    RadioButton radioButton;
    @Bind(R.id.chart1)
    PieChart mPieChart;
    @Bind(R.id.chart2)
    HorizontalBarChart mBarChart;
    @Bind(R.id.tv_date)
    TextView tvDate;


    /**
     * Optional filters picked on the search screen; a null filter is left out of the request, so
     * the server gets no id for it.
     */
    SubjectList.Subject category;
    BranchList.Branch branch;
    ProjectList.Project project;
    PayeeList.Payee payee;
    StaffList.Staff staff;
    /**
     * The requested range, kept as "yyyy-MM-dd" strings, because the arrow handlers parse dateFrom
     * back with that pattern.
     */
    String dateFrom;
    String dateTo;
    /**
     * The report type from the arguments; every branch in this class compares it with fixed type
     * strings, and an unknown or missing type leaves url null and loads nothing.
     */
    String mParam1;
    /**
     * The year sent by loadDataMonth; the arrow handlers change it by one on every press, whatever
     * the report type.
     */
    int year;

    /**
     * Reused for each search launch; after a search it is replaced by the returned Intent, so that
     * screen's own extras are sent back on the next launch.
     */
    Intent intent;
    /**
     * Sent as flag "1" when true and "0" when false; it starts true and later comes from the
     * search result.
     */
    boolean collapse;

    /**
     * Server path picked from the report type in onCreateView; both loaders post to it.
     */
    String url;

    public ChartFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type in the arguments Bundle so onCreate can read it back into mParam1.
     */
    public static ChartFragment newInstance(String param1) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_TYPE);
        }
        // Created here so the search menu can add extras to it before any search result exists.
        intent = new Intent();
        collapse = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_chart, inflater, container);
        setHasOptionsMenu(true);

        // Every open starts on the current year and the current month's range, whatever was shown
        // last time.
        year = DateUtil.getToyear();
        dateFrom = DateUtil.getFirstDayOfCurMonth();
        dateTo = DateUtil.getLastDayOfCurMonth();
        // The charts show "无数据" ("no data") until data is set, and again after clear().
        mPieChart.setNoDataText("无数据");
        mBarChart.setNoDataText("无数据");
        // Category types label the date as year and month and load by date range; month, quarter
        // and profit types label only the year and load by year.
        if ("reporttype_expense_category".equals(mParam1)) {
            tvDate.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
            url = "/mobile/report/expenseReport!byCategory.do";
            loadDataCategory();
        } else if ("reporttype_expense_month".equals(mParam1)) {
            url = "/mobile/report/expenseReport!byMonth.do";
            tvDate.setText(year + "年");
            loadDataMonth();
        } else if ("reporttype_income_month".equals(mParam1)) {
            url = "/mobile/report/incomeReport!byMonth.do";
            tvDate.setText(year + "年");
            loadDataMonth();
        } else if ("reporttype_income_category".equals(mParam1)) {
            url = "/mobile/report/incomeReport!byCategory.do";
            tvDate.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
            loadDataCategory();
        } else if ("reporttype_profit_month".equals(mParam1)) {
            url = "/mobile/report/profitReport!byMonth.do";
            tvDate.setText(year + "年");
            loadDataMonth();
        } else if ("reporttype_profit_quater".equals(mParam1)) {
            url = "/mobile/report/profitReport!byQuarter.do";
            tvDate.setText(year + "年");
            loadDataMonth();
        }
        // Checking the pie button fires showPie(true) through the binder's listener, so the pie
        // chart is visible on first show.
        radioGroup.check(radioButton.getId());
        return contentView;
    }

    /**
     * Requests category totals for dateFrom to dateTo, with any chosen filters, and draws both
     * charts from the answer.
     */
    public void loadDataCategory() {

        // The chart area stays hidden from the request until success shows it again.
        layout.setVisibility(View.GONE);

        Map<String, String> postParams = new HashMap<>();
        if (payee != null) postParams.put("payeeId", payee.getPartyId() + "");
        if (staff != null) postParams.put("staffId", staff.getPartyId() + "");
        if (branch != null) postParams.put("branchId", branch.getBranchId() + "");
        if (project != null) postParams.put("projectId", project.getProjectId() + "");
        if (category != null) postParams.put("subjectId", category.getSubjectId() + "");
        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        postParams.put("flag", collapse ? "1" : "0");

        NetManager.getInstance().request(postParams, url, 2, ReportCategoryList.class, new ResponseListener<ReportCategoryList>() {
            @Override
            public void success(BaseData<ReportCategoryList> requestData) {
                JsonObject js = new JsonObject();
                // Keys are subject names and values are amounts; with two rows for the same name,
                // the later one replaces the earlier one, because JsonObject keeps one value per
                // key.
                for (ReportCategoryList.ReportCategory reportCategory : requestData.getT().getList()) {
                    js.addProperty(reportCategory.getSubjectName(), reportCategory.getAmount());
                }
                layout.setVisibility(View.VISIBLE);
                // An empty result clears both charts instead of passing an empty object to the
                // chart helpers.
                if (js.entrySet().size() != 0) {
                    PieEngineHelper.getNewPie(js, mPieChart);
                    BarEngineHelper.getNewBar(js, mBarChart);
                } else {
                    mPieChart.clear();
                    mBarChart.clear();
                }
            }
        });
    }


    /**
     * Requests totals for one year, with the same optional filters except the subject, and draws
     * both charts from the total object.
     */
    public void loadDataMonth() {
        layout.setVisibility(View.GONE);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("year", year + "");
        if (payee != null) postParams.put("payeeId", payee.getPartyId() + "");
        if (staff != null) postParams.put("staffId", staff.getPartyId() + "");
        if (branch != null) postParams.put("branchId", branch.getBranchId() + "");
        if (project != null) postParams.put("projectId", project.getProjectId() + "");
        // The collapse parameter is always "1" here; the collapse field is used only by the
        // category load.
        postParams.put("collapse", "1");
        NetManager.getInstance().request(postParams, url, 2, ReportMonth.class, new ResponseListener<ReportMonth>() {
            @Override
            public void success(BaseData<ReportMonth> requestData) {
                layout.setVisibility(View.VISIBLE);
                // The server's total object is passed to the chart helpers as it is, with no
                // rebuilding as in the category load.
                JsonObject js = requestData.getT().getTotal();
                if (js.entrySet().size() != 0) {
                    PieEngineHelper.getNewPie(js, mPieChart);
                    BarEngineHelper.getNewBar(js, mBarChart);
                } else {
                    mPieChart.clear();
                    mBarChart.clear();
                }
            }
        });
    }

    /**
     * Only the pie chart's visibility changes; the bar chart is handled by its own button.
     */
    @OnCheckedChanged(R.id.radio_pie)
    void showPie(boolean tag) {
        if (tag) {
            mPieChart.setVisibility(View.VISIBLE);
        } else {
            mPieChart.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.radio_bar)
    void showBar(boolean tag) {
        if (tag) {
            mBarChart.setVisibility(View.VISIBLE);
        } else {
            mBarChart.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the range back one step, computed from the current dateFrom, and reloads. Category
     * types show the new dateFrom as year and month; the other types show the year.
     */
    @OnClick(R.id.date_up)
    void pickPreMonth() {
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfPreMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfPreMonth(curDate, "yyyy-MM-dd");
        // The year goes down on every press, so month-based reports move back one year while
        // category reports move back one month.
        year--;
        if ("reporttype_expense_category".equals(mParam1)) {
            tvDate.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
            loadDataCategory();
        } else if ("reporttype_expense_month".equals(mParam1)) {
            // The expense-month branch sets url again; the other branches keep the url chosen in
            // onCreateView.
            url = "/mobile/report/expenseReport!byMonth.do";
            tvDate.setText(year + "年");
            loadDataMonth();
        } else if ("reporttype_income_month".equals(mParam1)) {
            tvDate.setText(year + "年");
            loadDataMonth();
        } else if ("reporttype_income_category".equals(mParam1)) {
            tvDate.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
            loadDataCategory();
        } else if ("reporttype_profit_month".equals(mParam1)) {
            tvDate.setText(year + "年");
            loadDataMonth();
        } else if ("reporttype_profit_quater".equals(mParam1)) {
            tvDate.setText(year + "年");
            loadDataMonth();
        }
    }

    /**
     * Mirror of pickPreMonth: moves the range forward from the current dateFrom and raises year by
     * one.
     */
    @OnClick(R.id.date_down)
    void pickNextMonth() {
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfNextMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfNextMonth(curDate, "yyyy-MM-dd");
        year++;
        dateTo = DateUtil.getLastDayOfNextMonth(curDate, "yyyy-MM-dd");
        // The branches are merged, so each report type reaches the same loader and label as in
        // pickPreMonth.
        if ("reporttype_expense_category".equals(mParam1) || "reporttype_income_category".equals(mParam1)) {
            tvDate.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
            loadDataCategory();
        } else if ("reporttype_expense_month".equals(mParam1) || "reporttype_income_month".equals(mParam1) || "reporttype_profit_month".equals(mParam1) || "reporttype_profit_quater".equals(mParam1)) {
            tvDate.setText(year + "年");
            loadDataMonth();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected = true;
        switch (item.getItemId()) {
            case R.id.action_search:
                // Category reports open a screen that gets the current range; month reports open
                // another with request code 2, and onActivityResult uses that code to pick the
                // loader.
                if ("reporttype_expense_category".equals(mParam1) || "reporttype_income_category".equals(mParam1)) {
                    intent.setClass(getActivity(), SearchReportCategoryActivity.class);
                    intent.putExtra("dateFrom", dateFrom);
                    intent.putExtra("dateTo", dateTo);
                    // Compares the range with DateUtil's current month, week and year ranges, in
                    // that order, and sends the first match as "本月", "本周" or "本年"; any other range
                    // is sent as "自定义" (custom).
                    if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                        intent.putExtra("dateType", "本月");
                    } else if (dateFrom.equals(DateUtil.getThisWeekStart()) && dateTo.equals(DateUtil.getThisWeekEnd())) {
                        intent.putExtra("dateType", "本周");
                    } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear()) && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
                        intent.putExtra("dateType", "本年");
                    } else {
                        intent.putExtra("dateType", "自定义");
                    }
                    startActivityForResult(intent, 1);

                } else if ("reporttype_expense_month".equals(mParam1) || "reporttype_income_month".equals(mParam1) || "reporttype_profit_month".equals(mParam1) || "reporttype_profit_quater".equals(mParam1)) {
                    intent.setClass(getActivity(), SearchReportMonthActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;

            default:
                isSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isSelected;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search changes nothing, since only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Each filter is read again from the result, so a filter missing from it
                    // becomes null and is no longer sent.
                    intent = data;
                    payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
                    staff = (StaffList.Staff) intent.getSerializableExtra("staff");
                    branch = (BranchList.Branch) intent.getSerializableExtra("branch");
                    project = (ProjectList.Project) intent.getSerializableExtra("project");
                    category = (SubjectList.Subject) intent.getSerializableExtra("category");

                    dateFrom = intent.getStringExtra("dateFrom");
                    dateTo = intent.getStringExtra("dateTo");
                    // With no "col" extra, collapse goes back to true, the same as on first open.
                    collapse = intent.getBooleanExtra("col", true);

                    // After a search the label shows the raw range, such as "dateFrom~dateTo", not
                    // the year-and-month format.
                    tvDate.setText(dateFrom + "~" + dateTo);
                    loadDataCategory();
                    break;
                case 2:
                    intent = data;
                    payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
                    staff = (StaffList.Staff) intent.getSerializableExtra("staff");
                    branch = (BranchList.Branch) intent.getSerializableExtra("branch");
                    project = (ProjectList.Project) intent.getSerializableExtra("project");
                    // The category is stored here too, but loadDataMonth never sends it.
                    category = (SubjectList.Subject) intent.getSerializableExtra("category");

                    loadDataMonth();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
