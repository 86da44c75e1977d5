/*
 * Returns the app's external cache directory, using the platform call where the API level supports
 * it and otherwise building the conventional "/Android/data/<package>/cache/" path by hand. On the
 * platform path the result can be null when external storage is unavailable.
 */
package cn.selvolix.lion.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class LionCacheUtils {
    public static File getExternalCacheDir(Context context) {
        File dir ;
        if (hasExternalCacheDir()) {
            dir=context.getExternalCacheDir();
        } else {
            String cacheDir = "/Android/data/"+context.getPackageName()+"/cache/";
             dir=new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }

        return dir;
    }

    public static boolean hasExternalCacheDir() {
        // Context.getExternalCacheDir was added in API level 8 (FROYO), so older devices take the
        // manual path.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
}
