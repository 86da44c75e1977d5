/*
 * Holds a list of reply detail entries in public fields, with no accessors or logic;
 * DetailListEntity is static, so it needs no outer instance.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestionReplyItemBean implements Serializable {


    public List<DetailListEntity> detailList;

    public static class DetailListEntity implements Serializable {
        public String attachNum;
        public String content;
        public String createTime;
        public int isTopic;
        public String topicId;
        public int userId;
    }
}
