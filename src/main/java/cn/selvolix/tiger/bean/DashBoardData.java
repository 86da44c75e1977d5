/*
 * Snapshot of dashboard figures grouped into nested holders for accounts, cash flow, income,
 * expense and period totals, plus a Journal entry. The top-level cashFlowAmount, cashAssetTotal
 * and otherAssetTotal share names with fields inside CashFlowMap and AccountMap. Nothing here
 * keeps those copies in step. Only totalMap, journalMap and cashFlowAmount have accessors; the
 * other members are public fields.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

public class DashBoardData implements Serializable {
 
	 

	private static final long serialVersionUID = -8766383182305861398L; 
	public AccountMap accountMap; // 资产
	public CashFlowMap cashFlowMap; // 现金流
	public IncomeMap incomeMap; // 收入
	public ExpenseMap expenseMap; // 支出
	public TotalMap totalMap;//本月收入
	public Journal journalMap;//大额支出
	public double cashFlowAmount; //现金流闲置资产
	public TotalMap getTotalMap() {
		return totalMap;
	}
	public void setTotalMap(TotalMap totalMap) {
		this.totalMap = totalMap;
	}
	
	public Journal getJournalMap() {
		return journalMap;
	}
	public void setJournalMap(Journal journalMap) {
		this.journalMap = journalMap;
	}
	public double cashAssetTotal;  /** 现金及现金等价物 **/
	public double otherAssetTotal; /** 其他资产 **/
	
	/** 账户数据 **/
	public class AccountMap implements Serializable{
		public double receivableTotal; 	 /** 总共应收 **/
		public double payableTotal; 	 /** 总共应付 **/
		public double otherAssetTotal; // 固定资产
		public double cashAssetTotal;  // 资产
	}
	
	/** 现金流 数据 **/
	public class CashFlowMap implements Serializable{
		public double cashFlowAmount;
		public double cashFlowIn;
		public double cashFlowOut;
	}
	
	/** 收入 数据 **/
	public class IncomeMap implements Serializable{
		/**
		 * lAmount and amount are separate values that nothing here relates; ExpenseMap has the
		 * same pair.
		 */
		public double lAmount;
		public String payeeName;
		public String tradeTime;
		public String accountName;
		public double amount;
		public String categoryName;
		public int journalId;
		public int currencyId;
	}
	
	/** 支出 数据 **/
	public class ExpenseMap  implements Serializable{
		public String tradeTime;
		public double lAmount;
		public String accountName;
		public String payeeName;
		public String categoryName;
		public double amount;
		public int journalId;
		public int currencyId;
	}
	
	/**
	 * Only TotalMap declares a serialVersionUID among the nested holders. The others use Java's
	 * computed default, so changing their fields changes their serialized version. Each nested
	 * class is non-static, so serializing one also writes its enclosing DashBoardData.
	 */
	public class TotalMap  implements Serializable{
		private static final long serialVersionUID = -5971607701233869736L;
		/**
		 * Package-private, so code outside this package reaches sumIn and sumOut only through the
		 * accessors below.
		 */
		double sumIn;
		double sumOut;
		/**
		 * @return the sumOut
		 */
		public double getSumOut() {
			return sumOut;
		}
		/**
		 * @param sumOut the sumOut to set
		 */
		public void setSumOut(double sumOut) {
			this.sumOut = sumOut;
		}
		/**
		 * @return the sumIn
		 */
		public double getSumIn() {
			return sumIn;
		}
		/**
		 * @param sumIn the sumIn to set
		 */
		public void setSumIn(double sumIn) {
			this.sumIn = sumIn;
		}
	}
	public double getCashFlowAmount() {
		return cashFlowAmount;
	}
	public void setCashFlowAmount(double cashFlowAmount) {
		this.cashFlowAmount = cashFlowAmount;
	}
	
}
