/*
 * Holds a page of staff records: StaffList extends BasePageData and adds a list of Staff entries.
 * Each Staff is a plain holder of strings and ints with getters and setters and no logic of its
 * own. Staff is a non-static inner class, so every Staff object carries a reference to the
 * StaffList it was created through. Three accessor pairs use names that differ from the fields
 * they touch, and Staff also carries a chosen flag.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工列表实体
 */
public class StaffList extends BasePageData implements Serializable {
    private static final long serialVersionUID = 3395730572074573782L;
    /**
     * Stays null until setList is called; getList hands back this same list object, so changes
     * made through it show in this StaffList.
     */
    private ArrayList<Staff> list;

    public ArrayList<Staff> getList() {
        return list;
    }

    public void setList(ArrayList<Staff> list) {
        this.list = list;
    }

    /**
     * Being an inner class, a Staff can only be constructed through an enclosing StaffList
     * (outer.new Staff()), and serializing a Staff also writes that enclosing StaffList along with
     * it.
     */
    public class Staff implements Serializable {
        private static final long serialVersionUID = 6642056441835376150L;
        private int bookId;
        private String createTime;
        private String customerType;
        private String deleted;
        private String email;
        private String groupName;
        private String im;
        private String invisible;
        private String mobile;
        private int partyGroupId;
        private String remark;
        private int staffId;
        private String staffName;
        private int tenantId;
        private int uses;
        private int ver;

        /**
         * Starts false on each new Staff and only setChosen changes it; nothing derives it from
         * other fields. Tools working through accessors see it as the property chosen, from
         * isChosen and setChosen.
         */
        private boolean isChosen = false;

        public boolean isChosen() {
            return isChosen;
        }

        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }

        /**
         * The partyName accessors read and write the staffName field, so accessor-based tools see
         * the property as partyName while field-based ones see staffName.
         */
        public void setPartyName(String partyName) {

            this.staffName = partyName;
        }

        public String getPartyName() {
            return staffName;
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

        public void setGroupName(String groupName) {

            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Like the partyName pair, the partyType accessors map onto the customerType field.
         */
        public void setPartyType(String partyType) {

            this.customerType = partyType;
        }

        public String getPartyType() {
            return customerType;
        }

        public void setRemark(String remark) {

            this.remark = remark;
        }

        public String getRemark() {
            return remark;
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

        public void setVer(int ver) {

            this.ver = ver;
        }

        public int getVer() {
            return ver;
        }

        public void setIm(String im) {

            this.im = im;
        }

        public String getIm() {
            return im;
        }

        public void setDeleted(String deleted) {

            this.deleted = deleted;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setPartyGroupId(int partyGroupId) {

            this.partyGroupId = partyGroupId;
        }

        public int getPartyGroupId() {
            return partyGroupId;
        }

        /**
         * partyId is stored in the staffId field; there is no accessor named after staffId.
         */
        public void setPartyId(int partyId) {

            this.staffId = partyId;
        }

        public int getPartyId() {
            return staffId;
        }

        public void setEmail(String email) {

            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        public void setUses(int uses) {

            this.uses = uses;
        }

        public int getUses() {
            return uses;
        }

        public void setMobile(String mobile) {

            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

    }


}
