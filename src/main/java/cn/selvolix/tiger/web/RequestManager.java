/*
 * Sends all of the app's Volley requests through one queue that is built on first use, and passes
 * every URL through rewrite. Setting the tiger.server system property therefore sends traffic to
 * another server and keeps each path and query. addRequest is the entry point: it sets the tag if
 * one is given, then getRequestQueue creates the queue with the application context the first time
 * it is needed.
 */
package cn.selvolix.tiger.web;

import cn.selvolix.tiger.AppData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列管理
 */
public class RequestManager {
    /**
     * Created on the first addRequest and kept for the life of the process. It is reached only
     * through the synchronized getRequestQueue.
     */
    private static RequestQueue mRequestQueue;

    /**
     * The one place that points the app's clients at a server of this machine. When the system
     * property "tiger.server" is set (e.g. "http://127.0.0.1:12345"), "scheme://host[:port]/path?q"
     * becomes "<tiger.server>/<host>/path?q"; when it is absent the url is returned unchanged.
     * Read on every call, so the property may be set after this class has loaded.
     */
    public static String rewrite(String url) {
        String server = System.getProperty("tiger.server");
        if (server == null || server.length() == 0 || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String host = url.substring(start, end);
        if (host.indexOf(':') >= 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        String rest = url.substring(end);
        // A URL that ends right after the host, or goes straight to '?' or '#', still gets a slash
        // between the host and the rest.
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        // A trailing slash on the property is trimmed so the joined URL never gets a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/" + host + rest;
    }

    /**
     * Synchronized so that two threads adding the first requests at the same time cannot build two
     * queues.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(AppData.getContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return rewrite(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    /**
     * 添加请求
     */
    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves any tag already on the request unchanged.
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }
}
