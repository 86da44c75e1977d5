/*
 * Gathers the app's shared constants: intent extra keys and values, permission codes matched
 * against the server's resource list, cache keys, statistics event ids, option labels and the
 * account subject tables. The static block fills subjectTypeMap and accountRemarkMap once, when
 * the class is first used. ICONACCOUNTTYPE and the two maps describe the same subjectType codes,
 * so adding a type means updating all three. mMaxImageNumber and CLIENTID are not final, so any
 * code in the process can change them, and the change holds until they are set again.
 */
package cn.selvolix.tiger.common.support;

import java.util.HashMap;
import java.util.Map;

import cn.selvolix.tiger.R;

/**
 * 常量
 */
public class Constants {

    //====================Intent 参数======================
    /** 通用标记: int (3001/3002/3003, 1/2/3), boolean 或 Serializable **/
    public static final String INTENT_FLAG = "intent_flag";
    /** 账套状态 **/
    public static final String BOOKSTATE = "bookState";
    /** 由请求拦截(ResponseListener)打开 **/
    public static final String FROM_RESPONSE = "from_response";
    /** BOOKSTATE 的值: 直接进入账套管理 **/
    public static final int DIRECT_ACCESS_BOOK_MANAGER = 1;

    /** 明细类型 (extra "itemType") **/
    public static final int TOTAL_ITEM = 0;
    /**
     * Income is 1 and expense is 2, beside TOTAL_ITEM 0, so code that switches on the itemType
     * extra needs all three cases.
     */
    public static final int INCOME_ITEM = 1;
    public static final int EXPENSE_ITEM = 2;

    //====================权限 (与 myResourcesList 中的 resc 比较)======================
    /** 财务: 查询 新增 修改 删除 报表 审核 **/
    public static final String FIN_QUERY = "FIN_QUERY";
    /**
     * Each permission code is the same text as its constant name, so a resc string from the server
     * matches it by equals. A new constant must also be listed in permiConsArr to be kept.
     */
    public static final String FIN_ADD = "FIN_ADD";
    public static final String FIN_EDIT = "FIN_EDIT";
    public static final String FIN_DELETE = "FIN_DELETE";
    public static final String FIN_REPORT = "FIN_REPORT";
    public static final String FIN_PROVE = "FIN_PROVE";
    /** 进销存 **/
    public static final String MODULE_SCM = "MODULE_SCM";
    /**
     * MODULE_SCM covers the whole module. The SCM_* codes that follow are separate entries for
     * single actions and data groups.
     */
    public static final String SCM_ADD = "SCM_ADD";
    public static final String SCM_EDIT = "SCM_EDIT";
    public static final String SCM_DELETE = "SCM_DELETE";
    public static final String SCM_SALE = "SCM_SALE";
    public static final String SCM_PURCHASE = "SCM_PURCHASE";
    public static final String SCM_SALE_REFUND = "SCM_SALE_REFUND";
    public static final String SCM_PURCHASE_REFUND = "SCM_PURCHASE_REFUND";
    public static final String SCM_PRODUCT = "SCM_PRODUCT";
    public static final String SCM_STORE = "SCM_STORE";
    public static final String SCM_AGENT = "SCM_AGENT";
    /** 查看成本 / 进价 **/
    public static final String SCM_COST = "SCM_COST";
    /**
     * Cost and purchase price are separate codes, so a user can hold either one without the other.
     */
    public static final String SCM_PURCHASE_PRICE = "SCM_PURCHASE_PRICE";
    /** 账户 **/
    public static final String ACCOUNT_INDEX = "ACCOUNT_INDEX";
    /**
     * Viewing and adding accounts use separate codes, so a user can hold them independently.
     */
    public static final String ACCOUNT_ADD = "ACCOUNT_ADD";
    /** 设置 **/
    public static final String SETTING_BRANCH = "SETTING_BRANCH";
    public static final String SETTING_CATEGORY = "SETTING_CATEGORY";
    public static final String SETTING_CRM = "SETTING_CRM";
    public static final String SETTING_PROJECT = "SETTING_PROJECT";
    public static final String SETTING_RATE = "SETTING_RATE";
    public static final String SETTING_STAFF = "SETTING_STAFF";

    /** AuthorityManager.initPermission 只保存此数组中的权限 **/
    public static final String[] permiConsArr = {FIN_QUERY, FIN_ADD, FIN_EDIT, FIN_DELETE, FIN_REPORT, FIN_PROVE,
            MODULE_SCM, SCM_ADD, SCM_EDIT, SCM_DELETE, SCM_SALE, SCM_PURCHASE, SCM_SALE_REFUND, SCM_PURCHASE_REFUND,
            SCM_PRODUCT, SCM_STORE, SCM_AGENT, SCM_COST, SCM_PURCHASE_PRICE, ACCOUNT_INDEX, ACCOUNT_ADD,
            SETTING_BRANCH, SETTING_CATEGORY, SETTING_CRM, SETTING_PROJECT, SETTING_RATE, SETTING_STAFF};

    //====================数据缓存接口======================
    public static final String COMPANYLIST = "api_companylist";
    /**
     * Each cache key must stay unique. Two constants with the same value would read and overwrite
     * the same cached data.
     */
    public static final String RECEIVABLES_LIST = "api_receivables_list";
    public static final String RECEIVABLE_REF_LIST = "api_receivable_ref_list";
    public static final String RECEIVABLE_SUMMARY_LIST = "api_receivable_summary_list";
    public static final String PAYABLES_LIST = "api_payables_list";
    public static final String PAYABLE_REF_LIST = "api_payable_ref_list";
    public static final String PAYABLE_SUMMARY_LIST = "api_payable_summary_list";

    //====================友盟统计======================
    public static final String EVENTID_KEY_TYPE = "type";
    /**
     * Event ids are plain strings, and EVENTID_KEY_TYPE is the shared parameter name. Changing a
     * value starts a new event name instead of continuing the old one.
     */
    public static final String EVENTID_MODULE_USERCENTER_EASEMOB = "module_usercenter_easemob";
    public static final String EVENTID_MODULE_USERCENTER_CLASSOF_ZW = "module_usercenter_classof_zw";
    public static final String EVENTID_MODULE_USERCENTER_NEWBIE_HELPER = "module_usercenter_newbie_helper";
    public static final String EVENTID_MODULE_JINGDONG = "module_jingdong";
    public static final String EVENTID_MODULE_EMAIL = "module_email";
    public static final String EVENTID_MODULE_SERVICE_WINDOW = "module_service_window";

    //====================选项======================
    public static final String[] JOB_TYPE = {"老板/创始人", "财务主管", "会计", "出纳", "行政/人事", "销售", "其他"};
    /**
     * Option labels are shown in array order, and each list ends with the catch-all "其他". If code
     * stores a position, inserting an entry shifts every later position. By the orderTypes rule,
     * "更改套餐" at index 2 gives orderType 3.
     */
    public static final String[] COMPANY_TYPE = {"商业贸易", "生产制造", "服务业", "IT/互联网", "餐饮/酒店", "建筑/工程", "文化/传媒", "其他"};
    /** 付费类型, 序号+1 即 orderType **/
    public static final String[] orderTypes = {"新购", "续费", "更改套餐"};

    /** 最多可选图片数 **/
    public static int mMaxImageNumber = 9;

    /** 推送 clientId **/
    public static String CLIENTID = "";

    //====================账户类型======================
    /** 账户类型图标, 下标为 subjectType **/
    public static final int[] ICONACCOUNTTYPE = {
            R.drawable.ic_account_cash,          // 0 现金
            R.drawable.ic_account_bank,          // 1 银行存款
            R.drawable.ic_account_receivable,    // 2 应收账款
            R.drawable.ic_account_receivable,    // 3 其他应收款
            R.drawable.ic_account_receivable,    // 4 预付账款
            R.drawable.ic_account_asset,         // 5 存货
            R.drawable.ic_account_asset,         // 6 固定资产
            R.drawable.ic_account_asset,         // 7 无形资产
            R.drawable.ic_account_asset,         // 8 长期投资
            R.drawable.ic_account_asset,         // 9 短期投资
            R.drawable.ic_account_asset,         // 10 待摊费用
            R.drawable.ic_account_other,         // 11 其他资产
            R.drawable.ic_account_online,        // 12 网络账户
            R.drawable.ic_account_other,         // 13
            R.drawable.ic_account_other,         // 14
            R.drawable.ic_account_other,         // 15
            R.drawable.ic_account_other,         // 16
            R.drawable.ic_account_other,         // 17
            R.drawable.ic_account_other,         // 18
            R.drawable.ic_account_other,         // 19
            R.drawable.ic_account_payable,       // 20 应付账款
            R.drawable.ic_account_credit_card,   // 21 信用卡
            R.drawable.ic_account_payable,       // 22 预收账款
            R.drawable.ic_account_payable,       // 23 其他应付款
            R.drawable.ic_account_loan,          // 24 短期借款
            R.drawable.ic_account_loan,          // 25 长期借款
            R.drawable.ic_account_payable,       // 26 应付职工薪酬
            R.drawable.ic_account_payable        // 27 应交税费
    };

    /** 科目类型名称, key 为 subjectType **/
    public static final Map<String, String> subjectTypeMap = new HashMap<String, String>();
    /** 账户类型说明, key 为 subjectType **/
    public static final Map<String, String> accountRemarkMap = new HashMap<String, String>();

    static {
        // Keys are strings, so an int subjectType must go through String.valueOf before lookup.
        // For example, 21 becomes "21", which maps to 信用卡; ICONACCOUNTTYPE[21] holds the credit
        // card icon.
        subjectTypeMap.put("0", "现金");
        subjectTypeMap.put("1", "银行存款");
        subjectTypeMap.put("2", "应收账款");
        subjectTypeMap.put("3", "其他应收款");
        subjectTypeMap.put("4", "预付账款");
        subjectTypeMap.put("5", "存货");
        subjectTypeMap.put("6", "固定资产");
        subjectTypeMap.put("7", "无形资产");
        subjectTypeMap.put("8", "长期投资");
        subjectTypeMap.put("9", "短期投资");
        subjectTypeMap.put("10", "待摊费用");
        subjectTypeMap.put("11", "其他资产");
        subjectTypeMap.put("12", "网络账户");
        // Codes 13 to 19 have no entry, so get returns null for them, while ICONACCOUNTTYPE still
        // gives them the generic "other" icon. Codes 20 to 27 are the amounts owed.
        subjectTypeMap.put("20", "应付账款");
        subjectTypeMap.put("21", "信用卡");
        subjectTypeMap.put("22", "预收账款");
        subjectTypeMap.put("23", "其他应付款");
        subjectTypeMap.put("24", "短期借款");
        subjectTypeMap.put("25", "长期借款");
        subjectTypeMap.put("26", "应付职工薪酬");
        subjectTypeMap.put("27", "应交税费");
        // Codes 50 and 51 exist only in this map. ICONACCOUNTTYPE stops at index 27 and
        // accountRemarkMap has no such keys, so these codes must not be used to index the icon
        // array.
        subjectTypeMap.put("50", "实收资本");
        subjectTypeMap.put("51", "未分配利润");

        // The remark keys match the subjectTypeMap keys from "0" to "27". A lookup of "50" or "51"
        // returns null.
        accountRemarkMap.put("0", "库存现金、备用金");
        accountRemarkMap.put("1", "企业在银行开立的账户");
        accountRemarkMap.put("2", "客户欠款");
        accountRemarkMap.put("3", "员工借款、押金等");
        accountRemarkMap.put("4", "预先支付给供应商的款项");
        accountRemarkMap.put("5", "商品、原材料");
        accountRemarkMap.put("6", "房屋、设备、车辆等");
        accountRemarkMap.put("7", "专利、商标、软件等");
        accountRemarkMap.put("8", "对外的长期股权、债权投资");
        accountRemarkMap.put("9", "股票、基金、理财等");
        accountRemarkMap.put("10", "已支付待分期计入费用的款项");
        accountRemarkMap.put("11", "其他资产");
        accountRemarkMap.put("12", "支付宝、微信等网络账户");
        accountRemarkMap.put("20", "欠供应商的款项");
        accountRemarkMap.put("21", "信用卡透支");
        accountRemarkMap.put("22", "预先收取客户的款项");
        accountRemarkMap.put("23", "押金、代收款等");
        accountRemarkMap.put("24", "一年内到期的借款");
        accountRemarkMap.put("25", "一年以上到期的借款");
        accountRemarkMap.put("26", "应付未付的员工工资");
        accountRemarkMap.put("27", "应交未交的税费");
    }
}
