/*
 * Serializable wrapper around a list of AccountType entries, each with a type code, display name
 * and sort value. A sort value of -1 marks a category heading rather than a selectable type. The
 * list field stays null when never set.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账户类型列表
 */
public class AccountTypeList implements Serializable {

    private static final long serialVersionUID = -8703165617254780541L;

    private ArrayList<AccountType> list;

    public ArrayList<AccountType> getList() {
        return list;
    }

    public void setList(ArrayList<AccountType> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer instance.
     */
    public static class AccountType implements Serializable {

        private static final long serialVersionUID = 5316240218117094352L;
        /** 科目类型代码 **/
        private String subjectType;
        /** 类型名称 **/
        private String subjectTypeName;
        /** 排序, -1 为分类标题 **/
        private int sort;

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
