// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI: not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat, made by WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Hands the answer carried by an intent WeChat started (the app's wxapi.WXEntryActivity) to
     * handler.onResp. Returns false for an intent that carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
