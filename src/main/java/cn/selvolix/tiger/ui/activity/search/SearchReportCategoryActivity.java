/*
 * Lets the user adjust a report date range and a switch, starting from the values in the launching
 * intent, and returns the edited values as the activity result. onCreate copies the dateFrom,
 * dateTo, dateType and col extras into the views. The date row offers presets that fill both ends
 * of the range, and each time row opens a date picker for its own field. submit writes the current
 * view values back into the same inherited intent and finishes with RESULT_OK.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;

/**
 * 报表查询
 */

public class SearchReportCategoryActivity extends BaseSearchActivity {


    @Bind(R.id.text_view_date)
    TextView tvDate;
    @Bind(R.id.text_view_start_time)
    TextView tvStartTime;
    @Bind(R.id.text_view_end_time)
    TextView tvEndTime;
    @Bind(R.id.switch_col)
    SwitchCompat switchCol;

    /**
     * Set only by the preset dialog, which also stores it in the intent right away, so submit does
     * not write it.
     */
    String dateType;
    /**
     * These hold only the launch extras; picks update the text views, and submit reads the text
     * views.
     */
    String dateFrom, dateTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_search_report_category);

        // A missing extra gives null, and TextView shows null text as an empty field.
        dateFrom=intent.getStringExtra("dateFrom");
        dateTo=intent.getStringExtra("dateTo");
        tvStartTime.setText(dateFrom);
        tvEndTime.setText(dateTo);

        tvDate.setText(intent.getStringExtra("dateType"));
        switchCol.setChecked(intent.getBooleanExtra("col", false));

    }

    @Override
    void submit() {
        // Reuses the launch intent, so extras already on it, such as dateType from the dialog,
        // reach the caller along with these.
        intent.putExtra("col", switchCol.isChecked());
        intent.putExtra("dateTo", tvEndTime.getText().toString());
        intent.putExtra("dateFrom", tvStartTime.getText().toString());
        setResult(RESULT_OK, intent);

        finish();

    }

    @OnClick(R.id.layout_date)
    void showPickDialog() {
        DialogUtil.show(this, "日期", new String[]{"本月", "本周", "本年", "自定义"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the options array: 0 is the current month, 1 the
                        // current week, 2 the current year, and 3 custom.
                        if (which == 0) {
                            tvStartTime.setText(DateUtil.getFirstDayOfCurMonth());
                            tvEndTime.setText(DateUtil.getLastDayOfCurMonth());
                            dateType = "本月";
                        } else if (which == 1) {
                            tvStartTime.setText(DateUtil.getThisWeekStart());
                            tvEndTime.setText(DateUtil.getThisWeekEnd());
                            dateType = "本周";
                        } else if (which == 2) {
                            tvStartTime.setText(DateUtil.getFirstDayOfCurYear());
                            tvEndTime.setText(DateUtil.getLastDayOfCurYear());

                            dateType = "本年";
                        } else {
                            // Custom leaves both time fields unchanged so the user can set them
                            // with the two pickers.
                            dateType = "自定义";
                        }

                        tvDate.setText(dateType);
                        // Stored at once because submit never writes dateType.
                        intent.putExtra("dateType", dateType);
                    }
                });
    }


    @OnClick(R.id.layout_start_time)
    void pickStartTime() {
        // Passes tvStartTime, the field that submit later returns as dateFrom.
        DatePickerUtil.showDatePicker(this, tvStartTime);
    }

    @OnClick(R.id.layout_end_time)
    void pickEndTime() {
        DatePickerUtil.showDatePicker(this, tvEndTime);
    }
}
