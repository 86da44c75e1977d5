/*
 * Serializable launch-screen advert: a picture path and the address to open when it is tapped.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class BannerBean implements Serializable {

    private static final long serialVersionUID = -1248395014728431873L;

    /** 图片路径 **/
    private String pic;
    /** 点击打开的地址 **/
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
