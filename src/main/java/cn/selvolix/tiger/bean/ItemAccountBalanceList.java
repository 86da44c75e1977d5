/*
 * Holds account balance rows together with a Total summary, and both stay null until their setters
 * run. Each ItemAccountBalance row carries a subject category, name and code, a currency id, a
 * cash flag and two balances. Getters return the stored references, so edits to the returned list
 * change this object.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemAccountBalanceList implements Serializable {

 
	private static final long serialVersionUID = 4520607762822555377L;
	ArrayList<ItemAccountBalance> list;
	Total total;

	public ArrayList<ItemAccountBalance> getList() {
		return list;
	}

	public void setList(ArrayList<ItemAccountBalance> list) {
		this.list = list;
	}
	
 
	
	public Total getTotal() {
		return total;
	}

	public void setTotal(Total total) {
		this.total = total;
	}

	/**
	 * Non-static inner class, so each row keeps a reference to its enclosing list object, and Java
	 * serialization writes that object with it.
	 */
	public class ItemAccountBalance implements Serializable {

		private static final long serialVersionUID = -6901865316266784514L;
		private String subjectCate;/** 科目类型 **/
		private String subjectName;/** 科目名称 **/
		private String subjectType;/** 科目代码 **/
		
		/** 是否是现金科目 y n  **/
		private String isCash;
		
		/** 货币ID  **/
		private int currencyId; 

		private double deadTimeBalance;/** 期末余额 **/
		private double curTimeBalance;/** 期初余额 **/
		
	 
		/**
		 * Both balances default to 0.0 when never set, which cannot be told apart from a real zero
		 * balance.
		 */
		public void setDeadTimeBalance(double deadTimeBalance) {
			this.deadTimeBalance = deadTimeBalance;
		}
		public double getDeadTimeBalance() {
			return deadTimeBalance;
		}
		
		
		/**
		 * Stores any string, including null, with no check against the y/n form.
		 */
		public void setIsCash(String isCash) {
			this.isCash = isCash;
		}
		public String getIsCash() {
			return isCash;
		}
		
		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}
		public String getSubjectName() {
			return subjectName;
		}
		
		public void setCurrencyId(int currencyId) {
			this.currencyId = currencyId;
		}
		public int getCurrencyId() {
			return currencyId;
		}
		public void setCurTimeBalance(double curTimeBalance) {
			this.curTimeBalance = curTimeBalance;
		}
		public double getCurTimeBalance () {
			return curTimeBalance;
		}
		
		public void setSubjectCate(String subjectCate) {
			this.subjectCate = subjectCate;
		}
		public String getSubjectCate() {
			return subjectCate;
		}
		public void setSubjectType(String subjectType) {
			this.subjectType = subjectType;
		}
		public String getSubjectType() {
			return subjectType;
		}
	}
	

}
