/*
 * Paged list of receivable or payable balances per counterparty. It extends BasePageData, so it
 * carries totalPage and loadFinish for paging. Each ArApBalance pairs a payee id and name with a
 * signed balance.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 往来单位应收/应付余额列表
 */
public class ArApBalanceList extends BasePageData implements Serializable {

    private static final long serialVersionUID = 6011929183213466713L;

    /**
     * Null when the reply has no list.
     */
    private ArrayList<ArApBalance> list;

    public ArrayList<ArApBalance> getList() {
        return list;
    }

    public void setList(ArrayList<ArApBalance> list) {
        this.list = list;
    }

    public static class ArApBalance implements Serializable {

        private static final long serialVersionUID = -4405264040342262017L;
        /**
         * Plain int, so an absent id reads as 0.
         */
        private int payeeId;
        private String payeeName;
        /** 余额, 负数为已收/已付 **/
        private double balance;

        public int getPayeeId() {
            return payeeId;
        }

        public void setPayeeId(int payeeId) {
            this.payeeId = payeeId;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
