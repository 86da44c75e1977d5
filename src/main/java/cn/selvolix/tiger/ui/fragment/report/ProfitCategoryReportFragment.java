/*
 * Shows a profit report grouped by category for a date range, defaulting to the current month.
 * Each load posts the active filters to the server, flattens sub-categories under their parents,
 * and splits the rows into an income block and an expense block. Each block gets a header row,
 * expense amounts are negated, and every row is summed into a net total. The arrow buttons shift
 * the range one whole month and reload. The search menu opens SearchReportCategoryActivity with
 * the current range; its result replaces the filters and range and reloads.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.ReportCategoryList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.search.SearchReportCategoryActivity;
import cn.selvolix.tiger.ui.adapter.ProfitCategoryAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 类别报表
 */
public class ProfitCategoryReportFragment extends BaseRefreshListViewFragment {

    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.text_view_month)
    TextView tvMonth;
    ProfitCategoryAdapter mProfitCategoryAdapter;
    /**
     * The same list instance is shared with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<ReportCategoryList.ReportCategory> mReportCategoryList;

    /**
     * These filters start null; a null filter is simply not sent, so the server gets no
     * restriction for it.
     */
    PayeeList.Payee payee;
    StaffList.Staff staff;
    BranchList.Branch branch;
    ProjectList.Project project;
    SubjectList.Subject category;
    /**
     * Sent as "0" until a search result sets it; the result defaults it to true when the extra is
     * absent.
     */
    boolean collapse;
    /**
     * Both dates are kept as "yyyy-MM-dd" strings, the format the month arrows parse them back
     * with.
     */
    String dateFrom;
    String dateTo;
    /**
     * Reused for every search launch; after a search returns it holds the returned data, so the
     * previous filters ride along as extras next time.
     */
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContent(R.layout.fragment_profit_category_report, inflater, container);
        setHasOptionsMenu(true);
        intent = new Intent();
        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
        // Starting on the current month makes the search menu label the range "本月".
        dateFrom = DateUtil.getFirstDayOfCurMonth();
        dateTo = DateUtil.getLastDayOfCurMonth();
        // The list must exist before the adapter is built, since the adapter keeps this instance.
        mReportCategoryList = new ArrayList<>();
        mProfitCategoryAdapter = new ProfitCategoryAdapter(getActivity(), mReportCategoryList);
        mListView.setAdapter(mProfitCategoryAdapter);
        loadDataCategory();

        return contentView;
    }

    @Override
    public void onRefresh() {
        loadDataCategory();
    }

    /**
     * Builds the request from the current fields, so it must run after any filter or date change;
     * onRefresh, the arrows and the search result all call it.
     */
    public void loadDataCategory() {
        Map<String, String> postParams = new HashMap<>();
        if (payee != null) {
            postParams.put("payeeId", payee.getPartyId() + "");
        }

        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }

        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }

        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }

        if (category != null) {
            postParams.put("subjectId", category.getSubjectId() + "");
        }

        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        // The boolean is sent as "1" or "0".
        postParams.put("collapse", collapse ? "1" : "0");
        NetManager.getInstance().request(postParams, "/mobile/report/profitReport!byCategory.do", 2,
                ReportCategoryList.class, new ResponseListener<ReportCategoryList>() {

                    @Override
                    public void success(BaseData<ReportCategoryList> requestData) {
                        mReportCategoryList.clear();
                        double totalAmount = 0;

                        // These synthetic header rows carry subjectCate "-1"; they are added after
                        // classification, so they are neither summed nor negated.
                        ReportCategoryList.ReportCategory inReportCategory = new ReportCategoryList().new ReportCategory();
                        ReportCategoryList.ReportCategory exReportCategory = new ReportCategoryList().new ReportCategory();
                        inReportCategory.setSubjectName("收入");
                        inReportCategory.setSubjectCate("-1");
                        exReportCategory.setSubjectName("支出");
                        exReportCategory.setSubjectCate("-1");

                        ArrayList<ReportCategoryList.ReportCategory> inReportCategoryList = new ArrayList<>();
                        ArrayList<ReportCategoryList.ReportCategory> exReportCategoryList = new ArrayList<>();

                        ArrayList<ReportCategoryList.ReportCategory> all = new ArrayList<>();
                        // Copied into a new list so that inserting sub-rows below leaves the
                        // response's own list unchanged.
                        all.addAll(requestData.getT().getList());

                        // 将子类别插入到其父类别之后
                        for (int i = all.size() - 1; i >= 0; i--) {
                            ReportCategoryList.ReportCategory temp = all.get(i);
                            if (temp.getSubList() != null && temp.getSubList().size() > 0) {
                                all.addAll(i + 1, temp.getSubList());
                            }
                        }

                        for (ReportCategoryList.ReportCategory temp : all) {
                            // Only subjectCate "3" counts as income; every other value, including
                            // null, falls to the expense branch.
                            if ("3".equals(temp.getSubjectCate())) {
                                inReportCategoryList.add(temp);
                                totalAmount += temp.getAmount();
                            } else {
                                // The bean itself is negated, so the adapter shows expenses as
                                // negative and the sum becomes income minus expense: income rows
                                // of 500 and expense rows of 200 give 300.
                                temp.setAmount(-temp.getAmount());
                                exReportCategoryList.add(temp);
                                totalAmount += temp.getAmount();
                            }
                        }

                        // A header is inserted only when its block has rows, so an empty block
                        // shows no heading; income always precedes expense.
                        if (inReportCategoryList.size() > 0) {
                            inReportCategoryList.add(0, inReportCategory);
                        }

                        if (exReportCategoryList.size() > 0) {
                            exReportCategoryList.add(0, exReportCategory);
                        }


                        mReportCategoryList.addAll(inReportCategoryList);
                        mReportCategoryList.addAll(exReportCategoryList);
                        mProfitCategoryAdapter.notifyDataSetChanged();

                        handleDate(mReportCategoryList, true);

                        // The label shows the net over every row in the flattened list.
                        tvTotalAmount.setText(FmtUtil.fmtNumber(totalAmount));
                    }

                    @Override
                    public void fail(BaseData<ReportCategoryList> requestData) {
                        super.fail(requestData);
                        // Both failure paths stop the pull-to-refresh spinner so the list is not
                        // left looking busy.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.image_view_month_up)
    void pickPreMonth() {
        // The new month is derived from dateFrom, so even a custom mid-month range becomes the
        // whole calendar month before the one dateFrom falls in.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfPreMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfPreMonth(curDate, "yyyy-MM-dd");
        // The label is rebuilt from the new dateFrom as year and month, replacing any "from~to"
        // label left by a search.
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @OnClick(R.id.image_view_month_down)
    void pickNextMonth() {
        // Mirrors pickPreMonth, moving to the whole month after dateFrom's month.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfNextMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfNextMonth(curDate, "yyyy-MM-dd");
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_search) {
            intent.setClass(getActivity(), SearchReportCategoryActivity.class);
            intent.putExtra("dateFrom", dateFrom);
            intent.putExtra("dateTo", dateTo);

            // The current range is compared with this month, then this week, then this year, to
            // preselect a label in the search screen; a range that matches none is labelled "自定义".
            if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth())
                    && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                intent.putExtra("dateType", "本月");
            } else if (dateFrom.equals(DateUtil.getThisWeekStart())
                    && dateTo.equals(DateUtil.getThisWeekEnd())) {
                intent.putExtra("dateType", "本周");
            } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear())
                    && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
                intent.putExtra("dateType", "本年");
            } else {
                intent.putExtra("dateType", "自定义");
            }

            // Request code 1 is the case onActivityResult handles.
            startActivityForResult(intent, 1);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed search changes nothing and does not reach the base handler.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Each filter is reread from the result; an absent extra yields null and so
                    // removes that filter.
                    intent = data;
                    payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
                    staff = (StaffList.Staff) intent.getSerializableExtra("staff");
                    branch = (BranchList.Branch) intent.getSerializableExtra("branch");
                    project = (ProjectList.Project) intent.getSerializableExtra("project");
                    category =
                            (SubjectList.Subject) intent.getSerializableExtra("category");
                    dateFrom = intent.getStringExtra("dateFrom");
                    dateTo = intent.getStringExtra("dateTo");
                    // A searched range is shown as "dateFrom~dateTo" rather than as a month.
                    tvMonth.setText(dateFrom + "~" + dateTo);
                    collapse = intent.getBooleanExtra("col", true);
                    loadDataCategory();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
