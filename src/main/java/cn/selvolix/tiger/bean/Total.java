/*
 * Holds the income and expense totals as doubles, which are 0.0 when not set. As binary doubles, a
 * sum like 0.1 + 0.2 prints as 0.30000000000000004 unless it is formatted.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 合计信息
 */
public class Total implements Serializable {

    private static final long serialVersionUID = -2350936212377916862L;
    /** 收入合计 **/
    private double totalIn;
    /** 支出合计 **/
    private double totalOut;

    public double getTotalIn() {
        return totalIn;
    }

    public void setTotalIn(double totalIn) {
        this.totalIn = totalIn;
    }

    public double getTotalOut() {
        return totalOut;
    }

    public void setTotalOut(double totalOut) {
        this.totalOut = totalOut;
    }
}
