/*
 * Lets the user change their password. doEdit reads the old password, the new one and its repeat,
 * and checks that all three are filled, that the two new entries match, and that the new one is 6
 * to 16 word characters. It then posts MD5 hashes of the old and new passwords. When the request
 * succeeds it stores the new hash on the user info singleton and closes the screen.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码界面
 *
 */
public class PasswordChangeActivity extends BaseActivity {

  /**
   * The generated binder fills these fields from the layout during binding, so they are set before
   * the button can call doEdit.
   */
  @Bind(R.id.edit_text_old_key)
  EditText etOldKey;
  @Bind(R.id.edit_text_new_key)
  EditText etNewKey;
  @Bind(R.id.edit_text_new_key_again)
  EditText etNewKeyAgain;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContent(R.layout.activity_password_change);
  }

  @OnClick(R.id.btn_complete)
  void doEdit() {
    String passwordOld = etOldKey.getText().toString();
    String passworldNew = etNewKey.getText().toString();
    String passwprdRepeat = etNewKeyAgain.getText().toString();

    if (passwordOld == null || passwordOld.equals("") || passworldNew == null || passworldNew.equals("") || passwprdRepeat == null || passwprdRepeat.equals("")) {
      ToastUtil.toast("请输入完整的密码信息！");
    } else if (!passworldNew.equals(passwprdRepeat)) {
      ToastUtil.toast("两次输入的密码不一致！");
    } else if (!passworldNew.trim().matches("^\\w{6,16}$")) {
      ToastUtil.toast("请输入6至16位的密码！");
    } else {

      Map<String, String> postParams = new HashMap<>();
      // Only the MD5 hashes go into the request body, never the typed text.
      postParams.put("oldPassword", MD5.getMD5(passwordOld));
      postParams.put("newPassword", MD5.getMD5(passworldNew));
      NetManager.getInstance()
          .request(postParams, "/mobile/my/password!doEdit.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
              super.success(requestData);
              // The field is read again when the response arrives rather than reusing
              // passworldNew, so the stored hash reflects whatever the field holds at that moment.
              UserInfo.getInstance().setPassword(MD5.getMD5(etNewKey.getText().toString()));
              finish();
            }
          });
    }
  }

}
