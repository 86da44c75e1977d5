/*
 * Drives the login screen: an ID/password form, QQ and WeiXin sign-in, and routing of push
 * notifications. Every login path ends the same way. The server's LoginInfo fills the shared
 * UserInfo and the cache, then checkAs and checkZx run side by side, and whichever answers second
 * opens the main screen through UserManager.intoMain. The two boolean flags are the only state
 * joining those replies. A progress dialog stays up from the request until a failure or error
 * hides it. Push data in the launch or new intent is routed to a target screen, whatever the login
 * state.
 */
package cn.selvolix.tiger.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.LoginInfo;
import cn.selvolix.tiger.bean.PushData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.ZXInfo;
import cn.selvolix.tiger.business.UserManager;
import cn.selvolix.tiger.business.op.OpCallback;
import cn.selvolix.tiger.business.op.qq.OpenQQ;
import cn.selvolix.tiger.business.op.weixin.OpenWeiXin;
import cn.selvolix.tiger.business.push.PushManager;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.HelpCenterTipsActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.MessageDetailActivity;
import cn.selvolix.tiger.ui.activity.my.RequestCodeActivity;
import cn.selvolix.tiger.ui.activity.my.SendMessageActivity;
import cn.selvolix.tiger.ui.activity.my.TipsDetailActivity;
import cn.selvolix.tiger.ui.activity.set.NewServiceItemActivity;
import cn.selvolix.tiger.ui.activity.uc.ForgetKeyActivity;
import cn.selvolix.tiger.ui.activity.uc.RegActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A login screen that offers login via id/password.
 */
public class LoginActivity extends BaseActivity {
	private static final String RETURN_MSG = "用户不存在";

	// UI references.
	@Bind(R.id.email)
	EditText mIDTextView;
	@Bind(R.id.password)
    EditText mPasswordTextView;
	@Bind(R.id.email_sign_in_button)
	Button btnLogin;

	/**
	 * Join flags for checkAs and checkZx. Each reply sets its own flag if the other reply has not
	 * arrived yet. If the other flag is already set, it resets both and proceeds. Example: ZX
	 * answers first and sets loginZXSuccess; AS answers later, sees it, clears both, binds push
	 * and enters main.
	 */
	private boolean loginASSuccess = false;
	private boolean loginZXSuccess = false;

	/**
	 * Refilled from every incoming intent by doPushSkip. A skip only happens when both values are
	 * present.
	 */
	private Bundle bundle;
	private PushData pushData;

	private OpenQQ mOpenQQ;
	private OpenWeiXin mOpenWeiXin;

	/**
	 * Read from the launch intent and passed unchanged to intoMain once both checks succeed. The
	 * flag defaults to 0.
	 */
	private int mFlag;
	private String mMsgUrl;

	/**
	 * Shared by every request in this activity. On a transport error it only hides the progress
	 * dialog and leaves UserInfo and the join flags as they are.
	 */
	private ResponseErrorListener errorListener = new ResponseErrorListener(){

		@Override
		public void handlerError(VolleyError volleyError) {
			ProgressDialogUtil.hide();
		}
	};


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_login);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Set up the login form.
		setTextWatcher();
		// Done or Enter on the password field submits the form. R.id.login is the custom IME
		// action id, and IME_NULL is what a hardware Enter key reports. Any other action returns
		// false so the default handling runs.
		mPasswordTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				if (id == R.id.login || id == EditorInfo.IME_NULL) {
					attemptLogin();
					return true;
				}
				return false;
			}
		});

		// Log in right away when credentials are passed in
		if (getIntent().hasExtra("loginName")) {
			// Filling the fields fires the watcher from setTextWatcher, so the button is enabled
			// before the automatic attemptLogin. A missing password extra leaves the field empty,
			// and attemptLogin stops at validation.
			mIDTextView.setText(getIntent().getStringExtra("loginName"));
			mPasswordTextView.setText(getIntent().getStringExtra("password"));
			this.attemptLogin();
		}
		mFlag = getIntent().getIntExtra("flag", 0);
		mMsgUrl = getIntent().getStringExtra("msgUrl");
		// Push data in the launch intent is routed right away, without waiting for login.
		doPushSkip( getIntent());

    }


	@Override
    protected void onNewIntent(Intent intent) {
		// Runs before super, so a push delivered while this activity already exists is routed the
		// same way as at launch.
		doPushSkip( intent);
		super.onNewIntent(intent);
	}

	@OnClick(R.id.btn_reg)
	void intoReg(){
		Intent intent = new Intent(this,RegActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.forget_psw)
	void intoForgetKey(){
		Intent intent = new Intent(this,ForgetKeyActivity.class);
		startActivity(intent);
	}



	/**
	 * Validates the form, then calls login. It is reached from the button click, the keyboard
	 * action and the credentials passed in to onCreate.
	 */
	@OnClick(R.id.email_sign_in_button)
	void attemptLogin(){
		// Reset errors.
		mIDTextView.setError(null);
		mPasswordTextView.setError(null);

		String ID = mIDTextView.getText().toString();
		String password = mPasswordTextView.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Check that the ID and the password are filled in.
		if (TextUtils.isEmpty(ID)) {
			// Because of the else-if, only the first empty field gets an error. With both fields
			// empty, just the ID field is flagged and focused.
			mIDTextView.setError(getString(R.string.error_field_required));
			focusView = mIDTextView;
			cancel = true;
		} else if (TextUtils.isEmpty(password)) {
			mPasswordTextView.setError(getString(R.string.error_field_required));
			focusView = mPasswordTextView;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			login(ID, password);
		}
	}

	/**
	 * The password is hashed with MD5.getMD5 before it goes into the params. The keyboard is
	 * hidden and a progress dialog covers the request.
	 */
	private void login(final String ID, String password){

		Map<String, String> params = new HashMap<>();
		params.put("loginName", ID);
		params.put("password", MD5.getMD5(password));
		KeyBoardUtil.hideInputKey(this);

		ProgressDialogUtil.show(this,"正在登录");
		UserManager.getInstance().login(params, new ResponseListener<LoginInfo>() {

			@Override
			public void success(BaseData<LoginInfo> requestData) {

				// The server's user id and password go into the shared UserInfo, and the whole
				// LoginInfo is cached. The dialog text is swapped rather than hidden because the
				// two check requests follow.
				UserInfo userInfo = UserInfo.getInstance();
				userInfo.setUserId(requestData.getT().getUserId());
				userInfo.setPassword(requestData.getT().getPassword());

				CacheManager.getInstance().saveLoginInfo(requestData.getT());

                ProgressDialogUtil.show(LoginActivity.this,"正在加载数据");
               // Both checks start back to back without waiting for each other. The join flags
               // settle the order in which they reply.
               checkAs();
				checkZx();

			}

			@Override
			public void fail(BaseData<LoginInfo> responseJSON) {
				int returnCode = responseJSON.getReturnCode();
				int code = responseJSON.getCode();
				// An 11-character ID starting with 1, such as "13812345678", counts as a mobile
				// number. returnCode 1 with code -3 and such an ID offers registration; every
				// other failure goes to the default handler.
				Pattern mobileReg = Pattern
						.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
				if (returnCode == 1 && code == -3
						&& mobileReg.matcher(ID).matches()) {
					DialogUtil.show(LoginActivity.this, "提示",
							"该手机尚未注册，是否现在注册？", "注册", "取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											LoginActivity.this,
											RegActivity.class);
									startActivity(intent);
								}
							});
				} else {
					super.fail(responseJSON);
				}
				// Runs on both branches: the dialog closes and the partly filled UserInfo is
				// reset.
				ProgressDialogUtil.hide();
				UserInfo.clear();
			}
		}, errorListener);
	}

	/**
	 * Rebinds the push client only when the user or the app version differs from the stored
	 * values. Example: stored userId "42" and webVersion "17", with current user 42 and
	 * versionCode 17, makes no call. With versionCode 18, bindUserVerCode runs.
	 */
	private void log2BindCid(UserInfo userInfo) {
		try {
			PackageInfo packageInfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			String versionCode = packageInfo.versionCode + "";
			String versionName = packageInfo.versionName;

			String webVersion = CacheManager
					.getSharedPreferences("webVersion");
			String preUserId = CacheManager.getInstance().getDataFromSp2(
					"userId");
			String currentUserId = userInfo.getUserId() + "";

			if (!currentUserId.equals(preUserId) || !(versionCode)
					.equals(webVersion)) {
				PushManager.getInstance().bindUserVerCode(currentUserId,
						versionCode, versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only the app's own package is looked up. If that lookup fails, the bind is skipped
			// and only the trace is printed.
			e.printStackTrace();
		}
	}

	/**
	 * The button starts disabled, and one watcher shared by both fields re-checks after each edit.
	 * When both fields are non-empty the button is orange and enabled; otherwise it gets the
	 * disabled drawable. Example: an ID typed with the password still empty keeps it disabled.
	 */
	private void setTextWatcher(){

		btnLogin.setEnabled(false);

		TextWatcher mTextWatcher = new MyTextWatcher(){
			public void afterTextChanged(Editable s) {
				if(!TextUtils.isEmpty(mIDTextView.getText().toString()) && !TextUtils.isEmpty(mPasswordTextView.getText().toString())){
					btnLogin.setBackgroundResource(R.drawable.selector_btn_orange);
					btnLogin.setEnabled(true);
				}else{
					btnLogin.setBackgroundResource(R.drawable.drawable_btn_disable);
					btnLogin.setEnabled(false);
				}
			}
		};
		mIDTextView.addTextChangedListener(mTextWatcher);
		mPasswordTextView.addTextChangedListener(mTextWatcher);
	}

	/**
	 * Saves the AS info into UserInfo and the cache. If the mobile number is not marked "1"
	 * (valid), the user goes to SendMessageActivity with request code 1. loginASSuccess stays
	 * unset then, so the join keeps waiting. onActivityResult restarts both checks when that
	 * screen returns RESULT_OK.
	 */
	void checkAs() {
		UserManager.getInstance().checkInAS(new ResponseListener<ASInfo>() {
			@Override
			public void success(BaseData<ASInfo> requestData) {
				UserInfo.saveASInfo(requestData.getT());
				CacheManager.getInstance().saveUserInfoAS(requestData.getT());
				if (!"1".equals(requestData.getT().getMobileValid())) {
					Intent intent = new Intent(LoginActivity.this,
							SendMessageActivity.class);
					intent.putExtra("mobile", UserInfo.getInstance()
							.getMobile());
					intent.putExtra("fromType", "login");
					LoginActivity.this.startActivityForResult(intent, 1);
				} else {
					if (loginZXSuccess) {
						loginASSuccess = false;
						loginZXSuccess = false;
						log2BindCid(UserInfo.getInstance());
						UserManager.getInstance().intoMain(LoginActivity.this, mFlag, mMsgUrl, true);
					}else{
						loginASSuccess = true;
					}
				}
			}

			// A failure hides the dialog and clears UserInfo but leaves both join flags as they
			// were.
			@Override
			public void fail(BaseData<ASInfo> responseJSON) {
				super.fail(responseJSON);
				ProgressDialogUtil.hide();
				UserInfo.clear();
			}

		},errorListener);
	}

	/**
	 * The same join as in checkAs, without the mobile check. It saves the ZX info, then either
	 * enters main if AS has already succeeded or records its own success.
	 */
	void checkZx(){
		UserManager.getInstance().checkInZX(new ResponseListener<ZXInfo>() {
			@Override
			public void success(BaseData<ZXInfo> requestData) {
				UserInfo.saveZXInfo(requestData.getT());
				if (loginASSuccess) {
					loginASSuccess = false;
					loginZXSuccess = false;
					log2BindCid(UserInfo.getInstance());
					UserManager.getInstance().intoMain(LoginActivity.this, mFlag, mMsgUrl, true);
				}else{
					loginZXSuccess = true;
				}
			}

			@Override
			public void fail(BaseData<ZXInfo> responseJSON) {
				super.fail(responseJSON);
				ProgressDialogUtil.hide();
				UserInfo.clear();
			}

		},errorListener);
	}


	/**
	 * The OpenQQ helper is created once and reused. Its callback passes the auth params, which are
	 * posted unchanged to the QQ endpoint. Any avatar URL under figureurl is copied into UserInfo
	 * first.
	 */
	@OnClick(R.id.qq_login)
	void loginByQQ(){

		ProgressDialogUtil.show(this, "正在使用QQ登录...");
		if (mOpenQQ == null) {
			mOpenQQ = new OpenQQ(this);
		}
		mOpenQQ.auth(new OpCallback() {

			@Override
			public void onFinish(Map<String, String> paramsMap) {

				if (paramsMap.get("figureurl") != null) {
					UserInfo.getInstance().setPic(
							paramsMap.get("figureurl").toString());
				}

				NetManager
						.getInstance()
						.request(paramsMap, "/mobile/api!qq.do",
								Request.Method.POST, LoginInfo.class,
								new ResponseListener<LoginInfo>() {

									@Override
									public void success(
											BaseData<LoginInfo> requestData) {

										LoginInfo mLoginInfo = requestData
												.getT();
										UserInfo userInfo = UserInfo
												.getInstance();
										userInfo.setUserId(requestData.getT()
												.getUserId());

										String nickname = requestData.getT()
												.getNickname();

										userInfo.setNickname(nickname);

										// A bind value of "-1" sends the user to RegActivity with
										// op=true and a UserInfo carrying the tenant and user ids,
										// instead of loading account data. Any other value
										// continues like a password login.
										if("-1".equals(mLoginInfo.getBind())){
											userInfo.setOpTenantId(requestData.getT().getOpTenantId());
											userInfo.setOpUserId(requestData.getT().getOpUserId());
											Intent intent = new Intent();
											intent.setClass(LoginActivity.this, RegActivity.class);
											intent.putExtra("op", true);
											intent.putExtra("userInfo", userInfo);
											startActivity(intent);
										}else{
											userInfo.setPassword(requestData
													.getT().getPassword());
											CacheManager.getInstance()
													.saveLoginInfo(
															requestData
																	.getT());

											ProgressDialogUtil
													.show(LoginActivity.this,
															"正在加载数据");
											checkAs();
											checkZx();
										}
									}
								});

			}
		});
	}

	/**
	 * The same flow as loginByQQ against the WeiXin endpoint, without the avatar step.
	 */
	@OnClick(R.id.weixin_login)
	void loginByWeixin(){
		ProgressDialogUtil.show(this, "正在使用微信登录...");
		if (mOpenWeiXin == null) {
			mOpenWeiXin = new OpenWeiXin(LoginActivity.this);
		}
		mOpenWeiXin.auth(new OpCallback() {
			@Override
			public void onFinish(Map<String, String> paramsMap) {
				NetManager.getInstance().request(paramsMap,
						"/mobile/api!weixin.do", Request.Method.POST,
						LoginInfo.class, new ResponseListener<LoginInfo>() {
							@Override
							public void success(BaseData<LoginInfo> requestData) {

								LoginInfo mLoginInfo = requestData.getT();

								UserInfo userInfo = UserInfo.getInstance();
								userInfo.setUserId(requestData.getT().getUserId());

								String nickname = requestData.getT().getNickname();

								userInfo.setNickname(nickname);

								if ("-1".equals(mLoginInfo.getBind())) {
									userInfo.setOpTenantId(requestData.getT().getOpTenantId());
									userInfo.setOpUserId(requestData.getT().getOpUserId());
									Intent intent = new Intent();
									intent.setClass(LoginActivity.this, RegActivity.class);
									intent.putExtra("op", true);
									intent.putExtra("userInfo", userInfo);
									startActivity(intent);
								} else {
									userInfo.setPassword(requestData.getT().getPassword());
									CacheManager.getInstance().saveLoginInfo(mLoginInfo);

									ProgressDialogUtil.show(LoginActivity.this, "正在加载数据");
									checkAs();
									checkZx();
								}
							}
						});
			}
		});
	}

	/**
	 * Request code 1 is the SendMessageActivity started from checkAs. On RESULT_OK both checks run
	 * again so the join can complete. Every other result goes to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			if (requestCode == 1) {
				ProgressDialogUtil.show(this, "正在加载数据");
				checkAs();
				checkZx();
			}else{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 推动跳转
	 */
	private void doPushSkip( Intent intent ){
		// Both fields are overwritten on every call, so a later intent without push extras clears
		// the earlier values. Routing needs both the bundle and the PushData.
		bundle = intent.getBundleExtra( "bundle");
		pushData = (PushData)intent.getSerializableExtra( "pushData");
		if( bundle != null ) {
			if( pushData != null ) {
				doSkip();
			}
		}
	}

	/**
	 * Picks the target screen from getMsgModule. "push", "report-profit", "index" and unknown
	 * modules start nothing. "question" opens TipsDetailActivity with type 0 and a fixed page
	 * path. "open" passes the push url and message as url and title.
	 */
	private void doSkip(){
		Intent intent = new Intent();
		if("message".equals( pushData.getMsgModule())) {
			intent.setClass(this, MessageCenterActivity.class);
			startActivity(intent);
		}else if("adtip".equals( pushData.getMsgModule())) {
			intent.setClass(this, HelpCenterTipsActivity.class);
			startActivity(intent);
		}else if("question".equals( pushData.getMsgModule())) {
			intent.setClass(this, TipsDetailActivity.class);
			intent.putExtra("type",0);
			intent.putExtra("url","/m/question.html");
			startActivity(intent);
		}else if("present".equals( pushData.getMsgModule())) {
			intent.setClass(this, RequestCodeActivity.class);
			startActivity(intent);
		}else if("service".equals( pushData.getMsgModule())) {
			intent.setClass(this, NewServiceItemActivity.class);
			startActivity(intent);
		}else if("push".equals( pushData.getMsgModule())) {

		} else if ("report-profit".equals(pushData.getMsgModule())) {

		}else if ("open".equals(pushData.getMsgModule())) {
			intent.putExtra("url",pushData.getUrl());
			intent.putExtra("title",pushData.getMsg());
			intent.setClass(this, MessageDetailActivity.class);
			startActivity(intent);
		}else if ("index".equals(pushData.getMsgModule())) {

		}
	}

}
