/*
 * Nickname editor. onCreate fills the input with the stored nickname, and tapping the menu's yes
 * action runs doEdit. doEdit sends the new name to the profile endpoint. On success it updates the
 * local UserInfo, returns RESULT_OK and finishes, so the local copy changes only after the server
 * accepts.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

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
 * 修改用户昵称
 */

public class NameEditActivity extends BaseActivity {
    @Bind(R.id.edit_text_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_name_edit);
        etName.setText(UserInfo.getInstance().getNickname());
    }

    private void doEdit() {
        // Only a completely empty string is rejected, so a name made only of spaces is sent as it
        // is.
        if (etName.getText().toString().equals("")) {
            ToastUtil.toast("请输入名称。");
        } else {
            Map<String, String> postParams = new HashMap<>();
            ProgressDialogUtil.show(this, "正在修改");
            postParams.put("nickname", etName.getText().toString());
            NetManager.getInstance().request(postParams, "/mobile/my/profile!doEdit.do"
                    , 1, String.class, new ResponseListener<String>() {
                        @Override
                        public void success(BaseData<String> requestData) {
                            // The base listener's success runs before the local nickname is
                            // updated.
                            super.success(requestData);
                            // Reads the input again when the reply arrives, so it stores whatever
                            // the field holds at that moment.
                            UserInfo.getInstance().setNickname(etName.getText().toString());
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        // Returns true for the yes action and otherwise leaves handling to the base class.
        if (item.getItemId() == R.id.action_yes) {
           doEdit();
        } else {
            handle = super.onOptionsItemSelected(item);
        }

        return handle;
    }
}
