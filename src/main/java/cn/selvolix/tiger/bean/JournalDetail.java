/*
 * Groups one Journal with the related records it points to: an account and a category, both
 * SubjectList.Subject, plus payee, staff, branch, project and arap objects, and three status
 * strings. Nothing here resolves the journal's ids into these objects. Each reference is set on
 * its own through its setter and stays null until then.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

public class JournalDetail implements Serializable {
    /**
     * Serializing a detail also serializes every object it references, so each of those types must
     * be Serializable or writeObject throws NotSerializableException.
     */
    private static final long serialVersionUID = -3230798310215557906L;
    /**
     * These eight reference fields have package-private access, so code in the same package can
     * replace them directly without going through the setters.
     */
    Journal journal;
    /**
     * account and category share the same type, so only the field a Subject sits in tells which
     * role it plays.
     */
    SubjectList.Subject account;
    SubjectList.Subject category;
    PayeeList.Payee payee;
    StaffList.Staff staff;
    BranchList.Branch branch;
    ProjectList.Project project;
    ArApList.ArAp arap;
    private String months;
    private String editStatus;
    private String failReason;

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(String editStatus) {
        this.editStatus = editStatus;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public ArApList.ArAp getArap() {
        return arap;
    }

    public void setArap(ArApList.ArAp arap) {
        this.arap = arap;
    }

    public Journal getJournal() {
        return journal;
    }

    public void setJournal(Journal journal) {
        this.journal = journal;
    }

    public SubjectList.Subject getAccount() {
        return account;
    }

    public void setAccount(SubjectList.Subject account) {
        this.account = account;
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

    public StaffList.Staff getStaff() {
        return staff;
    }

    public void setStaff(StaffList.Staff staff) {
        this.staff = staff;
    }

    public BranchList.Branch getBranch() {
        return branch;
    }

    public void setBranch(BranchList.Branch branch) {
        this.branch = branch;
    }

    public ProjectList.Project getProject() {
        return project;
    }

    public void setProject(ProjectList.Project project) {
        this.project = project;
    }
}
