/*
 * Logs in after registration, then sends two follow-up requests, the AS and ZX checks, without
 * waiting between them. Two boolean flags record which check has succeeded, so whichever finishes
 * second opens the main screen and resets both flags. On login success the tenant, user id and
 * password go into the UserInfo singleton and the cache before the checks start and push is
 * rebound. Business failures hide the progress dialog and clear UserInfo, while network errors
 * from all three requests reach one shared listener. The AS check can instead open
 * CompleteInfoActivity and finish this activity.
 */
package cn.selvolix.tiger.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.LoginInfo;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.ZXInfo;
import cn.selvolix.tiger.business.UserManager;
import cn.selvolix.tiger.business.push.PushManager;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.uc.CompleteInfoActivity;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.Date;
import java.util.HashMap;

/**
 * 共用登录方法
 */
public class BaseLoginActivity extends BaseActivity {
    /**
     * Set by whichever check succeeds first and read by the other; both are cleared only on the
     * path that enters main.
     */
    private boolean loginASSuccess = false;
    private boolean loginZXSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 注册成功后调用此方法进行登陆
    public void regSuccess2Login(String loginName, String password) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("loginName", loginName);
        // Only the MD5 digest of the password is sent.
        postParams.put("password", MD5.getMD5(password));
        KeyBoardUtil.hideInputKey(this); // 隐藏软键盘
        ProgressDialogUtil.show(this, "正在登录中");
        UserManager.getInstance().login(postParams, new ResponseListener<LoginInfo>() {
            @Override
            public void success(BaseData<LoginInfo> requestData) {
                super.success(requestData);
                UserInfo userInfo = UserInfo.getInstance();
                userInfo.setTenantId(requestData.getT().getTenantId());
                userInfo.setUserId(requestData.getT().getUserId());
                userInfo.setPassword(requestData.getT().getPassword());
                CacheManager.getInstance().saveLoginInfo(requestData.getT());
                // The dialog stays up while both checks are pending; in this class only failures
                // and network errors hide it.
                ProgressDialogUtil.show(BaseLoginActivity.this, "正在加载数据");
                // Both checks are sent back to back, so either success callback may run first; the
                // flags decide which one enters main.
                checkAs();
                checkZx();
                // Runs right after the checks are sent, not after they complete.
                log2BindCid(userInfo);
            }

            @Override
            public void fail(BaseData<LoginInfo> baseData) {
                super.fail(baseData);
                ProgressDialogUtil.hide();
                UserInfo.clear();
            }
        }, errorListener);
    }

    /**
     * 用户或版本号变化时，重新绑定推送的userId和版本号
     */
    private void log2BindCid(UserInfo userInfo) {
        PackageInfo pInfo = null;
        try {
            // Reads this app's own package; if it is not found the exception is only printed and
            // no rebind happens.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String verCode = pInfo.versionCode + "";
            // The version name is what gets passed as the cid argument.
            String cid = pInfo.versionName;
            String webVersion = CacheManager.getSharedPreferences("webVersion");
            String preUserId = CacheManager.getInstance().getDataFromSp2("userId");
            String currentUserId = userInfo.getUserId() + "";
            // Rebinds when either stored value differs, e.g. stored userId "12" against current
            // "15" rebinds even if the version code matches; a null stored value never equals, so
            // the bind runs.
            if (!currentUserId.equals(preUserId) || !verCode.equals(webVersion)) {
                PushManager.getInstance().bindUserVerCode(currentUserId, verCode, cid);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the login, AS and ZX requests; it only hides the dialog and leaves UserInfo and
     * both flags as they are.
     */
    ResponseErrorListener errorListener = new ResponseErrorListener() {
        @Override
        public void handlerError(VolleyError volleyError) {
            super.handlerError(volleyError);
            ProgressDialogUtil.hide();
        }
    };

    /**
     * AS验证
     */
    void checkAs() {
        UserManager.getInstance().checkInAS(new ResponseListener<ASInfo>() {
            @Override
            public void success(BaseData<ASInfo> requestData) {
                // The AS info is saved to UserInfo and the cache before any routing, whichever
                // branch follows.
                UserInfo.saveASInfo(requestData.getT());
                CacheManager.getInstance().saveUserInfoAS(requestData.getT());
                // A null result means no stored completion time.
                String dateStr=CacheManager.getSharedPreferences("COMPLETE_TIME");
                Date date;
                if(requestData.getT().getShowProfileView()!=null&&"1".equals(requestData.getT().getShowProfileView())){
                    // With no stored time the profile screen opens and this activity finishes;
                    // loginASSuccess stays false, so a later ZX success does not enter main.
                    if(dateStr==null){
                        Intent intent=new Intent();
                        intent.setClass(BaseLoginActivity.this,CompleteInfoActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        date=DateUtil.getDate(dateStr);
                        int dayCount=DateUtil.daysBetween(date,new Date());
                        // Seven or more days since the stored time, e.g. 8, reopens the profile
                        // screen; fewer, e.g. 3, falls through to the normal join with ZX.
                        if(dayCount>=7){
                            Intent intent=new Intent(BaseLoginActivity.this,CompleteInfoActivity.class);
                            startActivity(intent);
                            finish();
                        }else if(loginZXSuccess){
                            loginASSuccess = false;
                            loginZXSuccess = false;
                            UserManager.getInstance().intoMain(BaseLoginActivity.this, 0, "", true);
                        }else{
                            // ZX is still pending; marking AS done lets the ZX callback enter
                            // main.
                            loginASSuccess = true;
                        }
                    }
                }else if(loginZXSuccess){
                    loginASSuccess = false;
                    loginZXSuccess = false;
                    UserManager.getInstance().intoMain(BaseLoginActivity.this, 0, "", true);
                }else{
                    loginASSuccess = true;
                }
            }

            @Override
            public void fail(BaseData<ASInfo> responseJSON) {
                super.fail(responseJSON);
                ProgressDialogUtil.hide();
                UserInfo.clear();
            }
        }, errorListener);
    }

    /**
     * ZX验证
     */
    void checkZx(){
        UserManager.getInstance().checkInZX(new ResponseListener<ZXInfo>() {
            @Override
            public void success(BaseData<ZXInfo> requestData) {
                UserInfo.saveZXInfo(requestData.getT());
                // AS already succeeded, so this callback is second and enters main; otherwise ZX
                // success is recorded for the AS callback.
                if(loginASSuccess){
                    loginASSuccess = false;
                    loginZXSuccess = false;
                    UserManager.getInstance().intoMain(BaseLoginActivity.this, 0, "", true);
                }else{
                    loginZXSuccess = true;
                }
            }

            @Override
            public void fail(BaseData<ZXInfo> responseJSON) {
                // A ZX failure leaves loginASSuccess as it was.
                super.fail(responseJSON);
                ProgressDialogUtil.hide();
                UserInfo.clear();
            }
        }, errorListener);
    }
}
