/*
 * Keeps the app's cached account and interface state in Android SharedPreferences, storing beans
 * as Gson JSON strings, and fetches module version numbers from the server. Login and profile data
 * sit in fixed files, while cached interface data, "is past" flags and stored module versions sit
 * in files prefixed with the current LionUserInfo userId. dealModelVers compares server module
 * versions with stored ones and, through the module-to-interface lists written by initModleCode,
 * sets flags that isPast reports. setNotPast then clears a flag once fresh data is cached with
 * saveDataToSp.
 */
package cn.selvolix.lion.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.selvolix.lion.bean.LionASInfo;
import cn.selvolix.lion.bean.LionLoginInfo;
import cn.selvolix.lion.bean.LionModelVers;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.web.LionBaseManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.web.LionWebRequest;
import cn.selvolix.tiger.AppData;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能:缓存管理类
 **/
public class LionCacheManager extends LionBaseManager{
    /**
     * Shared instance, built on the first getInstance call and reused afterwards.
     */
    private static LionCacheManager instance;

    public static LionCacheManager getInstance() {
        if (instance == null) {
            instance = new LionCacheManager();
        }
        return instance;
    }

    /**
     * 获取模块版本
     * @param mLionResponseListener
     */
    public void getModulVer(LionResponseListener<LionModelVers> mLionResponseListener) {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map, so the server gets no filter; the parsed LionModelVers, or
        // the failure, goes to the given listener through LionBaseManager.executeRequest.
        executeRequest(new LionWebRequest<>("/global/modelVer!list.do", 2, params, LionModelVers.class, mLionResponseListener));
    }

    /**
     * desc:保存用户登录信息
     * @param lionLoginInfo 用户登录信息
     * @return flag 是否保存成功
     */
    public boolean saveUserInfo(LionLoginInfo lionLoginInfo) {
        boolean flag = false;
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfo", Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded, which is what the
        // caller receives.
        flag = sp.edit().putString("Lion_UserInfo", new Gson().toJson(lionLoginInfo)).commit();
        return flag;
    }

    /**
     * 保存 保存用户登录信息
     * @param lionAsInfo
     * @return
     */
    public boolean saveUserInfoAS(LionASInfo lionAsInfo) {
        boolean flag = false;
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfo_As", Context.MODE_PRIVATE);
        // Writes to its own "Lion_UserInfo_As" file, which clearUserInfo does not touch.
        flag = sp.edit().putString("Lion_UserInfo_As", new Gson().toJson(lionAsInfo)).commit();
        return flag;
    }

    /**
     * desc:初始化用户信息
     */
    public void initUserInfo() {
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfo", Context.MODE_PRIVATE);
        // Reads the JSON written by saveUserInfo(LionLoginInfo) and copies only tenantId, userId
        // and password into the shared LionUserInfo; check isUserInfoInit first, since an absent
        // key yields the empty default string.
        LionLoginInfo lionLoginInfo = new Gson().fromJson(sp.getString("Lion_UserInfo", ""), LionLoginInfo.class);
        LionUserInfo lionUserInfo = LionUserInfo.getInstance();
        lionUserInfo.setTenantId(lionLoginInfo.getTenantId());
        lionUserInfo.setUserId(lionLoginInfo.getUserId());
        lionUserInfo.setPassword(lionLoginInfo.getPassword());
    }

    /**
     * desc:是否存在用户信息
     * @return
     */
    public boolean isUserInfoInit() {
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfo", Context.MODE_PRIVATE);
        // True once saveUserInfo(LionLoginInfo) has committed, and false again after
        // clearUserInfo.
        return sp.contains("Lion_UserInfo");
    }

    /**
     * 描述:清空用户信息
     */
    public void clearUserInfo() {
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfo", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        // Also clears the profile file written by saveUserInfo(LionUserInfo); the per-user cache
        // and flag files keep their contents.
        sp = AppData.getContext().getSharedPreferences("Lion_UserInfos", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    /**
     * desc:保存用户信息
     * @param lionUserInfo 用户信息
     * @return flag 是否保存成功
     */
    public boolean saveUserInfo(LionUserInfo lionUserInfo) {
        boolean flag = false;
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfos", Context.MODE_PRIVATE);
        // Stored separately from the login data, under the "Lion_UserInfos" file and key.
        flag = sp.edit().putString("Lion_UserInfos", new Gson().toJson(lionUserInfo)).commit();
        return flag;
    }

    /**
     * 描述:取出保存的用户信息
     * @return lionUserInfo 用户信息
     */
    public LionUserInfo loadUserInfo() {
        SharedPreferences sp = AppData.getContext().getSharedPreferences("Lion_UserInfos", Context.MODE_PRIVATE);
        // Returns whatever Gson builds from the stored JSON; nothing is copied into the
        // LionUserInfo singleton.
        return new Gson().fromJson(sp.getString("Lion_UserInfos", ""), LionUserInfo.class);
    }

    /**
     * desc:初始化常用模块 和 以及模块下对应的接口
     */
    public void initModleCode() {
        SharedPreferences sp = AppData.getContext().getSharedPreferences("lion_modle_selectinterface", Context.MODE_PRIVATE);
        // Writes the default module-to-interface lists only when "Lion_Book" is missing; each
        // value is a comma-separated list of interface codes.
        if (!sp.contains("Lion_Book")) {
            sp.edit().putString("Lion_Expense", "lion_expenseList").putString("Lion_Report", "lion_balanceSheet,lion_incomeStatement ,lion_payableTax").apply();
        }
    }

    /**
     * 初始化常用接口是否过时
     */
    public void initCommonInterfaceIspast() {
        // The flag file name depends on the current userId, so switching users switches flag sets.
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_lion_interface_ispast", Context.MODE_PRIVATE);
        // The key keeps its trailing space, and so does the "lion_incomeStatement " piece that
        // splitting the Lion_Report list yields, so the two stay the same key.
        if (!sp.contains("lion_incomeStatement ")) {
            sp.edit().putInt("lion_incomeStatement ", 1).
                    putInt("lion_balanceSheet", 1).
                    putInt("lion_payableTax", 1).
                    putInt("lion_expenseList", 1).putInt("api_provinceCityDislist ", 1).apply();
        }
    }

    /**
     * 初始化某个版块中下已经更新的接口
     * @param modleName
     */
    public void setPastWithModleName(String modleName) {
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_lion_interface_ispast", Context.MODE_PRIVATE);
        // A module with no stored list gives [""], so the empty-string key is the only one marked.
        String[] INTERFACE =  AppData.getContext().getSharedPreferences("lion_modle_selectinterface", Context.MODE_PRIVATE).getString(modleName,"").split(",");
        for(int i=0;i<INTERFACE.length;i++){
            // Marks each interface of the module as needing a reload; each commit is a separate
            // synchronous write.
            sp.edit().putInt(INTERFACE[i],1).commit();
        }
    }

    /**
     * 表明某个接口不需要重新加载
     * @param code 接口code
     */
    public void setNotPast(String code) {
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_lion_interface_ispast", Context.MODE_PRIVATE);
        // 0 means the cached copy is current; isPast keeps returning false until a version change
        // or setPastWithModleName writes 1 again.
        sp.edit().putInt(code, 0).apply();
    }

    /**
     * 取出某个接口 是否需要加载
     * @param code
     * @return 返回true代表需要加载，false代表不需要加载
     */
    public boolean isPast(String code) {
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_lion_interface_ispast", Context.MODE_PRIVATE);
        // Codes with no entry count as past (default 1), so interfaces never seen are always
        // reloaded.
        return (sp.getInt(code, 1) != 0) ? true : false;
    }

    /**
     * 保存数据到sp
     * @param code 根据 code 保存
     * @param data 要保存的数据
     */
    public void saveDataToSp(String code, String data) {
        Log.e("ddddddd", data);
        // One preferences file per user and code, each holding the cached text under the single
        // key "data".
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_"+code, Context.MODE_PRIVATE);
        sp.edit().putString("data", data).apply();
    }

    /**
     * 从sp中取数据
     * @param code 根据 code 取数据
     * @return
     */
    public String getDataFromSp(String code) {
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_"+code, Context.MODE_PRIVATE);
        // Null when nothing was saved for this user and code.
        return sp.getString("data", null);
    }
    /**
     * 根据版本返回 更新结果
     * @param mModelVer
     */
    public void dealModelVers(LionModelVers.ModelVer mModelVer) {
        //存模块版本
        SharedPreferences sp = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_"+(LionUserInfo.getInstance().getTenantId()+"_lion_modlename_ver"), Context.MODE_PRIVATE);
        //存此模块下的 常用的
        SharedPreferences sp2 = AppData.getContext().getSharedPreferences("lion_modle_selectinterface", Context.MODE_PRIVATE);

        //存 此常用接口 是否有更新
        SharedPreferences sp3 = AppData.getContext().getSharedPreferences(LionUserInfo.getInstance().getUserId()+"_lion_interface_ispast", Context.MODE_PRIVATE);
        // Seeds the default flags before the loop, so the common interfaces start as needing a
        // reload.
        initCommonInterfaceIspast();
        // Every declared field of ModelVer is treated as a module name and its value as that
        // module's version number.
        Field[] fields = LionModelVers.ModelVer.class.getDeclaredFields();
        for (Field f : fields) {
            boolean accessFlag = f.isAccessible();
            f.setAccessible(true);
            int i = 0;
            try {
                if (f.get(mModelVer) != null) {
                    // A value that is not an integer throws NumberFormatException, which the
                    // IllegalArgumentException handler catches, leaving i at 0.
                    i = Integer.parseInt(f.get(mModelVer).toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            f.setAccessible(accessFlag);
            // Updates when the module has never been stored or its version grew: stored 3 and new
            // 5 stores 5 and flags its interfaces, while stored 5 and new 5 changes nothing.
            if (!sp.contains(f.getName()) || ( i > sp.getInt(f.getName(),0))) {
                // Looks up the module's interface list by field name in the file written by
                // initModleCode.
                String[] codes= sp2.getString(f.getName(),"").split(",");
                sp.edit().putInt(f.getName(), i).commit();
                for (int j=0;j<codes.length;j++){
                    sp3.edit().putInt(codes[j], 1).commit();
                }
            }
        }
    }
}
