/*
 * Describes one tile of a local image grid: its path, and a flag that marks the camera entry.
 */
package cn.selvolix.tiger.bean;

/**
 * 本地图片; the camera tile is an item without a path.
 */
public class ImageItem {

    /** 图片路径 **/
    public String path;
    /** 是否是拍照入口 **/
    private boolean camera;

    /**
     * Leaves camera false, so items built this way are ordinary images.
     */
    public ImageItem(String path) {
        this.path = path;
    }

    public ImageItem(String path, boolean camera) {
        this.path = path;
        this.camera = camera;
    }

    public boolean isCamera() {
        return camera;
    }
}
