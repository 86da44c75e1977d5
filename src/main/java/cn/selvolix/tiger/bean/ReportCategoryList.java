package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报表科目
 */
public class ReportCategoryList implements Serializable {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = -2042723339449587114L;
    //报表种类列表
    ArrayList<ReportCategory> list;

    /**
     * This returns the stored list itself, not a copy.
     */
    public ArrayList<ReportCategory> getList() {
        return list;
    }

    public void setList(ArrayList<ReportCategory> list) {
        this.list = list;
    }

    /**
     * Categories form a tree through subList. subList is null until set, so code walking the tree
     * must check it before recursing.
     */
    public class ReportCategory implements Serializable {

        /**
         * 序列化id
         */
        private static final long serialVersionUID = 2387504009693598441L;
        //科目名称
        String subjectName;
        //科目金额
        Double amount;
        //科目种类
        String subjectCate;
        //科目id
        int pid;
        //子类列表
        ArrayList<ReportCategory> subList;

        /**
         * @return the pid
         */
        public int getPid() {
            return pid;
        }

        /**
         * @param pid the pid to set
         */
        public void setPid(int pid) {
            this.pid = pid;
        }

        /**
         * @return the subList
         */
        public ArrayList<ReportCategory> getSubList() {
            return subList;
        }

        /**
         * @param subList the subList to set
         */
        public void setSubList(ArrayList<ReportCategory> subList) {
            this.subList = subList;
        }

        /**
         * @return the subjectCate
         */
        public String getSubjectCate() {
            return subjectCate;
        }

        /**
         * @param subjectCate the subjectCate to set
         */
        public void setSubjectCate(String subjectCate) {
            this.subjectCate = subjectCate;
        }

        /**
         * @return the subjectName
         */
        public String getSubjectName() {
            return subjectName;
        }

        /**
         * @param subjectName the subjectName to set
         */
        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        /**
         * @return the amount
         */
        public Double getAmount() {
            // amount is a boxed Double and can be null. Unboxing a null into a double throws a
            // NullPointerException.
            return amount;
        }

        /**
         * @param amount the amount to set
         */
        public void setAmount(Double amount) {
            this.amount = amount;
        }

    }
}
