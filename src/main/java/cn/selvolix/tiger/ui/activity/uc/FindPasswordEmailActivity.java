/*
 * Shows the confirmation screen after a password-reset email has been requested. onCreate reads
 * the address from the "ID" intent extra and writes a notice that a verification email went there
 * and must be acted on within 24 hours.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;

/**
 * 根据邮箱进行找回密码
 */
public class FindPasswordEmailActivity extends BaseActivity {

    @Bind(R.id.text_view)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_find_password_email);
        // A missing "ID" extra is concatenated into the notice as the text null.
        tv.setText("验证邮件已发送至:\n" + getIntent().getStringExtra("ID") + "\n请于24小时内登录您的邮箱进行后续操作。");
    }

    /**
     * Posts the address from the "ID" extra to the sendEmail endpoint. On failure the server's
     * system message replaces the notice; on success the notice is rewritten with the same
     * address.
     */
    private void sendEmail() {
        // Declared final so the anonymous listener can read it when the reply arrives.
        final String email = getIntent().getStringExtra("ID");
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在发送邮件");
        postParams.put("email", email);
        NetManager.getInstance().request(postParams, "/mobile/password!sendEmail.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void fail(BaseData<String> responseJSON) {
                super.fail(responseJSON);
                tv.setText(responseJSON.getSystemMsg());
            }

            @Override
            public void success(BaseData<String> requestData) {
                tv.setText("验证邮件已发送至:\n" + email + "\n请于24小时内登录您的邮箱进行后续操作。");
            }
        });
    }
}
