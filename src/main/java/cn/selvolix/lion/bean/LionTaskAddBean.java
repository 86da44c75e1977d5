/*
 * Holds a mobile number, two int counts, and one NowOrderEntity with the current order's details.
 * Both classes implement Serializable. The order type is a static nested class with public fields,
 * so it can be built and serialized without an enclosing instance.
 */
package cn.selvolix.lion.bean;

import java.io.Serializable;
import java.util.List;

public class LionTaskAddBean implements Serializable {

    public String mobile;
    public NowOrderEntity nowOrder;
    /**
     * outWorkSum and remainderOutWorkSum are separate ints; nothing here derives one from the
     * other.
     */
    public int outWorkSum;
    public int remainderOutWorkSum;

    public static class NowOrderEntity  implements Serializable{

        /**
         * Most order amounts and times are Strings; only planPrice is a Double. Ids and counts
         * such as orderId, orderNo, billNum and companyId are ints, so only the String-typed
         * numbers need parsing by callers.
         */
        public String startTime;
        public String expireTime;
        public String remark;
        public String paidAmount;
        public String totalFee;
        public int orderId;
        public int orderNo;
        public int leagueId;
        public int billNum;
        public int salerId;
        public int channelId;
        public String invoiceRemark;
        public String invoiceStatus;
        public String otherService;
        public String handlerId;
        public String createTime;
        public String invoiceTitle;
        public String officialFee;
        public int writerId;
        public String isZero;
        public String orderType;
        public String extraFee;
        public String accFee;
        public String isRenew;
        public String invoiceAmount;
        public String auditorRemark;
        public Double planPrice;
        public String status;
        public String invoice;
        public String addressFee;
        public String auditorId;
        public String auditorTime;
        public int companyId;
        public String amount;
        public String contractExpireTime;
        public String contractStartTime;
        public String contractNo;
        public List<String> svcContents;
    }
}
