/*
 * Keeps the picture selection in static fields, so every screen shares one copy until clear is
 * called or the process ends.
 */
package cn.selvolix.tiger.bean;

import java.util.ArrayList;

/**
 * 当前选择的本地图片
 * One shared selection for the screen in use: the local paths picked (SELECTED_IMAGES) and the
 * uploaded picture names joined with trailing commas (mPicBuilder, e.g. "a.jpg,b.jpg,").
 */
public class ImageListContent {

    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<String>();

    public static StringBuilder mPicBuilder = new StringBuilder();

    /** 已达到最多可选图片数 **/
    public static boolean bReachMaxNumber = false;

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    /**
     * 选中或取消选中一张图片
     */
    public static void toggleImageSelected(String path) {
        // A path is stored at most once. A toggle adds it when absent and removes it when present,
        // so two calls restore the earlier state. Both contains and remove scan the whole list.
        if (SELECTED_IMAGES.contains(path)) {
            SELECTED_IMAGES.remove(path);
        } else {
            SELECTED_IMAGES.add(path);
        }
    }

    public static void clearPicBuilder() {
        // setLength(0) empties the same builder object, so any code holding the mPicBuilder
        // reference sees it cleared.
        mPicBuilder.setLength(0);
    }

    /**
     * 清空选择
     * @param keepPicBuilder true 保留已上传的图片名
     */
    public static void clear(boolean keepPicBuilder) {
        // The paths and bReachMaxNumber are always reset. clear(true) leaves a value such as
        // "a.jpg," in mPicBuilder while the selection becomes empty.
        SELECTED_IMAGES.clear();
        bReachMaxNumber = false;
        if (!keepPicBuilder) {
            clearPicBuilder();
        }
    }
}
