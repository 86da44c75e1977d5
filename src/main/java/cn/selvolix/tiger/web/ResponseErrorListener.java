/*
 * The default Volley error handler. It shows a short network-error toast, logs the message when an
 * error is present, hides the progress dialog, and then calls handlerError. Subclasses override
 * handlerError for per-screen cleanup, such as stopping a refresh spinner.
 */
package cn.selvolix.tiger.web;

import android.util.Log;
import android.widget.Toast;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求失败拦截
 */
public class ResponseErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(AppData.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
        if (volleyError != null) {
            // Appending "" turns a null message into the text "null".
            Log.e("error_response", volleyError.getMessage() + "");
        }
        ProgressDialogUtil.hide();
        handlerError(volleyError);
    }

    public void handlerError(VolleyError volleyError) {
    }

}
