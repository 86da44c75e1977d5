/*
 * Completes sign-up for a user arriving from a third-party login. It sends an SMS code to the
 * mobile number passed in the intent, then checks the code and promo code on the server, then
 * registers and binds the account. The text watchers and the checkbox handler keep the next button
 * enabled only while the inputs are complete. A Timer posts one message per second to timeHandler,
 * which counts `time` down on the UI thread and drives the resend button. On registration success,
 * control passes to regSuccess2Login.
 */
package cn.selvolix.tiger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.uc.ProtocalActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.fraudmetrix.android.FMAgent;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Expects the intent extras "mobile" (String) and "userInfo" (a serialized UserInfo). Both are
 * read again later, not only in onCreate.
 */
public class ThirdPartyLoginActivity extends BaseLoginActivity {

    @Bind(R.id.edit_text_mobile)
    EditText etTel;
    @Bind(R.id.smsCode)
    EditText smsCode;
    @Bind(R.id.key)
    EditText etPassword;
    @Bind(R.id.btn_resend)
    Button btnResend;
    @Bind(R.id.cb_agree)
    CheckBox mCheckBox;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.show_key)
    ImageView btnShowPassword;

    @Bind(R.id.edit_text_code)
    EditText editInviteCode;
    /**
     * Comes from the intent and is never updated from etTel. Validation and both requests use this
     * value, not whatever the user types into the phone field.
     */
    private String mobile;
    /**
     * Created at construction so that onDestroy can always cancel it. Once cancelled, a Timer
     * cannot be rescheduled, so startTimer builds a new one.
     */
    private Timer timer = new Timer();
    private final int MAX_TIME = 60;
    /**
     * Seconds left in the resend countdown. Only the handler changes it (decrementing it on the UI
     * thread), and a successful send resets it.
     */
    private int time = MAX_TIME;
    private String validCode;

    /**
     * Incremented in setLeftTime each time the countdown reaches zero. Once it hits 3, intoNext
     * stops rejecting an empty SMS code.
     */
    private int clickTimes;   //重发倒计时结束的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_third_party_login);
        mobile = getIntent().getStringExtra("mobile");
        etTel.setText(mobile);
        getSmsCode();
        initListener();
    }

    private void initListener() {
        // Both watchers apply the same rule as setCheckBox. The button is enabled only with an
        // 11-character phone field, a non-empty code and password, and the box checked. Editing
        // the phone field itself does not re-run this check.
        smsCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etTel.getEditableText().toString()) || etTel.getEditableText().toString().length() != 11 || TextUtils.isEmpty(btnResend.getText())
                        || (TextUtils.isEmpty(smsCode.getText().toString())) || (TextUtils.isEmpty(etPassword.getText().toString())) || !mCheckBox.isChecked()) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });
        etPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etTel.getEditableText().toString()) || etTel.getEditableText().toString().length() != 11
                        || TextUtils.isEmpty(btnResend.getText()) || (TextUtils.isEmpty(smsCode.getText().toString()))
                        || (TextUtils.isEmpty(etPassword.getText().toString())) || !mCheckBox.isChecked()) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.btn_next)
    void intoNext() {
        final String smsCode = this.smsCode.getText().toString();
        String passWord = etPassword.getText().toString();
        final String promoCode = editInviteCode.getText().toString();
        // Accepts 11 digits: a 1, one character from the bracket set, then nine digits. For
        // example, 13812345678 matches, while 12812345678 and a 10-digit number do not.
        Pattern pattern = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
        if (!pattern.matcher(mobile).matches()) {
            ToastUtil.toast("手机号码格式不符合要求，请重新输入！");
        } else if (clickTimes < 3 && TextUtils.isEmpty(smsCode)) {
            ToastUtil.toast("验证码不能为空！");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtil.toast("密码不能为空！");
        } else if (passWord.length() < 6) {
            ToastUtil.toast("密码长度不能小于6！");
        } else {
            checkReg(mobile, smsCode, promoCode);
        }

    }

    //校验注册信息，通过后绑定第三方账号注册
    public void checkReg(final String mobile, final String smsCode, final String promoCode) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("smsCode", smsCode);
        postParams.put("promoCode", promoCode);
        // Runs in two steps. The bind-registration request is sent only from inside the success
        // callback of this check, so a failed check never registers the account.
        NetManager.getInstance().request(postParams, "/mobile/reg!checkReg.do", Request.Method.POST, JsonObject.class
                , new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        String clientId = CacheManager.getInstance().getDataFromSp2("clientId");
                        HashMap<String, String> postParams = new HashMap<>();
                        postParams.put("smsCode", smsCode);
                        // The password is read from the field again when the first response
                        // arrives, then MD5-hashed. Any edits made while the check was pending are
                        // what gets sent.
                        postParams.put("password", MD5.getMD5(etPassword.getText().toString()));
                        // A missing "userInfo" extra is not handled here. nickname and opUserId
                        // are read straight from it.
                        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
                        postParams.put("nickname", userInfo.getNickname());
                        postParams.put("mobile", mobile);
                        postParams.put("opUserId", userInfo.getOpUserId() + "");
                        postParams.put("promoCode", editInviteCode.getText().toString());
                        // A client id that was never cached is sent as an empty string, not
                        // omitted.
                        clientId = (clientId == null) ? "" : clientId;
                        postParams.put("cid", clientId);
                        NetManager.getInstance().request(postParams, "/mobile/bind!reg.do", Request.Method.POST, JsonObject.class
                                , new ResponseListener<JsonObject>() {
                                    @Override
                                    public void success(BaseData<JsonObject> requestData) {
                                        // The registered flag is stored before the login is
                                        // started with the plain-text password from the field.
                                        CacheManager.setIsReg(true, "");
                                        regSuccess2Login(mobile, etPassword.getEditableText().toString());
                                    }
                                }, new ResponseErrorListener() {
                                    @Override
                                    public void handlerError(VolleyError volleyError) {
                                        super.handlerError(volleyError);
                                    }
                                }
                        );
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        super.handlerError(volleyError);
                    }
                }
        );

    }

    @OnClick(R.id.btn_resend)
    void setSmsCode(View v) {
        getSmsCode();
    }

    /**
     * Used both at start-up and by the resend button. The number is taken from the intent extra,
     * not from etTel.
     */
    private void getSmsCode() {
        final HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在重发");
        postParams.put("mobile", getIntent().getStringExtra("mobile"));
        // Attaches the value FMAgent.onEvent() returns to the request under "blackBox".
        postParams.put("blackBox", FMAgent.onEvent());
        // Only a success listener is given, so the countdown starts only once the server confirms
        // the send.
        NetManager.getInstance().request(postParams, "/mobile/reg!sendSms.do", Request.Method.POST, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                // Stores the server's "valiCode". If the response has no such member, the get
                // returns null and getAsString throws.
                validCode = requestData.getT().get("valiCode").getAsString();
                time = MAX_TIME;
                startTimer();
            }
        });
    }

    @OnCheckedChanged(R.id.cb_agree)
    void setCheckBox(boolean isChecked) {
        if (isChecked) {
            if (TextUtils.isEmpty(etTel.getEditableText().toString()) || etTel.getEditableText().toString().length() != 11 || TextUtils.isEmpty(btnResend.getText())
                    || (TextUtils.isEmpty(smsCode.getText().toString())) || (TextUtils.isEmpty(etPassword.getText().toString()))) {
                btnNext.setEnabled(false);
            } else {
                btnNext.setEnabled(true);
            }
        } else {
            btnNext.setEnabled(false);
        }

    }

    @OnClick(R.id.tv_look_item)
    void IntolookItem() {
        Intent intent = new Intent(ThirdPartyLoginActivity.this, ProtocalActivity.class);
        startActivity(intent);
    }

    /**
     * Tracks which input type the password field currently has, so that showKey can toggle between
     * the two.
     */
    private boolean passwordShown = false;

    @OnClick(R.id.show_key)
    void showKey() {
        // After each input-type change, the cursor is placed at the end of the text and the icon
        // is swapped to match the new state.
        if (passwordShown) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = etPassword.getText();
            Selection.setSelection(etable, etable.length());
            passwordShown = false;
            btnShowPassword.setBackgroundResource(R.drawable.ic_hide_password);
        } else {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = etPassword.getText();
            Selection.setSelection(etable, etable.length());
            passwordShown = true;
            btnShowPassword.setBackgroundResource(R.drawable.ic_show_password);
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtil.showIfBack(this);
    }

    /**
     * Called once per tick with the value already decremented. With time starting at 60, the first
     * tick shows "(59s)", and the 60th tick reaches 0 and re-enables the button.
     */
    private void setLeftTime(int time) {
        if (time <= 0) {
            clickTimes++;
            if (clickTimes == 3) {
            }
            btnResend.setText("重发");
            btnResend.setEnabled(true);
            btnResend.setBackgroundResource(R.drawable.btn_blue);
            // Stops the ticks so `time` does not keep going below zero. A later successful send
            // creates a new Timer.
            timer.cancel();

        } else {
            btnResend.setText("重发" + "(" + time + "s)");
            btnResend.setBackgroundResource(R.drawable.drawable_btn_disable);
            btnResend.setEnabled(false);
        }
    }

    /**
     * Receives the Timer's messages on the main thread, because the TimerTask runs on the Timer's
     * own thread and must not touch views.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x123:
                    // Each 0x123 message decrements the shared counter before passing it on, so
                    // the displayed value drops by one per message.
                    setLeftTime(--time);
                    break;
            }
            return false;
        }
    });

    private void startTimer() {

        // The first tick is posted immediately (delay 0), then one follows every 1000 ms until
        // setLeftTime or onDestroy cancels the timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeHandler.sendEmptyMessage(0x123);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the background thread from posting more messages to timeHandler after the views
        // are gone.
        timer.cancel();
        super.onDestroy();
    }
}
