/*
 * Serializable detail of a borrowed-goods sales document. It combines shared list beans for the
 * document, payee, staff, branch and project with small nested entities for vendor, accounts,
 * categories and goods lines. Nothing here computes totals or checks consistency between lines and
 * the document.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 借货销售单详情
 * The document, payee, staff, branch and project reuse the list beans; the mate payee, the two
 * accounts, the two categories and the goods lines are read through public fields.
 */
public class AgentPodoDetail implements Serializable {

    private static final long serialVersionUID = -1364580947207913361L;

    //编辑状态
    public String editStatus;
    //单据
    public PodoList.Podo podo;
    //供应商
    public VendorEntity vendor;
    //收款账户、付款账户
    public SubjectEntity account;
    public SubjectEntity account2;
    //收入类别、支出类别
    public SubjectEntity category;
    public SubjectEntity category2;
    //商品列表
    public List<PodoItemListEntity> podoItemList;

    /**
     * No setters exist, so these private fields are filled only by code that writes fields
     * directly, not through this class.
     */
    private PayeeList.Payee payee;
    private StaffList.Staff staff;
    private BranchList.Branch branch;
    private ProjectList.Project project;

    /**
     * Returns the same object as the public podo field.
     */
    public PodoList.Podo getPodo() {
        return podo;
    }

    public PayeeList.Payee getPayee() {
        return payee;
    }

    public StaffList.Staff getStaff() {
        return staff;
    }

    public BranchList.Branch getBranch() {
        return branch;
    }

    public ProjectList.Project getProject() {
        return project;
    }

    public static class VendorEntity implements Serializable {

        private static final long serialVersionUID = 8857311560212480374L;
        public String payeeName;
    }

    public static class SubjectEntity implements Serializable {

        private static final long serialVersionUID = -5566941094906557958L;
        public String subjectName;
    }

    /**
     * One goods line; price, quantity and costPrice are doubles, so sums built from them carry
     * floating-point rounding.
     */
    public static class PodoItemListEntity implements Serializable {

        private static final long serialVersionUID = 2609470233451993015L;
        public int podoItemId;
        public int productId;
        public String productName;
        public double price;
        public double quantity;
        public double costPrice;
    }
}
