/*
 * Holds one page of customer or vendor records. BasePageData carries the paging part and list
 * carries the rows, each a Customer with id, name, type, mobile, company, group and remark.
 * Customer is a plain holder with no logic. Its party* getters and setters read and write the
 * payee* fields, so renaming either side means changing the pair together.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户/供应商列表
 * A customer is a payee (party) of type "customer" or "vendor", so the JSON fields follow
 * PayeeList.Payee and the party* accessors read the payee* fields.
 */
public class CustomerList extends BasePageData implements Serializable {

    private static final long serialVersionUID = -3126622468447063410L;

    /**
     * Null until setList runs. getList returns this same list, so code that adds or removes
     * through it changes the page object itself.
     */
    private ArrayList<Customer> list;

    public ArrayList<Customer> getList() {
        return list;
    }

    public void setList(ArrayList<Customer> list) {
        this.list = list;
    }

    public static class Customer implements Serializable {

        private static final long serialVersionUID = 6684950264718934413L;
        /**
         * A primitive int, so a record without an id reads as 0 rather than null.
         */
        private int payeeId;
        private String payeeName;
        /** customer 客户 / vendor 供应商 **/
        private String payeeType;
        private String mobile;
        private String companyName;
        /**
         * The group id is kept as text, unlike the int payeeId. groupName is stored on its own, so
         * the two can disagree if only one of them is set.
         */
        private String customerGroupId;
        private String groupName;
        private String remark;

        public int getPartyId() {
            return payeeId;
        }

        public void setPartyId(int partyId) {
            this.payeeId = partyId;
        }

        public String getPartyName() {
            return payeeName;
        }

        public void setPartyName(String partyName) {
            this.payeeName = partyName;
        }

        public String getPartyType() {
            return payeeType;
        }

        public void setPartyType(String partyType) {
            this.payeeType = partyType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCustomerGroupId() {
            return customerGroupId;
        }

        public void setCustomerGroupId(String customerGroupId) {
            this.customerGroupId = customerGroupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
