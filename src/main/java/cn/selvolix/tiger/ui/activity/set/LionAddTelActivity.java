/*
 * Phone-entry step of the sign-up verification chain. The number arrives prefilled from the tel
 * extra, and the next button is enabled only for an 11-character entry. Next asks the server to
 * send an SMS; on success it opens LionValidActivity with the number and the returned code. When
 * that screen reports RESULT_OK, this one passes RESULT_OK back to its caller and closes.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.uc.BindActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class LionAddTelActivity extends BaseActivity {


    @Bind(R.id.tel)
    EditText etTel;

    @Bind(R.id.next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lion_add_tel);
        // The watcher is attached before the prefill, so an 11-digit number from the extra enables
        // the button right away.
        setTextWatcher();
        etTel.setText(getIntent().getStringExtra("tel"));
    }
    private void setTextWatcher(){
        TextWatcher mTextWatcher=new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested, so any 11 characters enable the button, while 10 or
                // 12 disable it.
                if(!TextUtils.isEmpty(etTel.getEditableText().toString()) && etTel.getEditableText().toString().length()==11){
                    btnNext.setBackgroundResource(R.drawable.selector_btn_orange);
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setBackgroundResource(R.drawable.drawable_btn_disable);
                    btnNext.setEnabled(false);
                }
            }
        };
        etTel.addTextChangedListener(mTextWatcher);
    }

    private void bind(){
        Intent intent=new Intent(this,BindActivity.class);
        intent.putExtra("op",true);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any OK result is forwarded, so the caller can resubmit the
        // form as verified.
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.next)
    void reg() {
        HashMap<String, String> mPostParams = new HashMap<>();
        ProgressDialogUtil.show(this,"正在提交");
        mPostParams.put("mobile", etTel.getEditableText().toString());
        NetManager.getInstance().request(mPostParams, "/mobile/signup!sendSms.do", 1,
                JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // The incoming intent is reused, so every extra this screen received
                        // travels on to LionValidActivity alongside tel and validCode.
                        Intent intent = getIntent();
                        intent.setClass(LionAddTelActivity.this, LionValidActivity.class);
                        intent.putExtra("tel",etTel.getEditableText().toString());
                        // The reply must carry valiCode, which is read under that key and passed
                        // on as validCode; getAsString is called with no null check.
                        intent.putExtra("validCode",requestData.getT().get("valiCode").getAsString());
                        startActivityForResult(intent, 1);
                    }
                });
    }
}
