// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXWebpageObject: not the real SDK.
package com.tencent.mm.sdk.modelmsg;

/**
 * A web page shared to WeChat.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
