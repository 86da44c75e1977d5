/*
 * Lets the user enter a new email address and checks it locally, then asks the server to send a
 * verification mail and opens SendEmailActivity. When that screen returns RESULT_OK for request
 * code 1, this screen reports RESULT_OK to its own caller and closes. The checks run in order:
 * empty, pattern, then equal to the email already stored in UserInfo. Each failed check shows a
 * toast and stops there.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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

import java.util.HashMap;
import java.util.Map;

public class EmailEditActivity extends BaseActivity {
    @Bind(R.id.edit_text_email)
    EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_email_edit);

    }

    @OnClick(R.id.btn_next)
    void next() {
        if (etEmail.getText().toString().equals("")){
            ToastUtil.toast("请输入邮箱");
        }else if (!etEmail.getText().toString().equals("")&&etEmail.getText().toString().trim().matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")==false){
            ToastUtil.toast("请输入正确格式的邮箱");
        }else if (etEmail.getText().toString().equals(UserInfo.getInstance().getEmail())){
            ToastUtil.toast("请输入不同的邮箱");
        }else{
            ProgressDialogUtil.show(this, "正在提交");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("email", etEmail.getText().toString());
            // On success the same text is passed to SendEmailActivity under the email extra;
            // request code 1 here must match the case handled in onActivityResult.
            NetManager.getInstance().request(postParams, "/mobile/my/validate!sendEmail.do", 1, String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {
                    Intent intent =new Intent(EmailEditActivity.this,SendEmailActivity.class);
                    intent.putExtra("email",etEmail.getText().toString());
                    startActivityForResult(intent,1);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK together with request code 1 closes this screen; any other result or code
        // goes to the base handler.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 1:
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
