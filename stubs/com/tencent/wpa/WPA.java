// Stand-in for the QQ SDK's com.tencent.wpa.WPA: not the real SDK.
package com.tencent.wpa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.connect.auth.QQToken;

/**
 * Opens a QQ chat with a service number by the QQ app's chat link. Returns 0 when the chat
 * screen was started, -1 when nothing handles the link (no QQ app).
 */
public class WPA {
    private final Context mContext;

    public WPA(Context context, QQToken token) {
        mContext = context;
    }

    public int startWPAConversation(String uin, String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(uin) + "&version=1"));
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
