/*
 * Asks the server to text a verification code to the mobile number from the launching intent,
 * makes the user wait through a countdown before resending, and submits the code the user types.
 * onCreate sends the first code at once. Each successful send disables resend and starts a
 * one-second Timer whose ticks are posted to timeHandler, which updates the button label and, at
 * zero, re-enables resend and shows the voice option. A voice call can be requested instead. A
 * successful submit marks the user's mobile as valid, returns RESULT_OK and closes the page.
 */
package cn.selvolix.tiger.ui.activity.my;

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
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.fraudmetrix.android.FMAgent;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送短信页面
 * <p>
 */

public class SendMessageActivity extends BaseActivity {


    @Bind(R.id.smsCode)
    EditText etSmsCode;         // 短信验证码

    @Bind(R.id.btn_resend)
    Button btnResend;           // 重新发送按钮

    private TextView tvPrompt;

    /**
     * Seconds left in the running countdown. startTimer resets it to 60, and the timer thread
     * decrements it.
     */
    private int second = 60;

    /**
     * The countdown of the latest send; none before the first send succeeds.
     */
    private Timer timer;

    /**
     * 显示验证码的倒计时
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler was created on the main thread, so this runs there and may touch views,
            // which the timer thread must not. msg.obj is a boxed Integer, so equals(0) matches
            // only the last tick. Returning false lets the Handler's own handleMessage run as
            // well.
            if (msg.obj.equals(0)) {
                btnResend.setClickable(true);
                btnResend.setText("重新发送");
                tvVoice.setVisibility(View.VISIBLE);
            } else {
                btnResend.setText("(" + msg.obj + "秒后)重新发送");
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_send_message);
        // Resend stays unclickable until a countdown reaches zero; the first send starts in
        // loadData right below.
        btnResend.setClickable(false);
        loadData();
    }

    /**
     * 点击提交按钮，提交用户填写的验证码
     */
    @OnClick(R.id.btn_complete)
    void commit() {
        // Only an empty field is rejected here; whether the code is right is left to the server.
        if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
            ToastUtil.toast("请填写正确的验证码！");
            return;
        }
        ProgressDialogUtil.show(this, "正在提交");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("smsCode", etSmsCode.getText().toString());
        // Without a "mobile" extra, getStringExtra gives null and that null is what goes into the
        // request.
        postParams.put("mobile", getIntent().getStringExtra("mobile"));

        NetManager.getInstance().request(postParams, "/mobile/my/validate!doMobile.do", 1,
                String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        super.success(requestData);
                        // The cached user info records the mobile as valid with "1", and the
                        // caller learns of it through RESULT_OK.
                        UserInfo.getInstance().setMobileValid("1");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
        );
    }

    /**
     * 获取语音版或者短信版的验证码
     */
    @Bind(R.id.btn_voice)
    TextView tvVoice;

    @OnClick(R.id.btn_voice)
    void sendRegValidateSmsOrVoice() {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在请求语音");
        postParams.put("mobile", getIntent().getStringExtra("mobile"));
        // blackBox carries the value returned by FMAgent.onEvent() alongside the mobile number.
        postParams.put("blackBox", FMAgent.onEvent());
        NetManager.getInstance().request(postParams, "/mobile/my/validate!voiceVerify.do", 1,
                JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        ToastUtil.toast("请求成功！请耐心等待来电！");
                    }
                }
        );
    }

    /**
     * 重新发送按钮
     */
    @OnClick(R.id.btn_resend)
    void sendCode() {
        // A resend uses the same request as the first send, so a success restarts the countdown
        // from 60.
        loadData();
    }

    /**
     * 请求网络获取验证码
     */
    private void loadData() {
        ProgressDialogUtil.show(this, "正在发送");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("mobile", getIntent().getStringExtra("mobile"));
        NetManager.getInstance().request(postParams, "/mobile/my/validate!sendCode.do", 1,
                String.class, new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toastLong(requestData.getReturnMsg());
                        // 开启定时器
                        btnResend.setClickable(false);
                        startTimer();
                    }
                }
        );
    }

    private void startTimer() {
        // Reset for each new countdown so a resend starts from 60, not from where an earlier one
        // stopped.
        second = 60;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = timeHandler.obtainMessage();
                // Post-decrement sends the value before the decrement. The first tick at 0 ms
                // posts 60 and leaves 59. The tick that posts 0 leaves -1 and cancels this task,
                // so 61 messages go out over 60 seconds.
                msg.obj = second--;
                if (second == -1) {
                    timeHandler.sendMessage(msg);
                    // 完成倒计时后，取消定时任务
                    cancel();
                } else {
                    timeHandler.sendMessage(msg);
                }
            }
        };
        // 起始延时 0 毫秒，周期 1 秒
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks once the page is being destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
