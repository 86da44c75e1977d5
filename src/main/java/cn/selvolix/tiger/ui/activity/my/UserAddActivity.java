/*
 * Collects email, mobile, nickname and password for a new user and checks them when the confirm
 * menu item is tapped. If every check passes, it posts the values to the add-user endpoint. A
 * successful response reports RESULT_OK to the caller and closes the screen. If a check fails, it
 * shows one toast for the first bad field and sends nothing.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class UserAddActivity extends BaseActivity
{
    @Bind(R.id.edit_text_email)
    EditText etEmail;
    @Bind(R.id.edit_text_tel)
    EditText etTel;
    @Bind(R.id.edit_text_name)
    EditText etName;
    @Bind(R.id.edit_text_key)
    EditText etKey;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_user_add);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.action_yes)
        {
            commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void commit()
    {
        if(etEmail.getText().toString().equals("") || !etEmail.getText().toString().matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+"))
            ToastUtil.toast("请输入正确格式的邮箱！");
        else if(etTel.getText().toString().equals("") || !etTel.getText().toString().matches("^[1][3-8]\\d{9}$"))
            ToastUtil.toast("请输入正确格式的手机！");
        else if (etName.getText().toString().equals(""))
            ToastUtil.toast("请输入姓名！");
        else if(etKey.getText().toString().equals("") || !etKey.getText().toString().matches("\\w{6,16}"))
            ToastUtil.toast("请输入6至16位密码！");
        else
        {
            Map<String,String> postParams = new HashMap<String,String>();
            ProgressDialogUtil.show(this,"正在提交");
            // The server expects the keys email, mobile, password1 and nickname; the password is
            // sent as typed.
            postParams.put("email",etEmail.getText().toString());
            postParams.put("mobile",etTel.getText().toString());
            postParams.put("password1",etKey.getText().toString());
            postParams.put("nickname",etName.getText().toString());
            // The payload is read as a String. success is the only callback overridden here, so
            // only a successful reply closes the screen.
            NetManager.getInstance().request(postParams, "/mobile/my/user!doAdd.do", 1, String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {
                    super.success(requestData);
                    // RESULT_OK tells the opening activity that a user was added; finish then
                    // returns to it.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
