/*
 * Registers a new sub-user for a book when the entered mobile number has no account yet. onCreate
 * reads the book id and mobile number from the launching intent and shows the number in the
 * description. addReg checks the form, hashes the password with MD5 and posts it together with the
 * name, mobile number and book id. On success it returns RESULT_OK to the caller and closes.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class RegSubUserActivity extends BaseActivity {
    @Bind(R.id.tv_tel_phone)
    TextView tvTelDesc;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.et_psw_con)
    EditText etPswCon;

    /**
     * Both values come from intent extras and are sent unchanged in the request; the form has no
     * input for the number.
     */
    private String mBookId;
    private String mMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_subuser_reg);
        setTitle("添加子用户");
        mBookId=getIntent().getStringExtra("bookId");
        mMobile=getIntent().getStringExtra("mobile");
        tvTelDesc.setText("您输入的手机："+mMobile+" 还未注册。\n补充信息后立即注册。");
    }

    @OnClick(R.id.btn_reg_add)
    void addReg(){
        String nickName=etName.getText().toString();
        String passWord=etPsw.getText().toString();
        String passWordCon=etPswCon.getText().toString();
        // The checks run in order and only the first failure is shown. For example, a 5-character
        // password that also differs from the confirmation gets the length message, not the
        // mismatch one.
        if(TextUtils.isEmpty(nickName)){
            ToastUtil.toast("姓名不能为空");
        }else if(TextUtils.isEmpty(passWord)||TextUtils.isEmpty(passWordCon)){
            ToastUtil.toast("密码不能为空");
        }else if(passWord.length()<6){
            ToastUtil.toast("密码长度不能小于6");
        }else if(!passWord.equals(passWordCon)){
            ToastUtil.toast("确认密码不一致，请重新输入");
        }else{
            ProgressDialogUtil.show(this, "保存中...");
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("mobile", mMobile);
            postParams.put("nickname",nickName);
            // Only the hash is sent; the confirmation field is used just for the equality check.
            postParams.put("subPassword", MD5.getMD5(passWord));
            postParams.put("bookId",mBookId);
            NetManager.getInstance().request(postParams, "/mobile/my/authority!addSubUser.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
                @Override
                public void success(BaseData<JsonObject> baseData) {
                    super.success(baseData);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void fail(BaseData<JsonObject> baseData) {
                    super.fail(baseData);
                }
            });
        }

    }

}
