/*
 * Handles the SMS step of password recovery. onCreate takes the mobile number from the "ID" extra,
 * shows where the code was sent, and starts a 60-second countdown that keeps the resend button
 * disabled. A java.util.Timer posts message 291 to timeHandler once a second; the handler
 * decrements time and passes it to setLeftTime, which updates the button label and cancels the
 * timer at zero. A successful resend through sendMobileCode restarts the same countdown.
 * attemptValide checks that a code was typed before Valide sends it with the number for server
 * validation.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 根据手机找回密码
 */
public class FindPasswordMobileActivity extends BaseActivity {

    @Bind(R.id.text_view_notice)
    TextView tvNotice;
    @Bind(R.id.btn_resend)
    Button btnResend;
    @Bind(R.id.edit_text_ID)
    EditText etID;

    /**
     * Read from the "ID" extra in onCreate; both server requests send it as the mobile parameter.
     */
    String mobile;

    /**
     * startTimer replaces this with a new Timer on each run, because a cancelled Timer cannot
     * schedule new tasks.
     */
    private Timer timer = new Timer();
    private final int MAX_TIME = 60;
    /**
     * Seconds left. Only timeHandler decrements it, and it runs on the thread that created the
     * activity.
     */
    private int time = MAX_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_find_password_mobile);
        mobile = getIntent().getStringExtra("ID");
        tvNotice.setText("验证码已发送至:" + mobile + "\n请输入收到的验证码：");
        btnResend.setEnabled(false);
        time = MAX_TIME;
        // Shows the 60-second label at once, before the timer's first tick lowers it.
        setLeftTime(time);

        // 启动计时器
        time = MAX_TIME;
        startTimer();
    }


    @OnClick(R.id.btn_complete)
    void attemptValide() {
        // Reset errors.
        etID.setError(null);

        // Store the entered code.
        String ID = etID.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check that a code was entered.
        if (TextUtils.isEmpty(ID)) {
            etID.setError(getString(R.string.error_field_required));
            focusView = etID;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt validation and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            Valide(ID);
        }
    }

    /**
     * Sends the number and the entered code. On success the incoming intent is reused: it gains a
     * "mobile" extra and is retargeted to FindKeyActivity, so its original "ID" extra goes along
     * too.
     */
    void Valide(final String ID) {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在校验");
        postParams.put("mobile", mobile);
        postParams.put("smsCode", ID);
        NetManager.getInstance().request(postParams, "/mobile/password!validateSmsCode.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                Intent intent = getIntent();
                intent.putExtra("mobile", mobile);
                intent.setClass(FindPasswordMobileActivity.this, FindKeyActivity.class);
                FindPasswordMobileActivity.this.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_resend)
    void sendMobileCode() {

        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在获取短信验证码");
        postParams.put("mobile", mobile);
        NetManager.getInstance().request(postParams, "/mobile/password!sendSms.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                tvNotice.setText("验证码已发送至:" + mobile + "\n请输入收到的验证码：");
                btnResend.setEnabled(false);
                time = MAX_TIME;
                setLeftTime(time);

                // 启动计时器
                time = MAX_TIME;
                startTimer();
            }
        });
    }

    private Handler timeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only message 291, the code that startTimer posts, counts as a tick.
            if (msg.what == 291) {
                setLeftTime(--time);
            }
            return false;
        }
    });

    private void setLeftTime(int time) {
        // Any value at or below zero ends the countdown. The button is re-enabled and the timer
        // cancelled, so no further ticks are scheduled.
        if (time <= 0) {
            btnResend.setText("重新获取");
            btnResend.setEnabled(true);
            timer.cancel();
        } else {
            btnResend.setText("(" + time + "秒后)重新获取");
            btnResend.setEnabled(false);
        }
    }


    private void startTimer() {
        timer = new Timer();
        // A delay of 0 fires the first tick immediately, moving the label from 60 to 59. With a
        // 1000 ms period, the 60th tick arrives after about 59 seconds, reaches 0 and unlocks the
        // button.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timeHandler.sendEmptyMessage(291);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread from posting ticks to a handler whose activity is being
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
