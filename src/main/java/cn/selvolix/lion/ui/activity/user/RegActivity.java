/*
 * First step of registration. The user enters a mobile number, and Next is enabled only for
 * exactly 11 characters. Tapping Next posts the number to the registration SMS endpoint. On
 * success it opens ValidActivity with the number and the code returned by the server as "tel" and
 * "validCode", then finishes; on failure or a network error it only hides the progress dialog.
 */
package cn.selvolix.lion.ui.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionValideCode;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.HashMap;

/**
 * 获取验证码页面
 */
public class RegActivity extends BaseActivity implements View.OnClickListener {
    private Button btnNext;
    private EditText etTel;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        findView();
        setTextWatcher();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                reg();
                break;
            default:
                break;
        }
    }

    private void findView() {
        setContent(R.layout.lion_activity_reg);
        etTel = (EditText) findViewById(R.id.tel);
        btnNext = (Button) findViewById(R.id.next);
        // Disabled until the text watcher sees an entry of the accepted length.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        setTitle(R.string.reg);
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
                // Enabled only at exactly 11 characters, so 10 or 12 disables it again; the
                // characters themselves are not checked here.
                if (!TextUtils.isEmpty(etTel.getEditableText().toString()) && etTel.getEditableText().toString().length() == 11) {
                    btnNext.setBackgroundResource(R.drawable.lion_selector_btn_blue);
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.lion_bg_btn_blue_disable);
                    btnNext.setEnabled(false);
                }
            }
        };
        etTel.addTextChangedListener(mTextWatcher);
    }

    private void reg() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        progressDialog.setMessage("正在申请");
        progressDialog.show();
        // The number is read from the field when Next is tapped, and read again in the success
        // handler to pass it on.
        postParams.put("mobile", etTel.getEditableText().toString());
        LionNetManager.getInstance().request(postParams, "/reg!sendSms.do", 1, LionValideCode.class, new LionResponseListener<LionValideCode>() {
            @Override
            public void success(LionBaseData<LionValideCode> responseJSON) {
                super.success(responseJSON);
                progressDialog.hide();
                Intent intent = new Intent();
                intent.setClass(RegActivity.this, ValidActivity.class);
                intent.putExtra("tel", etTel.getEditableText().toString());
                // The next screen receives the code returned by the server along with the typed
                // number; finish() removes this screen from the back stack.
                intent.putExtra("validCode", responseJSON.getT().getValiCode());
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(LionBaseData<LionValideCode> responseJSON) {
                super.fail(responseJSON);
                progressDialog.hide();
            }
        }, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                // After a network error the number stays in the field and Next stays enabled, so
                // the request can simply be tried again.
                progressDialog.hide();
            }
        });
    }
}
