/*
 * Keeps four boolean flags in one shared instance that getInstance creates on first call and
 * returns on every later call, so all callers read and write the same flags.
 */
package cn.selvolix.lion.bean;

/**
 * Description:缓存状态
 */
public class LionCacheState {
    private boolean expenseList;
    private boolean payableTax;
    private boolean balanceSheet;
    private boolean incomeStatement;
    private static LionCacheState sMLionCacheState;

    /**
     * Creates the shared instance lazily. Its flags start false, and nothing here resets them or
     * drops the instance.
     */
    public static LionCacheState getInstance(){
        return sMLionCacheState == null ? (sMLionCacheState = new LionCacheState()) :sMLionCacheState;
    }
    public boolean isExpenseList() {
        return expenseList;
    }

    public void setExpenseList(boolean expenseList) {
        this.expenseList = expenseList;
    }

    public boolean isPayableTax() {
        return payableTax;
    }

    public void setPayableTax(boolean payableTax) {
        this.payableTax = payableTax;
    }

    public boolean isBalanceSheet() {
        return balanceSheet;
    }

    public void setBalanceSheet(boolean balanceSheet) {
        this.balanceSheet = balanceSheet;
    }

    public boolean isIncomeStatement() {
        return incomeStatement;
    }

    public void setIncomeStatement(boolean incomeStatement) {
        this.incomeStatement = incomeStatement;
    }
}
