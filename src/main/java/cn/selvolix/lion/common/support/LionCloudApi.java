/*
 * Holds two base addresses and the relative paths of the server's endpoints as string constants.
 * Every path starts with "/" and has no host, so each one is meant to be paired with one of the
 * two bases. Many paths share a resource prefix and differ only after the "!", as with
 * company!get, company!doEdit and company!doAdd.
 */
package cn.selvolix.lion.common.support;

public final class LionCloudApi {

    /**
     * Base address for the service endpoints. It carries no trailing slash, and the paths below
     * carry the leading one.
     */
    public static final String BASE_LION_URL = "https://service.example";

    /**
     * Second base address. Which paths go with it is decided by the callers, not in this class.
     */
    public static final String BASE_LIONUC_URL = "https://account.example";

    /**
     * 注册短信
     */
    public static final String REG_SEND_SMS_URL = "/reg!sendSms.do";
    public static final String REG_URL = "/reg.do";
    public static final String LOGIN_URL = "/login.do";
    /**
     * This and the next constant hold the same path, "/enter.do", so the path alone does not tell
     * the two logins apart.
     */
    public static final String LOGINZX_URL = "/enter.do";
    public static final String LOGINAS_URL = "/enter.do";
    /**
     * 版本检测
     */
    public static final String VERSION_URL = "/version!last.do";

    /**
     * 忘记密码短信验证用户是否注册
     */
    public static final String PASSWORD_VALIDATESMSCODE_URL = "/password!validateSmsCode.do";

    /**
     * 忘记密码发送短信
     */
    public static final String PASSWORD_SENDSMS_URL = "/password!sendSms.do";

    /**
     * 忘记密码重新设置密码
     */
    public static final String PASSWORD_UPDATEBYMOBILE_URL = "/password!updateByMobile.do";

    public static final String UPLOAD_PIC_URL = "/global/upload!pic.do";


    /**
     * Company paths split across two prefixes: "pick" and "open" sit under different directories
     * although both act on a company.
     */
    public static final String COMPANY_PICK_URL = "/main/company!pick.do";
    /**
     * LionPickCompanyActivity posts a "companyId" to this path and reads the reply as LionZXInfo.
     */
    public static final String COMPANY_OPEN_URL = "/dashboard/company!open.do";
    public static final String RC_TOKEN_URL = "/main/RCToken!get.do";
    public static final String APPLY_URL = "/mobile/apply.do";

    /**
     * 公司列表
     */
    public static final String COMPANYLIST_URL = "/dashboard/company!list.do";

    public static final String COMPANY_GET_URL = "/main/company!get.do";
    public static final String COMPANY_DOEDIT_URL = "/main/company!doEdit.do";
    public static final String COMPANY_DOADD_URL = "/main/company!doAdd.do";

    public static final String BOOK_PROGRESS_URL = "/mobile/my/book!progress.do";

    public static final String MESSAGELIST_URL = "/my/message!list.do";


    /**
     * Each report has a fetch path and, where defined, a "!sendEmail" path on the same resource.
     * The cash-flow report has only a fetch path.
     */
    public static final String BALANCESHEET_URL = "/report/balanceSheet.do";

    public static final String BALANCESHEET_SENDEMAIL_URL = "/report/balanceSheet!sendEmail.do";

    public static final String INCOMESTATEMENT_SENDEMAIL_URL = "/report/incomeStatement!sendEmail.do";


    public static final String INCOMESTATEMENT_URL = "/report/incomeStatement.do";

    public static final String CASHFLOW_URL = "/report/cashFlow.do";

    public static final String BILL_LIST_URL = "/tally/bill!list.do";

    /**
     * Named without the _URL suffix, but it is a relative path like the others.
     */
    public static final String BILL_COMPLETE = "/tally/bill!complete.do";


    /**
     * The four expense paths sit under "/mobile/tally/", while the bill paths above sit under
     * "/tally/" without the mobile prefix.
     */
    public static final String EXPENSE_LIST_URL = "/mobile/tally/expense!list.do";

    public static final String EXPENSE_DOADD_URL = "/mobile/tally/expense!doAdd.do";

    public static final String EXPENSE_EDIT_URL = "/mobile/tally/expense!doEdit.do";

    public static final String EXPENSE_DELETE_URL = "/mobile/tally/expense!delete.do";


    public static final String PAYABLETAX_URL = "/dashboard/payableTax.do";


    public static final String PROVINCECITYDISLIST_URL = "/global/provinceCityDis!list.do";

    /**
     * 更新模块版本
     */
    public static final String MODELVER_LIST_URL = "/global/modelVer!list.do";

    /**
     * The constants from here down also drop the _URL suffix, but each is still a relative ".do"
     * path.
     */
    public static final String GET_STATUS = "/dashboard/getStatus.do";

    public static final String CONFIRMTAXSTATUS = "/dashboard/confirmTaxStatus.do";

    public static final String TASKADD = "/tax/task!add.do";

    public static final String TASKDOADD = "/tax/task!doAdd.do";

    public static final String PERIODQRY = "/dashboard/periodQry.do";


}
