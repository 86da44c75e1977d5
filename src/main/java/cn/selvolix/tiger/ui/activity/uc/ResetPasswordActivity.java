/*
 * Lets the user choose a new password for the mobile number passed in the intent. A text watcher
 * enables the submit button only for 6 to 16 characters. Submitting sends the MD5 of the password
 * with the number and, on success, opens the login screen with both passed along. An icon toggles
 * whether the password is shown.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.Intent;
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
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.key)
    EditText etPassword;

    @Bind(R.id.next)
    Button btnNext;

    /**
     * Starts false, matching the masked field at launch; showKey flips it on each tap.
     */
    private boolean passwordShown = false;

    @Bind(R.id.show_key)
    ImageView btnShowPassword;

    /**
     * Read once in onCreate from the "mobile" extra and sent unchanged with the request; null if
     * the extra is absent.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_reset_password);
        mobile = getIntent().getStringExtra("mobile");
        btnNext.setEnabled(false);
        setTextWatcher();
    }

    private void setTextWatcher() {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length range is inclusive: 5 characters disables, 6 and 16 enable, 17 disables.
                if (!TextUtils.isEmpty(etPassword.getEditableText().toString()) && etPassword.getEditableText().toString().length() >= 6 &&
                        etPassword.getEditableText().toString().length() <= 16) {
                    btnNext.setBackgroundResource(R.drawable.selecter_btn_blue);
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnNext.setEnabled(false);
                }
            }
        };
        etPassword.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.next)
    void setPassword() {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(ResetPasswordActivity.this, "正在设置密码...");
        // Only the MD5 of the typed password goes into the request.
        postParams.put("password", MD5.getMD5(etPassword.getEditableText().toString()));
        postParams.put("mobile", mobile);
        NetManager.getInstance().request(postParams, "/mobile/password!updateByMobile.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                Intent intent = new Intent();
                intent.setClass(ResetPasswordActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("loginName", mobile);
                // The typed password and the number, as loginName, are passed to LoginActivity as
                // extras.
                intent.putExtra("password", etPassword.getEditableText().toString());
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick(R.id.show_key)
    void showKey() {
        if (passwordShown) {
            // Masks the password again by restoring the text-password input type.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = etPassword.getText();
            // Puts the cursor at the end of the text after the input type changes.
            Selection.setSelection(etable, etable.length());
            passwordShown = false;
            btnShowPassword.setBackgroundResource(R.drawable.ic_hide_password);
        } else {
            // Shows the password as plain text; the icon is switched below to match.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = etPassword.getText();
            Selection.setSelection(etable, etable.length());
            passwordShown = true;
            btnShowPassword.setBackgroundResource(R.drawable.ic_show_password);
        }
    }
}
