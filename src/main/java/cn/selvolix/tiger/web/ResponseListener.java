/*
 * Unwraps every BaseData reply. It hides the progress dialog, passes successful replies to
 * success, and dispatches failures by system code. Token, parameter and password codes clear the
 * user and restart at login; a permission denial shows a toast; book codes clear the book and
 * reopen the main screen; VIP, user-count and memory limits reopen the main screen with flags. Any
 * other code goes to fail, and callers override success and fail.
 */
package cn.selvolix.tiger.web;

import android.content.Intent;
import android.text.TextUtils;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;

import com.android.volley.Response;

/**
 * 网络请求成功拦截
 */
public class ResponseListener<T> implements Response.Listener<BaseData<T>> {

    /**
     * Compared against getSystemCode in onResponse. SUCCESS, NET_EXCEPTION, MUST_UPDATE,
     * UNKNOW_ERROR, RE_CHECK_IN and BOOK_NOT_INITIAL have no case there and so reach fail.
     */
    public static final int
            SUCCESS = 9999, // 成功
            NET_EXCEPTION = 9998,//网络异常
            MUST_UPDATE = 9001,//  需要强制更新
            // 系统异常
            UNKNOW_ERROR = 1000, // 1.系统发生未知异常
            ILLEGAL_TOKEN = 1001,//2.token与系统不匹配
            NEED_TOKEN = 1003,//3.没有发送TOKEN
            INCOMPLETE_PARAMETERS = 1004,// 4.请求参数错误
            PASSWORD_CHANGED = 1005,//密码已更改，请重新登录
            RE_CHECK_IN = 1009, // 签到信息有误，重新发起签到

            // 业务异常
            PERMISSION_DENY = 2001, // 权限拒绝
            BOOK_NOT_OPEN = 2002, // 该功能未开通
            BOOK_NOT_INITIAL = 2003,//账本未初始化
            BOOK_NOT_EXIST_OR_NO_PERMIISION = 2004,//账本不存在或无查看权限
    // VIP相关
            VIP_EXPIRE = 3001, // VIP 已过期
            USER_NUM_EXCEED = 3002, // 用户数超出限制
            MEMORY_NUM_EXCEED = 3003;// 超出内存配额


    @Override
    public void onResponse(BaseData<T> requestData) {
        // Hiding first means every reply, including redirecting ones, dismisses the dialog.
        ProgressDialogUtil.hide();
        if (requestData.isSuccess()) {
            success(requestData);
        } else {
            // For every code with its own case, neither success nor fail runs. Caller overrides,
            // such as a fragment stopping its spinner, are therefore skipped.
            switch (requestData.getSystemCode()) {

                // For example, code 1003 clears the user and starts login in a fresh task, then
                // exits. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                // application context.
                case ILLEGAL_TOKEN:
                case NEED_TOKEN:
                case INCOMPLETE_PARAMETERS:
                case PASSWORD_CHANGED:
                    //签名异常,重新登录

                    UserInfo.clear();
                    // 如果用户令牌验证，跳转登录页页面
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(AppData.getContext(), LoginActivity.class);
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AppData.getContext().startActivity(intentLogin);
                    AppData.getInstance().exit();
                    break;
                // Shows the server message only; the caller is not notified.
                case PERMISSION_DENY:
                    // 权限拒绝
                    ToastUtil.toast(requestData.getSystemMsg());
                    break;
                case BOOK_NOT_OPEN:
                case BOOK_NOT_EXIST_OR_NO_PERMIISION:
                    // Clears the current book and brings MainActivity to the top with bookState 2.
                    UserInfo.getInstance().clearBook();
                    Intent intent2 = new Intent(AppData.getContext(),
                            MainActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("bookState", 2);
                    AppData.getContext().startActivity(intent2);
                    break;
                // The VIP, user-count and memory cases each restart MainActivity in a cleared
                // task. Each carries its own code under INTENT_FLAG and sets FROM_RESPONSE to
                // true.
                case VIP_EXPIRE:
                    Intent intentActivity = new Intent(AppData.getContext(),
                            MainActivity.class);
                    intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentActivity
                            .putExtra(Constants.INTENT_FLAG, VIP_EXPIRE);
                    intentActivity.putExtra(
                            Constants.FROM_RESPONSE, true);
                    AppData.getContext().startActivity(
                            intentActivity);
                    break;
                case USER_NUM_EXCEED:
                    Intent intentActivity1 = new Intent(AppData.getContext(),
                            MainActivity.class);
                    intentActivity1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentActivity1.putExtra(Constants.INTENT_FLAG,
                            USER_NUM_EXCEED);
                    intentActivity1.putExtra(Constants.FROM_RESPONSE,
                            true);
                    AppData.getContext().startActivity(intentActivity1);
                    break;
                case MEMORY_NUM_EXCEED:
                    Intent intentActivity2 = new Intent(AppData.getContext(),
                            MainActivity.class);
                    intentActivity2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentActivity2.putExtra(Constants.INTENT_FLAG,
                            MEMORY_NUM_EXCEED);
                    intentActivity2.putExtra(Constants.FROM_RESPONSE,
                            true);
                    AppData.getContext().startActivity(intentActivity2);
                    break;
                // Only codes without their own case reach fail.
                default:
                    //其他情况处理,比如说显示弹窗信息
                    fail(requestData);
                    break;
            }

        }
    }

    /**
     * The default only shows a non-empty return message. Overrides that skip super, like
     * UserFragment's, show nothing.
     */
    public void success(BaseData<T> requestData) {
        // 展示操作信息
        if (!TextUtils.isEmpty(requestData.getReturnMsg())) {
            ToastUtil.toast(requestData.getReturnMsg());
        }
    }


    /**
     * Uses the long toast for failures, with no empty check, unlike success.
     */
    public void fail(BaseData<T> requestData) {
        ToastUtil.toastLong(requestData.getReturnMsg());
    }


}
