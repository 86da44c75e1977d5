/*
 * Groups one folder's local images with its name and cover path. images starts empty, so
 * getNumOfImages returns 0 before any image is added.
 */
package cn.selvolix.tiger.bean;

import java.util.ArrayList;

/**
 * 本地图片文件夹
 */
public class FolderItem {

    /** 文件夹名称 **/
    public String name;
    /** 封面图片路径 **/
    public String coverImagePath;
    /** 文件夹中的图片 **/
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    public int getNumOfImages() {
        return images.size();
    }
}
