/*
 * Represents a photo taken on the device and waiting for upload, plus the two flags a selectable
 * list needs. LionImageViewActivity receives it as the "item" extra and returns its path when the
 * user deletes it. date must hold only digits, since that screen parses it with Long.parseLong.
 */
package cn.selvolix.lion.bean;

import java.io.Serializable;

/**
 * 本地待上传的票据照片
 */
public class LionBillPicBean implements Serializable {

    private static final long serialVersionUID = 6958216702913317416L;

    /** 文件路径 **/
    private String path;
    /** 拍摄时间, 毫秒数的字符串 **/
    private String date;
    /** 是否显示选择框 **/
    private boolean show;
    /** 是否选中 **/
    private boolean choose;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
