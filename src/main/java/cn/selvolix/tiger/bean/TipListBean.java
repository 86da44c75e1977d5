/*
 * Holds one page of tips. BasePageData supplies the paging part and list holds the items. Each
 * ListEntity has a title, a description, a banner picture URL, the URL to open and its creation
 * time. All are kept as received strings.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小贴士列表
 */
public class TipListBean extends BasePageData implements Serializable {

    private static final long serialVersionUID = -5001842264468893386L;

    private ArrayList<ListEntity> list;

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements Serializable {

        private static final long serialVersionUID = -1566233620390358297L;
        private String title;
        private String description;
        /**
         * Both URLs are kept exactly as received. Nothing here checks or parses them.
         */
        private String bannerPicUrl;
        private String openUrl;
        /** yyyy-MM-dd HH:mm:ss **/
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

        /**
         * The time stays a string. DateUtil.fmtTextDate and formatDate can parse this yyyy-MM-dd
         * HH:mm:ss form, for example to show it as "今天 HH:mm".
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
