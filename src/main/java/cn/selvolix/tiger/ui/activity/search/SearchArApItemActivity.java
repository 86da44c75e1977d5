/*
 * Lets the user set the filters for a receivable/payable item search and returns them to the
 * caller. onCreate reads the current filters from the inherited intent's extras into the views and
 * uses the "index" extra to hide or show the extra filter rows. The type and date dialogs write
 * "type" and "dateType" into that intent as soon as a choice is made. submit adds the cancelled
 * switch, the two dates and the remark, then returns the intent with RESULT_OK and finishes.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;

public class SearchArApItemActivity extends BaseSearchActivity {

    @Bind(R.id.text_view_date)
    TextView tvDate;

    @Bind(R.id.text_view_start_time)
    TextView tvStartTime;

    @Bind(R.id.text_view_end_time)
    TextView tvEndTime;

    @Bind(R.id.switch_col)
    SwitchCompat switchCol;

    @Bind(R.id.text_view_type)
    TextView tvType;

    @Bind(R.id.edit_text_remark)
    EditText etRemark;

    @Bind(R.id.layout_staff)
    RelativeLayout layoutStaff;

    @Bind(R.id.layout_project)
    RelativeLayout layoutProject;

    @Bind(R.id.layout_payee)
    RelativeLayout layoutPayee;

    @Bind(R.id.layout_remark)
    RelativeLayout layoutRemark;

    @Bind(R.id.layout_col)
    RelativeLayout layoutCol;

    @Bind(R.id.divide_staff)
    ImageView ivStaff;

    @Bind(R.id.layout_branch)
    RelativeLayout layoutBranch;

    @Bind(R.id.divide_project)
    ImageView ivProject;

    @Bind(R.id.divide_branch)
    ImageView ivBranch;

    @Bind(R.id.divide_payee)
    ImageView ivPayee;

    @Bind(R.id.divide_remark)
    ImageView ivRemark;

    /**
     * The order must match the dialog's which index: 0 clears the type, 1 means "receivable" and 2
     * means "payable", and types[which] is also the label shown in tvType.
     */
    String[] types = new String[]{"全部", "应收", "应付"};
    /**
     * Holds "receivable", "payable" or null, and is set only by the type dialog.
     */
    String type;
    /**
     * Label of the chosen range; onCreate only shows the incoming "dateType" extra in tvDate and
     * leaves this field null until a dialog choice or date pick sets it.
     */
    String dateType;
    /**
     * dateFrom and dateTo only seed the text views; submit reads the dates back from tvStartTime
     * and tvEndTime, not from these fields.
     */
    String dateFrom;
    String dateTo;

    /**
     * Taken from the "index" extra with 0 as the default; only the value 2 changes the layout.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any bound field is used, because the fields below refer to
        // its views.
        setContent(R.layout.activity_search_ar_ap_item);
        // A missing extra gives null, which a TextView shows as empty text.
        etRemark.setText(intent.getStringExtra("remark"));
        dateFrom = intent.getStringExtra("dateFrom");
        dateTo = intent.getStringExtra("dateTo");
        mIndex = getIntent().getIntExtra("index", 0);
        initView(mIndex);
        tvStartTime.setText(dateFrom);
        tvEndTime.setText(dateTo);
        tvDate.setText(intent.getStringExtra("dateType"));
        // Defaults to unchecked when the caller passed no "showCanceled" extra.
        switchCol.setChecked(intent.getBooleanExtra("showCanceled", false));
        // Any other value, or no extra at all, leaves tvType with the text the layout gives it.
        if (intent.getStringExtra("type") != null) {
            if ("receivable".equals(intent.getStringExtra("type"))) {
                tvType.setText("应收");
            } else if ("payable".equals(intent.getStringExtra("type"))) {
                tvType.setText("应付");
            }
        }
    }

    // Index 2 hides the staff, project, remark, cancelled and branch filters.
    private void initView(int index) {
        if (index == 2) {
            layoutStaff.setVisibility(View.GONE);
            layoutProject.setVisibility(View.GONE);
            layoutRemark.setVisibility(View.GONE);
            layoutCol.setVisibility(View.GONE);
            layoutBranch.setVisibility(View.GONE);
            ivStaff.setVisibility(View.GONE);
            ivProject.setVisibility(View.GONE);
            ivBranch.setVisibility(View.GONE);
            ivRemark.setVisibility(View.GONE);
            ivPayee.setVisibility(View.GONE);
        } else {
            layoutStaff.setVisibility(View.VISIBLE);
            layoutProject.setVisibility(View.VISIBLE);
            layoutRemark.setVisibility(View.VISIBLE);
            layoutCol.setVisibility(View.VISIBLE);
            layoutBranch.setVisibility(View.VISIBLE);
            ivStaff.setVisibility(View.VISIBLE);
            ivProject.setVisibility(View.VISIBLE);
            ivBranch.setVisibility(View.VISIBLE);
            ivRemark.setVisibility(View.VISIBLE);
            ivPayee.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_type)
    void showArApType() {
        // Shows the three labels in types and maps the tapped index to the type filter.
        DialogUtil.show(this, "选择范围", types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: tapping the second entry gives which 1, so type becomes "receivable",
                // tvType shows types[1] and the "type" extra is set to "receivable"; which 0
                // stores a null type.
                if (which == 0) {
                    type = null;
                } else if (which == 1) {
                    type = "receivable";
                } else if (which == 2) {
                    type = "payable";
                }
                tvType.setText(types[which]);
                // The type reaches the result only through this call, because submit does not
                // write "type".
                intent.putExtra("type", type);
            }
        });
    }

    @OnClick(R.id.layout_date)
    void showPickDialog() {
        DialogUtil.show(this, "日期", new String[]{"本月", "本周", "本年", "自定义"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first three choices fill both date views from DateUtil; the custom choice
                // keeps the dates already shown and only changes the label.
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
                // The range name is written at once; submit adds the dates, the cancelled flag and
                // the remark.
                intent.putExtra("dateType", dateType);
            }
        });
    }

    @OnClick(R.id.layout_start_time)
    void pickStartTime() {
        // Choosing a date by hand always turns the range label to the custom one, whatever preset
        // was chosen before.
        DatePickerUtil.showDatePicker(this, tvStartTime);
        dateType = "自定义";
        tvDate.setText(dateType);
    }

    @OnClick(R.id.layout_end_time)
    void pickEndTime() {
        DatePickerUtil.showDatePicker(this, tvEndTime);
        dateType = "自定义";
        tvDate.setText(dateType);
    }

    @Override
    void submit() {
        // Dates are read from the text views, so preset ranges and hand-picked dates are returned
        // the same way.
        intent.putExtra("showCanceled", switchCol.isChecked());
        intent.putExtra("dateFrom", tvStartTime.getText().toString());
        intent.putExtra("dateTo", tvEndTime.getText().toString());
        intent.putExtra("remark", etRemark.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
