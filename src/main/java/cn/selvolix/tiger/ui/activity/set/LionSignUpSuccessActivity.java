package cn.selvolix.tiger.ui.activity.set;

import android.os.Bundle;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 报名成功: shown after LionCommitSignUp went through; "完成" closes it.
 */
public class LionSignUpSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lion_sign_up_success);
        setTitle("提交成功");
    }

    @OnClick(R.id.btn_complete)
    void complete() {
        finish();
    }
}
