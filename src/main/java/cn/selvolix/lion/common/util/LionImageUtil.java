/*
 * Provides image helpers built on the single loader from tiger ImageUtil. saveBitmap writes a
 * bitmap at full JPEG quality into SDPATH. scalePhoto shrinks a captured bill photo into the
 * pending-upload directory and returns the new file's path; the source file is left in place.
 */
package cn.selvolix.lion.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.selvolix.lion.common.support.LionConstants;
import cn.selvolix.tiger.common.util.ImageUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类。The image loader and its options are tiger ImageUtil's, so the app has one loader.
 */
public class LionImageUtil {

    /**
     * 保存图片的目录
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    /**
     * Longest side of a scaled photo, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Same object as ImageUtil.defaultOption, read once when this class loads, so a later
     * reassignment of the tiger field is not seen here.
     */
    public static DisplayImageOptions defaultOption = ImageUtil.defaultOption;

    public static ImageLoader getImageLoader(Context context) {
        return ImageUtil.getImageLoader(context);
    }

    /**
     * 把图片以 JPEG 保存到 SDPATH 下的 picName
     */
    public static boolean saveBitmap(Bitmap bitmap, String picName) {
        if (bitmap == null) {
            return false;
        }
        // The mkdirs result is ignored. If the directory cannot be made, opening the stream throws
        // an IOException and the method returns false.
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // An existing file with the same name is overwritten.
            fos = new FileOutputStream(new File(dir, picName));
            // Quality 100 is the maximum; scalePhoto uses 80 to keep upload files smaller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩拍摄的票据照片，存入 LionConstants.SCALEFILEPATHS（待上传票据目录）
     *
     * @return 压缩后文件的路径，失败返回 null
     */
    public static String scalePhoto(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels, so the full-size photo is
        // never held in memory just to measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the file cannot be decoded, both sizes are -1. The loop then never runs and the
        // second decode returns null, which becomes the null result.
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Picks the largest power of two that still leaves the longest side at or above MAX_SIDE,
        // so large photos come out between MAX_SIDE and twice that. For a 4000-pixel side the loop
        // stops at 2, because 4000/4 = 1000 is below 1280, giving about 2000 pixels. Any side
        // under 2560 keeps sampleSize 1.
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(LionConstants.SCALEFILEPATHS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds, so each call writes a new file instead of
        // replacing the source photo.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled on every path once compression is done, since only the file path leaves
            // this method.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
