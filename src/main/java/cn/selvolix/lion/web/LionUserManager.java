/*
 * Singleton front for user-session calls: login and the two check-ins each wrap their parameters
 * in a LionWebRequest aimed at one of two back ends (TYPE_AS or TYPE_ZX) and pass it to
 * executeRequest, with results coming back through the given listeners. intoMain picks the first
 * screen from the company state held in LionUserInfo and finishes the calling activity.
 * LionWebRequest itself calls the check-in methods when a reply carries system code 1009.
 */
package cn.selvolix.lion.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.selvolix.lion.HomeActivity;
import cn.selvolix.lion.bean.LionASInfo;
import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionLoginInfo;
import cn.selvolix.lion.bean.LionModelVers;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.bean.LionZXInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.tax.TaxEmptyActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;

import java.util.Map;

public class LionUserManager extends LionBaseManager {
    private static LionUserManager instance;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static LionUserManager getInstance() {
        if (instance == null) {
            instance = new LionUserManager();
        }
        return instance;
    }

    public void login(Map<String, String> postParams, LionResponseListener<LionLoginInfo> mLionResponseListener, LionResponseErrorListener errorListener) {
        executeRequest(new LionWebRequest<>("/login.do", LionWebRequest.TYPE_ZX, postParams, LionLoginInfo.class, mLionResponseListener, errorListener));
    }

    /**
     * Same path as checkInZX; only the back-end type and result class differ, and the type also
     * decides which stored session the reply's cookie replaces.
     */
    public void checkInAS(Map<String, String> params, LionResponseListener<LionASInfo> mLionResponseListener, LionResponseErrorListener errorListener) {
        executeRequest(new LionWebRequest<>("/enter.do", LionWebRequest.TYPE_AS, params, LionASInfo.class, mLionResponseListener, errorListener));
    }

    public void checkInZX(Map<String, String> params, LionResponseListener<LionZXInfo> mLionResponseListener, LionResponseErrorListener errorListener) {
        executeRequest(new LionWebRequest<>("/enter.do", LionWebRequest.TYPE_ZX, params, LionZXInfo.class, mLionResponseListener, errorListener));
    }

    public void intoMain(final Activity activity) {

        // With no company, the stored isHasInited flag picks the screen: exactly "0" goes to
        // TaxEmptyActivity, and any other value, null included, goes to TaxRecommendActivity with
        // ifFromLogin set.
        if (LionUserInfo.getInstance().getCompany() == null) {
            Intent intent = new Intent();
            String isHasInited = LionUserInfo.getInstance().getIsHasInited();
            if (!TextUtils.isEmpty(isHasInited) && "0".equals(isHasInited)) {
                intent.setClass(activity, TaxEmptyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ToastUtil.toast("公司未建账");
            } else {
                intent.setClass(activity, TaxRecommendActivity.class);
                ToastUtil.toast("未创建公司");
                intent.putExtra("ifFromLogin", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            activity.startActivity(intent);
            activity.finish();
        } else {
            // With a company, module versions are fetched and handed to dealModelVers before
            // HomeActivity opens; starting HomeActivity and finishing the caller happen only
            // inside the success callback.
            LionCacheManager.getInstance().getModulVer(new LionResponseListener<LionModelVers>() {
                @Override
                public void success(LionBaseData<LionModelVers> lionBaseData) {
                    LionCacheManager.getInstance().dealModelVers(lionBaseData.getT().getModelVers());
                    Intent intent = new Intent();
                    intent.setClass(activity, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
    }

    public void clearInfo() {
        LionCacheManager.getInstance().clearUserInfo();
    }
}
