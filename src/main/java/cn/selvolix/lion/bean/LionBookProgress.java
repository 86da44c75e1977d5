/*
 * Wraps one int status, read and written through accessors named curMonthStatus, not status.
 */
package cn.selvolix.lion.bean;

public class LionBookProgress {

    /**
     * 当前月账本状态
     */
    int status;
    public int getCurMonthStatus() {
        return status;
    }

    public void setCurMonthStatus(int curMonthStatus) {
        this.status = curMonthStatus;
    }
}
