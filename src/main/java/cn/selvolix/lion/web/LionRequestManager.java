/*
 * Holds the single Volley RequestQueue used by the lion web classes. The queue is created on first
 * use with the application context from AppData. Its HurlStack passes every URL through tiger's
 * RequestManager.rewrite before connecting.
 */
package cn.selvolix.lion.web;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.web.RequestManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列管理
 */
public class LionRequestManager {
    private static RequestQueue mRequestQueue;

    /**
     * Synchronized so concurrent first calls cannot build two queues.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Urls go through the same rewrite as tiger's queue.
            mRequestQueue = Volley.newRequestQueue(AppData.getContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return RequestManager.rewrite(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request's existing tag alone; otherwise it replaces it, grouping
        // requests by caller for Volley's tag-based cancelAll.
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }
}
