/*
 * Lazily created singleton that builds LionWebRequest objects and hands them to LionRequestManager
 * through executeRequest, which tags each with this manager. requestSelectCity adds a local cache
 * step keyed by code. If LionCacheManager reports the entry past or holds no data, the request
 * goes to the network. Otherwise the stored JSON is parsed into clazz and delivered straight to
 * the listener's success method.
 */
package cn.selvolix.lion.web;

import android.util.Log;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.business.LionCacheManager;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 网络请求
 */
public class LionNetManager extends LionBaseManager {
    /**
     * Created on the first getInstance call and never reset.
     */
    private static LionNetManager instance;

    public static LionNetManager getInstance() {
        if (instance == null) {
            instance = new LionNetManager();
        }
        return instance;
    }

    /**
     * Without an error listener argument, LionWebRequest's own handling of failures applies.
     */
    public <T> void request(Map<String, String> postParams, String url, int type, Class<T> clazz, LionResponseListener<T> mResponseListener) {
        executeRequest(new LionWebRequest<>(url, type, postParams, clazz, mResponseListener));
    }

    public <T> void request(Map<String, String> postParams, String url, int type, Class<T> clazz, LionResponseListener<T> mResponseListener, LionResponseErrorListener mResponseErrorListener) {
        executeRequest(new LionWebRequest<>(url, type, postParams, clazz, mResponseListener, mResponseErrorListener));
    }

    /**
     * 省市区缓存: the reply LionWebRequest stored under code is used until the code is past.
     */
    public <T> void requestSelectCity(Map<String, String> postParams, String url, int type, String code, Class<T> clazz, LionResponseListener<T> mResponseListener) {
        LionWebRequest<T> webRequest = new LionWebRequest<>(url, type, postParams, clazz, mResponseListener);
        // Read before the age check, so a missing entry always forces the network path.
        String data = LionCacheManager.getInstance().getDataFromSp(code);
        if (LionCacheManager.getInstance().isPast(code) || data == null) {
            // The code is set only on the network path; the cache path never passes through
            // LionWebRequest.
            webRequest.setCode(code);
            Log.e("网络", code);
            executeRequest(webRequest);
        } else {
            Log.e("读取本地缓存", code);
            LionBaseData<T> lionBaseData = new LionBaseData<>();
            // 9999 is the system code BaseData.isSuccess treats as success; here it marks the
            // cached reply as good.
            lionBaseData.setSystemCode(9999);
            lionBaseData.setT(new Gson().fromJson(data, clazz));
            // Calls success directly rather than onResponse, so the isSuccess check and
            // ProgressDialogUtil.hide in onResponse are skipped for cached data.
            webRequest.getmListener().success(lionBaseData);
        }
    }
}
