/*
 * Response holder pairing a return code and message with a single CompanyEntity describing a
 * company record.
 */
package cn.selvolix.tiger.bean;

public class CompanyInfo {
	
	public String returnCode;
	public String returnMsg;
	public CompanyEntity company;
	public static class CompanyEntity {
		/**
		 * The Object-typed fields, such as annualIncome, tel and address, accept any value, so
		 * readers must check the runtime type.
		 */
		public Object annualIncome;
		public Object contact;
		public Object staffNum;
		public String deleted;
		public Object tel;
		public String createTime;
		public Object foundTime;
		public String appType;
		public Object zipCode;
		public String city;
		public int companyId;
		public Object address;
		public String filled;
		public String province;
		public int userId;
		public Object remark;
		public Object business;
		public String companyName;
		public Object industry;
		public int writerId;
		public Object url;
		public Object pic;
	}
}
