/*
 * Collects an applicant's area, company name, company type, contact name and mobile for the
 * service chosen by the handle_type extra. onCreate loads string resources and starts an
 * asynchronous province and city request. Its success callback fills two parallel lists, and the
 * area picker will not open until they have content. Each editable row opens either an options
 * picker or a CustomDialog that writes the chosen value straight into its TextView, so the
 * TextViews hold the form state. onCreate calls neither initTitle nor getDefaultData, and it sets
 * no content layout itself.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ProvinceCity;
import cn.selvolix.tiger.bean.SignUpInfo;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.widget.dialog.CustomDialog;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 记账换贷款、申请扶持资金、审计报告、工商注册变更
 * 商标专利、法律顾问、电脑租赁、社保缴纳、软件外包
 */
public class BaseHandleAffairsActivity extends BaseActivity {

    /**
     * A missing extra gives 0, which initTitle has no case for.
     */
    public int handleType;
    /**
     * Three localized place names built in onCreate.
     */
    private String[] mArr;
    @Bind(R.id.text_view_area)
    TextView tvArea;

    /**
     * Shared by the area and company-type pickers; each open replaces it with a new instance.
     */
    OptionsPickerView pvOptions;

    @Bind(R.id.text_view_tenent_name)
    TextView tvComName;
    @Bind(R.id.text_view_company_type)
    TextView tvCompanyType;
    @Bind(R.id.text_view_name)
    TextView tvName;
    @Bind(R.id.text_view_tel)
    TextView tvMobile;

    @Bind(R.id.btn_apply_for)
    Button btnApplyFor;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;

    private SignUpInfo mSignUpInfo;
    private String[] mIntentionAreaArr;
    private String[] consultCategoryArr;

    /**
     * The list at index i of cityList holds the city names of the province at index i of this
     * list, so the two lists must stay aligned.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArr = new String[]{getResources().getString(R.string.hangzhou),
                getResources().getString(R.string.shanghai),
                getResources().getString(R.string.other)};
        // Filled from array resources once per onCreate.
        mIntentionAreaArr = getResources().getStringArray(R.array.intention_area);
        consultCategoryArr = getResources().getStringArray(R.array.consult_category);
        handleType = getIntent().getIntExtra("handle_type", 0);


        /*
        * 获取地区信息
        * **/
        getCityData();
    }

    /**
     * Maps 1 to 9 to the service titles; any other value, including the default 0, leaves the
     * title as the empty string, and that empty title is applied.
     */
    public void initTitle(int handleType) {
        String title = "";
        switch (handleType) {
            case 1:
                title = "记账换贷款";
                break;
            case 2:
                title = "申请扶持资金";
                break;
            case 3:
                title = "审计报告";
                break;
            case 4:
                title = "工商注册变更";
                break;
            case 5:
                title = "商标专利";
                break;
            case 6:
                title = "法律顾问";
                break;
            case 7:
                title = "电脑租赁";
                break;
            case 8:
                title = "社保缴纳";
                break;
            case 9:
                title = "软件外包";
                break;

        }
        setTitle(title);
    }


    /**
     * Fills company name and contact only when a company object exists, but fills the mobile in
     * every case.
     */
    void getDefaultData() {
        LionUserInfo userInfo = LionUserInfo.getInstance();
        // 公司
        if (userInfo.getCompany() != null) {
            // TextUtils.isEmpty is true for both null and "", so a null name is shown as an empty
            // field.
            tvComName.setText(TextUtils.isEmpty(userInfo.getCompany().getCompanyName()) ? "" : userInfo.getCompany().getCompanyName());
            tvName.setText(TextUtils.isEmpty(userInfo.getCompany().getContact()) ? "" : userInfo.getCompany().getContact());
        }


        // 手机号
        tvMobile.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "" : userInfo.getMobile());
    }


    private void getCityData() {
        Map<String, String> postParams = new HashMap<>();
        // The parameter map is empty and the response is parsed as ProvinceCity. Only success is
        // overridden here, so after a failed request the lists stay empty and the area row keeps
        // showing the wait toast.
        LionNetManager.getInstance().requestSelectCity(postParams,
                "/global/provinceCityDis!list.do", 2,
                "api_provinceCityDislist ", ProvinceCity.class,
                new LionResponseListener<ProvinceCity>() {

                    @Override
                    public void success(LionBaseData<ProvinceCity> requestData) {
                        ProvinceCity provinceCity = requestData.getT();
                        // For each province, appends its name and a new list of its city names at
                        // the same index; for example, a third province with three cities sets
                        // index 2 in both lists, and its inner list has size 3.
                        for (int i = 0; i < provinceCity.getProvinceCityList().size(); i++) {
                            ProvinceCity.Province tempProvince = provinceCity.getProvinceCityList().get(i);
                            provinceList.add(tempProvince.getProvinceName());
                            ArrayList<String> proCityList = new ArrayList<String>();
                            for (int j = 0; j < tempProvince.getCityList().size(); j++) {
                                ProvinceCity.City tempCity = tempProvince.getCityList().get(j);
                                proCityList.add(tempCity.getCityName());
                            }
                            cityList.add(proCityList);
                        }

                    }
                });
    }


    // 选择地区对话框
    @OnClick(R.id.layout_area)
    void layoutArea(View view) {
        // Size 0 means no successful response yet, or a response with no provinces.
        if (provinceList.size() == 0){
            ToastUtil.toast("正在读取地区数据，请稍后");
        }else {
            pvOptions = new OptionsPickerView(this);
            pvOptions.setPicker(provinceList, cityList, true);
            pvOptions.setCyclic(false);
            pvOptions.setCancelable(true);
            // Opens on the first province and its first city.
            pvOptions.setSelectOptions(0,0,0);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the province index and option2 is the city index within that
                    // province; for example, (1,0) gives the second province name, a space, and
                    // its first city. options3 is not read.
                    String tx = provinceList.get(options1) + " " + cityList.get(options1).get(option2);
                    tvArea.setText(tx);
                }
            });
            pvOptions.show();
        }
    }

    // 修改公司名称
    @OnClick(R.id.layout_tenent_name)
    void layoutTenentName(View view) {
        // The dialog starts with the current text, and on confirm it writes the new text back and
        // dismisses itself.
        final CustomDialog customDialog = new CustomDialog(this, tvComName.getText().toString(), 2);
        customDialog.setTitle("修改公司名");
        customDialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String text) {
                tvComName.setText(text);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    // 公司类型
    @OnClick(R.id.layout_company_type)
    void layoutCompanyType(View view) {

        // Rebuilt from the resource on every click, and final so the listener can read it.
        final ArrayList<String> list = DataHandlingUtils.arrToArrList(getResources().getStringArray(R.array.company_type));

        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(list);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker has a single level, so only options1 is read.
                String tx = list.get(options1);
                tvCompanyType.setText(tx);

            }
        });
        pvOptions.show();

    }

    // 修改姓名
    @OnClick(R.id.layout_name)
    void layoutName(View view) {
        // Same flow as the company-name dialog, applied to the contact name.
        final CustomDialog customDialog = new CustomDialog(this, tvName.getText().toString(), 2);
        customDialog.setTitle("修改姓名");
        customDialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String text) {
                tvName.setText(text);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    // 修改手机号
    @OnClick(R.id.layout_tel)
    void layoutTel(View view) {
        // Same confirm flow as the name dialogs, with 3 as the mode argument instead of 2.
        final CustomDialog customDialog = new CustomDialog(this, tvMobile.getText().toString(), 3);
        customDialog.setTitle("修改手机号");
        customDialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String text) {
                tvMobile.setText(text);
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }
}
