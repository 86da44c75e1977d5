// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: not the real SDK.
// No WeChat app, no network.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Makes the IWXAPI. Its sign-in (sendReq with a SendAuth.Req) answers as WeChat does: it starts
 * the app's own wxapi.WXEntryActivity (under the app's package name) with the answer, which that
 * activity reads back with handleIntent. The answer carries the code a test or run gave through
 * setAuthCode, or a cancel (ERR_USER_CANCEL) when none was given. When the app has no such
 * activity, sendReq returns false and nothing answers. Shares (SendMessageToWX.Req) are accepted
 * and answer nothing.
 */
public class WXAPIFactory {
    private static final String EXTRA_AUTH = "stand_in_wx_auth";
    private static final String EXTRA_ERR_CODE = "stand_in_wx_err_code";
    private static final String EXTRA_CODE = "stand_in_wx_code";
    private static final String EXTRA_STATE = "stand_in_wx_state";
    private static final String EXTRA_TRANSACTION = "stand_in_wx_transaction";

    private static String sAuthCode;

    /**
     * Sets the authorization code that the following WeChat sign-ins answer with; null makes them
     * answer with a cancel.
     */
    public static synchronized void setAuthCode(String code) {
        sAuthCode = code;
    }

    private static synchronized String authCode() {
        return sAuthCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here; the real factory keeps them for registering
        // and for checking WeChat's signature.
        Context app = context.getApplicationContext();
        return new StandInWXAPI(app != null ? app : context);
    }

    private static class StandInWXAPI implements IWXAPI {
        private final Context mContext;

        StandInWXAPI(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true and appId is ignored; the real SDK registers the id with the WeChat app
            // and can return false.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true, even on a device without WeChat, where the real SDK returns false.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return true;
            }
            String code = authCode();
            Intent intent = new Intent();
            intent.setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_AUTH, true);
            intent.putExtra(EXTRA_ERR_CODE, code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            intent.putExtra(EXTRA_CODE, code);
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.getBooleanExtra(EXTRA_AUTH, false)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
