/*
 * App id and login scope that OpenQQ passes to the Tencent SDK.
 */
package cn.selvolix.tiger.business.op.qq;

public class TencentKey {
    public static final String APPID = "YOUR_QQ_APP_ID";
    public static final String SCOPE = "all";
}
