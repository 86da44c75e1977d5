/*
 * Holds a list of PeriodsEntity records, each a flat set of public fields: ids, year, month and
 * period as ints, with status, taxStatus and createTime as strings.
 */
package cn.selvolix.lion.bean;

import java.util.List;

public class LionPeriodList {

    public List<PeriodsEntity> periods;

    public static class PeriodsEntity {
        public int periodId;
        public int userId;
        public int companyId;
        public int currencyId;
        public int period;
        public int theYear;
        public int theMonth;
        public String status;
        public String taxStatus;
        public String createTime;
    }
}
