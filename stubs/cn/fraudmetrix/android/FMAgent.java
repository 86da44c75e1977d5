// Stand-in for the fraudmetrix device-fingerprint SDK's cn.fraudmetrix.android.FMAgent: not the
// real SDK. No network: the fingerprint is computed on the device.
package cn.fraudmetrix.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * init computes a device fingerprint from the context (package, Android id, device build);
 * onEvent returns it as the "black box" string, or "" before init.
 */
public class FMAgent {
    private static String sBlackBox;

    /**
     * isProduction is never read in this stub, while the real SDK uses it to pick its production
     * or test environment.
     */
    public static synchronized void init(Context context, boolean isProduction) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = context.getPackageName() + "|" + androidId + "|" + Build.MANUFACTURER + "|"
                + Build.MODEL + "|" + Build.FINGERPRINT;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            sBlackBox = sb.toString();
        } catch (Exception e) {
            sBlackBox = "";
        }
    }

    public static synchronized String onEvent() {
        return sBlackBox != null ? sBlackBox : "";
    }
}
