// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: not the real SDK.
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat through IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;
}
