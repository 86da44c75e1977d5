/*
 * This is the sign-up verification step: the user enters the SMS code and an optional promo code.
 * The server checks the code before SetKeyActivity is opened with the same intent plus the entered
 * values. A one-second Timer drives a 60-second countdown through a Handler on the activity's
 * thread. While the countdown runs, the resend button is disabled; when it ends, resend is enabled
 * and the voice-call option appears. A successful resend resets the count and starts a new Timer,
 * and onDestroy cancels whichever Timer is current.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.fraudmetrix.android.FMAgent;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ValidActivity extends BaseActivity {
    @Bind(R.id.btn_resend) Button btnResend;
    @Bind(R.id.btn_next) Button btnNext;
    @Bind(R.id.edit_text_code)  EditText etCode;
    @Bind(R.id.smsCode) EditText etValidCode;
    @Bind(R.id.btn_voice) TextView tvVoice;

    private String mobile;

    private String validCode;

    /**
     * startTimer replaces this Timer each time it runs, so the cancel calls in setLeftTime and
     * onDestroy always act on the latest instance.
     */
    private Timer timer = new Timer();

    private final  int MAX_TIME = 60;

    /**
     * This holds the seconds left. It is decremented on each tick before being shown, so the first
     * value displayed is 59.
     */
    private int time = MAX_TIME;

    // 每秒一次的倒计时消息
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 291) {
                // Trace: time starts at 60 and the first tick shows 59s. After the 60th tick, time
                // reaches 0 and setLeftTime ends the countdown.
                setLeftTime(--time);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_valid);
        btnNext.setEnabled(false);
        mobile = getIntent().getStringExtra("tel");
        validCode = getIntent().getStringExtra("validCode");
        setTextWatcher();
        startTimer();
    }

    @OnClick(R.id.btn_resend)
    void reSend() {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在重发");
        postParams.put("mobile", mobile);
        postParams.put("blackBox", FMAgent.onEvent());
        NetManager.getInstance()
                .request(
                        postParams,
                        "/mobile/reg!sendSms.do",
                        1,
                        JsonObject.class,
                        new ResponseListener<JsonObject>() {
                            @Override
                            public void success(BaseData<JsonObject> requestData) {
                                // This keeps the newly issued code from the valiCode field and
                                // restarts the countdown from 60 on a fresh Timer. A fresh Timer
                                // is needed because resend is only enabled after the previous
                                // Timer was cancelled at zero.
                                validCode = requestData.getT().get("valiCode").getAsString();
                                time = MAX_TIME;
                                startTimer();
                            }

                        });
    }

    @OnClick(R.id.btn_voice)
    void sendRegValidateSmsOrVoice() {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在请求语音");
        postParams.put("mobile",mobile);
        postParams.put("blackBox", FMAgent.onEvent());
        NetManager.getInstance()
                .request(
                        postParams,
                        "/mobile/reg!voiceVerify.do",
                        1,
                        JsonObject.class,
                        new ResponseListener<JsonObject>() {
                            @Override
                            public void success(BaseData<JsonObject> requestData) {
                                ToastUtil.toast("请求成功！请耐心等待来电！");
                            }
                        });
    }

    @OnClick(R.id.btn_next)
    void valid() {
        // The SMS code comes from etValidCode and the promo code from etCode. The promo field may
        // be empty, because only the SMS field gates the next button.
        checkReg(mobile, etValidCode.getEditableText().toString(), etCode.getText().toString());
    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
        startActivity(intent);
    }

    public void checkReg(final String mobile, String smsCode, String promoCode) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("smsCode", smsCode);
        postParams.put("promoCode", promoCode);
        NetManager.getInstance()
                .request(
                        postParams,
                        "/mobile/reg!checkReg.do",
                        1,
                        JsonObject.class,
                        new ResponseListener<JsonObject>() {
                            @Override
                            public void success(BaseData<JsonObject> requestData) {

                                // Reusing the received intent keeps its extras. SetKeyActivity
                                // therefore still finds the phone number under tel and the flag
                                // under flag, next to the added reqcode and validCode.
                                Intent intent = getIntent();
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("reqcode", etCode.getText().toString());
                                intent.putExtra("validCode", etValidCode.getEditableText().toString());
                                intent.setClass(ValidActivity.this, SetKeyActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        },
                        new ResponseErrorListener(){
                            @Override
                            public void handlerError(VolleyError volleyError) {
                                super.handlerError(volleyError);
                            }
                        });
    }

    private void setTextWatcher() {
        TextWatcher mTextWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty SMS code enables next; the code length is not checked here.
                if (TextUtils.isEmpty(etValidCode.getEditableText().toString())) {
                    btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setBackgroundResource(R.drawable.selecter_btn_blue);
                    btnNext.setEnabled(true);
                }
            }
        };

        etValidCode.addTextChangedListener(mTextWatcher);
    }

    private void setLeftTime(int time) {
        // At zero or below the countdown ends: resend is enabled, the voice option is shown, and
        // the Timer is cancelled so no further ticks are posted.
        if (time <= 0) {
            btnResend.setText("重发");
            btnResend.setEnabled(true);
            tvVoice.setVisibility(View.VISIBLE);
            btnResend.setBackgroundResource(R.drawable.btn_blue);
            timer.cancel();
        } else {
            // For example, time 42 shows the resend label with (42s) and keeps the button
            // disabled.
            btnResend.setText("重发(" + time + "s)");
            btnResend.setBackgroundResource(R.drawable.drawable_btn_disable);
            btnResend.setEnabled(false);
        }
    }

    private void startTimer() {
       timer = new Timer();
       // The initial delay of 0 makes the first tick immediate, so 59s appears at once; later
       // ticks follow every 1000 ms.
       timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeHandler.sendEmptyMessage(291);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // This stops the background Timer so no ticks are posted to the Handler after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to DialogUtil.showIfBack instead of finishing the screen directly.
        DialogUtil.showIfBack(this);
    }



}
