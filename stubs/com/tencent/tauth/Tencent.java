// Stand-in for the QQ SDK's com.tencent.tauth.Tencent: not the real SDK. No QQ app, no network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ login. It answers with the identity a test or run gave through setIdentity, and reports a
 * cancelled login (IUiListener.onCancel) when none was given. Answers are posted to the main
 * looper, as the real login answers after the QQ screen closes.
 */
public class Tencent {
    private static String sOpenId;
    private static JSONObject sUserInfo;

    private final QQAuth mQQAuth;

    private Tencent(String appId, Context context) {
        mQQAuth = QQAuth.createInstance(appId, context);
    }

    /**
     * Sets the QQ user that the following logins answer with: its openid and the profile JSON that
     * UserInfo.getUserInfo returns (nickname, gender, figureurl_qq_2 ...). A null openId makes
     * logins report a cancel.
     */
    public static synchronized void setIdentity(String openId, JSONObject userInfo) {
        sOpenId = openId;
        sUserInfo = userInfo;
    }

    /**
     * Stand-in only: the profile set by setIdentity, when openId is that identity's; else null.
     */
    public static synchronized JSONObject userInfoFor(String openId) {
        if (sOpenId == null || !sOpenId.equals(openId) || sUserInfo == null) {
            return null;
        }
        try {
            return new JSONObject(sUserInfo.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId;
        synchronized (Tencent.class) {
            openId = sOpenId;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (openId == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
            return 0;
        }
        // The token is made up from the openid and lasts 7776000 seconds (90 days), and activity
        // and scope are ignored, whereas the real login gets token and expiry from QQ.
        String accessToken = "token-" + openId;
        String expiresIn = "7776000";
        QQToken token = mQQAuth.getQQToken();
        token.setAccessToken(accessToken, expiresIn);
        token.setOpenId(openId);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", expiresIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public String getOpenId() {
        return mQQAuth.getQQToken().getOpenId();
    }
}
