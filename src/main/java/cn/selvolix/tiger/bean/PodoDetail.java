/*
 * Holds one Podo record together with the subject, payee, branch, project, staff and warehouse
 * objects picked for it, plus an edit status and a failure reason, in a Serializable holder. No
 * method checks or links these fields. Each setter stores the reference it is given, so a caller
 * that later changes a passed object also changes what this holder returns. Every field stays null
 * until its setter runs.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class PodoDetail implements Serializable {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 6176489471059409257L;
    //各种科目
    SubjectList.Subject account, category;
    //收款人、部门、项目、员工
    PayeeList.Payee payee;
    /**
     * Fields with no modifier, like these, are package-private, so other classes in this package
     * can read and write them directly without going through the setters.
     */
    BranchList.Branch branch;
    ProjectList.Project project;
    StaffList.Staff staff;
    //凭证详情
    PodoList.Podo podo;
    //商品列表
    List<PodoList.Podo.PodoItem> podoItemList;
    //失败原因
    String failReason;
    //编辑状态
    String editStatus;
    //物料仓库
    private WareList.Ware mateWarehouse;

    /**
     * @return the editStatus
     */
    public String getEditStatus() {
        return editStatus;
    }

    /**
     * @param editStatus the editStatus to set
     */
    public void setEditStatus(String editStatus) {
        this.editStatus = editStatus;
    }

    /**
     * @return the failReason
     */
    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /**
     * @return the mateWarehouse
     */
    public WareList.Ware getMateWarehouse() {
        return mateWarehouse;
    }

    /**
     * @param mateWarehouse the mateWarehouse to set
     */
    public void setMateWarehouse(WareList.Ware mateWarehouse) {
        this.mateWarehouse = mateWarehouse;
    }

    public SubjectList.Subject getAccount() {
        return account;
    }

    public void setAccount(SubjectList.Subject account) {
        this.account = account;
    }

    public BranchList.Branch getBranch() {
        return branch;
    }

    public void setBranch(BranchList.Branch branch) {
        this.branch = branch;
    }

    public SubjectList.Subject getCategory() {
        return category;
    }

    public void setCategory(SubjectList.Subject category) {
        this.category = category;
    }

    public PayeeList.Payee getPayee() {
        return payee;
    }

    public void setPayee(PayeeList.Payee payee) {
        this.payee = payee;
    }

    public PodoList.Podo getPodo() {
        return podo;
    }

    public void setPodo(PodoList.Podo podo) {
        this.podo = podo;
    }

    /**
     * This list is separate from podo.getPodoItemList(). Nothing here copies one into the other,
     * so after editing items a caller must decide which list to read, or keep both in step itself.
     */
    public List<PodoList.Podo.PodoItem> getPodoItemList() {
        return podoItemList;
    }

    public void setPodoItemList(List<PodoList.Podo.PodoItem> podoItemList) {
        this.podoItemList = podoItemList;
    }

    public ProjectList.Project getProject() {
        return project;
    }

    public void setProject(ProjectList.Project project) {
        this.project = project;
    }

    public StaffList.Staff getStaff() {
        return staff;
    }

    public void setStaff(StaffList.Staff staff) {
        this.staff = staff;
    }

}
