/*
 * Carries a month's payable-tax data: a total, a month number, and a list of PayableTax rows, each
 * with its own amount, tax name, month and ids. Both the outer class and the row class implement
 * Serializable, so the whole object can be serialized together.
 */
package cn.selvolix.lion.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LionPayableTaxList implements Serializable {
    /**
     * totalAmount is a boxed Double and stays null until set, so unboxing it into a double without
     * a check can throw; the same holds for each row's amount.
     */
    private Double totalAmount;
    /**
     * theMonth is an int, so it reads 0 when never set.
     */
    private int theMonth;
    private ArrayList<PayableTax> list;

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTheMonth() {
        return theMonth;
    }

    public void setTheMonth(int theMonth) {
        this.theMonth = theMonth;
    }

    public ArrayList<PayableTax> getList() {
        return list;
    }

    public void setList(ArrayList<PayableTax> list) {
        this.list = list;
    }

    /**
     * PayableTax is an inner, non-static class. Serializing a row also writes its enclosing
     * LionPayableTaxList, which is Serializable too, so the two are written and read back
     * together.
     */
    public class PayableTax  implements Serializable {
        private Double  amount;
        private int     tenantId;
        private String  createTime;
        /**
         * isTotal is kept as a String rather than a boolean, and its value is not checked here.
         */
        private String  isTotal;
        private int     taxId;
        private String  taxName;
        private int     bookId;
        private int     theMonth;
        /**
         * The ids are ints, so an id that was never set reads as 0.
         */
        private int     companyId;

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsTotal() {
            return isTotal;
        }

        public void setIsTotal(String isTotal) {
            this.isTotal = isTotal;
        }

        public int getTaxId() {
            return taxId;
        }

        public void setTaxId(int taxId) {
            this.taxId = taxId;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getTheMonth() {
            return theMonth;
        }

        public void setTheMonth(int theMonth) {
            this.theMonth = theMonth;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }
    }



}
