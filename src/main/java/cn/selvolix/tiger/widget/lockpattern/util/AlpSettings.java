/*
 * Keeps the lock pattern as one string in the app's private SharedPreferences file, converting
 * between char arrays and that string. Security is the only public entry point. prefs always goes
 * through the application context, so any Context reaches the same file.
 */
package cn.selvolix.tiger.widget.lockpattern.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手势密码的设置，存在本应用私有的 SharedPreferences 里
 */
public class AlpSettings {

    private static final String PREFS_NAME = "alp_settings";

    private AlpSettings() {
    }

    public static class Security {
        private static final String KEY_PATTERN = "pattern";

        private Security() {
        }

        /**
         * 已设的手势密码，未设时为 null
         */
        public static char[] getPattern(Context context) {
            String pattern = prefs(context).getString(KEY_PATTERN, null);
            // A new array is built on every call, so changing the returned chars does not change
            // the stored value.
            return pattern == null ? null : pattern.toCharArray();
        }

        /**
         * 保存手势密码，传 null 为清除
         */
        public static void setPattern(Context context, char[] pattern) {
            SharedPreferences.Editor editor = prefs(context).edit();
            if (pattern == null) {
                // Removing the key, rather than storing an empty value, is what makes getPattern
                // return null afterwards.
                editor.remove(KEY_PATTERN);
            } else {
                editor.putString(KEY_PATTERN, new String(pattern));
            }
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // getPattern right after sees the new value.
            editor.apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        // The application context keeps the preferences lookup independent of any Activity's
        // lifetime.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
