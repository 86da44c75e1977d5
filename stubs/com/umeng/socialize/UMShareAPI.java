// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI: not the real SDK.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Takes the activity results of share screens. The stand-in's shares answer at once, so there
 * is nothing to finish here.
 */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Empty here; the SDK passes the result to the pending share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
