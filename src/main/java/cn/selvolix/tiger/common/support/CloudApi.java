/*
 * Holds the server addresses the app calls, as string constants: two absolute base addresses, one
 * absolute launch address and a long list of relative paths grouped by feature under Chinese
 * section notes. Every relative path starts with a slash and neither base ends with one, so
 * joining a base and a path gives exactly one slash at the seam. The class has no methods and no
 * state beyond these fields. Every field except the last is a compile-time constant, so the Java
 * compiler copies its value into each class that reads it, and changing a value means recompiling
 * those classes too.
 */
package cn.selvolix.tiger.common.support;

/**
 * Declares only static fields and no constructor, so an instance would carry nothing; code reads
 * the fields through the class name.
 */
public class CloudApi {

    // 与center通讯的各个接口
    public static final String BASE_ZX_URL = "https://app.ledger.example";
    /**
     * Concatenating a base with a path, for example BASE_ZX_URL + QQDO, gives the base followed
     * directly by /mobile/api!qq.do with a single slash between them; adding a trailing slash to
     * either base would put a double slash into every address joined this way.
     */
    public static final String BASE_AS_URL = "https://auth.ledger.example";//认证服务器

    /**
     * Unlike the relative paths, this value already carries scheme and host, so it is complete as
     * it stands and must not be joined to a base. It uses plain http where both bases use https,
     * and its host matches neither base.
     */
    public static final String LAUNCHDO = "http://www.ledger.example/mobile/launch.do"; // 启动界面接口

    /**
     * Most paths have one shape: directories, then a resource name, an exclamation mark, an
     * operation name and the .do suffix. Here the resource is api and the operation is qq. New
     * endpoints in this style need the leading slash to join cleanly with a base.
     */
    public static final String QQDO = "/mobile/api!qq.do"; // 绑定QQ
    public static final String WEIXINDO = "/mobile/api!weixin.do"; // 微信登陆
    /**
     * LOGINAS_URL and LOGINZX_URL further down hold the identical string but are separate fields,
     * so editing one leaves the other unchanged.
     */
    public static final String LOGINAS_URL = "/mobile/enter.do"; // 用户登录
    public static final String REG = "/mobile/reg.do"; // 注册
    /**
     * This path, enter.do and reg.do above have no exclamation-mark operation; the action name
     * alone forms the path.
     */
    public static final String LOGIN_URL = "/mobile/login.do"; // 登录?
    public static final String REGSENDSMS="/mobile/reg!sendSms.do";            //注册发送短信验证码
    public static final String REGVOICEVERIFY="/mobile/reg!voiceVerify.do";     //注册语音验证码
    /**
     * The only path here ending in .jsp rather than .do.
     */
    public static final String PROTOCAL_URL = "/mobile/licence.jsp";// 版权协议
    public static final String REGCHECKREG="/mobile/reg!checkReg.do";           //检测该手机号是否已注册
    /**
     * ACCOUNT_ITEM_SINGLE_URL below uses the same account item resource with a singleList
     * operation instead of list.
     */
    public static final String ACCOUNT_BALANCE_URL = "/mobile/report/accountBalance!list.do"; // 单个账户余额表的URL
    public static final String MODELVERS_URL = "/mobile/global/modelVer!list.do"; // Model同步
    /**
     * Book listing uses the myList operation, while the other book operations (used, doEdit, open,
     * doAdd, delete) are declared much further down.
     */
    public static final String BOOKLIST_URL = "/mobile/my/book!myList.do"; // 账簿集合
    public static final String CURRENCYS_URL = "/mobile/common/currencys!list.do"; // 币种
    /**
     * SUBJECTTYPELIST further down holds exactly this string, so a change to the subject type
     * endpoint must be made in both fields.
     */
    public static final String SUBJECTTYPE_URL = "/mobile/common/subjectType!list.do"; // 科目分类
    public static final String CATEGORY_ITEM_URL = "/mobile/exin/categoryItem!list.do"; // 科目各个分类?
    /**
     * ACCOUNTITEMLIST below uses the same resource and operation but sits under /mobile/global/
     * instead of /mobile/account/, so the two strings differ and cannot stand in for each other.
     */
    public static final String ACCOUNT_ITEM_URL = "/mobile/account/accountItem!list.do"; // (账户|私募)集合?
    public static final String ACCOUNT_ITEM_SINGLE_URL = "/mobile/account/accountItem!singleList.do"; // 单个ACCOUNTITEM
    /**
     * The field name and the path use different words; the path is the reg resource with the
     * hasBindPromoCode operation, which is what to search for when tracing this endpoint.
     */
    public static final String JUDGETELISREG_URL = "/mobile/reg!hasBindPromoCode.do"; // 是否使用了专属码
    /**
     * The report paths share the /mobile/report/ prefix and differ only in resource and operation,
     * for example incomeReport with byMonth or byCategory.
     */
    public static final String INCOME_REPORT_BYMONTH_URL = "/mobile/report/incomeReport!byMonth.do"; // 按月收入明细表
    public static final String INCOME_REPORT_BYCATEGORY_URL = "/mobile/report/incomeReport!byCategory.do"; // 按分类收入明细表
    public static final String EXPENSE_REPORT_BYCATEGORY_URL = "/mobile/report/expenseReport!byCategory.do"; // 按分类支出明细表
    public static final String EXPENSE_REPORT_BYMONTH_URL = "/mobile/report/expenseReport!byMonth.do"; // 按月支出明细表
    public static final String PROFIT_REPORT_BYCATEGORY_URL = "/mobile/report/profitReport!byCategory.do"; // 按分类利润表
    public static final String PROFIT_REPORT_BYMONTH_URL = "/mobile/report/profitReport!byMonth.do"; // 按月利润表
    /**
     * profitReport is the only report resource here with a byQuarter operation next to byCategory
     * and byMonth.
     */
    public static final String PROFIT_REPORT_BYQUARTER_URL = "/mobile/report/profitReport!byQuarter.do"; // 按季度利润表
    public static final String BALANCE_SHEET_URL = "/mobile/report/balanceSheet!list.do"; // 资产负债表URL
    public static final String SYSLOG = "/mobile/sysLog!doAdd.do"; // 提交系统日志
    public static final String ADTIPLIST = "/mobile/my/adTip!list.do";//首页广告窗口
    public static final String ADWINDOW_URL = "/mobile/my/adWindow!list.do";//广告列表
    /**
     * Sits directly under /mobile/, unlike the ad paths above, which sit under /mobile/my/.
     */
    public static final String BANNERGET = "/mobile/banner!get.do";//首页图片
    public static final String PROMOCODE_URL = "/mobile/my/user!getPromoCode.do"; // 获取用户的专属码
    public static final String INDEXSTAT = "/mobile/exin/index!stat.do";
    public static final String USERVERSIONORM = "/mobile/my/user!versionOrm.do";//版本升级和清除
    /**
     * Like login.do, this path puts the verb in the action name itself, with no exclamation-mark
     * operation.
     */
    public static final String GETPROFIT = "/mobile/fin/getProfit.do";
    public static final String WRITEOFF_URL = "/mobile/arap/joint!save.do";//核销功能
    /**
     * DOTOKENSET further down holds the same doTokenSet path, while TOKENSET uses the different
     * tokenSet operation on the same user resource.
     */
    public static final String USERDOTOKENSET = "/mobile/my/user!doTokenSet.do"; // 推送消息
    public static final String USERGETCSINFO="/mobile/my/user!getCsInfo.do";    //获取客服最新信息
    /**
     * The currentItem resource also serves ARAP_CURRENT_ITEM_URL, APBALANCELIST and ARBALANCELIST;
     * each takes a different operation after the exclamation mark.
     */
    public static final String CURRENTITEMGETREFLIST="/mobile/arap/currentItem!getRefList.do";//获取挂帐流水？
    public static final String RECEIPTGETARLIST="/mobile/arap/receipt!getArList.do";//往来冲销时取的AR挂帐单
    public static final String PAYMENTGETAPLIST="/mobile/arap/payment!getApList.do";//往来冲销时取的AP挂帐单
    public static final String MESSAGEGET="/mobile/my/message!get.do";   //get新消息
    public static final String MESSAGELIST="/mobile/my/message!list.do"; //获取消息列表
    /**
     * MESSAGE_CANCEL further down holds the identical string.
     */
    public static final String MESSAGECANCEL="/mobile/my/message!cancel.do";//取消推送

    // 以下是记账的url
    public static final String INCOMEDOADD = "/mobile/exin/income!doAdd.do";
    public static final String EXPENSEDOADD = "/mobile/exin/expense!doAdd.do";
    /**
     * ACCOUNTLIST is the list operation of the account resource whose delete, used, doAdd and
     * doEdit paths follow.
     */
    public static final String ACCOUNTLIST = "/mobile/account/account!list.do";

    //以下是账户管理
    public static final String ACCOUNTDELETE = "/mobile/account/account!delete.do";//账户删除
    /**
     * The used operation recurs for branch, staff, project, customer, product, warehouse, category
     * and book, each under its own resource path.
     */
    public static final String ACCOUNTUSED = "/mobile/account/account!used.do";//查看账户是否已用
    /**
     * Editable resources follow one naming set of operations, list, doAdd, doEdit, delete and
     * often used, so a missing operation for a resource can be added by keeping its directory and
     * resource name and swapping the operation.
     */
    public static final String ACCOUNTDOADD = "/mobile/account/account!doAdd.do";//账户添加
    public static final String ACCOUNTDOEDIT = "/mobile/account/account!doEdit.do";//账户修改
    public static final String BEGINNINGDOADD = "/mobile/account/beginning!doAdd.do";//账户期初
    public static final String TRANSFERDOADD = "/mobile/account/transfer!doAdd.do";//账户转账
    public static final String ACCOUNTITEMLIST = "/mobile/global/accountItem!list.do";
    //以下是合作压钱--代表操作
    public static final String OPBIND = "/mobile/my/op!bind.do";//合作压钱登陆。
    /**
     * The op resource's bind and getBindInfo are declared here, while its unbind operation,
     * OPUNBIND, sits much further down under its own section note.
     */
    public static final String OPGETBINDINFO = "/mobile/my/op!getBindInfo.do";

    //以下是分支机构

    public static final String BRANCHLIST = "/mobile/setting/branch!list.do";//获得分支机构列表。
    /**
     * Branch maintenance lives under /mobile/setting/, whereas MYBRANCHS further down reads
     * branches from /mobile/global/; the two are different endpoints.
     */
    public static final String BRANCHDELETE = "/mobile/setting/branch!delete.do";//删除删除机构。
    public static final String BRANCHDOADD = "/mobile/setting/branch!doAdd.do";//添加添加机构。
    public static final String BRANCHDOEDIT = "/mobile/setting/branch!doEdit.do";//修改修改机构。
    public static final String BRANCHUSED = "/mobile/setting/branch!used.do";//查看机构是否已用

    //以下是币种管理
    public static final String EXCHANGELIST = "/mobile/setting/exchange!list.do";//获得币种列表。
    public static final String EXCHANGEDOEDIT = "/mobile/setting/exchange!doEdit.do";//币种的修改
    public static final String EXCHANGEDELETE = "/mobile/setting/exchange!delete.do";//币种的删除
    public static final String EXCHANGEDOADD = "/mobile/setting/exchange!doAdd.do";//币种的添加

    //以下是员工管理
    public static final String USEREDITUSER = "/mobile/my/user!doEdit.do";//编辑用户信息
    public static final String STAFFDELETE = "/mobile/setting/staff!delete.do";  //delete员工
    public static final String STAFFUSED = "/mobile/setting/staff!used.do";//查看员工是否已用
    public static final String STAFFEDIT = "/mobile/setting/staff!doEdit.do";//修改员工
    public static final String STAFFADD = "/mobile/setting/staff!doAdd.do";//添加员工
    /**
     * Despite the PICK name this resolves to the staff list operation, whereas PROJECTPICK,
     * PAYEEPICK, WRITERUSERPICK and PRODUCTPICK use a pick operation under /mobile/global/.
     */
    public static final String STAFFPICK = "/mobile/setting/staff!list.do";//员工选择
    public static final String STAFFIMPORT = "/mobile/setting/staff!import.do";//导入员工


    //以下是价格制订
    public static final String NOTELIST = "/mobile/setting/note!list.do";//获取价格制列表
    public static final String NOTEDELETE = "/mobile/setting/note!delete.do";//删除价格制列表
    public static final String NOTEDOADD = "/mobile/setting/note!doAdd.do";//添加价格制列表
    public static final String NOTEDOEDIT = "/mobile/setting/note!doEdit.do";//修改价格制列表

    //以下是项目管理
    public static final String PROJECTLIST = "/mobile/setting/project!list.do";//项目列表
    public static final String PROJECTDELETE = "/mobile/setting/project!delete.do";//删除项目
    public static final String PROJECTDOEDIT = "/mobile/setting/project!doEdit.do";//修改项目
    public static final String PROJECTUSED = "/mobile/setting/project!used.do";//项目是否已用
    public static final String PROJECTDOADD = "/mobile/setting/project!doAdd.do";//添加项目
    /**
     * Picking a project goes through /mobile/global/, while the project maintenance paths above go
     * through /mobile/setting/.
     */
    public static final String PROJECTPICK = "/mobile/global/project!pick.do";//项目选择

    //科目管理模块
    public static final String CATEGORYLIST = "/mobile/setting/category!list.do";//获得科目列表。
    public static final String CATEGORYDELETE = "/mobile/setting/category!delete.do";//删除科目。
    public static final String CATEGORYDOADD = "/mobile/setting/category!doAdd.do";//添加科目  。
    /**
     * The category used check is declared further down as CATEGORYUSED rather than in this group.
     */
    public static final String CATEGORYDOEDIT = "/mobile/setting/category!doEdit.do";//修改科目

    //以下是我的公司
    public static final String COMPANYLIST = "/mobile/my/company!list.do";//获取company列表
    public static final String COMPANYGET = "/mobile/my/company!get.do";//获取公司信息
    public static final String COMPANYDOADD = "/mobile/my/company!doAdd.do";//输入公司信息


    // 以下是往来的URL
    public static final String CUSTOMERIMPORT =  "/mobile/crm/customer!import.do";//导入客户、供应商联系人
    public static final String CUSTOMERADD =  "/mobile/crm/customer!doAdd.do";//添加客户、供应商联系人
    public static final String CUSTOMEREDIT =  "/mobile/crm/customer!doEdit.do";//编辑客户、供应商联系人
    /**
     * As with STAFFPICK, the PICK name here maps to a list operation.
     */
    public static final String CUSTOMERPICK =  "/mobile/crm/customer!list.do";//列表
    public static final String CUSTOMERUSED =  "/mobile/crm/customer!used.do";//获取客户、供应商联系人使用状态
    public static final String CUSTOMERPAYEELISTQRY =  "/mobile/crm/customerPayee!list.do";//查询往来快捷联系人列表
    public static final String CUSTOMERDELETE =  "/mobile/crm/customer!delete.do";//删除
    /**
     * The two contact paths sit under /mobile/my/ rather than /mobile/crm/ like the customer paths
     * around them.
     */
    public static final String CONTACTDELETEDO =  "/mobile/my/contact!delete.do";//删除联系人
    public static final String CONTACTLISTDO =  "/mobile/my/contact!list.do";//联系人列表

    /**
     * The customer group list uses a listQry operation, not the plain list used by the other
     * resources.
     */
    public static final String CUSTOMERGROUPLISTQRY =  "/mobile/crm/customerGroup!listQry.do";//获取客户分组列表
    public static final String CUSTOMERGROUPDELETE =  "/mobile/crm/customerGroup!delete.do";//删除客户分组
    public static final String CUSTOMERGROUPDOADD =  "/mobile/crm/customerGroup!doAdd.do";//添加客户分组
    public static final String CUSTOMERGROUPDOEDIT =  "/mobile/crm/customerGroup!doEdit.do";//编辑客户分组

    //以下是收款结算单
    public static final String RECEIPTDOADD="/mobile/arap/receipt!doAdd.do"; //收款结算单

    //以下是付款结算单
    public static final String PAYMENTDOADD="/mobile/arap/payment!doAdd.do"; //付款结算单

    /**
     * SIGNUPADDS further down holds this same string, while SIGNUPADD_NEW uses a different
     * directory.
     */
    public static final String SIGNUPADD="/mobile/my/signup!add.do"; //提交认证资料

    public static final String PAYEEPICK="/mobile/global/payee!pick.do"; //交易对象选择
    public static final String WRITERUSERPICK="/mobile/global/writerUser!pick.do"; //制单人选择

    /* 以下是图片相关的 */
    // 上传图片
    public static final String UPLOAD_PIC_URL = "/mobile/global/pic!upload.do";

    // 以下是增加结转的URL
    public static final String OFFSETDOADD = "/mobile/arap/offset!doAdd.do";

    /**
     * Shares its currentItem resource with CURRENTITEMGETREFLIST above, differing only in the
     * operation.
     */
    public static final String ARAP_CURRENT_ITEM_URL = "/mobile/arap/currentItem!list.do";//往来清单

    /**
     * One of three userPlan operations in this class, with getCurrent and history declared further
     * down.
     */
    public static final String TENANTPLANCHECK="/mobile/my/userPlan!check.do";//是否超过当前套餐的权限

    /**
     * This tokenSet operation differs from the doTokenSet operation held by USERDOTOKENSET and
     * DOTOKENSET.
     */
    public static final String TOKENSET="/mobile/my/user!tokenSet.do";

    /**
     * A static .html page under /m/ rather than /mobile/, and unrelated to QUESTIONLIST, which is
     * a .do list operation under /mobile/my/.
     */
    public static final String QUESTION = "/m/question.html";//帮助中心

    public static final String TOPICLIST="/mobile/my/topic!list.do";//我要提问列表

    public static final String SIGNUPADDS="/mobile/my/signup!add.do";//提交认证资料

    /**
     * The only path here under /depute/ instead of /mobile/, so it shares no prefix with the other
     * signup paths.
     */
    public static final String SIGNUPADD_NEW="/depute/signup!add.do";//提交认证资料

    public static final String SIGNUPINFOS="/mobile/my/signup!info.do";//我的认证资料

    /**
     * SIGNUPINFOS and SIGNUPINFO hold the identical string.
     */
    public static final String SIGNUPINFO="/mobile/my/signup!info.do";//我的认证资料

    /**
     * SMS and voice code paths exist in three separate places: the reg resource near the top, this
     * signup resource, and the validate resource under /mobile/my/.
     */
    public static final String SIGNUPSENDSMS="/mobile/signup!sendSms.do";//登陆认证短信验证码发送

    public static final String SIGNUPVOICEVERIFY="/mobile/signup!voiceVerify.do";//登陆语音验证码发送的接口

    public static final String TOPICDOADD="/mobile/my/topic!doAdd.do";//添加topic的接口

    public static final String TOPICREPLY="/mobile/my/topic!reply.do";//回复我要提问

    public static final String TOPICVIEW="/mobile/my/topic!view.do";//问题明细

    public static final String TOPICGETHASUNREAD="/mobile/my/topic!getHasUnRead.do";//获取当前用户是否有新的消息提示

    public static final String ACTIVITY="/mobile/my/message!activity.do";//活动详情

    public static final String VALIDATEDOMOBILE="/mobile/my/validate!doMobile.do";//验证当前手机号的修改是否成功

    /**
     * PASSWORDSENDEMAIL further down carries the same Chinese note but points to the password
     * resource directly under /mobile/, so the two are distinct endpoints.
     */
    public static final String VALIDATESENDEMAIL="/mobile/my/validate!sendEmail.do";//当绑定手机号时发送验证码到加密的邮箱

    public static final String CHECKUSERNUMDO="/mobile/my/user!checkUserNum.do";//检查该邮箱或者手机号是否已经存在

    public static final String VALIDATESENDCODE="/mobile/my/validate!sendCode.do";//当绑定手机号时发送验证码到加密的手机号

    public static final String VALIDATEVOICEVERIFY="/mobile/my/validate!voiceVerify.do";//当绑定手机号时发送语音验证码

    public static final String AUTHORITYLIST="/mobile/my/authority!list.do";//获取所有的权限

    public static final String AUTHORITYDATAUPDATE="/mobile/my/authority!dataUpdate.do";//更新数据权限

    public static final String AUTHORITYFUNCTIONUPDATE="/mobile/my/authority!functionUpdate.do";//更新功能权限

    public static final String SUBUSERLISTDO="/mobile/my/authority!subUserList.do";//子账户管理列表

    /**
     * ADTIPCOMBLIST and ADTIPCOMBGET share a note but differ in operation, list versus get.
     */
    public static final String ADTIPCOMBLIST="/mobile/my/adTipcomb!list.do";//账本使用详情的list

    public static final String ADTIPCOMBGET="/mobile/my/adTipcomb!get.do";//账本使用详情的list

    public static final String AUTHORITYISMOBILEREG="/mobile/my/authority!isMobileReg.do";//判断填写的手机号是否可用

    public static final String ADDSUBUSERDO="/mobile/my/authority!addSubUser.do";//新增子用户

    public static final String DELETESUBUSERDO="/mobile/my/authority!deleteSubUser.do";//删除子用户

    /**
     * Repeats the exact string of SUBJECTTYPE_URL.
     */
    public static final String SUBJECTTYPELIST="/mobile/common/subjectType!list.do";//科目分类列表

    public static final String PROVINCECITY_URL="/mobile/common/provinceCity!list.do";//省市列表

    public static final String MYBRANCHS="/mobile/global/branch!myBranchs.do";//我的分支机构列表

    /**
     * From here to MYINCOMECATEGORYS the paths share the /mobile/global/subject! prefix and differ
     * only in the operation name.
     */
    public static final String MYACCOUNTS="/mobile/global/subject!myAccounts.do";//我的账户

    public static final String MYCASHACCOUNTS="/mobile/global/subject!myCashAccounts.do";//我的现金取引科目

    public static final String MYCASHANDARACCOUNTS="/mobile/global/subject!myCashAndArAccounts.do";//我的现金应收取引科目

    public static final String MYCASHANDAPACCOUNTS="/mobile/global/subject!myCashAndApAccounts.do";//我的现金应付取引科目

    public static final String MYARACCOUNTS="/mobile/global/subject!myArAccounts.do";//我的应收科目

    public static final String MYAPACCOUNTS="/mobile/global/subject!myApAccounts.do";//我的应付科目

    public static final String MYCOMMONACCOUNTS="/mobile/global/subject!myCommonAccounts.do";//我的普通科目

    /**
     * The field names here drop the And that appears in the operation names myCommonAndArAccounts
     * and myCommonAndApAccounts.
     */
    public static final String MYCOMMONARACCOUNTS="/mobile/global/subject!myCommonAndArAccounts.do";//我的普通或应收科目

    public static final String MYCOMMONAPACCOUNTS="/mobile/global/subject!myCommonAndApAccounts.do";//我的普通或应付科目

    public static final String MYCATEGORYS="/mobile/global/subject!myCategorys.do";//我的科目

    public static final String MYEXPENSECATEGORYS="/mobile/global/subject!myExpenseCategorys.do";//我的费用科目

    public static final String MYINCOMECATEGORYS="/mobile/global/subject!myIncomeCategorys.do";//我的收入科目

    /**
     * Reads warehouses through /mobile/global/, while warehouse maintenance further down uses
     * /mobile/scm/.
     */
    public static final String MYWAREHOUSES="/mobile/global/warehouse!myWarehouses.do";//我的仓库

    /**
     * Same string as LOGINAS_URL.
     */
    public static final String LOGINZX_URL = "/mobile/enter.do"; // 登录?

    /**
     * Same string as USERDOTOKENSET.
     */
    public static final String DOTOKENSET="/mobile/my/user!doTokenSet.do";

    /**
     * Password editing sits under /mobile/my/, while the two password paths just below sit
     * directly under /mobile/.
     */
    public static final String PASSWORDDOEDIT="/mobile/my/password!doEdit.do";//修改密码

    public static final String USERGETSTATICS="/mobile/my/user!getStatics.do";//获取当前版本日志中的版本升级信息


    public static final String USERDOADD = "/mobile/my/user!doAdd.do";//添加用户（注册）

    public static final String USERDELETE = "/mobile/my/user!delete.do";//删除用户


    public static final String PASSWORDSENDEMAIL = "/mobile/password!sendEmail.do";//当绑定手机号时发送验证码到加密的邮箱

    public static final String UPDATEBYMOBILE = "/mobile/password!updateByMobile.do";//输入新密码

    //批采相关
    public static final String PRODUCTLIST="/mobile/scm/product!list.do";//获取采购产品

    public static final String PRODUCTDOADD="/mobile/scm/product!doAdd.do";//添加产品

    public static final String PRODUCTDOEDIT="/mobile/scm/product!doEdit.do";//修改产品

    public static final String PRODUCTUSED="/mobile/scm/product!used.do";//查看产品是否已用

    /**
     * Product maintenance is under /mobile/scm/ and picking under /mobile/global/; PRODUCTDELETE
     * is declared much further down.
     */
    public static final String PRODUCTPICK="/mobile/global/product!pick.do";//产品选择

    public static final String PROFILEGET = "/mobile/my/profile!get.do";//get信息

    public static final String PROFILEINSERT = "/mobile/my/profile!insert.do";//insert信息~不存在就新增，存在就编辑

    public static final String PROFILEDOEDIT = "/mobile/my/profile!doEdit.do";//推送信息

    /**
     * purchase, sale, purchaseReturn and saleReturn each have a doAdd operation here and an
     * updateProduct operation further down under the same resource.
     */
    public static final String PURCHASEDOADD = "/mobile/scm/purchase!doAdd.do";

    public static final String SALEDOADD = "/mobile/scm/sale!doAdd.do";

    public static final String PURCHASERETURNDOADD = "/mobile/scm/purchaseReturn!doAdd.do";

    public static final String SALERETURNDOADD = "/mobile/scm/saleReturn!doAdd.do";

    public static final String RECEIPT2INCOMEDOADD = "/mobile/arap/receipt2Income!doAdd.do";//收转入

    public static final String PAYMENT2EXPENSEDOADD = "/mobile/arap/payment2Expense!doAdd.do";//预付转出

    public static final String GETARANDRECIEVELIST = "/mobile/arap/receipt!getArAndRecieveList.do";//收转入单

    public static final String GETAPANDPAYMENTLIST = "/mobile/arap/payment!getApAndPaymentList.do";//预付转出单

    /**
     * The amount operations for order and orderForNew sit under /mobile/pay/, while the submit and
     * confirm operations sit under /mobile/my/pay/; ORDERPAY maps to confirm rather than to a pay
     * operation.
     */
    public static final String ORDERAMOUNT = "/mobile/pay/order!amount.do";//订单支付

    public static final String ORDERFORNEWSUBMIT = "/mobile/my/pay/orderForNew!submit.do";//新增修改表

    public static final String ORDERSUBMIT = "/mobile/my/pay/order!submit.do";//修改表

    public static final String ORDERFORNEWAMOUNT = "/mobile/pay/orderForNew!amount.do";//修改表

    public static final String ORDERPAY = "/mobile/my/pay/order!confirm.do";//订单支付

    public static final String USERPLANGETCURRENT = "/mobile/my/userPlan!getCurrent.do";//获取当前套餐

    public static final String RELOCATEDOADD = "/mobile/scm/relocate!doAdd.do";

    public static final String USERPLANHISTORY = "/mobile/my/userPlan!history.do";//获取套餐历史

    //收款单
    public static final String RECEIPTREFUND_URL = "/mobile/arap/receiptRefund!doAdd.do";//收款单转结算单
    //付款单
    public static final String PAYMENTREFUND_URL = "/mobile/arap/paymentRefund!doAdd.do";//付款单转结算单

    //以下是合作压钱--代表解绑
    public static final String OPUNBIND = "/mobile/my/op!unbind.do";//合作压钱解绑。

    /**
     * Sits under /mobile/pay/ like ORDERAMOUNT, not under /mobile/my/pay/.
     */
    public static final String  ORDERGETPLANS= "/mobile/pay/order!getPlans.do";//续费填写

    public static final String USERISEXCEED = "/mobile/my/user!isExceed.do";//续费填写

    public static final String PRODUCTGETPRODUCTSTOCK= "/mobile/scm/product!getProductStock.do";//库存信息

    //存货初始化类的API

    public static final String BEGINNINGSTOCKDOADD= "/mobile/scm/beginningStock!doAdd.do";//新增一个初始化记录

    //期末存货盘点
    public static final String STOCKTAKINGDOADD= "/mobile/scm/stockTaking!doAdd.do";//新增一个盘点记录

    //删除账本
    public static final String BOOKDELETE= "/mobile/my/book!delete.do";//删除账簿

    //获取库存
    public static final String STOCKLIST= "/mobile/scm/stock!list.do";//获取库存列表

    //以下是仓库管理
    public static final String WAREHOUSELIST = "/mobile/scm/warehouse!list.do";//仓库列表

    public static final String WAREHOUSEDELETE = "/mobile/scm/warehouse!delete.do";//删除仓库

    public static final String WAREHOUSEDOADD = "/mobile/scm/warehouse!doAdd.do";//添加仓库

    public static final String WAREHOUSEDOEDIT = "/mobile/scm/warehouse!doEdit.do";//修改仓库

    public static final String WAREHOUSEUSED = "/mobile/scm/warehouse!used.do";//查看仓库是否已用

    /**
     * The podo resource gathers delete, get and total here, its item list as PODOITEM, and many
     * update and attach operations further down.
     */
    public static final String PODODELETE = "/mobile/scm/podo!delete.do";//删除订单

    public static final String PODOGET = "/mobile/scm/podo!get.do";//订单明细

    public static final String PODOTOTAL = "/mobile/scm/podo!total.do";//订单合计

    public static final String USERRESTORE = "/mobile/my/user!restore.do";//恢复出厂设置

    public static final String PRODUCTDELETE = "/mobile/scm/product!delete.do";//删除产品

    public static final String CATEGORYUSED = "/mobile/setting/category!used.do";//查看科目是否已用

    public static final String USERGETTOKENS= "/mobile/my/user!getTokens.do";//获取token

    public static final String LESSONLIST = "/mobile/my/lesson!list.do";

    public static final String QUESTIONLIST = "/mobile/my/question!list.do";

    /**
     * Sits directly under /mobile/, using the last operation of a version resource.
     */
    public static final String VERSION = "/mobile/version!last.do";

    /**
     * refDetailQry is one of several journal operations under /mobile/global/journal!; the rest
     * appear further down.
     */
    public static final String JOURNALREFDETAILQRY = "/mobile/global/journal!refDetailQry.do";

    public static final String PODOITEM = "/mobile/scm/podoItem!list.do";

    /**
     * These book operations share the /mobile/my/book! prefix with BOOKLIST_URL and BOOKDELETE
     * declared elsewhere.
     */
    public static final String BOOKUSED = "/mobile/my/book!used.do";

    public static final String BOOKEDIT = "/mobile/my/book!doEdit.do";

    public static final String BOOKOPEN = "/mobile/my/book!open.do";

    public static final String BOOKDOADD = "/mobile/my/book!doAdd.do";

    public static final String LENDDOADD = "/mobile/arap/lend!doAdd.do";//新增预付/预收冲销

    public static final String AR2EXPENSEDOADD = "/mobile/arap/ar2Expense!doAdd.do";//应收转出

    public static final String AP2INCOMEDOADD = "/mobile/arap/ap2Income!doAdd.do";//应付转入

    public static final String BORROWDOADD = "/mobile/arap/borrow!doAdd.do";//往来借出/借入

    public static final String SETAUTHTYPE = "/mobile/my/user!setAuthType.do";

    public static final String BINDLOGIN = "/mobile/bind!login.do"; // 绑定操作数据
    public static final String BINDREG = "/mobile/bind!reg.do"; // 绑定操作数据
    public static final String BINDCHECKMOBILE = "/mobile/bind!checkMobile.do"; // 绑定操作数据
    /**
     * Despite sitting with the bind paths, this value points to the user resource under
     * /mobile/my/ with an updatePromoCode operation, not to the bind resource.
     */
    public static final String BINDREQUESTCODE = "/mobile/my/user!updatePromoCode.do"; // 解绑操作数据

    public static final String AGENTUPDATEPRODUCT= "/mobile/scm/agent!updateProduct.do";

    public static final String AGENTDOADD = "/mobile/scm/agent!doAdd.do";

    /**
     * The updateProduct operation appears for agent, purchase, purchaseReturn, saleReturn and
     * sale, each under its own scm resource.
     */
    public static final String PURCHASEUPDATEPRODUCT= "/mobile/scm/purchase!updateProduct.do";

    public static final String ADJUSTCOSTDOADD= "/mobile/scm/adjustCost!doAdd.do";

    public static final String PURCHASERETURNUPDATEPRODUCT= "/mobile/scm/purchaseReturn!updateProduct.do";

    public static final String SALERETURNUPDATEPRODUCT= "/mobile/scm/saleReturn!updateProduct.do";

    public static final String SALEUPDATEPRODUCT= "/mobile/scm/sale!updateProduct.do";

    /**
     * approve offers two operations, alterStatus and checkStatus, under /mobile/global/.
     */
    public static final String APPROVEALTERSTATUS = "/mobile/global/approve!alterStatus.do";//提交审核

    public static final String APPROVECHECKSTATUS = "/mobile/global/approve!checkStatus.do";//审核通过

    public static final String GETUIORM_URL = "/mobile/my/user!getuiOrm.do";//删除清除信息

    /**
     * The fin paths split into doAdd operations for equityMinus, equityPlus and dividend and list
     * operations for equityItem and dividendItem.
     */
    public static final String EQUITYMINUSDOADD = "/mobile/fin/equityMinus!doAdd.do";//偿还股权

    public static final String EQUITYPLUSDOADD = "/mobile/fin/equityPlus!doAdd.do";//实接收资本

    public static final String EQUITYITEMLIST = "/mobile/fin/equityItem!list.do";// 资本权益明细

    public static final String DIVIDENDITEMLIST = "/mobile/fin/dividendItem!list.do";// 股利分配明细

    public static final String DIVIDENDDOADD = "/mobile/fin/dividend!doAdd.do";//股利分配

    public static final String JOURNALDELETE = "/mobile/global/journal!delete.do";//删除数据

    /**
     * Picture operations on journal entries are updatePic, editPicView and deletePic; the podo
     * counterparts further down use the word Attach instead.
     */
    public static final String JOURNALUPDATEPIC = "/mobile/global/journal!updatePic.do";//更新图片种ID

    public static final String JOURNALEDITPICVIEW = "/mobile/global/journal!editPicView.do";//更多图片

    public static final String JOURNALDELETEPIC = "/mobile/global/journal!deletePic.do";//删除图片

    public static final String JOURNALUPDATECATEGORY = "/mobile/global/journal!updateCategory.do";//获取建议的科目

    /**
     * Each journal update path here differs only in its operation suffix, which names one field,
     * such as updateAmount or updateRemark, so adding another keeps the
     * /mobile/global/journal!update prefix.
     */
    public static final String JOURNALUPDATEPROJECT = "/mobile/global/journal!updateProject.do"; // 实时更新项目

    public static final String JOURNALUPDATEMONTHS = "/mobile/global/journal!updateMonths.do"; // 实时更新分摊月份

    public static final String JOURNALUPDATEBRANCH = "/mobile/global/journal!updateBranch.do";

    public static final String JOURNALUPDATESTAFF = "/mobile/global/journal!updateStaff.do";

    public static final String JOURNALUPDATEAMOUNT = "/mobile/global/journal!updateAmount.do";

    public static final String JOURNALUPDATETRADETIME = "/mobile/global/journal!updateTradeTime.do";

    public static final String JOURNALUPDATEACCOUNT = "/mobile/global/journal!updateAccount.do";

    public static final String JOURNALUPDATEREMARK = "/mobile/global/journal!updateRemark.do";

    public static final String JOURNALUPDATEPAYEE = "/mobile/global/journal!updatePayee.do";

    /**
     * The podo update paths mirror the journal ones under /mobile/scm/podo!, and also include
     * numbered variants such as updateAccount2 and updateCategory2 alongside updateMatePayee.
     */
    public static final String PODOUPDATEBRANCH = "/mobile/scm/podo!updateBranch.do";

    public static final String PODOUPDATESTAFF = "/mobile/scm/podo!updateStaff.do";

    public static final String PODOUPDATEPROJECT = "/mobile/scm/podo!updateProject.do";

    public static final String PODOUPDATEACCOUNT = "/mobile/scm/podo!updateAccount.do";

    public static final String PODOUPDATEACCOUNT2 = "/mobile/scm/podo!updateAccount2.do";

    public static final String PODOUPDATEMATEPAYEE = "/mobile/scm/podo!updateMatePayee.do";

    public static final String PODOUPDATECATEGORY = "/mobile/scm/podo!updateCategory.do";//获取建议的科目

    /**
     * PODOUPDATECATEGORY and PODOUPDATECATEGORY2 carry the same note but point to different
     * operations.
     */
    public static final String PODOUPDATECATEGORY2 = "/mobile/scm/podo!updateCategory2.do";//获取建议的科目

    public static final String PODOUPDATEPAYEE = "/mobile/scm/podo!updatePayee.do";

    public static final String PODOUPDATETRADETIME = "/mobile/scm/podo!updateTradeTime.do";

    public static final String PODOUPDATEREMARK = "/mobile/scm/podo!updateRemark.do";

    public static final String PODOUPDATEATTACH= "/mobile/scm/podo!updateAttach.do";

    public static final String PODODELETEATTACH= "/mobile/scm/podo!deleteAttach.do";

    public static final String PODOEDITATTACHVIEW= "/mobile/scm/podo!editAttachView.do";

    /**
     * Same string as MESSAGECANCEL near the top.
     */
    public static final String MESSAGE_CANCEL = "/mobile/my/message!cancel.do";//终止消息推送

    public static final String JOURNALGET = "/mobile/global/journal!get.do";//单据明细

    /**
     * receivables and payables come in pairs for the list, ref and summary reports; four of these
     * fields share one Chinese note while pointing to four different paths.
     */
    public static final String RECEIVABLESLIST = "/mobile/arap/receivables!list.do";//往来余额表

    public static final String PAYABLESLIST = "/mobile/arap/payables!list.do";//往来余额表

    public static final String RECEIVABLEREFLIST = "/mobile/arap/receivableRef!list.do";//往来明细表

    public static final String PAYABLEREFLIST = "/mobile/arap/payableRef!list.do";//往来明细表

    public static final String RECEIVABLESUMMARYLIST = "/mobile/arap/receivableSummary!list.do";//往来汇总表

    public static final String PAYABLESUMMARYLIST = "/mobile/arap/payableSummary!list.do";//往来汇总表

    /**
     * These two balance lists use the currentItem resource rather than the receivables and
     * payables resources above.
     */
    public static final String APBALANCELIST = "/mobile/arap/currentItem!apBalanceList.do";//往来余额表

    public static final String ARBALANCELIST = "/mobile/arap/currentItem!arBalanceList.do";//往来余额表


    /**
     * Unlike every other field, this one is not final, so it is not a compile-time constant: any
     * code can reassign it at run time, and readers see the current value rather than a copy made
     * when they were compiled. It is an absolute http address and, like LAUNCHDO, is not meant to
     * be joined to a base.
     */
    public static String JingDongApi="http://so.m.jd.com/category/all.html";

}
