// Stand-in for the QQ SDK's com.tencent.connect.auth.QQAuth: not the real SDK.
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the QQ session of an app id. Every instance for one app id shares one QQToken, so a login
 * through Tencent is seen here, as with the real SDK.
 */
public class QQAuth {
    private static final Map<String, QQToken> TOKENS = new HashMap<String, QQToken>();

    private final QQToken mToken;

    private QQAuth(QQToken token) {
        mToken = token;
    }

    public static QQAuth createInstance(String appId, Context context) {
        synchronized (TOKENS) {
            QQToken token = TOKENS.get(appId);
            if (token == null) {
                token = new QQToken(appId);
                TOKENS.put(appId, token);
            }
            return new QQAuth(token);
        }
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }
}
