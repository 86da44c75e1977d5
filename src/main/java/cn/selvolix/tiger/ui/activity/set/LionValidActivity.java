/*
 * Runs a verification-code step: it takes a phone number and an expected code hash from the
 * Intent, lets the user type a code, and finishes with RESULT_OK when the hash of the typed code
 * matches. A Timer fires every second on a background thread and posts a message to timeHandler,
 * which lowers time on the main thread and redraws the resend button through setLeftTime. reSend
 * and sendRegValidateSmsOrVoice call the server through NetManager. reSend replaces the expected
 * hash and restarts the countdown, so only the latest code will pass.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音验证码
 */
public class LionValidActivity extends BaseActivity {
	
	@Bind(R.id.btn_resend)
	Button btnResend;
	@Bind(R.id.btn_next)
	Button btnNext;
	@Bind(R.id.smsCode)
	EditText etValidCode;
	
	/**
	 * Phone number from the "tel" extra, sent as "mobile" to both server calls.
	 */
	private String mobile;
	/**
	 * Expected hash: first from the "validCode" extra, then replaced by "valiCode" from each
	 * resend response; valid compares against it.
	 */
	private String validCode;
	private Timer timer = new Timer();
	private final int MAX_TIME = 60;
    /**
     * Seconds left before resend is allowed; it is changed only on the main thread, by the handler
     * and the resend callback.
     */
    private int time = MAX_TIME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_lion_valid);
		// Next stays disabled until the text watcher sees non-empty input.
		btnNext.setEnabled(false);
		mobile = getIntent().getStringExtra("tel");
		validCode = getIntent().getStringExtra("validCode");
		setTextWatcher();
		// The countdown starts at once, so resend is locked for the first MAX_TIME seconds.
		startTimer();
	}

	/**
	 * 重新发送
	 */
	@OnClick(R.id.btn_resend)
	void reSend(){
		HashMap<String, String> postParams = new HashMap<String, String>();
		ProgressDialogUtil.show(LionValidActivity.this, "正在重发");
		postParams.put("mobile", mobile);
		NetManager.getInstance().request(postParams, "/mobile/signup!sendSms.do", 1, JsonObject.class,
				new ResponseListener<JsonObject>() {
					@Override
					public void success(BaseData<JsonObject> requestData) {
						validCode = requestData.getT().get("valiCode").getAsString();
                        // The reset must come before startTimer: if time were left at 0, the first
                        // tick would take it to -1, and setLeftTime would at once re-enable resend
                        // and cancel the new timer.
                        time = MAX_TIME;
						startTimer(); // 开始倒计时
					}
				});
	}

	/**
	 * 点击获取语音验证码
	 */
	@OnClick(R.id.btn_voice)
	void sendRegValidateSmsOrVoice() {
		HashMap<String, String> postParams = new HashMap<>();
		ProgressDialogUtil.show(this, "正在请求语音");
		postParams.put("mobile", mobile);
		NetManager.getInstance().request(postParams, "/mobile/signup!voiceVerify.do", 1, JsonObject.class,
				new ResponseListener<JsonObject>() {
					@Override
					public void success(BaseData<JsonObject> requestData) {
						ToastUtil.toast("请求成功！请耐心等待来电！");
					}
				});
	}

	@OnClick(R.id.btn_next)
	void valid(){
		// Appends a fixed suffix to the typed text, hashes it with MD5.getMD5 and compares the
		// result with validCode. Both extra and response must have supplied validCode before this
		// runs. A mismatch only shows a toast, and the user can try again.
		if(validCode.equals(MD5.getMD5(etValidCode.getEditableText().toString()+"cash123"))){
			setResult(RESULT_OK);
			finish();
		}else {
			Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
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
				// Any non-empty text enables Next; length and content are not checked here.
				if (!TextUtils.isEmpty(etValidCode.getEditableText().toString())) {
					btnNext.setBackgroundResource(R.drawable.selecter_btn_blue);
					btnNext.setEnabled(true);

				} else {
					btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
					btnNext.setEnabled(false);
				}
			}
		};

		etValidCode.addTextChangedListener(mTextWatcher);
	}
	
	/**
	 * Each tick shows the remaining time on a disabled button. Example: the first tick fires with
	 * no delay, so 60 becomes 59 and the button shows "重发(59s)". After the 60th tick time is 0,
	 * the button is re-enabled and the timer is cancelled.
	 */
	private void setLeftTime(int time) {
        if (time <= 0) {
            btnResend.setText("重发");
            btnResend.setEnabled(true);
            btnResend.setBackgroundResource(R.drawable.btn_blue);
            timer.cancel();
        } else {
            btnResend.setText("重发" + "(" + time + "s)");
            btnResend.setBackgroundResource(R.drawable.drawable_btn_disable);
            btnResend.setEnabled(false);
        }
    }
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views that the Timer thread must not touch.
	 */
	private Handler timeHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Only the code that startTimer posts lowers the count. Returning false lets the
			// Handler's own handleMessage run as well.
			if (msg.what == 291) {
				setLeftTime(--time);
			}
			return false;
		}
	});
	
	private void startTimer() {
		// A java.util.Timer cannot schedule again after cancel, so each countdown needs a fresh
		// instance.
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
		// Stops the ticks so that no more messages reach the handler after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity directly;
        // DialogUtil.showIfBack handles it instead.
        DialogUtil.showIfBack(this);
    }
}
