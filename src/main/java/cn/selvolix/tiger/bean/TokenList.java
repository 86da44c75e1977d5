/*
 * Holds a list of Token records, each a plain holder of ids, strings and times with getters and
 * setters and no logic. Token is a non-static inner class, so each one keeps a reference to the
 * TokenList it was created through.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Token实体
 *
 */
public class TokenList implements Serializable {
    private static final long serialVersionUID = -2865443774702254128L;
    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without the accessors; it stays null until set.
     */
    ArrayList<Token> list;

    public ArrayList<Token> getList() {
        return list;
    }

    public void setList(ArrayList<Token> list) {
        this.list = list;
    }

    /**
     * Constructing a Token needs an enclosing TokenList instance, and serializing one also writes
     * that TokenList.
     */
    public class Token implements Serializable {

        private static final long serialVersionUID = -3831227289431485499L;
        private String createTime;
        private int drif;
        /**
         * preTenantId and tenantId are independent ints; no setter links them.
         */
        private int preTenantId;
        private String remark;
        private String seed;
        private String sellTime;
        /**
         * status is a String here, while TokenListBean.TokenInfo holds status as an int and
         * tokenId as a String, so values moved between the two types need converting.
         */
        private String status;
        private int tenantId;
        private int tokenId;
        private String tokenNo;

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setTokenId(int tokenId) {
            this.tokenId = tokenId;
        }

        public int getTokenId() {
            return tokenId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setSeed(String seed) {
            this.seed = seed;
        }

        public String getSeed() {
            return seed;
        }

        public void setTokenNo(String tokenNo) {
            this.tokenNo = tokenNo;
        }

        public String getTokenNo() {
            return tokenNo;
        }

        public void setSellTime(String sellTime) {
            this.sellTime = sellTime;
        }

        public String getSellTime() {
            return sellTime;
        }

        public void setPreTenantId(int preTenantId) {
            this.preTenantId = preTenantId;
        }

        public int getPreTenantId() {
            return preTenantId;
        }

        public void setDrif(int drif) {
            this.drif = drif;
        }

        public int getDrif() {
            return drif;
        }

    }

}
