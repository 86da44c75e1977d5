/*
 * Second step of password recovery. The mobile number comes in through the Intent, the user types
 * the SMS code, and the code is posted to the validate endpoint; on success the mobile number and
 * the typed code go to ForgetKeySetKeyActivity and this screen finishes. A 60-second countdown
 * starts in onCreate and keeps the resend button disabled. Once a second, a java.util.Timer on a
 * background thread posts a message to timeHandler, which lowers the shared time field and redraws
 * the button on the main thread. Resending asks for a new code, resets time and starts a new
 * Timer.
 */
package cn.selvolix.lion.ui.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionValideCode;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetKeyValidActivity extends BaseActivity implements View.OnClickListener {
    private Button btnResend;
    private Button btnNext;
    private EditText etValidCode;
    private String mobile;
    private String validCode;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run first because setTextWatcher and startTimer use the views it looks up;
        // the first timer tick updates btnResend right away.
        findView();
        setTextWatcher();
        startTimer();
    }

    private void findView() {
        setContent(R.layout.lion_activity_valid);
        btnResend = (Button) findViewById(R.id.btn_resend);
        btnNext = (Button) findViewById(R.id.btn_next);
        etValidCode = (EditText) findViewById(R.id.smsCode);
        // Starts disabled because the code field is empty; the text watcher switches it on and off
        // after that.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Both values come from the "tel" and "validCode" extras; reSend replaces validCode when a
        // new code is issued.
        mobile = getIntent().getStringExtra("tel");
        validCode = getIntent().getStringExtra("validCode");
        setTitle(R.string.sendsms);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                valid();
                break;
            case R.id.btn_resend:
                reSend();
                break;
            default:
                break;
        }
    }

    private void reSend() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        progressDialog.setMessage("正在重发");
        progressDialog.show();
        postParams.put("mobile", mobile);
        LionNetManager.getInstance().request(postParams, "/password!sendSms.do", 1, LionValideCode.class, new LionResponseListener<LionValideCode>() {
            @Override
            public void success(LionBaseData<LionValideCode> responseJSON) {
                super.success(responseJSON);
                // time must be reset to MAX_TIME before startTimer, because after a finished
                // countdown it is 0 or below and the first tick would cancel the new timer at
                // once.
                validCode = responseJSON.getT().getValiCode();
                progressDialog.hide();
                time = MAX_TIME;
                startTimer();
            }

            @Override
            public void fail(LionBaseData<LionValideCode> responseJSON) {
                super.fail(responseJSON);
                progressDialog.hide();
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                progressDialog.hide();
            }
        });
    }

    private void valid() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        progressDialog.setMessage("正在验证");
        progressDialog.show();
        postParams.put("mobile", mobile);
        // Sends whatever is in the code field as smsCode; the Next button can only be pressed when
        // that field is not empty.
        postParams.put("smsCode", etValidCode.getText().toString());
        LionNetManager.getInstance().request(postParams, "/password!validateSmsCode.do", 1, LionValideCode.class, new LionResponseListener<LionValideCode>() {
            @Override
            public void success(LionBaseData<LionValideCode> responseJSON) {
                super.success(responseJSON);
                Intent intent = new Intent();
                intent.putExtra("mobile", mobile);
                intent.putExtra("validCode", etValidCode.getEditableText().toString());
                intent.setClass(ForgetKeyValidActivity.this, ForgetKeySetKeyActivity.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so Back from the next screen does
                // not come back here.
                finish();
            }

            @Override
            public void fail(LionBaseData<LionValideCode> responseJSON) {
                super.fail(responseJSON);
                progressDialog.hide();
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                progressDialog.hide();
            }
        });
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
                // Runs after every edit: any non-empty text enables Next, with no length check,
                // and clearing the field disables it again.
                if (TextUtils.isEmpty(etValidCode.getEditableText().toString())) {
                    btnNext.setBackgroundResource(R.drawable.lion_bg_btn_blue_disable);
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setBackgroundResource(R.drawable.lion_selector_btn_blue);
                    btnNext.setEnabled(true);
                }
            }
        };
        etValidCode.addTextChangedListener(mTextWatcher);
    }

    /**
     * A new Timer is created in startTimer each time, because a cancelled Timer cannot schedule
     * new tasks.
     */
    private Timer timer = new Timer();
    private final int MAX_TIME = 60;
    /**
     * Seconds left. The handler decrements before it displays, and the first tick fires at once,
     * so the label first reads 59s.
     */
    private int time = MAX_TIME;

    /**
     * At 0 or below, the countdown ends: resend is enabled again and the timer is cancelled.
     * Otherwise the remaining seconds are shown and the button stays disabled. Starting from 60,
     * the 60th tick reaches 0, about 59 seconds after the start.
     */
    private void setLeftTime(int time) {
        if (time <= 0) {
            btnResend.setText("重发");
            btnResend.setEnabled(true);
            btnResend.setBackgroundResource(R.drawable.lion_selector_btn_blue);
            timer.cancel();
        } else {
            btnResend.setText("重发" + "(" + time + "s)");
            btnResend.setBackgroundResource(R.drawable.lion_bg_btn_blue_disable);
            btnResend.setEnabled(false);
        }
    }

    private void startTimer() {
        // Delay 0 and period 1000 ms mean one tick immediately and then one every second. The task
        // runs off the main thread, so it only posts a message and never touches views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeHandler.sendEmptyMessage(291);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the background ticks so no further messages are posted for a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there; it acts
     * only on the same what value that startTimer sends.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 291) {
                setLeftTime(--time);
            }
            return false;
        }
    });


}
