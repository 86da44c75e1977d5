/*
 * Shows the current company, its plan price and the selected accounting month, and lets the user
 * upload bills for that month, mark uploading as finished, or open the bill list. newInstance
 * stores type and periodStatus in the arguments, onCreate reads them back, and onCreateView
 * inflates the layout, calls init to set texts and enabled states from type, then calls getPeriod.
 * The chosen year and month live in theYear and theMonth. They are copied into the LionUserInfo
 * singleton and saved through LionCacheManager whenever the user picks a new month, and
 * upLoadState reads them to build the period it sends to the server. Changes are announced by
 * sending "refresh" on RxBus.
 */
package cn.selvolix.lion.ui.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.ui.activity.bill.LionBillActivity;
import cn.selvolix.lion.ui.activity.picture.LionTakeBillPictureActivity;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.widget.MonPickerDialog;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.RxBus;

import com.rys.rongnuo.R;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class TaxUploadBillFragment extends BasePeriodFragment {

    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_date)
    TextView tvYear;
    @Bind(R.id.bt_up_load)
    Button   btUpload;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    /**
     * type holds one of these three mode values. ADD_OTHER_BILL_UPLOAD also serves as the request
     * code for the picture activity, and ADD_BILL_UPLOAD is checked as a request code in
     * onActivityResult.
     */
    public static final  int ADD_BILL_UPLOAD       = 1;
    public static final  int ADD_OTHER_BILL_UPLOAD = 2;
    public static final  int NO_BILL_UPLOAD        = 3;

    /**
     * Both stay 0 when the fragment has no arguments.
     */
    int type;
    int periodStatus;

    private MonPickerDialog mMonPickerDialog;
    /**
     * Month is stored as 1 to 12, since the picker path adds 1 to its zero-based month. Both
     * values are 0 until init copies the saved defaults.
     */
    private int    theMonth = 0;
    private int    theYear  = 0;
    /**
     * Gate for the date-set callback; it only changes on the older platform versions handled in
     * showMonPicker.
     */
    private boolean datepick = true;

    public static TaxUploadBillFragment newInstance(int type, int periodStatus) {
        TaxUploadBillFragment fragment = new TaxUploadBillFragment();
        Bundle args = new Bundle();
        // The ints are boxed and stored as Serializable values, and getInt in onCreate still reads
        // them back because the stored objects are Integers.
        args.putSerializable("type", type);
        args.putSerializable("periodStatus", periodStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            periodStatus = getArguments().getInt("periodStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init writes to the view fields, so the layout is set up before init runs.
        setContent(R.layout.fragment_tax_upload_bill, inflater, container);
        init();
        getPeriod();
        return contentView;
    }

    private void init() {
        // ADD_BILL_UPLOAD and any other type keep the layout's default texts and enabled states.
        // The other two modes disable tvState, and NO_BILL_UPLOAD also disables the upload button
        // and shows the period status label.
        if (type == ADD_OTHER_BILL_UPLOAD) {
            tvDesc.setText("还可以补传票据");
            tvState.setText("票据上传完毕");
            tvState.setEnabled(false);
        } else if (type == NO_BILL_UPLOAD) {
            tvDesc.setText("不可上传票据");
            setPeriodState();
            btUpload.setEnabled(false);
            tvState.setEnabled(false);
        }

        LionUserInfo.Company company = LionUserInfo.getInstance().getCompany();
        if (company != null) {
            tvCompany.setText(company.getCompanyName());
            String comboAmount;
            // An empty or null plan price shows as 0. Any other value is parsed as a double, so a
            // non-numeric price makes parseDouble throw.
            if (TextUtils.isEmpty(LionUserInfo.getInstance().getCompany().getPlanPrice())) {
                comboAmount = "0";
            } else {
                comboAmount = DataHandlingUtils.doubleTrans(Double.parseDouble(LionUserInfo.getInstance().getCompany().getPlanPrice()));
            }
            tvCompanyType.setText("（ " + comboAmount + "套餐 ）");
        }
        theMonth = LionUserInfo.getInstance().getDefaultMonth();
        theYear = LionUserInfo.getInstance().getDefaultYear();
        // The label is built from the raw ints, so month 3 shows as 3 with no leading zero, unlike
        // the picker path, which formats with MM.
        tvYear.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");
    }

    private void setPeriodState() {
        String state = "";
        // Maps the numeric period status to its label; 4 and any value not listed leave the text
        // empty.
        switch (periodStatus) {
            case 0:
                state = "待建账";
                break;
            case 1:
                state = "上传中";
                break;
            case 2:
                state = "识别中";
                break;
            case 3:
                state = "做账中";
                break;
            case 5:
                state = "已结账";
                break;
            case 6:
                state = "理票中";
                break;
            case 7:
                state = "已建账";
                break;
            case 8:
                state = "已上传";
                break;
            case 9:
                state = "已理票";
                break;
            case 10:
                state = "已识别";
                break;
            case 11:
                state = "待报税";
                break;
            case 12:
                state = "已报税";
                break;
        }
        tvState.setText(state);
    }

    @OnClick({R.id.layout_date, R.id.bill_item})
    void intoSheet(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_date:
                // The picker opens only once the year list holds entries; clicks before that do
                // nothing.
                if (yearList.size() != 0) {
                    showPayDays(yearList, monList);
                }
                break;
            case R.id.bill_item:
                intent.setClass(getActivity(), LionBillActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onOptionSelects(int option1, int option2, int option3) {
        // option1 indexes the year, and option2 indexes the month inside that year's month list.
        // For example, option1 0 and option2 2 take the first year and the third month in its
        // list.
        tvYear.setText(String.valueOf(yearList.get(option1))
                + "年" + String.valueOf(monList.get(option1).get(option2)) + "月");

        theMonth = monList.get(option1).get(option2);
        theYear = yearList.get(option1);

        LionUserInfo lionUserInfo = LionUserInfo.getInstance();
        lionUserInfo.setDefaultYear(theYear);
        lionUserInfo.setDefaultMonth(theMonth);
        // The saved defaults are already updated when refresh is sent.
        LionCacheManager.getInstance().saveUserInfo(lionUserInfo);

        RxBus.getInstance().send("refresh");
    }

    @OnClick(R.id.bt_up_load)
    void uploadBill() {
        Intent intent = new Intent(getContext(), LionTakeBillPictureActivity.class);
        // Because this request code is ADD_OTHER_BILL_UPLOAD, a RESULT_OK return only triggers a
        // refresh in onActivityResult.
        startActivityForResult(intent, ADD_OTHER_BILL_UPLOAD);
    }

    @OnClick(R.id.tv_state)
    void intoUploadComplete() {
        DialogUtil.show(getContext(), "操作", new String[]{"票据上传完毕"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                // The dialog has a single entry, so position 0 is the only case handled.
                switch (position) {
                    case 0:
                        upLoadState();
                        break;
                }
            }
        });
    }

    private void upLoadState() {
        HashMap<String, String> map = new HashMap<>();
        // Pads a single-digit month to two digits: theMonth 3 becomes 03, and the period is the
        // year followed by 03. Two-digit months pass through unchanged.
        String month = "" + theMonth;
        if (month.length() == 1) {
            month = "0" + month;
        }
        map.put("period", theYear + month);
        map.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");

        // Only the success callback is overridden, so tvState changes only when the request
        // succeeds.
        LionNetManager.getInstance().request(map, "/tally/bill!complete.do", 2, JSONObject.class, new LionResponseListener<JSONObject>() {
            @Override
            public void success(LionBaseData<JSONObject> responseJSON) {
                tvState.setText("票据上传完毕");
            }
        });
    }

    private void showMonPicker() {
        final Calendar localCalendar = Calendar.getInstance();
        // Starts from the backup default year and month, parsed with the same pattern used for
        // display.
        String year = LionUserInfo.getInstance().getDefaultYearBackUps() + "年" + LionUserInfo.getInstance().getDefaultMonthBackUps() + "月";
        localCalendar.setTime(LionDateUtil.strToDate("yyyy年MM月", year));
        // The dialog is built once and reused. onActivityResult sets it to null, so the next call
        // builds it again from the reloaded defaults.
        if (mMonPickerDialog == null) {
            mMonPickerDialog = new MonPickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (datepick) {
                        localCalendar.set(Calendar.YEAR, year);
                        localCalendar.set(Calendar.MONTH, monthOfYear);
                        String date = LionDateUtil.fmtDate(localCalendar.getTime(), "yyyy年MM月");
                        tvYear.setText(date);

                        // The picker's month is zero-based, so adding 1 keeps theMonth in the 1 to
                        // 12 form used elsewhere.
                        theMonth = monthOfYear + 1;
                        theYear = year;

                        LionUserInfo lionUserInfo = LionUserInfo.getInstance();
                        lionUserInfo.setDefaultYear(theYear);
                        lionUserInfo.setDefaultMonth(theMonth);
                        LionCacheManager.getInstance().saveUserInfo(lionUserInfo);

                        RxBus.getInstance().send("refresh");
                    }

                    // On KitKat and older the callback arrives twice; only every other call is handled
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        datepick = datepick ? false : true;
                    }
                }
            }, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH), localCalendar.getTimeInMillis());
        }
        mMonPickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_BILL_UPLOAD) {
                // On ADD_BILL_UPLOAD, this reloads the company, month and plan labels and the
                // stored year and month from LionUserInfo, repeating what init sets.
                tvCompany.setText(LionUserInfo.getInstance().getCompany().getCompanyName());
                tvYear.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");
                String comboAmount;
                if (TextUtils.isEmpty(LionUserInfo.getInstance().getCompany().getPlanPrice())) {
                    comboAmount = "0";
                } else {
                    comboAmount = DataHandlingUtils.doubleTrans(Double.parseDouble(LionUserInfo.getInstance().getCompany().getPlanPrice()));
                }
                tvCompanyType.setText("（ " + comboAmount + "套餐 ）");
                theMonth = LionUserInfo.getInstance().getDefaultMonth();
                theYear = LionUserInfo.getInstance().getDefaultYear();
                mMonPickerDialog = null;
                RxBus.getInstance().send("refresh");
            } else if (requestCode == ADD_OTHER_BILL_UPLOAD) {
                RxBus.getInstance().send("refresh");
            }
        }
        // The parent handler runs after this one for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
