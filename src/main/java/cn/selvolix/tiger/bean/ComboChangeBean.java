package cn.selvolix.tiger.bean;

/**
 * present is an int, unlike the other amounts, so it holds whole values only.
 */
public class ComboChangeBean {
	
	//套餐费用计算返回的金额
	public double amount;
	
    //资产余额剩余可抵扣现金剩余额

	public double dueAmount;
	//固定资产剩余可抵扣金额
	public double fixedAmount;

	//优惠减免的金额
	public int present;
	
	//手续费
	public double fee;
}
