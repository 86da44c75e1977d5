/*
 * Extends BasePageData and adds a TotalEntity, which carries one balance, plus a list of
 * ListEntity rows, all as public fields with no accessors. ListEntity repeats many of Journal's
 * field names, but some types differ, so rows cannot be copied into a Journal field by field
 * without conversion.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewArApList extends BasePageData implements Serializable {

    public TotalEntity total;

    public ArrayList<ListEntity> list;

    public static class TotalEntity  implements  Serializable{
        public double balance;
    }

    public static class ListEntity implements Serializable {
        public String bizType;
        public String categoryName;
        public int arapId;
        /**
         * Object-typed fields such as staffId, podoNo, auditTime, projectId, auditRemark, branchId
         * and auditorId accept any value. Callers must check the runtime type before casting,
         * since a wrong cast throws ClassCastException.
         */
        public Object staffId;
        public int writerId;
        public String tradeTime;
        public String createTime;
        public Object podoNo;
        /**
         * auditStatus is a String here, while Journal stores it as an int.
         */
        public String auditStatus;
        public int accountId;
        public String payeeName;
        public double amount;
        public int categoryId;
        public double rate;
        public int bookId;
        public Object auditTime;
        public String remark;
        public double lAmount;
        public String actionType;
        public int sign;
        public Object projectId;
        public String arapType;
        public int currencyId;
        public String updateTime;
        public int tenantId;
        public String appType;
        public double paidAmount;
        public Object auditRemark;
        public int journalId;
        public int payeeId;
        public double curRate;
        public Object branchId;
        public int journalNo;
        public int podoId;
        public Object auditorId;
    }
}
