/*
 * Default Volley error handler for lion requests: toasts a network error, logs the error message,
 * hides the shared progress dialog, then calls the handlerError hook for subclasses.
 */
package cn.selvolix.lion.web;

import android.util.Log;
import android.widget.Toast;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求失败拦截
 */
public class LionResponseErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Shown on every failure, before and regardless of what a subclass does in handlerError.
        Toast.makeText(AppData.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
        if (volleyError != null) {
            // Appending an empty string turns a null message into the text "null".
            Log.e("lion_error_response", volleyError.getMessage() + "");
        }
        ProgressDialogUtil.hide();
        handlerError(volleyError);
    }

    /**
     * Empty by default; subclasses override it for request-specific recovery. It runs after the
     * dialog is hidden and may receive null.
     */
    public void handlerError(VolleyError volleyError) {
    }

}
