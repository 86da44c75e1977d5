/*
 * Login screen. The login button is enabled only when both account and password are filled in;
 * tapping it posts them through LionUserManager. On success the returned tenant, user id and
 * password are stored in the LionUserInfo singleton and LionCacheManager, then checkZX loads the
 * ZX info, saves it, and LionUserManager.intoMain opens the main screen. If either request fails,
 * the progress dialog is hidden and LionUserInfo is cleared; network errors only hide the dialog.
 * Launching with a "loginName" extra fills in the fields and logs in at once.
 */
package cn.selvolix.lion.ui.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.selvolix.lion.bean.LionASInfo;
import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionLoginInfo;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.bean.LionZXInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.lion.common.util.LionMD5;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.web.LionUserManager;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText editTextID;
    private EditText editTextPassWord;
    private LionUserManager mLionUserManager;
    protected ProgressDialog progressDialog;
    private boolean loginASSuccess = false;
    private boolean loginZXSuccess = false;

    /**
     * Shared by every request here, so any network error just hides the dialog and leaves the user
     * on this screen with the typed values kept.
     */
    private LionResponseErrorListener errorListener = new LionResponseErrorListener() {
        @Override
        public void handlerError(VolleyError volleyError) {
            progressDialog.hide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    public void initView() {
        findView();
        setTextWatcher();
    }

    private void findView() {
        setContent(R.layout.lion_activity_login);
        editTextID = (EditText) findViewById(R.id.userName);
        editTextPassWord = (EditText) findViewById(R.id.password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Starts disabled; the watcher added later in initView enables it once both fields have
        // text.
        findViewById(R.id.login).setEnabled(false);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.forget_key).setOnClickListener(this);
        findViewById(R.id.reg).setOnClickListener(this);
        mLionUserManager = LionUserManager.getInstance();

        // Auto-login path. The watcher is not attached yet when setText runs, because initView
        // calls setTextWatcher after findView, so the button has to be styled and enabled by hand
        // here before login() is called.
        if (getIntent().hasExtra("loginName")) {
            editTextID.setText(getIntent().getStringExtra("loginName"));
            editTextPassWord.setText(getIntent().getStringExtra("password"));
            findViewById(R.id.login).setBackgroundResource(R.drawable.lion_selector_btn_login);
            findViewById(R.id.login).setEnabled(true);

            login();
        }
    }

    private void login() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", editTextID.getEditableText().toString());
        // The password is sent as the result of LionMD5.getMD5, not as typed.
        params.put("password", LionMD5.getMD5(editTextPassWord.getEditableText().toString()));
        progressDialog.setMessage("正在登录");
        progressDialog.show();

        mLionUserManager.login(params, new LionResponseListener<LionLoginInfo>() {
            @Override
            public void success(LionBaseData<LionLoginInfo> requestData) {
                // The same dialog stays up with a new message while checkZX runs, so the user sees
                // one continuous wait across both requests.
                progressDialog.setMessage("正在加载用户信息");
                LionUserInfo lionUserInfo = LionUserInfo.getInstance();
                lionUserInfo.setTenantId(requestData.getT().getTenantId());
                lionUserInfo.setUserId(requestData.getT().getUserId());
                lionUserInfo.setPassword(requestData.getT().getPassword());
                // checkZX is started only from here, so the ZX request always follows a successful
                // login and the stored ids.
                LionCacheManager.getInstance().saveUserInfo(requestData.getT());
                checkZX();
            }

            @Override
            public void fail(LionBaseData<LionLoginInfo> responseJSON) {
                super.fail(responseJSON);
                progressDialog.hide();
                LionUserInfo.clear();
            }
        }, errorListener);
    }

    private void checkZX() {
        HashMap<String, String> param = new HashMap<String, String>();
        mLionUserManager.checkInZX(param, new LionResponseListener<LionZXInfo>() {
            @Override
            public void success(LionBaseData<LionZXInfo> requestData) {
                LionZXInfo lionZXInfo = requestData.getT();
                // Company may be null; when it is present it receives the top-level plan price
                // before the info is saved.
                if (lionZXInfo.getCompany() != null) {
                    lionZXInfo.getCompany().setPlanPrice(lionZXInfo.getPlanPrice());
                }
                // Copies the default year and month into their backup fields, so both pairs hold
                // the same values in the saved info.
                lionZXInfo.setDefaultYearBackUps(lionZXInfo.getDefaultYear());
                lionZXInfo.setDefaultMonthBackUps(lionZXInfo.getDefaultMonth());

                LionUserInfo.saveZXInfo(lionZXInfo);
                mLionUserManager.intoMain(LoginActivity.this);
            }

            @Override
            public void fail(LionBaseData<LionZXInfo> responseJSON) {
                super.fail(responseJSON);
                progressDialog.hide();
                LionUserInfo.clear();
            }
        }, errorListener);
    }

    private void checkAS() {
        HashMap<String, String> param = new HashMap<String, String>();
        mLionUserManager.checkInAS(param, new LionResponseListener<LionASInfo>() {
            @Override
            public void success(LionBaseData<LionASInfo> requestData) {
                LionUserInfo lionUserInfo = LionUserInfo.getInstance();
                lionUserInfo.setNickname(requestData.getT().getNickname());
                lionUserInfo.setPic(requestData.getT().getPic());

                LionUserInfo.saveASInfo(requestData.getT());

                if (loginZXSuccess) {
                    loginASSuccess = false;
                    loginZXSuccess = false;
                    mLionUserManager.intoMain(LoginActivity.this);
                } else {
                    loginASSuccess = true;
                }
            }

            @Override
            public void fail(LionBaseData<LionASInfo> responseJSON) {
                super.fail(responseJSON);
                progressDialog.hide();
                LionUserInfo.clear();
            }
        }, errorListener);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so the two navigation cases can share it. Neither case finishes
        // this screen, so Back returns to the login form.
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.forget_key:
                intent.setClass(this, ForgetKeyActivity.class);
                startActivity(intent);
                break;
            case R.id.reg:
                intent.setClass(this, RegActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setTextWatcher() {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields and checks both on every edit, so clearing either
                // field disables login again.
                if (!TextUtils.isEmpty(editTextID.getEditableText().toString())
                        && !TextUtils.isEmpty(editTextPassWord.getEditableText().toString())) {
                    findViewById(R.id.login).setBackgroundResource(R.drawable.lion_selector_btn_login);
                    findViewById(R.id.login).setEnabled(true);
                } else {
                    findViewById(R.id.login).setBackgroundResource(R.drawable.lion_bg_btn_blue_disable);
                    findViewById(R.id.login).setEnabled(false);
                }
            }
        };
        editTextID.addTextChangedListener(mTextWatcher);
        editTextPassWord.addTextChangedListener(mTextWatcher);
    }
}
