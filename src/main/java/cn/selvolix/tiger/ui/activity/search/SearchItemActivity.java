/*
 * Lets the user set a date range and remark for an item search and returns them to the caller.
 * onCreate fills the views from the inherited intent's extras. The date dialog fills in preset
 * ranges and writes "dateType" into the intent at once. The start and end pickers open only once
 * the custom range has been chosen in that dialog. submit adds both dates and the remark to the
 * intent and finishes with RESULT_OK.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;

public class SearchItemActivity extends BaseSearchActivity {

    @Bind(R.id.text_view_date)
    TextView tvDate;

    @Bind(R.id.text_view_start_time)
    TextView tvStartTime;

    @Bind(R.id.text_view_end_time)
    TextView tvEndTime;

    @Bind(R.id.edit_text_remark)
    EditText etRemark;

    /**
     * Set only by the date dialog, so on a fresh screen it is null even when tvDate shows an
     * incoming label.
     */
    String dateType;
    String dateFrom;
    String dateTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_search_item);
        etRemark.setText(intent.getStringExtra("remark"));
        dateFrom = intent.getStringExtra("dateFrom");
        dateTo = intent.getStringExtra("dateTo");
        tvStartTime.setText(dateFrom);
        tvEndTime.setText(dateTo);
        tvDate.setText(intent.getStringExtra("dateType"));
    }

    @OnClick(R.id.layout_date)
    void showPickDialog() {
        DialogUtil.show(this, "日期", new String[]{"本月", "本周", "本年", "自定义"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choices 0 to 2 overwrite both dates with the current month, week or year; choice
                // 3 keeps the shown dates and only enables hand picking.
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
                    dateType = "自定义";
                }
                tvDate.setText(dateType);
                intent.putExtra("dateType",dateType);
            }
        });
    }

    // Dates can only be picked by hand when the custom range is selected.
    @OnClick(R.id.layout_start_time)
    void pickStartTime() {
        // Example: after choosing 本月 the label is 本月, so this check fails and the toast is shown;
        // after choosing 自定义 the picker opens on tvStartTime.
        if ("自定义".equals(dateType)) {
            DatePickerUtil.showDatePicker(this, tvStartTime);
        } else {
            ToastUtil.toast("日期要设置为 自定义 才能选择");
        }
    }

    @OnClick(R.id.layout_end_time)
    void pickEndTime() {
        if ("自定义".equals(dateType)) {
            DatePickerUtil.showDatePicker(this, tvEndTime);
        }  else {
            ToastUtil.toast("日期要设置为 自定义 才能选择");
        }
    }

    @Override
    void submit() {
        // setResult keeps a reference to this Intent object, so the extras put below before finish
        // are still part of the returned result.
        setResult(RESULT_OK, intent);
        intent.putExtra("dateFrom", tvStartTime.getText().toString());
        intent.putExtra("dateTo", tvEndTime.getText().toString());
        intent.putExtra("remark", etRemark.getText().toString());
        finish();
    }
}
