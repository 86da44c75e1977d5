/*
 * Last step of a password reset. The user enters a new password of 6 to 16 characters and may
 * toggle whether it is shown. A tap on next posts the password with the phone number and SMS code
 * that arrived through the intent. On success it opens LoginActivity and finishes; on failure or a
 * network error it only hides the progress dialog. passwordShown tracks the toggle and must stay
 * in step with the input type and icon set in onClick.
 */
package cn.selvolix.lion.ui.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.common.util.LionMD5;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.HashMap;

public class ForgetKeySetKeyActivity extends BaseActivity implements View.OnClickListener {

    private Button btnNext;
    private EditText etPassword;
    private ProgressDialog progressDialog;
    /**
     * Read from the intent extras mobile and validCode; if the starting intent lacks one, it is
     * null and is sent as it is.
     */
    private String mobile;
    private String validCode;
    private ImageView btnShowPassword;
    /**
     * True while the password is shown as plain text; only a show_key tap flips it.
     */
    private boolean passwordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView();
        setTextWatcher();
    }

    private void findView() {
        this.setContent(R.layout.lion_activity_set_key);
        etPassword = (EditText) findViewById(R.id.key);
        btnNext = (Button) findViewById(R.id.next);
        btnShowPassword = (ImageView) findViewById(R.id.show_key);
        mobile = getIntent().getStringExtra("mobile");
        validCode = getIntent().getStringExtra("validCode");
        // Disabled until the watcher sees a valid length.
        btnNext.setEnabled(false);
        btnShowPassword.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        setTitle("设置密码");
    }

    private void setTextWatcher() {
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths 6 through 16 inclusive enable the button, while 5 or 17 characters
                // disable it. The length test already covers the empty case.
                if (TextUtils.isEmpty(etPassword.getEditableText().toString())
                        || etPassword.getEditableText().toString().length() < 6
                        || etPassword.getEditableText().toString().length() > 16) {
                    btnNext.setBackgroundResource(R.drawable.lion_bg_btn_blue_disable);
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setBackgroundResource(R.drawable.lion_selector_btn_blue);
                    btnNext.setEnabled(true);
                }
            }
        };
        etPassword.addTextChangedListener(mTextWatcher);
    }

    private void setPassword() {
        HashMap<String, String> postParams = new HashMap<>();
        progressDialog.setMessage("正在设置密码...");
        progressDialog.show();
        // The password goes through LionMD5.getMD5 before posting, so the typed text itself is not
        // put in the parameters.
        postParams.put("password", LionMD5.getMD5(etPassword.getEditableText().toString()));
        // The SMS code is sent as smsCode, taken from the validCode extra.
        postParams.put("smsCode", validCode);
        postParams.put("mobile", mobile);
        LionNetManager.getInstance().request(
                postParams,
                "/password!updateByMobile.do",
                1,
                String.class,
                new LionResponseListener<String>() {
                    @Override
                    public void success(LionBaseData<String> responseJSON) {
                        progressDialog.hide();
                        Intent intent = new Intent();
                        intent.setClass(ForgetKeySetKeyActivity.this, LoginActivity.class);
                        // Sets SINGLE_TOP and CLEAR_TASK on the login intent; finish then closes
                        // this screen whatever those flags do.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void fail(LionBaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        progressDialog.hide();
                    }
                },
                new LionResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        progressDialog.hide();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_key:
                if (passwordShown) {
                    // Hiding restores a masked text input type.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = etPassword.getText();
                    // Changing the input type resets the cursor, so it is moved back to the end of
                    // the text.
                    Selection.setSelection(etable, etable.length());
                    passwordShown = false;
                    btnShowPassword.setBackgroundResource(R.drawable.lion_ic_hide_password);
                } else {
                    // Showing sets only the visible-password variation, without TYPE_CLASS_TEXT.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = etPassword.getText();
                    Selection.setSelection(etable, etable.length());
                    passwordShown = true;
                    btnShowPassword.setBackgroundResource(R.drawable.lion_ic_show_password);
                }
                break;
            case R.id.next:
                // Only reachable once the watcher has enabled the button for a password of 6 to 16
                // characters.
                setPassword();
                break;
            default:
                break;
        }
    }
}
