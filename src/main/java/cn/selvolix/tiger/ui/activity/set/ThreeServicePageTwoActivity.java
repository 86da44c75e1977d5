/*
 * Presents a sign-up form for a service product, posts it to the server, and after a successful
 * post moves on to ThreeServicePageThreeActivity. The form values live only in the bound
 * TextViews. getDefaultData can prefill them from the server's sign-up info, the row handlers
 * replace them through pickers and edit dialogs, and applyFor reads them back into mPostParams.
 * After each change, infoIsFull checks whether all six text values are non-empty and either greys
 * out and disables the apply button or enables it, tinted by the product key from the launching
 * intent.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.SignUpInfo;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.CustomDialog;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThreeServicePageTwoActivity extends BaseActivity {

    @Bind(R.id.tv_ratepaying_type)
    TextView ratePayingType;    //纳税人类型
    @Bind(R.id.btn_apply_for)
    Button btnApplyFor; //点击申请

    @Bind(R.id.text_view_area)
    TextView tvArea;    //地区
    @Bind(R.id.text_view_tenent_name)
    TextView tvComName; //公司名称
    @Bind(R.id.text_view_company_type)
    TextView tvCompanyType; //公司类型
    @Bind(R.id.text_view_name)
    TextView tvName; //姓名
    @Bind(R.id.text_view_tel)
    TextView tvMobile; //手机号码

    protected boolean infoIsFull = false;   //输入的信息是否完全
    private SignUpInfo mSignUpInfo;
    /**
     * This map is shared across submissions. Each applyFor call overwrites the same five keys, so
     * a repeated submit sends the latest values.
     */
    protected Map<String, String> mPostParams = new HashMap<>();
    /**
     * This comes from the "product" extra. infoIsFull switches on it, and applyFor forwards it
     * unchanged to the next screen.
     */
    String mProductType;
    /**
     * Picker entries in display order: the hangzhou, shanghai and other strings. layoutArea maps
     * the picked index straight back into this order.
     */
    private String[] mArr;       //地区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProductType = getIntent().getStringExtra("product");

        // These are resolved here rather than in a field initializer, because the activity's
        // resources are only reachable once it is attached.
        mArr = new String[]{
                getResources().getString(R.string.hangzhou),
                getResources().getString(R.string.shanghai),
                getResources().getString(R.string.other)};
    }

    void getDefaultData() {
        // The progress dialog is dismissed in both the success and the error callback.
        ProgressDialogUtil.show(this, getResources().getString(R.string.data_load_more));
        Map<String, String> postParams = new HashMap<>();
        // No parameters are sent, and the response body is parsed into SignUpInfo.
        NetManager.getInstance().request(postParams, "/mobile/my/signup!info.do",
                1, SignUpInfo.class, new ResponseListener<SignUpInfo>() {
                    @Override
                    public void success(BaseData<SignUpInfo> requestData) {
                        //在这里设置其他的默认选项
                        mSignUpInfo = requestData.getT();
                        String city = mSignUpInfo.getCity();
                        // Only a city equal to one of these two strings is shown as is. Any other
                        // city, null included, since equals(null) is false, is shown as the
                        // "other" string.
                        if (getResources().getString(R.string.city_of_hangzhou).equals(city) || getResources().getString(R.string.city_of_shanghai).equals(city)) {
                            tvArea.setText(city);
                        } else {
                            tvArea.setText(getResources().getString(R.string.other));
                        }

                        // The isEmpty checks turn a null value into an empty string before
                        // setText. An empty value leaves its field empty, which keeps the apply
                        // button disabled.
                        tvComName.setText(TextUtils.isEmpty(mSignUpInfo.getTenantName()) ? "" : mSignUpInfo.getTenantName());
                        tvCompanyType.setText(TextUtils.isEmpty(mSignUpInfo.getIndustry()) ? "" : mSignUpInfo.getIndustry());
                        tvName.setText(TextUtils.isEmpty(mSignUpInfo.getNickname()) ? "" : mSignUpInfo.getNickname());
                        tvMobile.setText(TextUtils.isEmpty(mSignUpInfo.getMobile()) ? "" : mSignUpInfo.getMobile());
                        // Completeness is re-checked after prefilling so the button reflects the
                        // loaded values.
                        infoIsFull();
                        ProgressDialogUtil.dismiss();
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    /**
     * 点击申请
     */
    @OnClick(R.id.btn_apply_for)
    void applyFor(View view) {
        // Values are read from the TextViews at click time, so whatever a picker or dialog wrote
        // last is what gets submitted.
        mPostParams.put("nickname", tvName.getText().toString());
        mPostParams.put("tenantName", tvComName.getText().toString());
        mPostParams.put("city", tvArea.getText().toString());
        mPostParams.put("mobile", tvMobile.getText().toString());
        mPostParams.put("industry", tvCompanyType.getText().toString());

        ProgressDialogUtil.show(ThreeServicePageTwoActivity.this, "正在提交信息");
        // On success the dialog closes and ThreeServicePageThreeActivity starts with enterFlag (0
        // if this screen received none) and the product key. RESULT_OK is then set for the caller
        // before this screen finishes.
        NetManager.getInstance().request(mPostParams, "/mobile/my/signup!add.do",
                1, JsonObject.class, new ResponseListener<JsonObject>() {

                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        ProgressDialogUtil.dismiss();
                        Intent intent = new Intent(ThreeServicePageTwoActivity.this, ThreeServicePageThreeActivity.class);
                        intent.putExtra("enterFlag", getIntent().getIntExtra("enterFlag", 0));

                        intent.putExtra("product", mProductType);
                        startActivity(intent);
                        // setResult has to come before finish for the caller to receive RESULT_OK.
                        setResult(RESULT_OK);
                        finish();

                    }
                }
        );
    }


    /**
     * 选择地区
     */
    @OnClick(R.id.layout_area)
    void layoutArea(View view) {
        //选择器
        final ArrayList<String> list = DataHandlingUtils.arrToArrList(mArr);
        // This is a single-level picker. setSelectOptions preselects the first entry, and the
        // callback uses only options1 as an index into the list built from mArr, so picking the
        // third row writes the "other" string.
        OptionsPickerView pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setPicker(list);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        //选择回调
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = list.get(options1);
                tvArea.setText(tx);
                infoIsFull();
            }
        });
        pvOptions.show();

    }

    /**
     * 输入公司名字
     */
    @OnClick(R.id.layout_tenent_name)
    void layoutTenentName(View view) {
        // The dialog opens with the current company name. On confirm, the edited text replaces it,
        // the dialog closes, and infoIsFull re-evaluates the button.
        CustomDialog customDialog = new CustomDialog(this, tvComName.getText().toString(), 2);
        customDialog.setTitle("修改公司名");
        customDialog
                .setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
                    @Override
                    public void setConfirmCallBack(String editText) {
                        tvComName.setText(editText);
                        customDialog.dismiss();
                        infoIsFull();
                    }
                });
        customDialog.show();
    }

    /**
     * 选择行业
     */
    @OnClick(R.id.layout_company_type)
    void layoutCompanyType(View view) {
        //选择器
        final ArrayList<String> list = DataHandlingUtils.arrToArrList(getResources().getStringArray(R.array.company_type));
        // Same picker setup as the area row, but the entries come from the company_type string
        // array, so that array's order decides what each index writes.
        OptionsPickerView pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setPicker(list);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        //选择回调
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = list.get(options1);
                tvCompanyType.setText(tx);
                infoIsFull();
            }
        });
        pvOptions.show();
    }

    /**
     * 输入姓名
     */
    @OnClick(R.id.layout_name)
    void layoutName(View view) {
        // Same flow as the company-name dialog, prefilled with the current name.
        CustomDialog customDialog = new CustomDialog(this, tvName.getText().toString(), 2);
        customDialog.setTitle("修改姓名");
        customDialog
                .setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
                    @Override
                    public void setConfirmCallBack(String editText) {
                        tvName.setText(editText);
                        customDialog.dismiss();
                        infoIsFull();
                    }
                });
        customDialog.show();
    }

    /**
     * 输入手机号
     */
    @OnClick(R.id.layout_tel)
    void layoutTel(View view) {
        // Same flow again, prefilled with the current mobile. The confirmed text is stored as
        // typed, with no format check in this class.
        CustomDialog customDialog = new CustomDialog(this, tvMobile.getText().toString(), 3);
        customDialog.setTitle("修改手机号");
        customDialog
                .setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
                    @Override
                    public void setConfirmCallBack(String editText) {
                        tvMobile.setText(editText);
                        customDialog.dismiss();
                        infoIsFull();
                    }
                });
        customDialog.show();
    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView view) {
        // 调用系统拨号并拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // ACTION_DIAL needs no call permission, so this fallback still opens the dialer with
            // the number filled in.
            startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
    }
    /**
     * 判断触摸点是否落在该 View 的屏幕范围内。
     *
     * @param touchX x坐标值
     * @param touchY y坐标值
     */
    public boolean isViewTouched(View v, int touchX, int touchY) {
        // getLocationOnScreen fills the view's top-left corner as [x, y] in screen pixels. Both
        // edges count as inside, so for a 50 by 30 view at (100, 200), a touch at (150, 230)
        // returns true and one at (151, 230) returns false.
        int[] location = new int[2];

        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();

        return touchX >= location[0] &&
                touchX <= location[0] + width &&
                touchY >= location[1] &&
                touchY <= location[1] + height;
    }


    /**
     * 信息是否填充完全
     */
    public void infoIsFull() {
        // All six text values must be non-empty. ratePayingType is checked as well, although none
        // of the handlers in this class change its text.
        if (TextUtils.isEmpty(ratePayingType.getText().toString())
                || TextUtils.isEmpty(tvArea.getText().toString())
                || TextUtils.isEmpty(tvComName.getText().toString())
                || TextUtils.isEmpty(tvCompanyType.getText().toString())
                || TextUtils.isEmpty(tvName.getText().toString())
                || TextUtils.isEmpty(tvMobile.getText().toString())) {
            // A non-clickable button ignores taps, so applyFor cannot run while a field is empty.
            btnApplyFor.setBackgroundResource(R.drawable.background_button_grey);
            btnApplyFor.setClickable(false);
        } else {
            btnApplyFor.setClickable(true);
            // mProductType must be non-null here, because a switch on a null String throws
            // NullPointerException. A key other than tax, social or industry enables the button
            // but keeps its previous background, for example the grey one set by an earlier
            // incomplete check.
            switch (mProductType) {
                case "tax":
                    btnApplyFor.setBackgroundResource(R.drawable.background_button_yellow_p);
                    break;
                case "social":
                    btnApplyFor.setBackgroundResource(R.drawable.background_button_greens_n);
                    break;
                case "industry":
                    btnApplyFor.setBackgroundResource(R.drawable.background_button_red_n);
                    break;
            }
        }
    }
}
