package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 意见反馈页面
 */

public class SuggestionActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_email)
    EditText etEmail;


    @Bind(R.id.rl_suggestion_back)
    RelativeLayout rlSuggestion;


    @Bind(R.id.tv_meg_unread)
    ImageView tvMsgUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_suggestion);

        LionUserInfo userInfo = LionUserInfo.getInstance();
        // Contact fields are prefilled from LionUserInfo only when that value is non-empty.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            etPhone.setText(userInfo.getMobile());
        }
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmail.setText(userInfo.getEmail());
        }


        String hasUnReadMsg = CacheManager.getSharedPreferences("has_unread_topic");
        // A missing, empty or "0" cached flag hides the unread marker. Any other stored value
        // shows it. msgIsShow() stores "1" or the server's other integer as a string.
        if (TextUtils.isEmpty(hasUnReadMsg) || "0".equals(hasUnReadMsg)) {
            tvMsgUnread.setVisibility(View.GONE);
        } else {
            tvMsgUnread.setVisibility(View.VISIBLE);
        }
        setListener();
    }

    @OnClick(R.id.rl_suggestion_back)
    void intoReplayList() {
        startActivityForResult(new Intent(this, SuggestionReplyListActivity.class), 1);
    }

    @Bind(R.id.et_desc)
    EditText etDesc;


    @Bind(R.id.tv_desc_num)
    TextView tvDescNum;

    private void setListener() {
        etDesc.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String num;
                if (TextUtils.isEmpty(s.toString())) {
                    num = "0/200";
                } else {
                    // setText re-enters afterTextChanged, and each pass removes one trailing
                    // character. Pasting up to 250 characters therefore trims through 50 nested
                    // calls until 200 remain. The innermost call updates the counter.
                    if (s.length() > 200) {
                        ToastUtil.toast("输入的内容太多了!");
                        etDesc.setText(s.toString().substring(0, s.length() - 1));
                        // Moves the cursor to the end, because setText would otherwise reset it.
                        etDesc.setSelection(etDesc.getText().length());
                        return;
                    }
                    num = s.length() + "/200";
                }
                tvDescNum.setText(num);
            }
        });
    }

    /**
     * 判断提交条件，发送反馈建议
     */
    @OnClick(R.id.btn_suggestion)
    void commit() {
        // Submission rules: the description is required, at least one of phone or email is
        // required, and an email, when given, must match the pattern after trimming. The phone
        // number is not format-checked.
        if (TextUtils.isEmpty(etDesc.getText())) {
            ToastUtil.toast("请输入建议内容。");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText()) && TextUtils.isEmpty(etEmail.getText())) {
            ToastUtil.toast("请输入联系方式。");
            return;
        }

        if (!TextUtils.isEmpty(etEmail.getText()) && !etEmail.getText().toString().trim().matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")) {
            ToastUtil.toast("请输入正确格式的邮箱");
            return;
        }

        ProgressDialogUtil.show(this, "正在提交");
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("content", etDesc.getText().toString());
        postParams.put("mobile", etPhone.getText().toString());
        postParams.put("email", etEmail.getText().toString());
        NetManager.getInstance().request(postParams, "/mobile/my/topic!doAdd.do", 1, String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast("提交成功！");
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK refreshes the unread flag. Everything else goes to
        // the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    msgIsShow();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void msgIsShow() {

        HashMap<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/topic!getHasUnRead.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                // The response must contain an integer "hasUnReadTopic". Only 1 shows the marker.
                // The value is cached so onCreate can show the marker on the next visit.
                int mHasUnReadTopic = requestData.getT().get("hasUnReadTopic").getAsInt();
                if (mHasUnReadTopic == 1) {
                    tvMsgUnread.setVisibility(View.VISIBLE);
                } else {
                    tvMsgUnread.setVisibility(View.GONE);
                }

                CacheManager.addSharedPreferences("has_unread_topic", mHasUnReadTopic + "");
            }
        });

    }
}
