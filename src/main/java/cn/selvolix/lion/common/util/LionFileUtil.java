/*
 * Provides file helpers: a check that external storage is mounted, and a delete that also removes
 * a directory's whole tree.
 */
package cn.selvolix.lion.common.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */
public class LionFileUtil {

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除文件；是目录时连同其中的内容一起删除
     */
    public static void delFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // gives null on an I/O error, and then the final delete's false result is ignored.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFile(child);
                }
            }
        }
        file.delete();
    }
}
