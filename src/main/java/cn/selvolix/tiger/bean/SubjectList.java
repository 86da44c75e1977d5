/*
 * Holds Subject records in a list together with two aggregate amounts. Each Subject can hold
 * further Subjects in subList, giving a tree of any depth, and also carries a pid and a rank.
 * Unlike StaffList and StockList, this class does not extend BasePageData. Subject is a non-static
 * inner class, so every node at any depth keeps a reference to a SubjectList outer instance. All
 * members are plain stored values with no logic.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 科目实体
 */

public class SubjectList implements Serializable {
    private static final long serialVersionUID = -3478438880490222256L;
    private ArrayList<Subject> list;
    /**
     * Both totals are boxed Double, so they read as null until set; unboxing either into a double
     * while it is null throws NullPointerException.
     */
    private Double totalAmount;
    private Double totalCashFlowAmount;

    public ArrayList<Subject> getList() {
        return list;
    }

    public void setList(ArrayList<Subject> list) {
        this.list = list;
    }

    public Double getTotalCashFlowAmount() {
        return totalCashFlowAmount;
    }

    public void setTotalCashFlowAmount(Double totalCashFlowAmount) {
        this.totalCashFlowAmount = totalCashFlowAmount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }


    /**
     * Creating a Subject needs an enclosing SubjectList (outer.new Subject()), which also applies
     * to the child nodes placed in subList; serializing a Subject also serializes that outer
     * SubjectList.
     */
    public class Subject implements Serializable {
        private static final long serialVersionUID = -5685265757604635242L;

        private int authorityId;
        private String bakStick;
        /**
         * balance and curBalance are set independently; nothing here derives one from the other or
         * sums children into a parent.
         */
        private double balance;
        private int bookId;
        private String createTime;
        private double curBalance;
        private int currencyId;
        /**
         * deleted, drcr, invisible, isAccount and isCash are held as raw Strings; this class never
         * parses or checks their values.
         */
        private String deleted;
        private String drcr;
        private String invisible;
        private String isAccount;
        private String isCash;
        /**
         * pid is a plain int set on its own; nothing here ties it to the subjectId of the Subject
         * whose subList holds this node.
         */
        private int pid;
        private int rank;
        private String remark;
        /**
         * sort is only stored; lists are kept in whatever order the caller built them and are
         * never reordered by sort or rank here.
         */
        private int sort;
        private String subjectCate;
        private int subjectId;
        private String subjectName;
        private String subjectType;
        private int tenantId;
        private String updateTime;
        private int userId;
        private int uses;
        private int ver;

        /**
         * Null until setSubList is called, so code walking the tree has to check for null before
         * iterating; both accessors hand over the same list object.
         */
        private ArrayList<Subject> subList;

        public ArrayList<Subject> getSubList() {
            return subList;
        }

        public void setSubList(ArrayList<Subject> subList) {
            this.subList = subList;
        }

        public int getAuthorityId() {
            return authorityId;
        }

        public void setAuthorityId(int authorityId) {
            this.authorityId = authorityId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTenantId(int tenantId) {

            this.tenantId = tenantId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setCreateTime(String createTime) {

            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setSort(int sort) {

            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }

        public void setUpdateTime(String updateTime) {

            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setRemark(String remark) {

            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setCurrencyId(int currencyId) {

            this.currencyId = currencyId;
        }

        public int getCurrencyId() {
            return currencyId;
        }

        public void setInvisible(String invisible) {

            this.invisible = invisible;
        }

        public String getInvisible() {
            return invisible;
        }

        public void setBookId(int bookId) {

            this.bookId = bookId;
        }

        public int getBookId() {
            return bookId;
        }

        public void setPid(int pid) {

            this.pid = pid;
        }

        public int getPid() {
            return pid;
        }

        public void setDrcr(String drcr) {

            this.drcr = drcr;
        }

        public String getDrcr() {
            return drcr;
        }

        public void setIsAccount(String isAccount) {

            this.isAccount = isAccount;
        }

        public String getIsAccount() {
            return isAccount;
        }

        public void setVer(int ver) {

            this.ver = ver;
        }

        public int getVer() {
            return ver;
        }

        public void setBakStick(String bakStick) {

            this.bakStick = bakStick;
        }

        public String getBakStick() {
            return bakStick;
        }

        public void setDeleted(String deleted) {

            this.deleted = deleted;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setIsCash(String isCash) {

            this.isCash = isCash;
        }

        public String getIsCash() {
            return isCash;
        }

        public void setBalance(double balance) {

            this.balance = balance;
        }

        public double getBalance() {
            return balance;
        }

        public void setRank(int rank) {

            this.rank = rank;
        }

        public int getRank() {
            return rank;
        }

        public void setSubjectName(String subjectName) {

            this.subjectName = subjectName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setCurBalance(double curBalance) {

            this.curBalance = curBalance;
        }

        public double getCurBalance() {
            return curBalance;
        }

        public void setSubjectId(int subjectId) {

            this.subjectId = subjectId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectCate(String subjectCate) {

            this.subjectCate = subjectCate;
        }

        public String getSubjectCate() {
            return subjectCate;
        }

        public void setSubjectType(String subjectType) {

            this.subjectType = subjectType;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setUses(int uses) {

            this.uses = uses;
        }

        public int getUses() {
            return uses;
        }

    }
}
