/*
 * Runs a phone-number step that either starts registration or, when the launching intent carries
 * an "op" extra, checks a number for linking an account from another login. The next button stays
 * disabled until the field holds exactly 11 characters and the agreement box is checked. A text
 * watcher and a checkbox listener both recompute that state. Tapping next posts the number to the
 * server and, from the reply, hands it to a login, bind, password or verification screen and
 * finishes this one. Touches outside the phone field clear its focus.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProvinceCity;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.ThirdPartyLoginActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.fraudmetrix.android.FMAgent;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegActivity extends BaseActivity {

    @Bind(R.id.tel)
    EditText etTel;

    @Bind(R.id.next)
    Button btnNext;

    @Bind(R.id.has_account)
    TextView tvHasAccount;

    /**
     * Parallel to province: entry i holds the city names of province[i], filled by getCityData.
     */
    ArrayList<String[]> cityList;
    /**
     * City names of the province last picked in the province dialog; replaced on each pick.
     */
    String[] city;
    String[] province;


    /**
     * Row holding the agreement checkbox; hidden when the screen is opened with "op".
     */
    @Bind(R.id.ll_check_box)
    LinearLayout llCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_reg);

        // Starts disabled because the field is empty at launch; the watcher and the checkbox
        // listener enable it later.
        btnNext.setEnabled(false);
        // Only the presence of "op" is checked, never its value, so any value selects the
        // phone-verification mode.
        if (getIntent().hasExtra("op")) {
            llCheckBox.setVisibility(View.GONE);
            setTitle("手机验证");
        }
        // The watcher reads mCbAgree, which initView assigns next, so initView must have run
        // before the field's text first changes.
        setTextWatcher();
        initView();
        initListener();
    }

    private void setTextWatcher() {
        TextWatcher mTextWatcher = new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Enables only with exactly 11 characters and the box checked; with 11 characters
                // and the box unchecked it leaves the button as the checkbox listener set it. Any
                // other length, such as 10 or 12, disables it.
                if (!TextUtils.isEmpty(etTel.getEditableText().toString()) && etTel.getEditableText().toString().length() == 11) {
                    if (mCbAgree.isChecked()) {
                        btnNext.setBackgroundResource(R.drawable.selector_btn_orange);
                        btnNext.setEnabled(true);
                    }
                } else {
                    btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnNext.setEnabled(false);
                }

            }
        };
        etTel.addTextChangedListener(mTextWatcher);
    }

    /**
     * Opens BindActivity with the typed number and the "op" flag, then closes this screen.
     */
    @OnClick(R.id.has_account)
    void bind() {
        Intent intent = new Intent(RegActivity.this, BindActivity.class);
        intent.putExtra("op", true);
        intent.putExtra("mobile", etTel.getText().toString());
        startActivity(intent);
        finish();
    }
    @OnClick(R.id.next)
    void reg() {
        // 处理第三方绑定账户
        if (getIntent().hasExtra("op")) {
            HashMap<String, String> postParams = new HashMap<>();
            ProgressDialogUtil.show(RegActivity.this, "正在校验");
            postParams.put("mobile", etTel.getText().toString());
            // Asks the server whether the number is registered; the reply's isReg field picks the
            // next screen.
            NetManager.getInstance().request(postParams, "/mobile/bind!checkMobile.do",
                    1, JsonObject.class, new ResponseListener<JsonObject>() {
                        @Override
                        public void success(BaseData<JsonObject> requestData) {
                            // Only the string "0" counts as unregistered; any other value,
                            // including "1", leads to BindActivity.
                            String result = requestData.getT().get("isReg").getAsString();
                            Intent intent = new Intent();
                            if ("0".equals(result)) {
                                // 未注册跳转第三方登录页面
                                intent.setClass(RegActivity.this, ThirdPartyLoginActivity.class);
                                intent.putExtra("mobile", etTel.getText().toString());
                                // 传入代理登录用户信息
                                intent.putExtra("userInfo", getIntent().getSerializableExtra("userInfo"));
                            } else {
                                // 已注册跳转绑定页面
                                intent.setClass(RegActivity.this, BindActivity.class);
                                intent.putExtra("mobile", etTel.getText().toString());
                            }
                            startActivity(intent);
                            finish();
                        }
                    });
        } else {
            //校验手机号 并获取短信验证码
            HashMap<String, String> postParams = new HashMap<>();
            ProgressDialogUtil.show(RegActivity.this, "火速提交中...");
            postParams.put("mobile", etTel.getText().toString());
            // The blackBox value from FMAgent.onEvent() is sent along with the number in the SMS
            // request.
            postParams.put("blackBox", FMAgent.onEvent());
            NetManager.getInstance().request(postParams, "/mobile/reg!sendSms.do",
                    1, JsonObject.class, new ResponseListener<JsonObject>() {
                        @Override
                        public void success(BaseData<JsonObject> requestData) {
                            // The SMS reply is passed on because its valiCode is forwarded once
                            // the second request answers.
                            judgeTelIsReg(etTel.getText().toString(), requestData);
                        }
                    });
        }
    }


    /**
     * Makes a second request with the same number. isHas "1" opens SetKeyActivity with flag 1, "0"
     * opens ValidActivity, and any other value leaves the user on this screen. Both paths forward
     * the valiCode from the SMS reply as validCode.
     */
    private void judgeTelIsReg(final String mobile, final BaseData<JsonObject> requestData) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("mobile", mobile);
        NetManager.getInstance().request(postParams, "/mobile/reg!hasBindPromoCode.do",
                1, JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> baseData) {
                        String result = baseData.getT().get("isHas").getAsString();
                        if ("1".equals(result)) {
                            // Reusing the current intent keeps every extra this screen was started
                            // with; only the target changes and tel, validCode and flag are added.
                            Intent intent = getIntent();
                            intent.setClass(RegActivity.this, SetKeyActivity.class);
                            intent.putExtra("tel", etTel.getText().toString());
                            intent.putExtra("validCode", requestData.getT().get("valiCode").getAsString());
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                        } else if ("0".equals(result)) {
                            Intent intent = getIntent();
                            intent.setClass(RegActivity.this, ValidActivity.class);
                            intent.putExtra("tel", etTel.getText().toString());
                            intent.putExtra("validCode", requestData.getT().get("valiCode").getAsString());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }


    /**
     * Points at the same R.id.tel view as etTel; used for the focus handling in
     * dispatchTouchEvent.
     */
    private AppCompatEditText mTelEditText;
    private CheckBox mCbAgree;
    private TextView mTvLookItem;
    private Button mBtConfirm;


    /**
     * Looks these views up directly instead of through binding; it must run after setContent so
     * they exist.
     */
    private void initView() {
        mTelEditText = (AppCompatEditText) findViewById(R.id.tel);
        mCbAgree = (CheckBox) findViewById(R.id.cb_agree);
        mTvLookItem = (TextView) findViewById(R.id.tv_look_item);
    }

    private void initListener() {
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the watcher's rule from the checkbox side: enable only when checked and
                // the field has exactly 11 characters, otherwise disable.
                if (isChecked && !TextUtils.isEmpty(etTel.getEditableText().toString()) && etTel.getEditableText().toString().length() == 11) {
                    btnNext.setBackgroundResource(R.drawable.selector_btn_orange);
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnNext.setEnabled(false);
                }
            }
        });
        // Opens ProtocalActivity to show the agreement without closing this screen.
        mTvLookItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegActivity.this, ProtocalActivity.class);
                startActivity(intent);
            }
        });
    }

    @Bind(R.id.tv_provice)
    TextView tvProvice;

    @Bind(R.id.tv_city)
    TextView tvCity;

    /**
     * Fetches the province list and shows a province picker. Each province's name goes into
     * province, and its city names go into cityList at the same index, so one tap position in the
     * dialog selects both.
     */
    private void getCityData() {
        ProgressDialogUtil.show(this, "正在获取地区信息...");
        Map<String, String> postParams = new HashMap<String, String>();
        NetManager.getInstance().requestSelectNotBook(postParams, "/mobile/common/provinceCity!list.do", 2, 1, "provinceCity", ProvinceCity.class, new ResponseListener<ProvinceCity>() {
            @Override
            public void success(BaseData<ProvinceCity> requestData) {
                ProgressDialogUtil.hide();
                cityList = new ArrayList<>();
                ProvinceCity provinceCity = requestData.getT();
                // Array length equals the number of provinces returned; an empty list gives an
                // empty picker.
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
                new AlertDialog.Builder(RegActivity.this).setTitle("省").setItems(province, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvProvice.setText(province[which]);
                        tvProvice.setGravity(Gravity.CENTER);
                        // Picking province i stores cityList.get(i) in city and clears tvCity, so
                        // a city picked for an earlier province does not remain; for which = 2,
                        // city becomes the third province's city names.
                        city = cityList.get(which);
                        tvCity.setText("");
                    }
                }).show();
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are truncated to int before being compared with the field's on-screen
        // bounds.
        int touchX = (int) ev.getX(), touchY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN is checked, so focus is cleared when a touch starts outside the
                // field; moves and releases are ignored.
                if (!isViewTouched(mTelEditText, touchX, touchY)) {
                    mTelEditText.clearFocus();
                }
                break;
        }
        // Always passes the event on, so the touched view still receives it after focus handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在View上
     *
     * @param view  需要判断的view
     * @param touchX 触摸x坐标
     * @param touchY   触摸y坐标
     * @return 返回true表示在view上，返回false表示不在view上
     */
    public boolean isViewTouched(View view, int touchX, int touchY) {
        // Bounds are inclusive on both edges: with the view at (100, 200) and size 300 by 50, x
        // from 100 to 400 and y from 200 to 250 count as inside.
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        return touchX >= location[0] && touchX <= location[0] + viewWidth && touchY >= location[1] && touchY <= location[1] + viewHeight ? true : false;
    }

}
