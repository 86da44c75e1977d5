/*
 * Shows a balance sheet for one year and month as a list, and a radio button switches it between
 * two groups of rows. loadData fetches the rows, dealList tags each row and splits the rows into
 * two group lists, and the group that matches the radio state is copied into the list the adapter
 * displays. Tapping an expandable row inserts its child rows, listed in map, right below it, or
 * removes them again. The base class's month picker reloads the report for the chosen period, and
 * refresh repeats the last one.
 */
package cn.selvolix.lion.ui.activity.report;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionReportDetailList;
import cn.selvolix.lion.bean.LionReportDetailList.ReportDetail;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.adapter.LionReportDetailAdapter;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.widget.MonPickerDialog;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LionBalanceSheetActivity extends BasePeriodActivity {

    @Bind(R.id.month)
    TextView tvMonth;

    @Bind(R.id.radio1)
    RadioButton radio1;
    private LionReportDetailAdapter adapter;
    /**
     * Every row of the last successful response, including the child rows that neither group list
     * holds.
     */
    private ArrayList<ReportDetail> reportDetailList = new ArrayList<>();
    /**
     * The adapter holds this list object, so it is always refilled in place and never replaced.
     */
    private ArrayList<ReportDetail> showReportDetailList = new ArrayList<>();
    /**
     * Rows with lineCate "0" or "1", except the child rows with lineNo 10 to 13.
     */
    private ArrayList<ReportDetail> reportDetailList1 = new ArrayList<>();
    /**
     * Rows with lineCate "2", "3" or "4".
     */
    private ArrayList<ReportDetail> reportDetailList2 = new ArrayList<>();
    // line numbers of the child rows that an expandable line shows
    private Map<Integer, int[]> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initData below use the list and the month label from this layout, so they
        // must run after it.
        setContent(R.layout.lion_activity_balance_sheet);
        setTitle("资产负债表");

        initView();
        initData();

        // Starts with the same default period that initView wrote into the label.
        loadData(LionUserInfo.getInstance().getDefaultYear(), LionUserInfo.getInstance().getDefaultMonth());

    }

    @Override
    public void onRefresh() {
        // Refresh reloads the year and month that were last requested.
        loadData(currentYear, currentMonth);

    }

    private int currentYear;
    private int currentMonth;

    private MonPickerDialog mMonPickerDialog;

    private boolean datepick = true;

    private void initData() {

        adapter = new LionReportDetailAdapter(this, showReportDetailList,  0);

        mListView.setAdapter(adapter);

        // lineNo 9 expands to lineNo 10 to 13, and dealList keeps those four rows out of both
        // group lists, so they appear only through this entry.
        map.put(9, new int[]{10, 11, 12, 13});


    }


    private void initView() {
        tvMonth.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");

    }

    @Override
    public void onOptionSelects(int options1, int option2, int options3) {
        // options1 indexes yearList and option2 indexes that year's months. With yearList [2016,
        // 2017] and monList [[11, 12], [1]], options (0, 1) shows year 2016, month 12 and loads
        // that period.
        tvMonth.setText(String.valueOf(yearList.get(options1)) + "年" + String.valueOf(monList.get(options1).get(option2)) + "月");

        loadData(yearList.get(options1), monList.get(options1).get(option2));

    }

    @OnCheckedChanged(R.id.radio1)
    void onCheckChanged(boolean isChecked) {
        // Refilling in place keeps the adapter's list reference valid; child rows that were
        // expanded go away with the old contents.
        showReportDetailList.clear();
        if (isChecked) {
            showReportDetailList.addAll(reportDetailList1);
        } else {
            showReportDetailList.addAll(reportDetailList2);
        }
        adapter.notifyDataSetChanged();
    }


    private void loadData(int year, int month) {
        // Stored first, so onRefresh repeats this request even if it fails.
        currentYear = year;
        currentMonth = month;
        // The success, fail and error callbacks each clear the spinner again.
        swipe.setRefreshing(true);
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("theMonth", month + "");
        postParams.put("theYear", year + "");

        LionNetManager.getInstance().request(postParams, "/report/balanceSheet.do", 2, LionReportDetailList.class, new LionResponseListener<LionReportDetailList>() {
            @Override
            public void success(LionBaseData<LionReportDetailList> responseJSON) {
                reportDetailList.clear();

                    reportDetailList.addAll(responseJSON.getT().getList());
                    dealList();
                    adapter.notifyDataSetChanged();

                // On fail or error, handleDate gets whatever reportDetailList still holds, so the
                // previous period's rows stay.
                handleDate(reportDetailList, true);

                swipe.setRefreshing(false);
            }


            @Override
            public void fail(LionBaseData<LionReportDetailList> responseJSON) {
                super.fail(responseJSON);
                swipe.setRefreshing(false);
                handleDate(reportDetailList, true);
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError error) {
                swipe.setRefreshing(false);
                handleDate(reportDetailList, true);

            }
        });
    }

    /**
     * The counter i grows only when a row goes into one of the two group lists, and both lists
     * share it, so cornerType alternates in the combined response order. For example, lineNo 8, 9,
     * 10 and 14 with lineCate "0" get cornerType 0, 1, none and 0. Rows with any other lineCate
     * join neither list.
     */
    private void dealList() {
        int i = 0;
        reportDetailList1.clear();
        reportDetailList2.clear();
        showReportDetailList.clear();
        for (ReportDetail mReportDetail : reportDetailList) {
            if (mReportDetail.getLineNo() == 15 || mReportDetail.getLineNo() == 30 ||
                    mReportDetail.getLineNo() == 41 || mReportDetail.getLineNo() == 47 ||
                    mReportDetail.getLineNo() == 53) {
                // This flag depends on lineNo alone, whichever group the row ends up in.
                mReportDetail.setBottom(true);
            }
            if ("0".equals(mReportDetail.getLineCate()) || "1".equals(mReportDetail.getLineCate())) {
                if (mReportDetail.getLineNo() == 9) {
                    mReportDetail.setType(1);
                    mReportDetail.setCornerType(i % 2);
                    reportDetailList1.add(mReportDetail);
                    i++;
                } else if (mReportDetail.getLineNo() == 10 || mReportDetail.getLineNo() == 11 || mReportDetail.getLineNo() == 12 || mReportDetail.getLineNo() == 13) {
                    mReportDetail.setType(2);
                } else {
                    mReportDetail.setCornerType(i % 2);
                    mReportDetail.setType(0);
                    reportDetailList1.add(mReportDetail);
                    i++;
                }
            } else if ("2".equals(mReportDetail.getLineCate()) || "3".equals(mReportDetail.getLineCate()) || "4".equals(mReportDetail.getLineCate())) {
                mReportDetail.setType(0);
                mReportDetail.setCornerType(i % 2);
                reportDetailList2.add(mReportDetail);
                i++;
            }
        }
        // The visible group follows the radio's current state, so a reload keeps the user's
        // choice.
        if (radio1.isChecked()) {
            showReportDetailList.addAll(reportDetailList1);
        } else {
            showReportDetailList.addAll(reportDetailList2);
        }

    }


    @OnClick({R.id.layout_month})
    void layoutMonthClick() {
        // The picker opens only after the period request has filled yearList.
        if (yearList.size() != 0) {
            showPayDays(yearList, monList);
        }

    }

    @OnItemClick({R.id.listView})
    void onItemClick(int position) {
        // dealList gives type 1 only to lineNo 9, which has an entry in map, so map.get below
        // finds an array for every row handled here.
        if (showReportDetailList.get(position).getType() == 1) {
            if (showReportDetailList.get(position).isExpand()) {
                for (int i : map.get(showReportDetailList.get(position).getLineNo())) {
                    // Scans backwards so that a removal doesn't shift rows still to be checked.
                    for (int j = showReportDetailList.size() - 1; j >= 0; j--) {
                        if (showReportDetailList.get(j).getLineNo() == i) {
                            showReportDetailList.remove(showReportDetailList.get(j));
                        }
                    }
                }
                showReportDetailList.get(position).setExpand(false);

            } else {
                ArrayList<ReportDetail> temp = new ArrayList<>();
                for (int i : map.get(showReportDetailList.get(position).getLineNo())) {
                    // Takes the first row with each child lineNo from the full response, in map
                    // order, and all of them go in directly after the tapped row.
                    for (ReportDetail mReportDetail : reportDetailList) {
                        if (mReportDetail.getLineNo() == i) {
                            temp.add(mReportDetail);
                            break;
                        }
                    }
                }

                showReportDetailList.addAll(position + 1, temp);
                // The expanded state is kept on the row object itself, so the next tap on it
                // collapses the rows.
                showReportDetailList.get(position).setExpand(true);
            }
            adapter.notifyDataSetChanged();
        }

    }

}
