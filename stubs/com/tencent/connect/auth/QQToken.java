// Stand-in for the QQ SDK's com.tencent.connect.auth.QQToken: not the real SDK.
package com.tencent.connect.auth;

/**
 * The QQ session of one app id: openid and access token, set by a login.
 */
public class QQToken {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpireTime;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public synchronized String getOpenId() {
        return mOpenId;
    }

    public synchronized void setOpenId(String openId) {
        mOpenId = openId;
    }

    public synchronized String getAccessToken() {
        return mAccessToken;
    }

    /**
     * expiresIn is in seconds from now.
     */
    public synchronized void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public synchronized boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpireTime;
    }
}
