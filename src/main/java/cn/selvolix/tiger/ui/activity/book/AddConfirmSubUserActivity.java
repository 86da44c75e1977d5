/*
 * Asks the user to confirm adding a sub-user to a book, using the mobile number, nickname and book
 * id from the launching intent. On confirm it posts the mobile and book id to the server. Success
 * finishes with RESULT_OK; on failure the screen stays open.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class AddConfirmSubUserActivity extends BaseActivity {
    /*手机号*/
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    /*姓名*/
    @Bind(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_subuser_add_confirm);
        setTitle("添加子用户");
        // String concatenation shows a missing extra as the text "null" instead of throwing.
        tvMobile.setText("您输入的手机是：" + getIntent().getStringExtra("mobile"));
        tvName.setText("姓名是：" + getIntent().getStringExtra("nickName"));
    }


    @OnClick(R.id.btn_reg_add)
    void intoAdd() {
        ProgressDialogUtil.show(this, "保存中...");
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("mobile", getIntent().getStringExtra("mobile"));
        // bookId is read as a string extra, so a caller that puts it in as a number sends null
        // here.
        postParams.put("bookId", getIntent().getStringExtra("bookId"));
        NetManager.getInstance().request(postParams, "/mobile/my/authority!addSubUser.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                // The listener's default success handling runs before the result is set and the
                // screen closes.
                super.success(baseData);
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void fail(BaseData<JsonObject> baseData) {
                // Failure only runs the default handling, so the user can confirm again from this
                // screen.
                super.fail(baseData);

            }
        });

    }

}
