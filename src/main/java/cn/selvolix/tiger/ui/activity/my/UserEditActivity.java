/*
 * Shows a user passed in the intent under "user" and fills the views from it. The confirm menu
 * item saves a new nickname and an optional new password. One button either deletes an active user
 * or, after a quota check, restores an inactive one. The token row opens TokenNumSettingActivity,
 * and its result updates mUser and the token label through onActivityResult. Every successful
 * server change sets RESULT_OK; all except the token update also finish the screen. Every action
 * reads mUser.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.UserList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class UserEditActivity extends BaseActivity
{

    /**
     * The user being edited, read from the intent in onCreate. Its IsMaster and Status values are
     * compared as strings, and "1" means true.
     */
    UserList.User mUser;
    @Bind(R.id.edit_text_name)
    EditText etName;

    @Bind(R.id.text_view_id)
    TextView tvID;
    @Bind(R.id.text_view_email)
    TextView tvEmail;
    @Bind(R.id.text_view_tel)
    TextView tvTel;
    @Bind(R.id.text_view_token)
    TextView tvToken;
    @Bind(R.id.edit_text_key)
    EditText etKey;
    @Bind(R.id.layout_key)
    LinearLayout layoutKey;
    @Bind(R.id.btn_delete)
    Button btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_user_edit);
        // If the extra is missing, mUser stays null and the views keep their layout defaults.
        mUser = (UserList.User) getIntent().getSerializableExtra("user");
        if (mUser != null)
        {
            // For the master user, the delete button and the password row are hidden, so neither
            // delete nor a password change can start here.
            if ("1".equals(mUser.getIsMaster()))
            {
                btnDelete.setVisibility(View.GONE);
                layoutKey.setVisibility(View.GONE);
            }

            // Any status other than "1" marks an inactive user. The same button then becomes a
            // restore button in the primary colour, and deleteOrRestore makes the same check.
            if (!"1".equals(mUser.getStatus()))
            {
                btnDelete.setText("恢复");
                btnDelete.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // Prefixing "" turns the id into a String, so setText shows it as text.
            tvID.setText("" + mUser.getUserId());
            etName.setText(mUser.getNickname());
            tvTel.setText(mUser.getMobile());
            tvEmail.setText(mUser.getEmail());
            // Only the authType "ndkey" counts as token enabled; any other value shows the
            // disabled label.
            if (mUser.getAuthType().equals("ndkey"))tvToken.setText("已启用");
            else tvToken.setText("未启用");
        }
    }

    @OnClick(R.id.btn_delete)
    void deleteOrRestore()
    {
        // The choice depends on status at tap time. An inactive user goes through the quota check
        // before restore; an active user goes to the delete confirmation.
        if (!mUser.getStatus().equals("1"))isExceed();
        else delete();
    }

    @OnClick({R.id.layout_email, R.id.layout_tel})
    void cantEdit()
    {
        // Email and phone are read-only here. The toast sends a master user to the user info
        // screen and tells other users to log in as that sub-user.
        if (mUser.getIsMaster().equals("1"))
            ToastUtil.toast("请进入用户信息界面进行修改！");
        else
            ToastUtil.toast("请用子用户登录后，自行修改！");
    }

    @OnClick(R.id.layout_token)
    void intoTokenEdit()
    {
        Intent intent = new Intent(UserEditActivity.this, TokenNumSettingActivity.class);
        // The token screen receives authType as "1" or "0" rather than "ndkey", plus tokenNo and
        // userId. Request code 1 links its result to onActivityResult.
        intent.putExtra("authType", mUser.getAuthType().equals("ndkey") ? "1" : "0");
        intent.putExtra("tokenNo", mUser.getTokenNo());
        intent.putExtra("userId", mUser.getUserId());
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // TokenNumSettingActivity saved the token: show it and let the list reload
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            mUser.setTokenNo(data.getStringExtra("tokenNo"));
            // This maps the returned "1"/"0" back to "ndkey"/"normal", the reverse of the mapping
            // in intoTokenEdit.
            mUser.setAuthType("1".equals(data.getStringExtra("authType")) ? "ndkey" : "normal");
            tvToken.setText("1".equals(data.getStringExtra("authType")) ? "已启用" : "未启用");
            // The result is set without finishing, so the screen stays open and a later back press
            // still reports RESULT_OK.
            setResult(RESULT_OK);
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the server, with an empty parameter map, whether the user count has reached the plan
     * limit. An isExceed of "1" blocks the restore with a toast; any other value goes on to the
     * restore confirmation. No progress dialog is shown for this request.
     */
    void isExceed()
    {
        Map<String, String> postParams = new HashMap<String, String>();
        NetManager.getInstance().request(postParams, "/mobile/my/user!isExceed.do", 1, JsonObject.class, new ResponseListener<JsonObject>()
        {
            @Override
            public void success(BaseData<JsonObject> requestData)
            {
                if ("1".equals(requestData.getT().get("isExceed").getAsString()))
                    ToastUtil.toast("用户数已达套餐限定，不能恢复该用户！");
                else
                    restore();
            }
        });
    }

    private void editUser()
    {
        String password;
        // A blank field is allowed and keeps the current password. A non-empty value must be 6 to
        // 16 letters, digits or underscores: abc is rejected, while abc123 passes.
        if (!etKey.getText().toString().matches("\\w{6,16}") && !TextUtils.isEmpty(etKey.getText().toString()))
            ToastUtil.toast("请输入6至16位密码！");
        else
        {
            // A password is always sent under childPassword: the stored value when the field is
            // blank, otherwise the MD5 of the input.
            if (TextUtils.isEmpty(etKey.getText().toString()))
                password = mUser.getPassword();
            else
                password = MD5.getMD5(etKey.getText().toString());
            ProgressDialogUtil.show(this, "正在修改");
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("userId", mUser.getUserId() + "");
            postParams.put("childPassword",password);
            postParams.put("nickname", etName.getText().toString());
            NetManager.getInstance().request(postParams, "/mobile/my/user!doEdit.do", 1, String.class, new ResponseListener<String>()
            {
                @Override
                public void success(BaseData<String> requestData)
                {
                    super.success(requestData);
                    // For the master user, the shared UserInfo nickname is also updated to match
                    // the saved name.
                    if (mUser.getIsMaster().equals("1"))
                        UserInfo.getInstance().setNickname(etName.getText().toString());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private void delete()
    {
        // The delete request is sent from the dialog's click listener, so nothing goes out until
        // the user answers the dialog.
        DialogUtil.show(this, "提示", "确定要删除该用户？", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Map<String, String> postParams = new HashMap<String, String>();
                postParams.put("userId", mUser.getUserId() + "");
                ProgressDialogUtil.show(UserEditActivity.this, "正在删除");
                NetManager.getInstance().request(postParams, "/mobile/my/user!delete.do", 1, JsonObject.class, new ResponseListener<JsonObject>()
                {
                    @Override
                    public void success(BaseData<JsonObject> requestData)
                    {
                        super.success(requestData);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    private void restore()
    {
        // This mirrors delete but calls the restore endpoint; it is reached only after isExceed
        // has allowed it.
        DialogUtil.show(this, "提示", "确定恢复该用户？", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Map<String, String> postParams = new HashMap<String, String>();
                postParams.put("userId", mUser.getUserId() + "");
                ProgressDialogUtil.show(UserEditActivity.this, "正在恢复");
                NetManager.getInstance().request(postParams, "/mobile/my/user!restore.do", 1, JsonObject.class, new ResponseListener<JsonObject>()
                {
                    @Override
                    public void success(BaseData<JsonObject> requestData)
                    {
                        super.success(requestData);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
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
        // The confirm item saves the nickname and password through editUser; other items go to the
        // base class.
        if (item.getItemId() == R.id.action_yes)
        {
            editUser();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
