/*
 * Pairs two contact holders, one for the inputer and one for the cs side. Each has a tel and a
 * name as public strings, and the cs side also has subTel.
 */
package cn.selvolix.tiger.bean;

public class NewCustomerBean {

	public InputerInfoMapEntity inputerInfoMap;
	public CsInfoMapEntity csInfoMap;

	public static class InputerInfoMapEntity {
		/**
		 * #info#录入人信息
		 */
		public String tel;
		public String inputerName;
	}

	public static class CsInfoMapEntity {
		/**
		 * #info#客服方信息
		 */
		public String tel;
		public String subTel;
		public String csName;
	}
}
