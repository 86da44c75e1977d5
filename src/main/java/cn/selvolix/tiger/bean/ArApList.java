/*
 * Carries a list of ArAp entries, each tied to a journal and an account, with several amounts, a
 * trade time, a remark, a category name and a selection flag. ArApList only stores and returns the
 * list it is given. ArAp is a plain holder with a getter and setter per field, and nothing here
 * computes or validates values.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArApList implements Serializable {

	private static final long serialVersionUID = 4253130015470112819L;
	/**
	 * Package-private and null until setList runs. getList hands back this same reference, so
	 * changes made through it alter the stored list.
	 */
	ArrayList<ArAp> list;

	public ArrayList<ArAp> getList() {
		return list;
	}

	public void setList(ArrayList<ArAp> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class, so an ArAp holds a reference to its enclosing ArApList, and Java
	 * serialization of an ArAp writes that enclosing object too.
	 */
	public class ArAp implements Serializable {

		private static final long serialVersionUID = -3014697772158881023L;
		private String arapType;
		private String actionType;
		private double amount;
		private String accountName;
		private int journalNo;
		private int journalId;
		private String tradeTime;
		private String remark;
		/**
		 * amount, paidAmount, refAmount and editRefAmount are independent doubles; no code here
		 * derives one from another or keeps one within another.
		 */
		private double paidAmount;
		private int arapId;
		/**
		 * The isChosen()/setChosen pair exposes this as the bean property chosen, while tools that
		 * read fields directly see the name isChosen.
		 */
		private boolean isChosen;
		private String categoryName;
		private double refAmount;
		private double editRefAmount;
		private int sign;
		private int accountId;
		
		

		public double getEditRefAmount() {
			return editRefAmount;
		}

		public void setEditRefAmount(double editRefAmount) {
			this.editRefAmount = editRefAmount;
		}

		public double getRefAmount() {
			return refAmount;
		}

		public void setRefAmount(double refAmount) {
			this.refAmount = refAmount;
		}

		public int getAccountId() {
			return accountId;
		}

		public void setAccountId(int accountId) {
			this.accountId = accountId;
		}

		public int getSign() {
			return sign;
		}

		public void setSign(int sign) {
			this.sign = sign;
		}

		public String getActionType() {
			return actionType;
		}

		public void setActionType(String actionType) {
			this.actionType = actionType;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public boolean isChosen() {
			return isChosen;
		}

		public void setChosen(boolean isChosen) {
			this.isChosen = isChosen;
		}

		public String getArapType() {
			return arapType;
		}

		public void setArapType(String arapType) {
			this.arapType = arapType;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public double getAmount() {
			return amount;
		}

		public void setAccountName(String accountName) {
			this.accountName = accountName;
		}

		public String getAccountName() {
			return accountName;
		}

		public void setJournalNo(int journalNo) {
			this.journalNo = journalNo;
		}

		public int getJournalNo() {
			return journalNo;
		}

		public void setJournalId(int journalId) {
			this.journalId = journalId;
		}

		public int getJournalId() {
			return journalId;
		}

		public void setTradeTime(String tradeTime) {
			this.tradeTime = tradeTime;
		}

		public String getTradeTime() {
			return tradeTime;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getRemark() {
			return remark;
		}

		public void setPaidAmount(double paidAmount) {
			this.paidAmount = paidAmount;
		}

		public double getPaidAmount() {
			return paidAmount;
		}

		public void setArapId(int arapId) {
			this.arapId = arapId;
		}

		public int getArapId() {
			return arapId;
		}
	}

}
