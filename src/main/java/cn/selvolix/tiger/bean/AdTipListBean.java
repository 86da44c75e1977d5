/*
 * Serializable bean for pushed picture-and-text items. The outer class carries no fields; all data
 * lives in the nested AdTipListEntity. Its timestamps are plain strings, and callers parse or
 * display them as given. openUrl is the link to open when an item is tapped.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 服务窗口推送的图文
 */
public class AdTipListBean implements Serializable {

    private static final long serialVersionUID = 3931509870934536012L;

    /**
     * Usable alone, since it is static and serializable separately from the empty outer class.
     */
    public static class AdTipListEntity implements Serializable {

        private static final long serialVersionUID = 1729851683707591062L;
        private String title;
        private String description;
        /**
         * Address of the banner picture, kept as text and loaded by the caller.
         */
        private String bannerPicUrl;
        private String openUrl;
        /**
         * pushTime and createTime are not parsed or compared here.
         */
        private String pushTime;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBannerPicUrl() {
            return bannerPicUrl;
        }

        public void setBannerPicUrl(String bannerPicUrl) {
            this.bannerPicUrl = bannerPicUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
