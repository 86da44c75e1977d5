/*
 * Groups question entries under captions, each entry holding a title and an openUrl. All fields
 * are public and null until assigned.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionList implements Serializable{
    public List<QuestionGroupListEntity> questionGroupList;
    public static class QuestionGroupListEntity implements Serializable {
        public String caption;
        public List<QuestionListEntity> questionList;

        public static class QuestionListEntity implements Serializable {
            public String openUrl;
            public String title;
        }
    }
}
