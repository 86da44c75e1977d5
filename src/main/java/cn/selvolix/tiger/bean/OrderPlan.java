/*
 * Combines remainAmount, an isBuy int, the current userPlan, the most recently paid plan and a
 * list of offered plans. The two plan classes share field names but not types: orderId is an int
 * in RecentPayUserPlanEntity and an Object in UserPlanEntity, remark is Object versus String, and
 * planType is String versus Object. Values therefore cannot be copied across field by field
 * without conversion.
 */
package cn.selvolix.tiger.bean;

import java.util.List;

public class OrderPlan {

    public double remainAmount;
    public RecentPayUserPlanEntity recentPayUserPlan;
    public UserPlanEntity userPlan;
    /**
     * An int, not a boolean; this class gives its values no meaning.
     */
    public int isBuy;
    public List<PlansEntity> plans;

    public static class RecentPayUserPlanEntity {

        public double amount;
        public String createTime;
        public String expireTime;
        public int monthNum;
        public int orderId;
        public Object payNo;
        public String planType;
        public Object remark;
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

    public static class UserPlanEntity {

        public double amount;
        public String createTime;
        public String expireTime;
        public int monthNum;
        public Object orderId;
        public Object payNo;
        public Object planType;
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

    public static class PlansEntity {

        public int bookNum;
        public String createTime;
        /**
         * Typed as Object, so its shape is not fixed by this class.
         */
        public Object noFuncs;
        public int planId;
        public double price;
        public int space;
        public String startTime;
        public int userNum;
        public String valid;
        public int vip;
        public String vipName;

    }
}
