/*
 * This is the sign-up step where the user picks a password of 6 to 16 characters. The password is
 * sent as an MD5 digest to the registration endpoint, together with the phone number, SMS code,
 * promo code, channel and cached client id. onCreate reads the intent extras once into fields that
 * setPassword reads later, and a text watcher keeps the next button in step with the password
 * length. On success the registered flag and user id are cached, and LoginActivity is started with
 * the phone number and the plain password as extras. Once the screen stops being visible it
 * finishes itself.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class SetKeyActivity extends BaseActivity {
    @Bind(R.id.key) EditText etPassword;
    @Bind(R.id.next) Button btnNext;
    @Bind(R.id.show_key) ImageView btnShowPassword;

    private String mobile;

    //短信验证码
    private String validCode;

    private String preferentialCode;

    private String mReqcode;

    private int mFlag;

    /**
     * This default channel string is replaced in onCreate by the manifest meta-data channel entry.
     * Because the field is static, the value read by one instance carries over to later ones.
     */
    private static String channel = "cash360";

    private boolean loginASSuccess = false;

    private boolean loginZXSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_set_key);
        mobile = getIntent().getStringExtra("tel");
        validCode = getIntent().getStringExtra("validCode");
        preferentialCode = getIntent().getStringExtra("preferentialCode");
        mReqcode = getIntent().getStringExtra("reqcode");
        // A flag of 0, which is also the default when the extra is absent, means the SMS code is
        // posted with the password; any other value leaves smsCode out of the request.
        mFlag = getIntent().getIntExtra("flag", 0);
        // The field starts empty, so the button stays disabled until the watcher sees a valid
        // length.
        btnNext.setEnabled(false);
        try {
            // Manifest meta-data is only filled in when GET_META_DATA is requested. If the package
            // lookup fails, channel keeps its previous value.
            channel = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setTextWatcher();
    }

    private void setTextWatcher() {
        TextWatcher mTextWatcher = new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The length rule is 6 to 16 characters inclusive. For example, 5 characters
                // disables the button, 6 or 16 enable it and 17 disables it again. The background
                // drawable changes together with the enabled state.
                if (TextUtils.isEmpty(etPassword.getEditableText().toString())
                        || etPassword.getEditableText().toString().length() < 6
                        || etPassword.getEditableText().toString().length() > 16) {
                    btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setBackgroundResource(R.drawable.selecter_btn_blue);
                    btnNext.setEnabled(true);
                }
            }
        };

        etPassword.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.next)
    void setPassword() {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this,"正在设置密码...");
        String clientId = CacheManager.getInstance().getDataFromSp2("clientId");
        // Only the MD5 digest of the password goes into the request; the unhashed text is passed
        // on to LoginActivity further down.
        postParams.put("password", MD5.getMD5(etPassword.getEditableText().toString()));
        if (mFlag == 0) {
            postParams.put("smsCode", validCode);
        }
        postParams.put("mobile", mobile);
        postParams.put("channel", channel);
        // If no client id is cached, an empty string is sent instead of null.
        postParams.put("cid", clientId == null ? "" : clientId);
        postParams.put("promoCode", mReqcode);
        NetManager.getInstance()
                .request(
                        postParams, "/mobile/reg.do", 1, JsonObject.class,
                        new ResponseListener<JsonObject>() {
                            @Override
                            public void success(BaseData<JsonObject> requestData) {
                                // The response body must carry userId. It is cached together with
                                // the registered flag before the screen moves on.
                                String userId = requestData.getT().get("userId").getAsString();
                                CacheManager.setIsReg(true,userId);
                                Intent intent = new Intent();
                                intent.setClass(SetKeyActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("loginName", mobile);
                                intent.putExtra("password",
                                        etPassword.getEditableText().toString());
                                startActivity(intent);
                                finish();
                            }
                        });
    }

    private boolean passwordShown = false;

    @OnClick(R.id.show_key)
    void showKey() {
        // When the password is shown, this switches back to masked text input and the hide icon.
        // When it is hidden, it switches to visible-password input and the show icon. In both
        // cases the caret is put back at the end of the text, because changing the input type can
        // move it.
        if(passwordShown)   {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = etPassword.getText();
            Selection.setSelection(etable, etable.length());
            passwordShown = false;
            btnShowPassword.setBackgroundResource(R.drawable.ic_hide_password);

        }else{
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = etPassword.getText();
            Selection.setSelection(etable, etable.length());
            passwordShown = true;
            btnShowPassword.setBackgroundResource(R.drawable.ic_show_password);
        }
    }

    //错误回调
    ResponseErrorListener errorListener = new ResponseErrorListener() {
        @Override
        public void handlerError(VolleyError volleyError) {
            super.handlerError(volleyError);
            ProgressDialogUtil.hide();
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not finish this screen directly; it is handed to DialogUtil.showIfCancel.
        DialogUtil.showIfCancel(this);
    }

    @Override
    protected void onStop() {
        // Finishing in onStop ends the screen whenever it leaves view, including right after
        // LoginActivity is started.
        super.onStop();
        finish();
    }

}
