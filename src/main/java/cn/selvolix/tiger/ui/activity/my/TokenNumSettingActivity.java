package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 令牌设置 for one user ("userId"; "tokenNo", "authType" "1" enabled / "0"). Saving posts
 * user!tokenSet.do then user!setAuthType.do and returns RESULT_OK with "tokenNo" and "authType".
 */
public class TokenNumSettingActivity extends BaseActivity {

    @Bind(R.id.et_token_no)
    EditText etTokenNo;
    @Bind(R.id.cb_auth_type)
    CheckBox cbAuthType;

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_token_num_setting);
        setTitle("令牌设置");
        userId = getIntent().getIntExtra("userId", 0);
        if (getIntent().getStringExtra("tokenNo") != null) {
            etTokenNo.setText(getIntent().getStringExtra("tokenNo"));
        }
        cbAuthType.setChecked("1".equals(getIntent().getStringExtra("authType")));
    }

    private void save() {
        final String tokenNo = etTokenNo.getText().toString().trim();
        if (cbAuthType.isChecked() && TextUtils.isEmpty(tokenNo)) {
            ToastUtil.toast("请输入令牌序列号");
            return;
        }
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("userId", userId + "");
        postParams.put("tokenNo", tokenNo);
        NetManager.getInstance().request(postParams, "/mobile/my/user!tokenSet.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                setAuthType(tokenNo);
            }
        });
    }

    private void setAuthType(final String tokenNo) {
        final boolean enabled = cbAuthType.isChecked();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("userId", userId + "");
        postParams.put("authType", enabled ? "ndkey" : "normal");
        NetManager.getInstance().request(postParams, "/mobile/my/user!setAuthType.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                super.success(baseData);
                Intent intent = new Intent();
                intent.putExtra("tokenNo", tokenNo);
                intent.putExtra("authType", enabled ? "1" : "0");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_yes) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
