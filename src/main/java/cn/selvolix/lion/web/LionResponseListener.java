/*
 * Default Volley success handler for lion requests: hides the shared progress dialog, then routes
 * the parsed LionBaseData to success or fail by its isSuccess result. Subclasses override either
 * method; the defaults only toast the server's returnMsg.
 */
package cn.selvolix.lion.web;

import android.text.TextUtils;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;

import com.android.volley.Response;

/**
 * 网络请求成功拦截
 */
public class LionResponseListener<T> implements Response.Listener<LionBaseData<T>> {

    @Override
    public void onResponse(LionBaseData<T> requestData) {
        ProgressDialogUtil.hide();
        // A reply can arrive over HTTP and still go to fail if isSuccess rejects its codes.
        if (requestData.isSuccess()) {
            success(requestData);
        } else {
            fail(requestData);
        }
    }

    /**
     * Subclasses that override this and keep the toast must call super.
     */
    public void success(LionBaseData<T> requestData) {
        // 展示操作信息
        if (!TextUtils.isEmpty(requestData.getReturnMsg())) {
            ToastUtil.toast(requestData.getReturnMsg());
        }
    }

    /**
     * Toasts returnMsg with the long duration, unchecked for empty text, unlike success.
     */
    public void fail(LionBaseData<T> requestData) {
        ToastUtil.toastLong(requestData.getReturnMsg());
    }

}
