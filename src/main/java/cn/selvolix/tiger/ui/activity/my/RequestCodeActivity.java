package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.business.op.weixin.OpenWeiXin;
import cn.selvolix.tiger.common.support.CloudApi;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ShareRequestUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 我的专属邀请码：显示并分享到微信，或去绑定别人的邀请码（绑定成功返回 RESULT_OK）
 */
public class RequestCodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvRequestCode;
    private String mReqcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_request_code);
        setTitle("邀请码");
        mTvRequestCode = (TextView) findViewById(R.id.tv_request_code);
        findViewById(R.id.bt_share).setOnClickListener(this);
        findViewById(R.id.bt_bind).setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        NetManager.getInstance().request(new HashMap<String, String>(), CloudApi.PROMOCODE_URL, 1, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> data) {
                        JsonElement code = data.getT() == null ? null : data.getT().get("promoCode");
                        if (code != null && !code.isJsonNull()) {
                            mReqcode = code.getAsString();
                            mTvRequestCode.setText(mReqcode);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_bind) {
            Intent intent = new Intent(this, BindCodeActivity.class);
            intent.putExtra("reqcode", mReqcode);
            startActivityForResult(intent, 1);
        } else if (!TextUtils.isEmpty(mReqcode)) {
            new OpenWeiXin(this);
            DialogUtil.show(this, "分享邀请码", new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        ShareRequestUtil.share2Friend(OpenWeiXin.mWeixinAPI, RequestCodeActivity.this, mReqcode);
                    } else {
                        ShareRequestUtil.share2Circle(OpenWeiXin.mWeixinAPI, RequestCodeActivity.this, mReqcode);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定成功后账户有了 VIP，通知上一页刷新
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
