package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

/**
 * 安全设置：修改登录密码；开启手势密码时先设置图案，关闭时先比对已设的图案
 */
public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CREATE = 1;
    private static final int REQUEST_COMPARE = 2;
    private CheckBox mCbPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_security_setting);
        setTitle("安全设置");
        mCbPattern = (CheckBox) findViewById(R.id.checkbox);
        mCbPattern.setChecked(AlpSettings.Security.getPattern(this) != null);
        mCbPattern.setOnClickListener(this);
        findViewById(R.id.layout_key).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_key) {
            startActivity(new Intent(this, PasswordChangeActivity.class));
            return;
        }
        // 勾选状态等图案设好或比对通过后才改变
        mCbPattern.setChecked(AlpSettings.Security.getPattern(this) != null);
        if (AlpSettings.Security.getPattern(this) == null) {
            startActivityForResult(LockPatternActivity.newIntentToCreatePattern(this), REQUEST_CREATE);
        } else {
            startActivityForResult(LockPatternActivity.newIntentToComparePattern(this, null)
                    .putExtra(LockPatternActivity.EXTRA_CANCELABLE, true), REQUEST_COMPARE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE) {
                ToastUtil.toast("手势密码已开启");
            } else if (requestCode == REQUEST_COMPARE) {
                AlpSettings.Security.setPattern(this, null);
                ToastUtil.toast("手势密码已关闭");
            }
        }
        mCbPattern.setChecked(AlpSettings.Security.getPattern(this) != null);
    }
}
