/*
 * A single shared manager that builds WebRequest objects from a URL, type, parameters, result
 * class and listeners, then queues them through executeRequest. The request overloads always go to
 * the network. The requestSelect variants first check CacheManager for a cache code and either
 * deliver a cached BaseData straight to the success listener or fall back to the network.
 * requestOperate attaches a module name before queuing.
 */
package cn.selvolix.tiger.web;

import android.util.Log;

import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import java.util.Map;

public class NetManager extends BaseManager {
    private static NetManager instance;


    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    public <T> void request(Map<String, String> postParams, String url, int type, Class<T> clazz, ResponseListener<T> mResponseListener) {
        executeRequest(new WebRequest<>(url, type, postParams, clazz, mResponseListener));
    }

    public <T> void request(Map<String, String> postParams, String url, int type, Class<T> clazz, ResponseListener<T> mResponseListener, ResponseErrorListener mResponseErrorListener) {
        executeRequest(new WebRequest<>(url, type, postParams, clazz, mResponseListener, mResponseErrorListener));
    }


    /**
     * 默认缓存
     */
    public <T> void requestSelect(Map<String, String> postParams, String url, int type, int loadType
            , String code, Class<T> clazz, ResponseListener<T> mResponseListener) {
        WebRequest<T> webRequest = new WebRequest<>(url, type, postParams, clazz, mResponseListener);

        // The network is used when CacheManager reports the code as past, or when loadType is 2 or
        // 3. In this overload the code is set on the request for every network case.
        if (CacheManager.getInstance().isPast(code) || loadType == 2 || loadType == 3) {
            webRequest.setCode(code);
            Log.e("网络", code);
            executeRequest(webRequest);
        } else {
            Log.e("读取本地缓存", code);
            // Reads the cache with false as the last argument, unlike the book-data overload,
            // which passes true.
            BaseData<T> baseData = CacheManager.getInstance().readFileCache(code, BaseData.class, false);
            if (baseData != null) {
                // A cache hit calls success directly on the caller's thread before this method
                // returns. That bypasses onResponse, so the progress dialog is not hidden and no
                // system-code dispatch happens.
                webRequest.getmListener().success(baseData);
            } else {
                // On a cache miss, loadType 3 leaves the request without a code.
                if (loadType != 3) {
                    webRequest.setCode(code);
                }
                Log.e("网络", code);
                executeRequest(webRequest);
            }

        }

    }


    /**
     * 默认缓存
     */
    public <T> void requestSelectNotBook(Map<String, String> postParams, String url, int type, int loadType
            , String code, Class<T> clazz, ResponseListener<T> mResponseListener) {
        WebRequest<T> webRequest = new WebRequest<>(url, type, postParams, clazz, mResponseListener);

        // Same flow as requestSelect, but staleness is checked with isPastNotBook.
        if (CacheManager.getInstance().isPastNotBook(code) || loadType == 2 || loadType == 3) {
            if (loadType != 3) {
                webRequest.setCode(code);
            }
            Log.e("网络", code);
            // Only this network-first branch calls setIsBook(false); the cache-miss fallback below
            // leaves the request as constructed.
            webRequest.setIsBook(false);
            executeRequest(webRequest);
        } else {
            Log.e("读取本地缓存", code);
            BaseData<T> baseData = CacheManager.getInstance().readFileCache(code, BaseData.class, false);
            if (baseData != null) {
                webRequest.getmListener().success(baseData);
            } else {
                if (loadType != 3) {
                    webRequest.setCode(code);
                }
                Log.e("网络", code);
                executeRequest(webRequest);
            }

        }

    }


    /**
     * 账本相关数据缓存
     */
    public <T> void requestSelect(Map<String, String> postParams, String url, int type
            , int loadType, String code, Class<T> clazz, ResponseListener<T> mResponseListener, ResponseErrorListener mResponseErrorListener) {

        WebRequest<T> webRequest =
                new WebRequest<>(url, type, postParams, clazz, mResponseListener, mResponseErrorListener);

        // Book-data variant: it also takes an error listener and reads the cache with true.
        if (CacheManager.getInstance().isPast(code) || loadType == 2 || loadType == 3) {

            if (loadType != 3) {
                webRequest.setCode(code);
                Log.e("接口数据缓存", code);
            }
            Log.e("网络", code);
            executeRequest(webRequest);

        } else {
            Log.e("读取本地缓存", code);
            BaseData<T> baseData = CacheManager.getInstance().readFileCache(code, BaseData.class, true);
            if (baseData != null) {
                webRequest.getmListener().success(baseData);
            } else {
                if (loadType != 3) {
                    webRequest.setCode(code);
                }
                Log.e("网络", code);
                executeRequest(webRequest);
            }

        }

    }


    public <T> void requestOperate(Map<String, String> postParams, String url, int type, String modle, Class<T> clazz, ResponseListener<T> mResponseListener, ResponseErrorListener mResponseErrorListener) {
        WebRequest<T> webRequest =
                new WebRequest<>(url, type, postParams, clazz, mResponseListener, mResponseErrorListener);
        // The module name is attached before queuing; no cache is consulted.
        webRequest.setModleName(modle);

        executeRequest(webRequest);
    }


    public <T> void requestOperate(Map<String, String> postParams, String url, int type, String modle, Class<T> clazz, ResponseListener<T> mResponseListener) {
        WebRequest<T> webRequest =
                new WebRequest<>(url, type, postParams, clazz, mResponseListener);
        webRequest.setModleName(modle);

        executeRequest(webRequest);
    }


}
