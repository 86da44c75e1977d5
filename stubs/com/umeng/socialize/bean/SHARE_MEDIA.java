// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: not the real SDK.
package com.umeng.socialize.bean;

/**
 * The share platforms the app offers.
 */
public enum SHARE_MEDIA {
    /**
     * The SDK lists many more platforms.
     */
    WEIXIN,
    WEIXIN_CIRCLE
}
