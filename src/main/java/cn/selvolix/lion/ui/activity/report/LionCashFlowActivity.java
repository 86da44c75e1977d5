/*
 * Shows a cash flow statement for one year and month as a single list. loadData requests the rows
 * for a period and remembers that period for onRefresh. On success, dealList marks each row for
 * display before the adapter redraws. The base class's period lists drive the year and month
 * picker, and its choice updates the month label and reloads the report.
 */
package cn.selvolix.lion.ui.activity.report;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionReportDetailList;
import cn.selvolix.lion.bean.LionReportDetailList.ReportDetail;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.ui.adapter.LionReportDetailAdapter;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.widget.MonPickerDialog;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class LionCashFlowActivity extends BasePeriodActivity {

    @Bind(R.id.month)
    TextView tvMonth;
    private LionReportDetailAdapter adapter;


    /**
     * The adapter is built on this list object, so responses are written into it in place.
     */
    private ArrayList<ReportDetail> reportDetailList = new ArrayList<>();

    private int currentYear;
    private int currentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.lion_activity_cash_flow);
        setTitle("现金流量表");


        init();

        // Uses the same default period that init wrote into the label.
        loadData(LionUserInfo.getInstance().getDefaultYear(), LionUserInfo.getInstance().getDefaultMonth());

    }

    @Override
    public void onRefresh() {
        // Refresh reloads the year and month that were last requested.
        loadData(currentYear, currentMonth);

    }

    private void init() {
        adapter = new LionReportDetailAdapter(this, reportDetailList, 2);
        tvMonth.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");
        mListView.setAdapter(adapter);
    }

    @OnClick({R.id.layout_month})
    void layoutMonthClick() {
        // Opens the picker only once the period request has filled yearList.
        if (yearList.size() != 0) {
            showPayDays(yearList, monList);
        }

    }

    @Override
    public void onOptionSelects(int options1, int option2, int options3) {
        // Same index mapping as the base class lists. With yearList [2016, 2017] and monList [[11,
        // 12], [1]], options (1, 0) shows year 2017, month 1 and loads that period.
        tvMonth.setText(String.valueOf(yearList.get(options1)) + "年" + String.valueOf(monList.get(options1).get(option2)) + "月");

        loadData(yearList.get(options1), monList.get(options1).get(option2));

    }

    private void loadData(int year, int month) {
        // Stored before the request, so onRefresh repeats the last requested period even if that
        // request failed.
        currentYear = year;
        currentMonth = month;
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("theMonth", month + "");
        postParams.put("theYear", year + "");

        LionNetManager.getInstance().request(postParams, "/report/cashFlow.do", 2, LionReportDetailList.class, new LionResponseListener<LionReportDetailList>() {
            @Override
            public void success(LionBaseData<LionReportDetailList> responseJSON) {
                // The list is cleared only on success, so on fail or error handleDate gets the
                // previous period's rows.
                reportDetailList.clear();

                reportDetailList.addAll(responseJSON.getT().getList());

                dealList();

                adapter.notifyDataSetChanged();
                handleDate(reportDetailList, true);
            }


            @Override
            public void fail(LionBaseData<LionReportDetailList> responseJSON) {
                super.fail(responseJSON);
                handleDate(reportDetailList, true);
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError error) {
                handleDate(reportDetailList, true);
            }
        });
    }

    /**
     * cornerType alternates by position, and the last row gets the bottom flag. For three rows
     * cornerType is 0, 1, 0, and i reaches 3 on the third row, which marks it. Rows with lineNo 0
     * also get type 2, and an empty list marks nothing.
     */
    private void dealList() {
        int i = 0;
        for (ReportDetail mReportDetail : reportDetailList) {
            mReportDetail.setCornerType(i % 2);
            if (mReportDetail.getLineNo() == 0) {
                mReportDetail.setType(2);
            }
            i++;
            if (i == reportDetailList.size()) {
                mReportDetail.setBottom(true);
            }
        }
    }

    private MonPickerDialog mMonPickerDialog;

    private void showMonPicker() {
        final Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(LionDateUtil.strToDate("yyyy年MM月", tvMonth.getText().toString()));
        if (mMonPickerDialog == null) {
            mMonPickerDialog = new MonPickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (datepick) {
                        localCalendar.set(Calendar.YEAR, year);
                        localCalendar.set(Calendar.MONTH, monthOfYear);
                        tvMonth.setText(LionDateUtil.fmtDate(localCalendar.getTime(), "yyyy年MM月"));
                        loadData(year, monthOfYear + 1);
                    }
                    // on API 19 and below the callback fires twice, so only every other call is handled
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        datepick = !datepick;
                    }
                }
            },
                    localCalendar.get(Calendar.YEAR),
                    localCalendar.get(Calendar.MONTH),
                    localCalendar.get(Calendar.DAY_OF_MONTH), localCalendar.getTimeInMillis()
            );
        }
        mMonPickerDialog.show();
    }

    private boolean datepick = true;
}
