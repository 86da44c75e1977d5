/*
 * Starts password recovery from a single input that may hold a mobile number or an email address.
 * attemptBind rejects an empty entry with a field error. commit then asks LoginHelpler which kind
 * of entry it is and sends either an SMS code request or a reset email. Only a successful server
 * reply opens the next screen, FindPasswordMobileActivity or FindPasswordEmailActivity, and it
 * passes the entry on as the "ID" extra that both of them read.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.LoginHelpler;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;

/**
 * 忘记密码
 **/

public class ForgetKeyActivity extends BaseActivity {

    @Bind(R.id.edit_text_ID)
    AppCompatEditText etID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_forget_key);
    }

    @OnClick(R.id.btn_next)
    void attemptBind() {
        // Reset errors.
        etID.setError(null);

        // Store the entered mobile number or email.
        String ID = etID.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check that something was entered.
        if (TextUtils.isEmpty(ID)) {
            etID.setError(getString(R.string.error_field_required));
            focusView = etID;
            cancel = true;
        }

        // focusView is set only where cancel is set, so requestFocus is never called on null.
        if (cancel) {
            // There was an error; don't continue and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            commit(ID);
        }
    }


    private void commit(final String ID) {

        LoginHelpler helpler = new LoginHelpler();
        // Email is tested before mobile, so an entry that matches both takes the email route. An
        // entry that matches neither only shows a toast and sends nothing.
        if (helpler.isEmail(ID)) {
            sendEmail(ID);
        } else if (helpler.isMobile(ID)) {
            sendMobileCode(ID);
        } else {
            ToastUtil.toast("请填写正确的手机或邮箱");
        }

    }

    /**
     * On failure only the inherited fail handling of ResponseListener runs, so the user stays on
     * this screen to try again.
     */
    void sendMobileCode(final String mobile) {

        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在获取短信验证码");
        postParams.put("mobile", mobile);
        NetManager.getInstance().request(postParams, "/mobile/password!sendSms.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                Intent intent = new Intent(ForgetKeyActivity.this, FindPasswordMobileActivity.class);
                intent.putExtra("ID", mobile);
                startActivity(intent);
            }
        });
    }

    /**
     * On success, opens FindPasswordEmailActivity with the address as "ID"; that screen only
     * displays the notice.
     */
    private void sendEmail(final String email) {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在发送邮件");
        postParams.put("email", email);
        NetManager.getInstance().request(postParams, "/mobile/password!sendEmail.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void fail(BaseData<String> responseJSON) {
                super.fail(responseJSON);
            }

            @Override
            public void success(BaseData<String> requestData) {
                Intent intent = new Intent(ForgetKeyActivity.this, FindPasswordEmailActivity.class);
                intent.putExtra("ID", email);
                startActivity(intent);
            }
        });
    }

}
