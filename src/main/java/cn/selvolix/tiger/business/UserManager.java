/*
 * Singleton business layer for account flows. Login and the two check-in calls each build a
 * WebRequest for a typed response and hand it to BaseManager's executeRequest, and results return
 * through the caller's listeners. Two SharedPreferences files each keep the last seen versionCode:
 * one drives first-launch detection and the other clears cached interface data after an update.
 * intoMain sends the user either to MainActivity, after an asynchronous module-version fetch, or
 * straight to the book manager when no named book is set.
 */
package cn.selvolix.tiger.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.LoginInfo;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.ZXInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.web.WebRequest;

import java.util.HashMap;
import java.util.Map;

public class UserManager extends BaseManager {
    private static UserManager instance;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Compares the installed versionCode with the one saved in "firstLogin" and saves the new
     * value when they differ, so it returns true once per install or upgrade and false afterwards.
     * A fresh install reads the default 0, so any versionCode other than 0 gives true. If the
     * package lookup throws, it returns false.
     */
    public boolean isFirst() {
        boolean changed = false;
        SharedPreferences sp = AppData.getContext().getSharedPreferences("firstLogin", Context.MODE_PRIVATE);
        PackageInfo info;
        try {
            info = AppData.getContext().getPackageManager().getPackageInfo(AppData.getContext().getPackageName(), 0);
            int newVersion = info.versionCode;
            int oldVersion = sp.getInt("version", 0);
            if (oldVersion != newVersion) {
                changed = true;
                // commit writes synchronously, so the new version is stored before the method
                // returns.
                sp.edit().putInt("version", newVersion).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return changed;
    }

    /**
     * Sends the caller's params unchanged with request code 1, and the reply is parsed into
     * LoginInfo.
     */
    public void login(Map<String, String> postParams, ResponseListener<LoginInfo> mResponseListener, ResponseErrorListener mErrorListener) {
        WebRequest<LoginInfo> mWebRequest = new WebRequest<>("/mobile/login.do",//登录地址
                1, postParams, LoginInfo.class, mResponseListener, mErrorListener);
        executeRequest(mWebRequest);//发起请求
    }

    /**
     *
     * @param mResponseListener listener
     * @param mErrorListener error listener
     */
    public void checkInAS(
            ResponseListener<ASInfo> mResponseListener,
            ResponseErrorListener mErrorListener) {
        // Sends no parameters. checkInZX uses the same path but with request code 2 and parses
        // into ZXInfo.
        Map<String, String> params = new HashMap<>();
        WebRequest<ASInfo> mWebRequest = new WebRequest<>("/mobile/enter.do",//check地址
                1, params, ASInfo.class, mResponseListener, mErrorListener);
        executeRequest(mWebRequest);//发起请求
    }

    /**
     *
     * @param mResponseListener listener
     * @param mErrorListener error listener
     */
    public void checkInZX(ResponseListener<ZXInfo> mResponseListener,
                          ResponseErrorListener mErrorListener) {
        Map<String, String> params = new HashMap<>();
        WebRequest<ZXInfo> mWebRequest = new WebRequest<>("/mobile/enter.do",//check地址
                2, params, ZXInfo.class, mResponseListener, mErrorListener);
        executeRequest(mWebRequest);//发起请求
    }



    public void intoMain(Context context, int flag, String msgUrl, boolean flags) {
        // context must be an Activity or this cast throws ClassCastException, and that activity is
        // finished once the next screen starts.
        final Activity activity = (Activity) context;
        final Intent intent = new Intent();
        intent.putExtra("flag", flag);
        intent.putExtra("msgUrl", msgUrl);
        // A book with a non-null name selects MainActivity. Without one, the user goes to the book
        // manager with BOOKSTATE set to direct access.
        if (UserInfo.getInstance().getBook() != null && UserInfo.getInstance().getBook().getBookName() != null) {
            intent.setClass(context, MainActivity.class);
            // flags only controls the loading dialog, and navigation still happens once the module
            // versions arrive.
            if (flags) {
                ProgressDialogUtil.show(context, "正在加载数据");
            }
            CacheManager.getInstance().getModulVer(
                    new ResponseListener<ModelVers>() {
                        @Override
                        public void success(BaseData<ModelVers> baseData) {
                            //这边判断版本号，如果版本号有更新，那么清空接口数据。
                            isNewVersion();
                            // isNewVersion runs first so that, after an app update, interface data
                            // is cleared before the fresh module versions are applied.
                            CacheManager.getInstance().dealModelVers(baseData.getT().getModelVers());
                            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so
                            // Back cannot return to the calling screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
            );

        } else {
            intent.setClass(context, NewBookManagerActivity.class);
            intent.putExtra(Constants.BOOKSTATE,  Constants.DIRECT_ACCESS_BOOK_MANAGER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Uses the same versionCode comparison as isFirst but keeps it in its own "isNewVersion" file
     * under "oldVersion", so neither check uses up the other's update. When the version changes,
     * it clears CacheManager's interface data and saves the version with asynchronous apply.
     */
    public void isNewVersion(){
        SharedPreferences sp = AppData.getContext().getSharedPreferences("isNewVersion", Context.MODE_PRIVATE);
        PackageInfo info;
        try {
            info = AppData.getContext().getPackageManager().getPackageInfo(AppData.getContext().getPackageName(), 0);
            int newVersion = info.versionCode;
            int oldVersion = sp.getInt("oldVersion", 0);
            if (oldVersion != newVersion) {
                CacheManager.getInstance().clearInterfaceData();
                sp.edit().putInt("oldVersion", newVersion).apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
