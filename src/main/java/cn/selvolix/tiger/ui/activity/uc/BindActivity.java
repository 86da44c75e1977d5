/*
 * Binds a login account to the current user. The mobile number from the intent fills a locked
 * account field, the user types a password, and attemptBind checks that both are non-empty before
 * calling bind. bind posts the current UserInfo tenant and user ids with the login name and
 * MD5-hashed password. On success it starts LoginActivity, passes it the login name and the typed
 * password, and finishes. A separate link opens ForgetKeyActivity.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.BaseLoginActivity;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;

/**
 * 绑定界面
 */
public class BindActivity extends BaseLoginActivity {

    @Bind(R.id.text_view_ID)
    EditText tvID;
    @Bind(R.id.text_view_password)
    EditText tvPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_bind);
        String mobile = getIntent().getStringExtra("mobile");
        // The field is disabled right after it is filled, so the account always comes from the
        // mobile extra. A missing extra leaves the field empty, and attemptBind then flags it.
        tvID.setText(mobile);
        tvID.setEnabled(false);
    }

    @OnClick(R.id.btn_next)
    void attemptBind() {
        tvID.setError(null);
        tvPassword.setError(null);
        String ID = tvID.getText().toString();
        String password = tvPassword.getText().toString();
        // Checking stops at the first empty field: if both are empty, only the account field shows
        // an error and gets focus.
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(ID)) {
            tvID.setError(getString(R.string.error_field_required));
            focusView = tvID;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            tvPassword.setError(getString(R.string.error_field_required));
            focusView = tvPassword;
            cancel = true;
        }
        // focusView is never null here, because each branch that sets cancel also sets focusView.
        if (cancel) {
            focusView.requestFocus();
        } else {
            bind(ID, password);
        }
    }

    @OnClick(R.id.forget_psw)
    void intoForgetKey() {
        Intent intent = new Intent(this, ForgetKeyActivity.class);
        startActivity(intent);
    }

    /**
     * ID and password are final so the success callback can pass them on to LoginActivity.
     */
    void bind(final String ID, final String password) {
        HashMap<String, String> postParams = new HashMap<>();
        ProgressDialogUtil.show(this, "正在绑定");
        UserInfo userInfo = UserInfo.getInstance();
        postParams.put("opTenantId", userInfo.getOpTenantId() + "");
        postParams.put("opUserId", userInfo.getOpUserId() + "");
        postParams.put("loginName", ID);
        // Only the hash is sent to the server; the typed password is kept in plain form for the
        // LoginActivity extra.
        postParams.put("password", MD5.getMD5(password));
        NetManager.getInstance().request(postParams, "/mobile/bind!login.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                super.success(requestData);
                Intent intent = new Intent();
                intent.setClass(BindActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // These extras give LoginActivity the credentials that were just bound.
                intent.putExtra("loginName", ID);
                intent.putExtra("password", password);
                startActivity(intent);
                finish();
            }
        });
    }
}
