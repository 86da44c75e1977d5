// Stand-in for the QQ SDK's com.tencent.connect.UserInfo: not the real SDK. No network.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Fetches the logged-in QQ user's profile: answers with the profile JSON given to
 * Tencent.setIdentity for the session's openid, or with an error when there is none.
 */
public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject userInfo = mToken.isSessionValid() ? Tencent.userInfoFor(mToken.getOpenId()) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    listener.onComplete(userInfo);
                } else {
                    listener.onError(new UiError(-1, "获取用户信息失败", null));
                }
            }
        });
    }
}
