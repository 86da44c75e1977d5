/*
 * Holds a list of order rows with public fields for amount, month count, start and expiry times,
 * plan type, user and plan ids and related values. orderId and payNo are Object, so their type is
 * not fixed by this class.
 */
package cn.selvolix.tiger.bean;

import java.util.List;

public class OrderInfoListBean {

    public List<ListEntity> list;

    public static class ListEntity {
        public double amount;
        public String createTime;
        public String expireTime;
        public int monthNum;
        public Object orderId;
        public Object payNo;
        public String planType;
        public String remark;
        public int space;
        public String src;
        public String startTime;
        public int userId;
        public int userNum;
        public int userPlanId;
        public String valid;
        public int vip;
        public int writerId;

    }
}
