/*
 * Holds a list of topic summary entries in public fields, with no accessors or logic;
 * TopicListEntity is static, so it can be created without an outer instance.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestionReplyListBean implements Serializable {


    public List<TopicListEntity> topicList;

    public static class TopicListEntity implements Serializable {
        public String createTime;
        public int isUnread;
        public String replyTime;
        public int replyerId;
        public int status;
        public String title;
        public String topicId;
        public int userId;
    }
}
