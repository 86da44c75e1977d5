/*
 * Gathers app-wide keys and codes: names for parsed-data interfaces, shared-preference file names,
 * module names, account and load type codes, and a result code. Also included are a label table
 * for taxpayer types and local storage paths. LionPickCompanyActivity passes TYPE_ZX to each of
 * its requests.
 */
package cn.selvolix.lion.common.support;

import android.os.Environment;

import cn.selvolix.lion.bean.LionUserInfo;

public class LionConstants {

    //====================数据解析接口======================
    public static final String API_EXPENSELIST = "lion_expenseList";
    public static final String API_BALANCESHEET = "lion_balanceSheet";
    /**
     * The value ends with a space, so any key compared against it has to carry the same space.
     */
    public static final String API_INCOMESTATEMENT = "lion_incomeStatement ";
    public static final String API_PAYABLETAX = "lion_payableTax";
    /**
     * Also ends with a space, and it uses an "api_" prefix where the others use "lion_".
     */
    public static final String API_PROVINCECITYDISLIST = "api_provinceCityDislist ";


    /**
     * Index 0 is the small-scale taxpayer label and index 1 the general taxpayer label. Stored
     * indexes must stay in that order.
     */
    public static final String TAXTYPE[] = {"小规模纳税人", "一般纳税人"};

    /**
     * The scaled-image path below writes this directory out again instead of building on this
     * constant, so changing one does not change the other.
     */
    public static final String LOCALFILE = "/cash360/lion/";
    //缓存 SP文件

    public static final String SP_USER_INFO = "Lion_UserInfos";
    /**
     * Differs from SP_USER_INFO above only by the final "s", so the two names are easy to confuse.
     */
    public static final String SP_USERINFO = "Lion_UserInfo";
    public static final String SP_USERINFO_AS = "Lion_UserInfo_As";

    public static final String SP_MODLENAME_VER = "lion_modlename_ver";
    public static final String SP_INTERFACE_ISPAST = "lion_interface_ispast";
    public static final String SP_MODLE_SELECTINTERFACE = "lion_modle_selectinterface";


    public static final String MODLE_BOOK="Lion_Book";
    public static final String MODLE_EXPENSE="Lion_Expense";
    public static final String MODLE_REPORT="Lion_Report";
    public static final String MODLE_TENANT="Lion_Tenant";

    /**
     * Account type codes. TYPE_ZX is what the company list and company open requests send.
     */
    public static final int TYPE_AS = 1;
    public static final int TYPE_ZX = 2;

    public static final int SUCCESS = 111;
    /**
     * Has the same value as SUCCESS, so a check against either code accepts both.
     */
    public static final int DEl_SUCCESS = 111;
    /**
     * Load modes, numbered 1 to 3.
     */
    public static final int TYPE_LOAD_NORMAL = 1;
    public static final int TYPE_LOAD_FROM_WEB = 2;
    public static final int TYPE_LOAD_FROM_WEB_NO_CACHE = 3;
    public static final String APP_TYPE = "android";

    /**
     * 缩放图片存放路径
     */
    public static String SCALEFILEPATHS = Environment.getExternalStorageDirectory() + "/cash360/lion//" + "SCALED/" + LionUserInfo.getInstance().getUserId() + "/";
    public static final String customerServiceId = "CUSTOMER_SERVICE_ID_PLACEHOLDER";


}
