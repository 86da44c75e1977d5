/*
 * Holds a list of ReportDetail rows. Each row mixes report data (ids, report type, month, line
 * number, name, category and amounts) with the fields type, cornerType, isExpand and isBottom. All
 * are plain fields with getters and setters, and no logic here ties them together.
 */
package cn.selvolix.lion.bean;

import java.util.ArrayList;

public class LionReportDetailList {

    private ArrayList<ReportDetail> list;

    public ArrayList<ReportDetail> getList() {
        return list;
    }

    public void setList(ArrayList<ReportDetail> list) {
        this.list = list;
    }

    /**
     * ReportDetail is an inner, non-static class, so constructing one in code needs an enclosing
     * LionReportDetailList instance.
     */
    public class ReportDetail {
        /**
         * rptId, bookId, companyId and tenantId are ints, so a missing id reads as 0, the same as
         * an id of 0.
         */
        private int rptId;
        private int bookId;
        private int companyId;
        private String rptType;
        private int theMonth;
        private int lineNo;
        /**
         * type and cornerType are plain ints that default to 0; their values are not interpreted
         * in this class.
         */
        private int type;
        private String lineCate;
        /**
         * The accessors for isExpand and isBottom are isExpand()/setExpand and
         * isBottom()/setBottom, so by JavaBean naming their properties are expand and bottom, not
         * isExpand and isBottom.
         */
        private boolean isExpand;
        private boolean isBottom;
        private int cornerType;
        private String lineName;
        /**
         * isBar is a String rather than a boolean and is returned exactly as stored.
         */
        private String isBar;
        private String createTime;
        private int tenantId;
        /**
         * amount and totalAmount are boxed Doubles that stay null when unset, unlike the int
         * fields, which default to 0.
         */
        private Double amount;
        private Double totalAmount;

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getCornerType() {
            return cornerType;
        }

        public void setCornerType(int cornerType) {
            this.cornerType = cornerType;
        }

        public boolean isBottom() {
            return isBottom;
        }

        public void setBottom(boolean bottom) {
            isBottom = bottom;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getRptId() {
            return rptId;
        }

        public void setRptId(int rptId) {
            this.rptId = rptId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getLineNo() {
            return lineNo;
        }

        public void setLineNo(int lineNo) {
            this.lineNo = lineNo;
        }

        public String getRptType() {
            return rptType;
        }

        public void setRptType(String rptType) {
            this.rptType = rptType;
        }

        public int getTheMonth() {
            return theMonth;
        }

        public void setTheMonth(int theMonth) {
            this.theMonth = theMonth;
        }

        public String getIsBar() {
            return isBar;
        }

        public void setIsBar(String isBar) {
            this.isBar = isBar;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getLineCate() {
            return lineCate;
        }

        public void setLineCate(String lineCate) {
            this.lineCate = lineCate;
        }
    }
}
