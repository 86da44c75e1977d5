/*
 * Holds a plan-check result as public fields: a return code and message, a remaining-day count,
 * tips and two plan records. Both records are static nested classes with no logic.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

public class TenantPlanCheckBean implements Serializable {


    public String returnCode;
    public String returnMsg;
    public TenantPlanEntity userPlan;
    public int remainDayNum;
    public String tips;
    public RecentUerPlan recentUserPlan;

    public static class TenantPlanEntity implements Serializable {
        public double amount;
        public String createTime;
        public String expireTime;
        public int monthNum;
        /**
         * Declared as Object, so it holds whatever value was assigned; no type is fixed here.
         */
        public Object orderId;
        public String remark;
        public String src;
        public String startTime;
        public int tenantId;
        public int tenantPlanId;
        public int userNum;
        public int valid;
        public int writerId;

    }

    /**
     * Shares most fields with TenantPlanEntity but has userPlanId in place of tenantPlanId and
     * adds space and vip; nothing here copies values between the two.
     */
    public static class RecentUerPlan implements Serializable {
        public double amount;
        public String createTime;
        public String expireTime;
        public int monthNum;
        public Object orderId;
        public String remark;
        public int space;
        public String src;
        public String startTime;
        public int tenantId;
        public int userNum;
        public int userPlanId;
        public int valid;
        public int vip;
        public int writerId;

    }
}
