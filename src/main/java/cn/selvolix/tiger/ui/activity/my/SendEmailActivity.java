package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.support.CloudApi;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证邮件已发出：提示去邮箱验证，可重新发送；点完成返回 RESULT_OK
 */
public class SendEmailActivity extends BaseActivity implements View.OnClickListener {
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_send_email);
        setTitle("验证邮箱");
        mEmail = getIntent().getStringExtra("email");
        ((TextView) findViewById(R.id.text_view_email)).setText("验证邮件已发送至 " + mEmail + "，请登录邮箱点击链接完成验证");
        findViewById(R.id.btn_resend).setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_complete) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ProgressDialogUtil.show(this, "正在发送");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("email", mEmail);
        NetManager.getInstance().request(postParams, CloudApi.VALIDATESENDEMAIL, 1, String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast("验证邮件已重新发送");
                    }
                });
    }
}
