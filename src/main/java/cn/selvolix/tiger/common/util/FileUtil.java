/*
 * Checks that external storage is mounted, and lists a directory's files as LionBillPicBean
 * entries in order of modification time, oldest first.
 */
package cn.selvolix.tiger.common.util;

import android.os.Environment;

import cn.selvolix.lion.bean.LionBillPicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件工具类
 */
public class FileUtil {

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 列出目录下的图片文件，按修改时间先后排列；目录不存在时返回空列表。
     * date 为文件修改时间的毫秒数
     */
    public static ArrayList<LionBillPicBean> getlistFiles(String path) {
        ArrayList<LionBillPicBean> list = new ArrayList<>();
        // listFiles gives null when the path is missing or is not a directory, and that case
        // returns the empty list.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Compares the two values instead of subtracting them, because the difference of
                // two long timestamps cannot be returned as an int.
                return f1.lastModified() < f2.lastModified() ? -1 : (f1.lastModified() == f2.lastModified() ? 0 : 1);
            }
        });
        for (File file : files) {
            // Subdirectories are skipped, but every plain file is included whatever its extension.
            if (file.isFile()) {
                LionBillPicBean bean = new LionBillPicBean();
                bean.setPath(file.getPath());
                bean.setDate(String.valueOf(file.lastModified()));
                list.add(bean);
            }
        }
        return list;
    }
}
