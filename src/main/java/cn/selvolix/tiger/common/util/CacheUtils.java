/*
 * Two independent helpers. One locates the app's external cache directory. The other finds a
 * process name for a process id by scanning the running app processes that ActivityManager
 * reports.
 */
package cn.selvolix.tiger.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class CacheUtils {
    public static File getExternalCacheDir(Context context) {
        File dir;
        // Nothing here creates the directory or checks that it exists; callers get the File as it
        // is.
        if (hasExternalCacheDir()) {
            dir = context.getExternalCacheDir();
        } else {
            // Before Froyo we need to construct the external cache dir ourselves
            final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            dir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }
        return dir;
    }

    public static boolean hasExternalCacheDir() {
        // True on API level 8 (Froyo) and above, where Context.getExternalCacheDir is available.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Walks the running app processes and returns the name of the first one whose pid equals pID.
     * Returns null when none matches.
     */
    public static String getAppName(int pID, Context mContext) {
        String processName = null;
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
                    .next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                Log.e("EaseMobUtils.getAppName", e.getMessage());
            }
        }
        return processName;
    }
}
