/*
 * Receives the WeChat SDK's callback intents. onCreate passes the launching intent to the shared
 * OpenWeiXin.mWeixinAPI, which calls back onReq or onResp on this activity. The activity then
 * finishes straight away and shows no UI of its own.
 */
package cn.selvolix.tiger.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.selvolix.tiger.business.op.weixin.OpenWeiXin;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权成功后用code换取用户信息，交给OpenWeiXin的回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private OpenWeiXin mOpenWeiXin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent, because onResp uses it during that call.
        mOpenWeiXin = new OpenWeiXin(this);
        OpenWeiXin.mWeixinAPI.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth response carries a code to exchange for user information. Every
        // other response or error code just hides the progress dialog.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mOpenWeiXin.getWeiXinInfo(((SendAuth.Resp) resp).code);
        } else {
            ProgressDialogUtil.hide();
        }
    }
}
