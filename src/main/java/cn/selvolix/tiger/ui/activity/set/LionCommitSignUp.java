/*
 * Sign-up form that collects name, company, province, city and an 11-digit phone. It is prefilled
 * from the server and loads a province-to-city list in the background. One text watcher on all
 * five views enables the complete button only when every field is filled. commit posts the form;
 * if the reply asks for phone validation, the user is sent through LionAddTelActivity. A RESULT_OK
 * from that chain resubmits the same data with isValid set, after which the success screen
 * replaces this one.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProvinceCity;
import cn.selvolix.tiger.bean.SignUpInfo;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LionCommitSignUp extends BaseActivity {

    @Bind(R.id.tv_city)
    TextView tvCity;


    @Bind(R.id.tv_province)
    TextView tvProvince;


    @Bind(R.id.edit_text_tel)
    EditText etTel;

    @Bind(R.id.edit_text_company_name)
    EditText etCompanyName;


    @Bind(R.id.edit_text_name)
    EditText etName;

    @Bind(R.id.btn_complete)
    Button btnComlete;


    /**
     * Province names from getCityData, where index i lines up with cityList.get(i). It stays null
     * until that request succeeds, which is why both pickers test it first.
     */
    String[] province;
    ArrayList<String[]> cityList;
    /**
     * Cities of the chosen province; null until a province is picked in the dialog or resolved by
     * name in pickCity.
     */
    String[] city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lion_commit_sign_up);
        setTextWatcher();
        getDefaultData();
        // Both loads are asynchronous and independent, so the prefilled province may appear before
        // the city list exists; pickCity copes with that order.
        getCityData();
    }

    @OnClick(R.id.layout_province)
    void pickProvince() {
        if (province == null) {
            Toast.makeText(this, "正在读取地区数据，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("省").setItems(province, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvProvince.setText(province[which]);
                // Uses the same index in the parallel list: choosing province[2] loads
                // cityList.get(2).
                city = cityList.get(which);
                //清空市
                tvCity.setText("");
            }
        }).show();
    }

    @OnClick(R.id.layout_city)
    void pickCity() {
        // Three cases: the region list has not loaded, no city array has been chosen yet, or one
        // already has.
        if (province == null) {
            Toast.makeText(this, "正在读取地区数据，请稍后", Toast.LENGTH_SHORT).show();
        } else if (city == null) {
            // city is still null when the province came from getDefaultData rather than the
            // dialog, so the array is found by matching the shown name.
            if (!TextUtils.isEmpty(tvProvince.getText().toString())) {
                for (int i = 0; i < province.length; i++) {
                    // This is an exact string match: a prefilled name equal to province[5] selects
                    // cityList.get(5), and the loop stops.
                    if (tvProvince.getText().toString().equals(province[i])) {
                        city = cityList.get(i);
                        break;
                    }
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("市").setItems(city, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvCity.setText(city[which]);
                    }
                }).show();
            } else {
                Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
            }
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("市").setItems(city, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tvCity.setText(city[which]);
                }
            }).show();
        }

    }

    /**
     * Builds one watcher and attaches it to all five views, so a change in any of them re-checks
     * the whole form.
     */
    private void setTextWatcher() {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every field must be non-empty and the phone exactly 11 characters, so a
                // 10-character phone keeps the button disabled even with everything else filled.
                // Clearing tvCity in pickProvince also lands here and disables the button.
                if (!TextUtils.isEmpty(tvProvince.getText().toString()) && !TextUtils.isEmpty(tvCity.getText().toString())
                        && !TextUtils.isEmpty(etName.getText().toString())
                        && !TextUtils.isEmpty(etCompanyName.getText().toString())
                        && !TextUtils.isEmpty(etTel.getText().toString())
                        && etTel.getText().toString().length() == 11) {
                    btnComlete.setBackgroundResource(R.drawable.selector_btn_orange);
                    btnComlete.setEnabled(true);
                } else {
                    btnComlete.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnComlete.setEnabled(false);
                }
            }
        };
        tvProvince.addTextChangedListener(mTextWatcher);
        tvCity.addTextChangedListener(mTextWatcher);
        etName.addTextChangedListener(mTextWatcher);
        etCompanyName.addTextChangedListener(mTextWatcher);
        etTel.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.btn_complete)
    void commit() {
        ProgressDialogUtil.show(this, "正在提交信息");
        // Field values are sent as shown; province and city are the display names chosen in the
        // pickers.
        Map<String, String> mPostParams = new HashMap<String, String>();
        mPostParams.put("nickname", etName.getText().toString());
        mPostParams.put("tenantName", etCompanyName.getText().toString());
        mPostParams.put("province", tvProvince.getText().toString());
        mPostParams.put("city", tvCity.getText().toString());
        mPostParams.put("mobile", etTel.getEditableText().toString());

        NetManager.getInstance().request(mPostParams, "/mobile/my/signup!add.do", 1,
                JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // isNeedValid is checked for presence before getAsString, so a reply
                        // without it counts as needing no validation and goes straight to the
                        // success screen.
                        if (requestData.getT().get("isNeedValid") != null && "1".equals(requestData.getT().get("isNeedValid").getAsString())) {
                            showValidTel();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(LionCommitSignUp.this, LionSignUpSuccessActivity.class);
                            startActivity(intent);
                            // finish removes the form, so going back from the success screen does
                            // not return to it.
                            finish();
                        }
                    }
                });
    }

    private void showValidTel() {
        DialogUtil.show(this, "提示", "请先验证手机号，再体验服务。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The current phone text is handed over as tel so LionAddTelActivity opens with it
                // prefilled; request code 1 brings its result back to onActivityResult.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("tel", etTel.getEditableText().toString());
                intent.setClass(LionCommitSignUp.this, LionAddTelActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK acts, whatever the request code. LionAddTelActivity returns it after the
        // verification screen it opens reports success, so any other result leaves the form as it
        // was.
        if (resultCode == RESULT_OK) {
            ProgressDialogUtil.show(this, "正在提交信息");
            Map<String, String> mPostParams = new HashMap<String, String>();
            mPostParams.put("nickname", etName.getText().toString());
            mPostParams.put("tenantName", etCompanyName.getText().toString());
            mPostParams.put("province", tvProvince.getText().toString());
            mPostParams.put("city", tvCity.getText().toString());
            mPostParams.put("mobile", etTel.getEditableText().toString());
            // Same parameters as commit plus isValid 1. This reply is not checked for isNeedValid,
            // so any successful reply ends on the success screen.
            mPostParams.put("isValid", "1");
            NetManager.getInstance().request(mPostParams, "/mobile/my/signup!add.do", 1,
                    JsonObject.class, new ResponseListener<JsonObject>() {
                        @Override
                        public void success(BaseData<JsonObject> requestData) {
                            Intent intent = new Intent();
                            intent.setClass(LionCommitSignUp.this, LionSignUpSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
    }

    /**
     * Loads previously saved sign-up data with an empty parameter map and writes it into the form.
     */
    void getDefaultData() {
        final Map<String, String> params = new HashMap<String, String>();
        NetManager.getInstance().request(params, "/mobile/my/signup!info.do", 1,
                SignUpInfo.class, new ResponseListener<SignUpInfo>() {
                    @Override
                    public void success(BaseData<SignUpInfo> requestData) {
                        // Each value passes through TextUtils.isEmpty, so null or missing values
                        // become empty text. Every setText also fires the shared watcher, so a
                        // complete saved record enables the button.
                        tvProvince.setText(TextUtils.isEmpty(requestData.getT().getProvince()) ? "" : requestData.getT().getProvince());
                        tvCity.setText(TextUtils.isEmpty(requestData.getT().getCity()) ? "" : requestData.getT().getCity());
                        etName.setText(TextUtils.isEmpty(requestData.getT().getNickname()) ? "" : requestData.getT().getNickname());
                        etCompanyName.setText(TextUtils.isEmpty(requestData.getT().getTenantName()) ? "" : requestData.getT().getTenantName());
                        etTel.setText(TextUtils.isEmpty(requestData.getT().getMobile()) ? "" : requestData.getT().getMobile());
                    }
                });
    }

    /**
     * Fetches the province-city tree and flattens it into the parallel province and cityList
     * arrays that the pickers read.
     */
    void getCityData() {
        final Map<String, String> params = new HashMap<String, String>();
        NetManager.getInstance().requestSelectNotBook(params, "/mobile/common/provinceCity!list.do",
                2, 1, "provinceCity",
                ProvinceCity.class, new ResponseListener<ProvinceCity>() {
                    @Override
                    public void success(BaseData<ProvinceCity> requestData) {
                        // Both arrays are rebuilt from scratch on each success. For example,
                        // province A with cities a1 and a2 plus province B with b1 give province
                        // {A, B} and cityList [{a1, a2}, {b1}].
                        cityList = new ArrayList<>();
                        ProvinceCity provinceCity = requestData.getT();
                        province = new String[provinceCity.getProvinceCityList().size()];
                        for (int i = 0; i < provinceCity.getProvinceCityList().size(); i++) {
                            ProvinceCity.Province tempProvince = provinceCity.getProvinceCityList().get(i);
                            province[i] = tempProvince.getProvinceName();
                            String[] tempCityList = new String[tempProvince.getCityList().size()];
                            for (int j = 0; j < tempProvince.getCityList().size(); j++) {
                                ProvinceCity.City tempCity = tempProvince.getCityList().get(j);
                                tempCityList[j] = tempCity.getCityName();
                            }
                            cityList.add(tempCityList);
                        }
                    }
                });
    }
}
