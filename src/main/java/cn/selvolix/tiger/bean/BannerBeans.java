/*
 * Response holder pairing a return code and message with one BannerBean.
 */
package cn.selvolix.tiger.bean;

public class BannerBeans {

	public String returnCode;
	public String returnMsg;
	public cn.selvolix.tiger.bean.BannerBean banner;
}
