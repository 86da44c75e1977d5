package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Application form of one business service ("handle_type" 1-9, sent as the product code). All five
 * fields are required; on success ThreeServicePageThreeActivity shows the same handle_type and the
 * caller gets RESULT_OK.
 */
public class HandleAffairsActivity extends BaseHandleAffairsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_handle_affairs);
        initTitle(handleType);
        getDefaultData();
    }

    @OnClick(R.id.btn_apply_for)
    void applyFor() {
        if (TextUtils.isEmpty(tvArea.getText())) {
            ToastUtil.toast("请选择地区！");
        } else if (TextUtils.isEmpty(tvComName.getText())) {
            ToastUtil.toast("公司名称不能为空！");
        } else if (TextUtils.isEmpty(tvCompanyType.getText())) {
            ToastUtil.toast("请选择公司类型！");
        } else if (TextUtils.isEmpty(tvName.getText())) {
            ToastUtil.toast("联系人不能为空！");
        } else if (TextUtils.isEmpty(tvMobile.getText())) {
            ToastUtil.toast("手机号不能为空！");
        } else {
            ProgressDialogUtil.show(this, "正在提交信息");
            // The area picker writes "Province City".
            String[] area = tvArea.getText().toString().split(" ");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("product", handleType + "");
            postParams.put("province", area[0]);
            postParams.put("city", area.length > 1 ? area[1] : "");
            postParams.put("tenantName", tvComName.getText().toString());
            postParams.put("industry", tvCompanyType.getText().toString());
            postParams.put("contact", tvName.getText().toString());
            postParams.put("mobile", tvMobile.getText().toString());
            LionNetManager.getInstance().request(postParams, "/depute/signup!add.do", 2, JsonObject.class,
                    new LionResponseListener<JsonObject>() {
                        @Override
                        public void success(LionBaseData<JsonObject> requestData) {
                            ToastUtil.toast("提交成功！");
                            Intent intent = new Intent(HandleAffairsActivity.this, ThreeServicePageThreeActivity.class);
                            intent.putExtra("handle_type", handleType);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
