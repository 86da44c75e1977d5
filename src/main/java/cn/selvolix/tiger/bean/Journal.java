/*
 * Holds one journal entry as a flat set of private fields, each with its own getter and setter,
 * and is Serializable so a whole entry can travel as one object. Amounts and rates are doubles and
 * times are kept as strings. Accounts, books, categories, currencies, staff and tenants are
 * referenced by int ids, not by objects. No method checks a value or relates one field to another,
 * and apart from isChoosed every field keeps the Java default until its setter runs.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

public class Journal implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized entries readable after compatible field
	 * changes; changing the number makes old data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5080960410214832639L;
	/**
	 * The selection flag lives on the entry itself. It starts false, only setChoosed changes it,
	 * and since it is not transient it is serialized with the data fields.
	 */
	private boolean isChoosed=false;
	private String accountType;
	private String actionType;
	private String appType;
	private String createTime;
	private String remark;
	private String tradeTime;
	private String updateTime;
	private String bizType;
	private String accountName;
	private String payeeName;
	private String pic;
	private String arapType;
	private String staffName;


	/**
	 * Unset int ids read as 0, so this class cannot tell a real 0 from a value that was never set.
	 */
	private int picNum;
	private int accountId;
	private int auditStatus;
	private int bookId;
	private int categoryId;
	private int currencyId;
	private int journalId;
	private int journalNo;
	private int tenantId;
	private int writerId;
	private int staffId;
	private int sign;
	private int exinType;

	private int fileNum;
	/**
	 * These four doubles are binary floating point, so decimal sums drift, for example 0.1 + 0.2
	 * gives 0.30000000000000004. Any rounding for display or equality checks is left to callers.
	 */
	private double curRate;
	private double lAmount;
	private double amount;
	private double rate;
    private String categoryName;

	private int podoId;
	private double paidAmount;

	public int getFileNum() {
		return fileNum;
	}

	public void setFileNum(int fileNum) {
		this.fileNum = fileNum;
	}

	public String getAccountType() {
		return accountType;
	}

	public double getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * The boolean accessors follow the is/set bean form, so bean introspection reports the
	 * property as "choosed" rather than "isChoosed".
	 */
	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean choosed) {
		isChoosed = choosed;
	}

	public int getExinType() {
		return exinType;
	}

	public void setExinType(int exinType) {
		this.exinType = exinType;
	}

	public String getArapType() {
		return arapType;
	}

	public void setArapType(String arapType) {
		this.arapType = arapType;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public void setTenantId(int tenantId) {
		this.tenantId=tenantId;
	}
	public int getTenantId() {
		return this.tenantId;
	}
	public void setCreateTime(String createTime) {
		this.createTime=createTime;
	}
	public String getCreateTime() {
		return this.createTime;
	}
	public void setAccountId(int accountId) {
		this.accountId=accountId;
	}
	public int getAccountId() {
		return this.accountId;
	}
	public void setJournalId(int journalId) {
		this.journalId=journalId;
	}
	public int getJournalId() {
		return this.journalId;
	}
	public void setRemark(String remark) {
		this.remark=remark;
	}
	public String getRemark() {
		return this.remark;
	}
	public void setCurrencyId(int currencyId) {
		this.currencyId=currencyId;
	}
	public int getCurrencyId() {
		return this.currencyId;
	}
	public void setBookId(int bookId) {
		this.bookId=bookId;
	}
	public int getBookId() {
		return this.bookId;
	}
	public void setPicNum(int picNum) {
		this.picNum=picNum;
	}
	public int getPicNum() {
		return this.picNum;
	}
	public void setAmount(double amount) {
		this.amount=amount;
	}
	public double getAmount() {
		return this.amount;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName=categoryName;
	}
	public String getCategoryName() {
		return this.categoryName;
	}
	public void setAuditStatus(int auditStatus) {
		this.auditStatus=auditStatus;
	}
	public int getAuditStatus() {
		return this.auditStatus;
	}
	public void setRate(double rate) {
		this.rate=rate;
	}
	public double getRate() {
		return this.rate;
	}
	/**
	 * Because the L is uppercase in the accessor name, bean introspection keeps the name as
	 * "LAmount", which differs from the field name lAmount.
	 */
	public void setLAmount(double lAmount) {
		this.lAmount=lAmount;
	}
	public double getLAmount() {
		return this.lAmount;
	}
	public void setAppType(String appType) {
		this.appType=appType;
	}
	public String getAppType() {
		return this.appType;
	}
	public void setWriterId(int writerId) {
		this.writerId=writerId;
	}
	public int getWriterId() {
		return this.writerId;
	}
	public void setStaffId(int staffId) {
		this.staffId=staffId;
	}
	public int getStaffId() {
		return this.staffId;
	}
	public void setCurRate(double curRate) {
		this.curRate=curRate;
	}
	public double getCurRate() {
		return this.curRate;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime=updateTime;
	}
	public String getUpdateTime() {
		return this.updateTime;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime=tradeTime;
	}
	public String getTradeTime() {
		return this.tradeTime;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId=categoryId;
	}
	public int getCategoryId() {
		return this.categoryId;
	}
	public void setActionType(String actionType) {
		this.actionType=actionType;
	}
	public String getActionType() {
		return this.actionType;
	}
	public void setSign(int sign) {
		this.sign=sign;
	}
	public int getSign() {
		return this.sign;
	}
	public void setAccountName(String accountName) {
		this.accountName=accountName;
	}
	public String getAccountName() {
		return this.accountName;
	}
	public void setJournalNo(int journalNo) {
		this.journalNo=journalNo;
	}
	public int getJournalNo() {
		return this.journalNo;
	}
	public void setBizType(String bizType) {
		this.bizType=bizType;
	}
	public String getBizType() {
		return this.bizType;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public int getPodoId() {
		return podoId;
	}

	public void setPodoId(int podoId) {
		this.podoId = podoId;
	}
}
