/*
 * Shows an audit decision with the current user's nickname as auditor and returns a remark to the
 * caller. The type extra chooses the state text. pass returns RESULT_OK with the remark. noPass
 * finishes without calling setResult, so the caller gets the default canceled result.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 审核说明
 */
public class AuditExpainActivity extends BaseActivity {

    private int mType;
    @Bind(R.id.tv_audit_state)
    TextView auditState;
    @Bind(R.id.tv_auditer)
    TextView auditer;
    @Bind(R.id.edit_text_remark)
    EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_audit_explain);
        setTitle("账目审核");
        // A missing extra gives 0, the pass text; 1 gives the no-pass text; any other value leaves
        // the label as the layout set it.
        mType = getIntent().getIntExtra("type", 0);
        auditer.setText(UserInfo.getInstance().getNickname());
        if (mType == 0) {
            auditState.setText(getResources().getString(R.string.audit_pass));
        } else if (mType == 1) {
            auditState.setText(getResources().getString(R.string.audit_no_pass));
        }
    }

    @OnClick(R.id.btn_no_pass)
    void noPass() {
        finish();
    }

    @OnClick(R.id.btn_pass)
    void pass() {
        Intent intent = new Intent();
        // An untouched remark field returns an empty string, not null.
        intent.putExtra("remark", remark.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
