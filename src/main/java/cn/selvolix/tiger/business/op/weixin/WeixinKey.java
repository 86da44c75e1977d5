package cn.selvolix.tiger.business.op.weixin;

/**
 * 配置微信相关参数
 *
 */
public class WeixinKey {

	/** 微信权限验证appId */
	public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	/** 微信权限验证appSecret */
	public final static String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

	/** 微信权限验证scope */
	public final static String WEIXIN_SCOPE = "snsapi_userinfo";

	/** 微信权限验证state */
	public final static String WEIXIN_STATE = "we_login_caakee9989";

}
