/*
 * Balance sheet result holding rows of subject totals plus two sheet-wide figures, equityAmount
 * and undistributeProfit. Each ItemBalanceSheet row holds a subject category, name, code and
 * totalAmount. The list is null until setList runs, and no figure here is computed from the rows.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemBalanceSheetList implements Serializable {

	private static final long serialVersionUID = -8527411939801864450L;
	/**
	 * Stored as given; nothing sums the rows' totalAmount values into it.
	 */
	private double equityAmount;
	private double undistributeProfit;       /**未分配利润*/ 

	public double getUndistributeProfit() {
		return undistributeProfit;
	}

	public void setUndistributeProfit(double undistributeProfit) {
		this.undistributeProfit = undistributeProfit;
	}

	/**
	 * Package-private. getList returns this reference directly, so callers can modify the stored
	 * list.
	 */
	ArrayList<ItemBalanceSheet> list;

	public double getEquityAmount() {
		return equityAmount;
	}

	public void setEquityAmount(double equityAmount) {
		this.equityAmount = equityAmount;
	}

	public ArrayList<ItemBalanceSheet> getList() {
		return list;
	}

	public void setList(ArrayList<ItemBalanceSheet> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class, so serializing a row also writes the enclosing ItemBalanceSheetList.
	 */
	public class ItemBalanceSheet implements Serializable {

		private static final long serialVersionUID = 2679639227425476714L;
		private String subjectCate;/** 科目类型 **/
		private String subjectName;/** 科目名称 **/
		private String subjectType;/** 科目代码 **/
		private double totalAmount;

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public void setSubjectCate(String subjectCate) {
			this.subjectCate = subjectCate;
		}

		public String getSubjectCate() {
			return subjectCate;
		}

		public void setTotalAmount(double totalAmount) {
			this.totalAmount = totalAmount;
		}

		public double getTotalAmount() {
			return totalAmount;
		}

		public void setSubjectType(String subjectType) {
			this.subjectType = subjectType;
		}

		public String getSubjectType() {
			return subjectType;
		}
	}

}
