/*
 * Phone-number change, step one. sendCode checks the entered number, asks the server to send a
 * code to it, and then opens SendMessageActivity with the number for request code 1. When that
 * screen comes back with RESULT_OK, this screen passes RESULT_OK on to its own caller and
 * finishes. Any other result goes to the base class.
 */
package cn.selvolix.tiger.ui.activity.my;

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

/**
 * 用户修改手机
 */
public class MobileEditActivity extends BaseActivity {
    @Bind(R.id.edit_text_tel)
    EditText etTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_mobile_edit);
    }

    /*
      发送验证码，并跳转到验证界面
     */
    @OnClick(R.id.btn_next)
    void sendCode() {
        // Checks run in order and only the first failure is shown. First the raw text must not be
        // empty. Then the trimmed text must be 11 digits starting with 1 and a digit from 3 to 8,
        // so "13812345678" passes and "12812345678" fails. Finally the raw text must differ from
        // the stored mobile.
        if (etTel.getText().toString().equals(""))
            ToastUtil.toast("请输入手机号码");
        else if (!etTel.getText().toString().trim().matches("^[1][3-8]\\d{9}$"))
            ToastUtil.toast("请输入正确格式的手机号码");
        else if (etTel.getText().toString().equals(UserInfo.getInstance().getMobile()))
            ToastUtil.toast("请输入不同的手机号码");
        else {
            ProgressDialogUtil.show(this, "正在提交");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("mobile", etTel.getText().toString());
            // Request code 1 is given to NetManager along with String as the body type. Only
            // success is overridden, so the next screen opens only when the request succeeds.
            NetManager.getInstance().request(postParams, "/mobile/my/validate!sendCode.do"
                    , 1, String.class, new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            Intent intent = new Intent(MobileEditActivity.this, SendMessageActivity.class);
                            intent.putExtra("mobile", etTel.getText().toString());
                            // Request code 1 is what onActivityResult checks to decide whether the
                            // change flow is finished.
                            startActivityForResult(intent, 1);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when both RESULT_OK and request code 1 match.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            } else
                super.onActivityResult(requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
