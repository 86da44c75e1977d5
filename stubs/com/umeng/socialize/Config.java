// Stand-in for Umeng share's com.umeng.socialize.Config: not the real SDK.
package com.umeng.socialize;

import android.app.Dialog;

/**
 * Static share settings: the dialog shown while sharing, and whether the target URL is loaded.
 */
public class Config {
    public static Dialog dialog;
    public static boolean isloadUrl;
}
