/*
 * Shows an income statement for one year and month as a list whose header rows can be expanded and
 * collapsed. loadData fetches the rows for a period, dealList splits them into visible rows and
 * hidden child rows, and onItemClick inserts or removes a header's children in
 * showReportDetailList. reportDetailList holds every fetched row and showReportDetailList holds
 * only what the adapter draws; both hold the same objects, so flags set through one are seen
 * through the other. The month picker from the base class feeds onOptionSelects, which reloads,
 * and onRefresh repeats the last period.
 */
package cn.selvolix.lion.ui.activity.report;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionReportDetailList;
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

public class LionIncomeStatementActivity extends BasePeriodActivity {

    @Bind(R.id.month)
    TextView tvMonth;

    private LionReportDetailAdapter adapter;

    /**
     * Every row from the last response, in server order; dealList and the expand branch of
     * onItemClick read from it.
     */
    private ArrayList<LionReportDetailList.ReportDetail> reportDetailList = new ArrayList<>();
    /**
     * The rows the adapter draws; the adapter was given this same list, so it is only changed in
     * place and never reassigned.
     */
    private ArrayList<LionReportDetailList.ReportDetail> showReportDetailList = new ArrayList<>();

    private MonPickerDialog mMonPickerDialog;

    // 维护 显示的 List 的逻辑映射关系
    private Map<Integer, int[]> map = new HashMap<>();

    private boolean datepick = true;

    /**
     * The last period requested, kept so that onRefresh can reload it.
     */
    private int currentYear;
    private int currentMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContent(R.layout.lion_activity_income_statement);
        setTitle("利润表");
        initView();
        loadData(LionUserInfo.getInstance().getDefaultYear(), LionUserInfo.getInstance().getDefaultMonth());
    }

    @Override
    public void onRefresh() {
        loadData(currentYear, currentMonth);
    }

    private void initView() {
        adapter = new LionReportDetailAdapter(this, showReportDetailList, 1);
        tvMonth.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");
        mListView.setAdapter(adapter);

        // Keys are the lineNo of the six header rows that dealList marks as type 1, and values are
        // their child lineNos in display order. onItemClick looks a header up here without a null
        // check, so a new header needs an entry both here and in dealList.
        map.put(3, new int[]{4, 5, 6, 7, 8, 9, 10});
        map.put(11, new int[]{12, 13});
        map.put(14, new int[]{15, 16, 17});
        map.put(18, new int[]{19});
        map.put(22, new int[]{23});
        map.put(24, new int[]{25, 26, 27, 28, 29});

    }

    @OnClick(R.id.layout_month)
    void layoutMonthClick() {
        // yearList and monList come from the base class; the picker stays closed while no years
        // are available.
        if (yearList.size() != 0) {
            showPayDays(yearList, monList);
        }
    }

    private void loadData(int year, int month) {
        // Stored before the request is sent, so a refresh during loading repeats this period.
        currentYear = year;
        currentMonth = month;
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("theMonth", month + "");
        postParams.put("theYear", year + "");
        LionNetManager.getInstance().request(
                postParams,
                "/report/incomeStatement.do",
                2,
                LionReportDetailList.class,
                new LionResponseListener<LionReportDetailList>() {
                    @Override
                    public void success(LionBaseData<LionReportDetailList> responseJSON) {
                        reportDetailList.clear();
                        reportDetailList.addAll(responseJSON.getT().getList());
                        dealList();
                        adapter.notifyDataSetChanged();
                        // handleDate gets the whole row list on success, failure and network error
                        // alike.
                        handleDate(reportDetailList, true);
                    }

                    @Override
                    public void fail(LionBaseData<LionReportDetailList> responseJSON) {
                        super.fail(responseJSON);
                        handleDate(reportDetailList, true);
                    }
                },
                new LionResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        handleDate(reportDetailList, true);
                    }
                });
    }

    private void dealList() {
        // Rebuilds the visible list from scratch, so any earlier expansion is dropped on each
        // load.
        showReportDetailList.clear();
        // i counts visible rows only and sets an alternating corner type 0, 1, 0, 1; hidden child
        // rows do not advance it. For lineNos 1, 2, 3, 4 and 11, the visible rows 1, 2, 3 and 11
        // get corner types 0, 1, 0 and 1.
        int i = 0;
        for (LionReportDetailList.ReportDetail mReportDetail : reportDetailList) {
            if (mReportDetail.getLineNo() == 32) {
                mReportDetail.setBottom(true);
            }
            if (mReportDetail.getLineNo() == 3 || mReportDetail.getLineNo() == 11 || mReportDetail.getLineNo() == 14
                    || mReportDetail.getLineNo() == 18 || mReportDetail.getLineNo() == 22 || mReportDetail.getLineNo() == 24) {
                // Header rows become type 1, the only type that onItemClick reacts to.
                mReportDetail.setType(1);
                mReportDetail.setCornerType(i % 2);
                showReportDetailList.add(mReportDetail);
                i++;
            } else if (mReportDetail.getLineNo() == 4 || mReportDetail.getLineNo() == 5 || mReportDetail.getLineNo() == 6 || mReportDetail.getLineNo() == 7
                    || mReportDetail.getLineNo() == 8 || mReportDetail.getLineNo() == 9 || mReportDetail.getLineNo() == 10 || mReportDetail.getLineNo() == 12
                    || mReportDetail.getLineNo() == 13 || mReportDetail.getLineNo() == 15 || mReportDetail.getLineNo() == 16 || mReportDetail.getLineNo() == 17
                    || mReportDetail.getLineNo() == 19 || mReportDetail.getLineNo() == 23
                    || mReportDetail.getLineNo() == 25 || mReportDetail.getLineNo() == 26 || mReportDetail.getLineNo() == 27 || mReportDetail.getLineNo() == 28
                    || mReportDetail.getLineNo() == 29) {
                // Child rows become type 2 and stay out of the visible list until their header is
                // expanded.
                mReportDetail.setType(2);
            } else {
                // Any other lineNo is shown as a plain row.
                showReportDetailList.add(mReportDetail);
                mReportDetail.setCornerType(i % 2);
                i++;
            }
        }
    }


    @Override
    public void onOptionSelects(int options1, int option2, int options3) {
        // options1 indexes yearList and the outer monList, and option2 indexes that year's months;
        // options3 is unused. With yearList [2015, 2016] and monList[1] = [1, 2, 3], options1 1
        // and option2 2 show 2016年3月 and load 2016, 3.
        tvMonth.setText(String.valueOf(yearList.get(options1)) + "年" + String.valueOf(monList.get(options1).get(option2)) + "月");
        loadData(yearList.get(options1), monList.get(options1).get(option2));
    }

    @OnItemClick(R.id.listView)
    void onItemClick(int position) {
        // Taps on rows that are not headers do nothing.
        if (showReportDetailList.get(position).getType() == 1) {
            if (showReportDetailList.get(position).isExpand()) {
                for (int i : map.get(showReportDetailList.get(position).getLineNo())) {
                    // Walks backwards so that a removal does not shift the indexes still to be
                    // checked; the children sit after the header, so position stays valid.
                    for (int j = showReportDetailList.size() - 1; j >= 0; j--) {
                        if (showReportDetailList.get(j).getLineNo() == i) {
                            showReportDetailList.remove(showReportDetailList.get(j));
                        }
                    }
                }
                showReportDetailList.get(position).setExpand(false);
            } else {
                ArrayList<LionReportDetailList.ReportDetail> temp = new ArrayList<>();
                for (int i : map.get(showReportDetailList.get(position).getLineNo())) {
                    // Takes the first row with each child lineNo, so a duplicate in the response
                    // appears only once.
                    for (LionReportDetailList.ReportDetail mReportDetail : reportDetailList) {
                        if (mReportDetail.getLineNo() == i) {
                            temp.add(mReportDetail);
                            break;
                        }
                    }
                }
                // Children go straight after the header in map order; expanding header 11 at
                // position 5 puts rows 12 and 13 at positions 6 and 7.
                showReportDetailList.addAll(position + 1, temp);
                showReportDetailList.get(position).setExpand(true);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
