/*
 * Holds the Universal Image Loader display presets and its one-time setup, and shrinks local
 * photos. getImageLoader initialises the shared ImageLoader singleton if it is not yet set up, so
 * display calls that rely on this configuration should go through it. scalePhoto first reads only
 * the image bounds, then picks a power-of-two sample size with sampleSize. It decodes the reduced
 * bitmap and hands it to save, which writes a JPEG to external storage and returns its path; a
 * failure at any step gives null.
 */
package cn.selvolix.tiger.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.web.RequestManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 图片工具类：Universal Image Loader 的初始化和显示参数，以及上传前的图片压缩
 */
public class ImageUtil {

    /**
     * Longest side of a scaled photo, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * This is the loader's default options and the preset for most images. RGB_565 drops alpha and
     * uses half the memory per pixel of ARGB_8888, and considerExifParams applies the EXIF
     * orientation.
     */
    public static DisplayImageOptions defaultOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_placeholder)
            .showImageOnFail(R.drawable.ic_image_placeholder)
            .showImageForEmptyUri(R.drawable.ic_image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 不占内存缓存，用于只显示一次的大图（活动弹窗）
     */
    public static DisplayImageOptions defaultOption2 = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Same as defaultOption, except that it decodes in ARGB_8888, keeping transparency and full
     * colour at twice the memory per pixel.
     */
    public static DisplayImageOptions defaultavatarOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_placeholder)
            .showImageOnFail(R.drawable.ic_image_placeholder)
            .showImageForEmptyUri(R.drawable.ic_image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Like defaultOption, but without EXIF orientation handling.
     */
    public static DisplayImageOptions defaultavatarOptionSmall = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_placeholder)
            .showImageOnFail(R.drawable.ic_image_placeholder)
            .showImageForEmptyUri(R.drawable.ic_image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 圆形头像
     */
    public static DisplayImageOptions mineLogoOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_placeholder)
            .showImageOnFail(R.drawable.ic_image_placeholder)
            .showImageForEmptyUri(R.drawable.ic_image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * Same settings as mineLogoOption: placeholders and a circular crop.
     */
    public static DisplayImageOptions roundOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_placeholder)
            .showImageOnFail(R.drawable.ic_image_placeholder)
            .showImageForEmptyUri(R.drawable.ic_image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * Initialises the shared loader on the first call. Network images are fetched through
     * RequestManager.rewrite, so they follow the same server setting as the app's requests.
     */
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The configuration is applied once per process; later calls return the same loader
        // whatever context they pass.
        if (!imageLoader.isInited()) {
            // The loader keeps the application context, so an activity passed in is not held by
            // it.
            Context appContext = context.getApplicationContext();
            // LIFO processing loads the newest requests first, so images that just came on screen
            // go ahead of older queued ones. denyCacheImageMultipleSizesInMemory keeps only one
            // decoded size per URI in the memory cache.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                    .defaultDisplayImageOptions(defaultOption)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .imageDownloader(new BaseImageDownloader(appContext) {
                        @Override
                        protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
                            // Every network fetch is rewritten just before the connection opens,
                            // while the caches still key on the URL as the caller gave it.
                            return super.createConnection(RequestManager.rewrite(url), extra);
                        }
                    })
                    .build();
            imageLoader.init(config);
        }
        return imageLoader;
    }

    /**
     * 压缩本地图片，返回压缩后文件的路径；失败返回 null
     */
    public static String scalePhoto(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // returns null, so no pixel memory is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        // The second pass decodes the pixels at the chosen sample size; a file that is not a
        // decodable image gives a null bitmap, and save turns that into null.
        options.inJustDecodeBounds = false;
        return save(BitmapFactory.decodeFile(path, options));
    }

    /**
     * 压缩相册中选取的图片（content 或 file uri）
     */
    public static String scalePhoto(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return save(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Doubles the factor while the longest side divided by the next factor would still be at least
     * MAX_SIDE. For a 4000 px side: 4000/2 = 2000 is at least 1280, so the factor becomes 2;
     * 4000/4 = 1000 is below 1280, so it stops at 2 and the decode is about 2000 px. Any side
     * under 2560 keeps factor 1.
     */
    private static int sampleSize(BitmapFactory.Options options) {
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static String save(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Output goes to a scaled folder under external storage, which is created on first use.
        File dir = new File(Environment.getExternalStorageDirectory() + "/cash360/tiger/scaled/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name combines the current milliseconds with a random number below 100000, so two
        // calls in the same millisecond rarely share a name.
        File file = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 100000) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The output is always JPEG at quality 80, whatever the source format, so any
            // transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // recycle runs on every path after the write, so the caller must not use the bitmap
            // afterwards.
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
