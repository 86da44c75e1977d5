/*
 * Keeps this app's local cache in two stores: Android SharedPreferences files, holding Gson JSON
 * for login, user, banner and book data plus a registration flag and a per-interface staleness
 * flag, and Java-serialized object files under the app's files directory. Staleness works in three
 * steps: initModleCode maps each module name to a comma list of interface codes, dealModelVers
 * compares server module versions with stored ones and sets every code of a changed module to 1,
 * and setNotPast writes 0 once a code's data is fresh. Flags and versions sit in a user-level file
 * for book-independent modules and in a user+book file for the rest, so the UserInfo singleton
 * must hold a user id, and for book-level calls a book, before these run.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BannerBeans;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.LoginInfo;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.BaseManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.web.WebRequest;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseManager so the version requests can hand WebRequest objects to its executeRequest;
 * the other methods work through the application context from AppData and the UserInfo singleton.
 */
public class CacheManager extends BaseManager {
	private static CacheManager instance;

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	/**
	 * The "lion" file is shared by all three key-only helpers.
	 */
	public static void addSharedPreferences(String key, String value) {
		SharedPreferences sp = AppData.getContext().getSharedPreferences(
				"lion", Context.MODE_PRIVATE);
		// apply() makes the value visible to readers of this file at once and writes it to disk in
		// the background.
		sp.edit().putString(key, value).apply();
	}

	/**
	 * Reads from any named preferences file; returns null when the key was never stored there.
	 */
	public static String getSharedPreferences(String name, String key) {
		return AppData.getContext()
				.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
	}

	public static String getSharedPreferences(String key) {
		return AppData.getContext().getSharedPreferences("lion", Context.MODE_PRIVATE)
				.getString(key, null);
	}

	/**
	 * Removes every key in the "lion" file only; the user, book and interface files are left as
	 * they are.
	 */
	public static void clearSharedPreferences() {
		AppData.getContext().getSharedPreferences("lion", Context.MODE_PRIVATE).edit().clear()
				.apply();
	}

	/**
	 * 模块修改时间
	 * 
	 * @param mResponseListener
	 */
	public void getModulVer(ResponseListener<ModelVers> mResponseListener) {
		// The request carries an empty parameter map; the parsed ModelVers goes to the listener,
		// whose versions are meant for dealModelVers.
		Map<String, String> params = new HashMap<String, String>();
		WebRequest<ModelVers> webRequest = new WebRequest<ModelVers>(
				"/mobile/global/modelVer!list.do", 2, params,
				ModelVers.class, mResponseListener);
		executeRequest(webRequest);
	}

	/**
	 * 模块修改时间
	 * 
	 * @param mResponseListener
	 */
	public void getModulVer(ResponseListener<ModelVers> mResponseListener,
			ResponseErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// Same request as the single-listener form, with a separate listener for failed responses.
		WebRequest<ModelVers> webRequest = new WebRequest<ModelVers>(
				"/mobile/global/modelVer!list.do", 2, params,
				ModelVers.class, mResponseListener, errorListener);
		executeRequest(webRequest);
	}

	public boolean saveLoginInfo(LoginInfo loginInfo) {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
		// commit() writes synchronously and returns whether the write succeeded; the object is
		// stored as JSON under a key equal to the file name.
		return pref.edit()
				.putString("LoginInfo", new Gson().toJson(loginInfo)).commit();
	}

	public boolean saveUserInfoAS(ASInfo asInfo) {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("UserInfo_As", Context.MODE_PRIVATE);
		return pref.edit()
				.putString("UserInfo_As", new Gson().toJson(asInfo)).commit();
	}

	public boolean saveUserInfo(UserInfo userInfo) {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		return pref.edit().putString("UserInfo", new Gson().toJson(userInfo))
				.commit();
	}

	public UserInfo loadUserInfo() {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// When nothing was saved, getString gives "" and Gson returns null for empty input, so
		// callers get null.
		return new Gson().fromJson(pref.getString("UserInfo", ""),
				UserInfo.class);
	}

	/**
	 * 保存banner 到cache
	 */
	public boolean saveBannerInfo(BannerBeans bannerInfo) {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("sp_banner_info", Context.MODE_PRIVATE);
		return pref
				.edit()
				.putString("sp_banner_info",
						new Gson().toJson(bannerInfo)).commit();
	}

	/**
	 * 读取banner cache
	 */
	public BannerBeans loadBannerInfo() {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("sp_banner_info", Context.MODE_PRIVATE);
		return new Gson().fromJson(
				pref.getString("sp_banner_info", ""),
				BannerBeans.class);
	}

	/**
	 * 初始化用户基本信息
	 */
	public void initUserInfo() {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
		// Both LoginInfo and UserInfo_As must already be saved (see isUserInfoInit); if either is
		// missing, fromJson returns null and the setter calls below throw NullPointerException.
		LoginInfo loginInfo = new Gson().fromJson(
				pref.getString("LoginInfo", ""), LoginInfo.class);
		SharedPreferences prefAs = AppData.getContext()
				.getSharedPreferences("UserInfo_As", Context.MODE_PRIVATE);
		ASInfo asInfo = new Gson().fromJson(
				prefAs.getString("UserInfo_As", ""), ASInfo.class);
		// Fills the UserInfo singleton in place instead of returning an object: id and password
		// come from the login record, nickname and picture from the ASInfo record.
		UserInfo userInfo = UserInfo.getInstance();
		userInfo.setUserId(loginInfo.getUserId());
		userInfo.setPassword(loginInfo.getPassword());
		userInfo.setNickname(asInfo.getNickname());
		userInfo.setPic(asInfo.getPic());
	}
	
	public boolean isUserInfoInit(){
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences prefAs = AppData.getContext()
				.getSharedPreferences("UserInfo_As", Context.MODE_PRIVATE);
		// True only when both records have been saved.
		return pref.contains("LoginInfo") && prefAs.contains("UserInfo_As");
	}

	/**
	 * 清理用户基本信息
	 */
	public void clearUserInfo() {
		// Clears the three user-record files; the per-user flag files, version files and
		// serialized cache files are not touched here.
		AppData.getContext().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).edit()
				.clear().apply();
		AppData.getContext().getSharedPreferences("UserInfo_As", Context.MODE_PRIVATE).edit()
				.clear().apply();
		AppData.getContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().clear()
				.apply();
	}

	/**
	 * 初始化模块名称与其对应接口编码的映射
	 */
	public void initModleCode() {
		SharedPreferences modleSp = AppData.getContext()
				.getSharedPreferences("modle_selectinterface", Context.MODE_PRIVATE);
		// The "Book" key marks the file as filled, so this runs once per install; a file that
		// already holds Book keeps its old lists even if the lists below are edited.
		if (!modleSp.contains("Book")) {// 初始化
			// Each value is a comma-separated list of interface codes that become stale when that
			// module changes; keys must equal the ModelVer field names that dealModelVers reads by
			// reflection. Example: a newer "Project" version marks pickProjects and projectsIndex
			// stale.
			modleSp.edit()
					.putString("Book", "pickBooks," + Constants.COMPANYLIST)
					.putString("Branch", "pickBranchs,branchesIndex")
					.putString(
							"Voucher",
							"dashboard,AccountItemIndex,subjecttypelist,api_equity_accountitemlist,api_accountitemlist_status0,api_accountitemlist_status1,api_accountitemlist_status2,api_dividend_accountitemlist,CategoryItemIndex,arIndex,arSubjectItemIndex,"+Constants.PAYABLES_LIST+","+Constants.PAYABLE_REF_LIST+","+Constants.PAYABLE_SUMMARY_LIST+","+Constants.RECEIVABLES_LIST+","+Constants.RECEIVABLE_REF_LIST+","+Constants.RECEIVABLE_SUMMARY_LIST+",arSummaryIndex,apIndex,apSubjectItemIndex,apSummaryIndex,advArIndex,advArSubjectItemIndex,advArSummaryIndex,advApIndex,advApSubjectItemIndex,advApSummaryIndex,SubjectsIndex")
					.putString(
							"Entry",
							"dashboard,AccountItemIndex,api_accountitemlist_status0,api_accountitemlist_status1,api_accountitemlist_status2,api_equity_accountitemlist,api_dividend_accountitemlist,CategoryItemIndex,arIndex,arSubjectItemIndex,"+Constants.PAYABLES_LIST+","+Constants.PAYABLE_REF_LIST+","+Constants.PAYABLE_SUMMARY_LIST+","+Constants.RECEIVABLES_LIST+","+Constants.RECEIVABLE_REF_LIST+","+Constants.RECEIVABLE_SUMMARY_LIST+",arSummaryIndex,apIndex,apSubjectItemIndex,apSummaryIndex,advArIndex,advArSubjectItemIndex,advArSummaryIndex,advApIndex,advApSubjectItemIndex,advApSummaryIndex,SubjectsIndex")
					.putString(
							"Exchange",
							"dashboard,subjecttypelist,AccountItemIndex,api_accountitemlist_status0,api_accountitemlist_status1,api_accountitemlist_status2,CategoryItemIndex,api_equity_accountitemlist,api_dividend_accountitemlist,arIndex,arSubjectItemIndex,"+Constants.PAYABLES_LIST+","+Constants.PAYABLE_REF_LIST+","+Constants.PAYABLE_SUMMARY_LIST+","+Constants.RECEIVABLES_LIST+","+Constants.RECEIVABLE_REF_LIST+","+Constants.RECEIVABLE_SUMMARY_LIST+",arSummaryIndex,apIndex,apSubjectItemIndex,apSummaryIndex,advArIndex,advArSubjectItemIndex,advArSummaryIndex,advApIndex,advApSubjectItemIndex,advApSummaryIndex,SubjectsIndex,exchangeIndex")
					.putString("Payee",
							"pickPartys_customer,pickPartys_supplier,pickPartys_staff,partysIndex_customer,partysIndex_supplier,partysIndex_staff,pickStaff")
					.putString("PartyGroup", "grouppartysIndex")
					.putString("Project", "pickProjects,projectsIndex")
					.putString(
							"Subject",
							"pickCommonSubjects,subjecttypelist,pickCapitalSubjects,pickIncomeSubjects,pickExpenseSubjects,pickArSubjects,myCommonAccounts,myCommonAndArAccounts,pickApSubjects,pickAdvArSubjects,pickAdvApSubjects,pickSubject,defaultCommonSubject,defaultExpenseSubject,defaultIncomeSubject,defaultArSubject,defaultApSubject,defaultAdvPSubject,defaultAdvRSubject,dashboard,AccountItemIndex,api_accountitemlist_status0,api_accountitemlist_status1,api_accountitemlist_status2,api_equity_accountitemlist,api_dividend_accountitemlist,CategoryItemIndex,arIndex,arSubjectItemIndex,"+Constants.PAYABLES_LIST+","+Constants.PAYABLE_REF_LIST+","+Constants.PAYABLE_SUMMARY_LIST+","+Constants.RECEIVABLES_LIST+","+Constants.RECEIVABLE_REF_LIST+","+Constants.RECEIVABLE_SUMMARY_LIST+",arSummaryIndex,apIndex,apSubjectItemIndex,apSummaryIndex,advArIndex,advArSubjectItemIndex,advArSummaryIndex,advApIndex,advApSubjectItemIndex,advApSummaryIndex,SubjectsIndex,incomeSubjectsIndex,expenseSubjectIndex,pickCategorys,pickAccounts")
					.putString("Currency", "Currency")
					.putString("SubjectType", "subjecttypelist,SubjectType")
					.putString("ProvinceCity", "provinceCity").apply();
		}
	}

	/**
	 * 初始化 最低版本
	 */
	public void initCommonInterfaceIspast() {// idx~=1 不需要请求直接从缓存拿 idx=1
												// 需要请求先从本地拿缓存再更新
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId()+"_interface_ispast", Context.MODE_PRIVATE);
		// Seeds the user-level flag file once, keyed by user id only, marking the book-independent
		// codes stale (1) so they are requested on first use; pickBooks acts as the marker.
		if (!sp.contains("pickBooks")) {
			sp.edit()
					.putInt("pickBooks", 1)
					.putInt("Currency", 1)
					.putInt("SubjectType", 1)
					.putInt(Constants.COMPANYLIST, 1)
					.putString("ProvinceCity", "provinceCity")
					.apply();
		}
	}
	
	public void clearInterfaceData(){
		// Clears the user-level flags and, when a book is selected, that book's flags too;
		// afterwards isPast and isPastNotBook report stale, their default, until setNotPast runs.
		// The module version files are kept.
		AppData.getContext().getSharedPreferences(UserInfo.getInstance().getUserId()+"_interface_ispast", Context.MODE_PRIVATE).edit().clear().apply();
		if (UserInfo.getInstance().getBook() != null) {
			AppData.getContext().getSharedPreferences(UserInfo.getInstance().getUserId()+"_"+UserInfo.getInstance().getBook().getBookId()+"_interface_ispast", Context.MODE_PRIVATE).edit().clear().apply();
		}
		// Resets this user's newbie-guide flag to false under the key built by getNewbieGuideName.
		AppData.getContext().getSharedPreferences("tiger_newbie_guide", Context.MODE_PRIVATE).edit().putBoolean(getInstance().getNewbieGuideName(), false).apply();
	}

	/**
	 * 初始化 最低版本
	 */
	public void initInterfaceIspast() {// idx~=1 不需要请求直接从缓存拿 idx=1
										// 需要请求先从本地拿缓存再更新
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId()+"_"+UserInfo.getInstance().getBook().getBookId()+"_interface_ispast", Context.MODE_PRIVATE);
		// Needs a selected book, since getBook().getBookId() is read to build the file name;
		// pickCommonSubjects marks the per-book file as already seeded.
		if (!sp.contains("pickCommonSubjects")) {
			sp.edit()
					.putInt("pickCommonSubjects", 1)
					.putInt("pickCapitalSubjects", 1)
					.putInt("pickIncomeSubjects", 1)
					.putInt("pickExpenseSubjects", 1)
					.putInt("pickArSubjects", 1)
					.putInt("myCommonAccounts", 1)
					.putInt("myCommonAndArAccounts", 1)
					.putInt("pickApSubjects", 1)
					.putInt("pickAdvArSubjects", 1)
					.putInt("pickAdvApSubjects", 1)
					.putInt("pickSubject", 1)
					.putInt("pickWarehouses", 1)
					.putInt("pickPartys_customer", 1)
					.putInt("pickPartys_supplier", 1)
					.putInt("pickPartys_staff", 1).putInt("pickStaff", 1)
					.putInt("pickPartysGroup", 1)
					.putInt("pickBranchs", 1).putInt("pickProjects", 1)
					.putInt("dashboard", 1).putInt("defaultCommonSubject", 1)
					.putInt("defaultExpenseSubject", 1)
					.putInt("defaultIncomeSubject", 1)
					.putInt("defaultArSubject", 1)
					.putInt("defaultApSubject", 1)
					.putInt("defaultAdvPSubject", 1)
					.putInt("defaultAdvRSubject", 1)
					.putInt("AccountItemIndex", 1)
					.putInt("CategoryItemIndex", 1)
					.putInt("api_equity_accountitemlist", 1)
					.putInt("api_dividend_accountitemlist", 1)
					.putInt("api_accountitemlist_status0", 1)
					.putInt("api_accountitemlist_status1", 1)
					.putInt("api_accountitemlist_status2", 1)
					.putInt("arIndex", 1)
					.putInt("arSubjectItemIndex", 1)
					.putInt("arSummaryIndex", 1)
					.putInt("apIndex", 1)
					.putInt("apSubjectItemIndex", 1)
					.putInt("apSummaryIndex", 1)
					.putInt("advArIndex", 1)
					.putInt(Constants.PAYABLES_LIST, 1)
					.putInt(Constants.PAYABLE_REF_LIST, 1)
					.putInt(Constants.PAYABLE_SUMMARY_LIST, 1)
					.putInt(Constants.RECEIVABLES_LIST, 1)
					.putInt(Constants.RECEIVABLE_REF_LIST, 1)
					.putInt(Constants.RECEIVABLE_SUMMARY_LIST, 1)
					.putInt("advArSubjectItemIndex", 1)
					.putInt("advArSummaryIndex", 1)
					.putInt("advApIndex", 1)
					.putInt("advApSubjectItemIndex", 1)
					.putInt("advApSummaryIndex", 1).putInt("stockIndex", 1)
					.putInt("SubjectsIndex", 1)
					.putInt("partysIndex", 1)
					.putInt("partysIndex_customer", 1)
					.putInt("partysIndex_supplier", 1)
					.putInt("partysIndex_staff", 1)
					.putInt("projectsIndex", 1)
					.putInt("incomeSubjectsIndex", 1)
					.putInt("expenseSubjectIndex", 1)
					.putInt("exchangeIndex", 1)
					.putInt("grouppartysIndex", 1)
					.putInt("branchesIndex", 1)
					.putInt("provinceCity", 1)
					.putInt("pickCategorys", 1)
					.putInt("pickAccounts", 1)
					.apply();
		}
	}

	/**
	 * The module name decides which flag file is written: Book, Currency and SubjectType go to the
	 * user-level file, every other name to the current book's file, which needs a selected book.
	 */
	public void setPastWithModleName(String modleName) {
		// 按模块将模块名称对应的所有接口编码标记为需要更新
		SharedPreferences spNotBook = AppData.getContext().getSharedPreferences(
				UserInfo.getInstance().getUserId()+"_interface_ispast", Context.MODE_PRIVATE);
		SharedPreferences modleSp = AppData.getContext()
				.getSharedPreferences("modle_selectinterface", Context.MODE_PRIVATE);
		if (!"Book".equals(modleName) && !"Currency".equals(modleName) && !"SubjectType".equals(modleName)) {
			SharedPreferences sp = AppData.getContext()
					.getSharedPreferences(UserInfo.getInstance().getUserId()+"_"+UserInfo.getInstance().getBook().getBookId()+"_interface_ispast", Context.MODE_PRIVATE);
			// An unknown module name yields "" and split returns one empty entry, so a flag is
			// written under the empty key.
			String[] interfaces = modleSp.getString(modleName, "").split(",");
			for (int i = 0; i < interfaces.length; i++) {
				// Each code gets its own edit and apply, all setting the flag to 1 so the next
				// isPast check reports stale.
				sp.edit().putInt(interfaces[i], 1).apply();
			}
		} else {
			String[] interfaces = modleSp.getString(modleName, "").split(",");
			for (int i = 0; i < interfaces.length; i++) {
				spNotBook.edit().putInt(interfaces[i], 1).apply();
			}
		}
	}

	public void setNotPast(String code) {
		SharedPreferences sp = null;
		// These five codes live in the user-level file; any other code goes to the current book's
		// file, and with no book selected nothing is written.
		if ("pickBooks".equals(code) || "Currency".equals(code) || "SubjectType".equals(code) || "provinceCity".equals(code) || Constants.COMPANYLIST.equals(code)) {
			sp = AppData.getContext().getSharedPreferences(
					UserInfo.getInstance().getUserId() + "_interface_ispast",
					Context.MODE_PRIVATE);
		} else if (UserInfo.getInstance().getBook() != null) {
			sp = AppData.getContext().getSharedPreferences(
					UserInfo.getInstance().getUserId() + "_"
							+ UserInfo.getInstance().getBook().getBookId()
							+ "_interface_ispast", Context.MODE_PRIVATE);
		}
		if (sp != null) {
			// 0 means the cached data is current; any other value counts as stale.
			sp.edit().putInt(code, 0).apply();
		}
	}

	/**
	 * Defaults to stale: with no book selected it always returns true, and a code absent from the
	 * file reads as 1. Example: after setNotPast("pickProjects") it returns false until a higher
	 * Project version reaches dealModelVers.
	 */
	public boolean isPast(String code) {
		boolean past = true;
		if (UserInfo.getInstance().getBook() != null) {
			SharedPreferences sp = AppData.getContext()
					.getSharedPreferences(UserInfo.getInstance().getUserId()+"_"+UserInfo.getInstance().getBook().getBookId()+"_interface_ispast", Context.MODE_PRIVATE);
			past = sp.getInt(code, 1) != 0;
		}
		return past;
	}

	/**
	 * User-level counterpart of isPast; needs only the user id, and an unknown code also reads as
	 * stale.
	 */
	public boolean isPastNotBook(String code) {
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId()+"_interface_ispast", Context.MODE_PRIVATE);
		return sp.getInt(code, 1) != 0;
	}

	public void dealModelVers(ModelVers.ModelVer modelVer) {
		// 确保初始化最低版本
		getInstance().initInterfaceIspast();
		getInstance().initCommonInterfaceIspast();
		// Versions are kept per book and per user in files separate from the flags; a selected
		// book is required here.
		SharedPreferences bookModleVerSp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId()+"_"+UserInfo.getInstance().getBook().getBookId()+"_modlename_ver", Context.MODE_PRIVATE);
		SharedPreferences userModleVerSp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId()+"_modlename_ver", Context.MODE_PRIVATE);
		
		SharedPreferences modleSp = AppData.getContext()
				.getSharedPreferences("modle_selectinterface", Context.MODE_PRIVATE);
		SharedPreferences ispastSp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId()+"_"+UserInfo.getInstance().getBook().getBookId()+"_interface_ispast", Context.MODE_PRIVATE);
		SharedPreferences notBookIspastSp = AppData.getContext().getSharedPreferences(
				UserInfo.getInstance().getUserId()+"_interface_ispast", Context.MODE_PRIVATE);
		// getDeclaredFields returns every field declared in ModelVer, so each field name is
		// treated as a module name and looked up in modle_selectinterface.
		Field[] fields = ModelVers.ModelVer.class.getDeclaredFields();
		for (Field field : fields) {
			boolean accessFlag = field.isAccessible();
			field.setAccessible(true);
			// Stays 0 when the field is null or not numeric: Integer.parseInt throws
			// NumberFormatException, a subclass of IllegalArgumentException, which the second
			// catch takes before i is assigned.
			int i = 0;
			try {
				// 得到当前版本号
				if (field.get(modelVer) != null) {
					i = Integer.parseInt(field.get(modelVer).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			// Puts the field's accessibility back as it was before reading.
			field.setAccessible(accessFlag);
			// 不依赖账本的模块版本存于用户级缓存, 其余存于账本级缓存
			if ("Book".equals(field.getName()) || "Currency".equals(field.getName()) || "SubjectType".equals(field.getName()) || "ProvinceCity".equals(field.getName())) {
				// 如果本地没有这个版本 或 小于 服务器版本 则更新
				if (!userModleVerSp.contains(field.getName()) || i > userModleVerSp.getInt(field.getName(), 0)) {
					// A book-independent module is updated when no version is stored yet (so even
					// version 0 counts) or the server's is higher. Example: stored 3, server 5
					// stores 5 and marks the module's codes stale; server 3 changes nothing.
					String[] codes = modleSp.getString(field.getName(), "")
							.split(",");
					userModleVerSp.edit().putInt(field.getName(), i).apply();
					// 需要从新请求数据
					for (int j = 0; j < codes.length; j++) {
						notBookIspastSp.edit().putInt(codes[j], 1).apply();
					}
				}
			} else {
				// Same rule for book-level modules, with the version stored in the book's version
				// file and the flags set in the book's flag file.
				if (!bookModleVerSp.contains(field.getName()) || i > bookModleVerSp.getInt(field.getName(), 0)) {
					String[] codes = modleSp.getString(field.getName(), "")
							.split(",");
					bookModleVerSp.edit().putInt(field.getName(), i).apply();
					// 需要从新请求数据
					for (int j = 0; j < codes.length; j++) {
						ispastSp.edit().putInt(codes[j], 1).apply();
					}
				}
			}
		}
	}

	public void saveDataToSp(String code, String data) {
		// One preferences file per user and code, named userId_code, holding a single "data"
		// string.
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId() + "_" + code, Context.MODE_PRIVATE);
		sp.edit().putString("data", data).apply();
	}
	public String getDataFromSp(String code) {
		String data = null;
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(UserInfo.getInstance().getUserId() + "_" + code, Context.MODE_PRIVATE);
		// Null when nothing has been saved for this user and code.
		data = sp.getString("data", null);
		return data;
	}
	
	public void saveDataToSp2(String code, String data) {
		// Same as saveDataToSp, but the file is named by the code alone, so the value is shared
		// across users.
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(code, Context.MODE_PRIVATE);
		sp.edit().putString("data", data).apply();
	}
	public String getDataFromSp2(String code) {
		String data = null;
		SharedPreferences sp = AppData.getContext()
				.getSharedPreferences(code, Context.MODE_PRIVATE);
		data = sp.getString("data", null);
		return data;
	}
	
	/**
	 * 保存账本信息到cache
	 */
	public boolean saveBookInfo(BookInfo bookInfo) {
		// A single BookInfo file holds one key per user, userId_BookInfo, so books of several
		// users on the device coexist; commit() writes synchronously.
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("BookInfo", Context.MODE_PRIVATE);
		return pref
				.edit()
				.putString(UserInfo.getInstance().getUserId()+"_BookInfo",
						new Gson().toJson(bookInfo)).commit();
	}

	/**
	 * 读取账本信息 cache
	 */
	public BookInfo loadBookInfo() {
		SharedPreferences pref = AppData.getContext()
				.getSharedPreferences("BookInfo", Context.MODE_PRIVATE);
		// Returns null when this user has no saved book, because Gson returns null for the empty
		// default.
		return new Gson().fromJson(
				pref.getString(UserInfo.getInstance().getUserId()+"_BookInfo", ""), BookInfo.class);
	}

	public int getVersionCode() {
		// A stored VERSIONCODE value wins; when it is absent or 0 the installed package's
		// versionCode is used instead.
		int versionCode = AppData.getContext()
				.getSharedPreferences("VERSIONCODE", Context.MODE_PRIVATE)
				.getInt("versionCode", 0);
		if (versionCode == 0) {
			try {
				// ---get the package info---
				PackageInfo pi = AppData
						.getContext()
						.getPackageManager()
						.getPackageInfo(
								AppData.getContext().getPackageName(), 0);
				versionCode = pi.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				// 0 is returned if the package lookup fails.
				versionCode = 0;
			}
		}
		return versionCode;
	}

	/**
	 * 注册 标记
	 * 
	 * @param isReg
	 *            false: 未注册；true:已注册
	 */
	public static void setIsReg(boolean isReg, String userId) {
		// One flag per install under the key _is_reg_user; the stored value does not depend on
		// which user is passed.
		SharedPreferences sp = AppData.getContext().getSharedPreferences(
				"IS_REG", Context.MODE_PRIVATE);
		sp.edit().putBoolean("_is_reg_user", isReg).apply();
	}

	/**
	 * 是否注册
	 * 
	 * @return
	 */
	public static boolean getIsReg() {
		SharedPreferences sp = AppData.getContext().getSharedPreferences(
				"IS_REG", Context.MODE_PRIVATE);
		// false when the flag has never been set.
		boolean isReg = sp.getBoolean("_is_reg_user", false);

		return isReg;
	}

	// =========================cache=========================

	public String getCachePath(String fileName) {
		// Plain concatenation, so fileName must start with "/" to form a subfolder: "/7/list"
		// becomes <filesDir>/cache_data/7/list.
		return AppData.getContext().getFilesDir() + "/cache_data" + fileName;
	}

	public String getCacheUserPath(String fileName) {
		UserInfo userInfo = UserInfo.getInstance();
		// User-level layout: cache_data/<userId>/<fileName>.
		return getCachePath("/" + userInfo.getUserId() + "/" + fileName);
	}

	public String getCacheBookPath(String fileName) {
		UserInfo userInfo = UserInfo.getInstance();
		// Book-level layout: cache_data/<userId>/<bookId>/<fileName>. With no book selected the
		// result is "", for which readFromCache returns null and setCache returns false.
		return userInfo.getBook() != null ? getCachePath("/"
				+ userInfo.getUserId() + "/" + userInfo.getBook().getBookId()+ "/" + fileName) : "";
	}
	
	public String getCashFileName(){
		UserInfo userInfo = UserInfo.getInstance();
		String cashName = "";
		// Any exception, such as getBook() returning null, falls back to a user-only name: user 7
		// with book 12 gives cash_7_12, with no book cash_7.
		try{
			cashName = "cash_" + userInfo.getUserId() + "_" + userInfo.getBook().getBookId();
		}catch (Exception e){
			cashName = "cash_" + userInfo.getUserId();
		}
		return cashName;
	}
	
	public String getNewbieGuideName(){
		UserInfo userInfo = UserInfo.getInstance();
		String guideName = "newbie_guide_";
		try{
			// Builds the key clearInterfaceData uses in the tiger_newbie_guide file; the prefix
			// alone is kept if building it throws.
			guideName = "newbie_guide_" + userInfo.getUserId();
		}catch (Exception e){
		}
		return guideName;
	}

	/**
	 * Deserializes one object with Java serialization. Returns null if the file is missing or
	 * reading fails; clazz is not checked, so a stored object of another type surfaces as
	 * ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T readFromCache(String path, Class<T> clazz) {
		Object content = null;
		File file = new File(path);
		if (file.exists()) {
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(new FileInputStream(file));
				content = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally whether reading succeeded or not.
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return (T) content;
	}

	/**
	 * Creates missing parent folders and overwrites any existing file. The data and everything it
	 * references must be Serializable; otherwise writeObject throws and false is returned. Errors
	 * from flush or close are only printed, since the result is decided when writeObject returns.
	 */
	public static <T> boolean setCache(String path, T data) {
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(data);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (oos != null) {
				try {
					oos.flush();
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads from the book folder or the user folder depending on isBook and logs the path; with
	 * isBook set and no book selected it returns null.
	 */
	public <T> T readFileCache(String cacheFileName, Class<T> clazz,
			boolean isBook) {
		T result = null;
		if (isBook) {
			Log.e("读取本地 isBook", getCacheBookPath(cacheFileName));
			result = readFromCache(getCacheBookPath(cacheFileName), clazz);
		} else {
			Log.e("读取本地 notBook", getCacheUserPath(cacheFileName));
			result = readFromCache(getCacheUserPath(cacheFileName), clazz);
		}
		return result;
	}
	/**
	 * Stores the whole BaseData wrapper, not just its payload, so readFileCache must be given the
	 * same file name and isBook value to find it. A null cacheFileName skips caching.
	 */
	public <T> void setResponseToCache(BaseData<T> response, String cacheFileName,
			boolean isBook) {
		// 缓存响应
		if (cacheFileName != null) {
			if (!isBook) {
				setCache(getCacheUserPath(cacheFileName), response);
				Log.e("保存本地", getCacheUserPath(cacheFileName));
			} else {
				setCache(getCacheBookPath(cacheFileName), response);
				Log.e("保存本地", getCacheBookPath(cacheFileName));
			}
		}
	}
	
	/**
	 * Each default becomes its own file under <book path>/defaultSet/<key>. A null value is
	 * serialized as null, which replaces an earlier default. Without a selected book the prefix is
	 * empty and the path is just "/" + key.
	 */
	private <T> void setDefaultSet(String key,T value){
		setCache(getCacheBookPath("defaultSet")+"/"+key, value);
	}
	
	/**
	 * Expense defaults are stored under six expense_ keys, read back with, for example,
	 * getDefaultSet("expense_payee", PayeeList.Payee.class).
	 */
	public void setExDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee,StaffList.Staff staff,BranchList.Branch branch,ProjectList.Project project){
		setDefaultSet("expense_payee", payee);
		setDefaultSet("expense_staff", staff);
		setDefaultSet("expense_branch", branch);
		setDefaultSet("expense_project", project);
		setDefaultSet("expense_category", category);
		setDefaultSet("expense_account", account);
	}

	/**
	 * Income defaults, using the same six slots under the income_ prefix.
	 */
	public void setInDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee,StaffList.Staff staff,BranchList.Branch branch,ProjectList.Project project){
		setDefaultSet("income_payee", payee);
		setDefaultSet("income_staff", staff);
		setDefaultSet("income_branch", branch);
		setDefaultSet("income_project", project);
		setDefaultSet("income_category", category);
		setDefaultSet("income_account", account);
	}
	
	/**
	 * Transfer defaults replace the category and account pair with transfer_account_in and
	 * transfer_account_out.
	 */
	public void setTranferefaultSet(SubjectList.Subject accountOut,SubjectList.Subject accountIn,PayeeList.Payee payee,StaffList.Staff staff,BranchList.Branch branch,ProjectList.Project project){
		setDefaultSet("transfer_payee", payee);
		setDefaultSet("transfer_staff", staff);
		setDefaultSet("transfer_branch", branch);
		setDefaultSet("transfer_project", project);
		setDefaultSet("transfer_account_in", accountIn);
		setDefaultSet("transfer_account_out", accountOut);
	}
	
	/**
	 * The key must match one written by a setter above; null when that file does not exist or
	 * cannot be read.
	 */
	public <T> T getDefaultSet(String key,Class<T> clazz){
		return readFromCache(getCacheBookPath("defaultSet")+"/"+key, clazz);
	}
	
	/**
	 * Writes two files, equity_add_account and equity_add_payee.
	 */
	public void setEquityAddDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee){
		setDefaultSet("equity_add_account", account);
		setDefaultSet("equity_add_payee", payee);
	}
	
	/**
	 * Writes two files, equity_reduce_account and equity_reduce_payee.
	 */
	public void setEquityReduceDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee){
		setDefaultSet("equity_reduce_account", account);
		setDefaultSet("equity_reduce_payee", payee);
	}
	
	/**
	 * Writes three files under the dividend_ prefix: account, payee and staff.
	 */
	public void setDividendDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee,StaffList.Staff staff){
		setDefaultSet("dividend_account", account);
		setDefaultSet("dividend_payee", payee);
		setDefaultSet("dividend_staff", staff);
	}
	
	/**
	 * Receivable defaults in the six slots under the ar_ prefix.
	 */
	public void setArDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee,StaffList.Staff staff,BranchList.Branch branch,ProjectList.Project project){
		setDefaultSet("ar_payee", payee);
		setDefaultSet("ar_staff", staff);
		setDefaultSet("ar_branch", branch);
		setDefaultSet("ar_project", project);
		setDefaultSet("ar_category", category);
		setDefaultSet("ar_account", account);
	}
	
	/**
	 * Payable defaults in the six slots under the ap_ prefix.
	 */
	public void setApDefaultSet(SubjectList.Subject account,SubjectList.Subject category,PayeeList.Payee payee,StaffList.Staff staff,BranchList.Branch branch,ProjectList.Project project){
		setDefaultSet("ap_payee", payee);
		setDefaultSet("ap_staff", staff);
		setDefaultSet("ap_branch", branch);
		setDefaultSet("ap_project", project);
		setDefaultSet("ap_category", category);
		setDefaultSet("ap_account", account);
	}
}
