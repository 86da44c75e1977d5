/*
 * Volley POST request that talks to one of two back ends chosen by type. It fills the form body
 * with app and login fields, sends the matching stored session cookie, and parses the reply into
 * LionBaseData. The status code and message come from the ck_code and ck_msg response headers, and
 * any Set-Cookie in the reply replaces the stored session for that back end. On code 1009,
 * delivery runs a check-in for the same back end and resends this very object; otherwise it
 * updates LionCacheManager according to setCode or setModleName and calls the listener, so those
 * setters must be called before the request is queued.
 */
package cn.selvolix.lion.web;

import android.text.TextUtils;
import android.util.Log;

import cn.selvolix.lion.bean.LionASInfo;
import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.bean.LionZXInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.common.util.LionMD5;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LionWebRequest<T> extends Request<LionBaseData<T>> {
    public static final int TYPE_AS = 1;
    public static final int TYPE_ZX = 2;

    private final Gson gson = new Gson();
    /**
     * Class into which the whole response body is parsed as the payload; String.class skips that
     * second parse.
     */
    private final Class<T> clazz;
    /**
     * Kept across getHeaders calls, so a resent request reuses this map and only overwrites its
     * Cookie entry.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Holds the caller's own map, not a copy, so the fields added by the constructor also show up
     * in the map the caller passed.
     */
    private Map<String, String> bodyMap = new HashMap<>();
    private final LionResponseListener<T> mListener;
    private int type;

    /**
     * Counts successful re-check-ins for this object. Starting from 0, deliverResponse resends
     * while it is at most 5, so up to six resends happen before a further 1009 reply goes to the
     * listener.
     */
    private int reDoTime;
    /**
     * When set, the payload of a successful reply is cached under this key and the key is marked
     * not past.
     */
    private String code;
    /**
     * Comma-separated module names that are marked past on a successful reply; this takes
     * precedence over code.
     */
    private String modleName;
    private final int redoMAxTime = 5;

    public LionWebRequest(String url, int type, Map<String, String> bodyMap,
                          Class<T> clazz, LionResponseListener<T> listener) {
        // This variant hands Volley an empty error handler, so failures reach no caller callback.
        super(Method.POST, type == TYPE_AS ? "http://uc.example" + url : "http://web.example" + url, new LionResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {

            }
        });
        this.type = type;
        this.mListener=listener;
        this.clazz = clazz;
        this.bodyMap = bodyMap;
        // appType and versionCode are always set, overwriting any caller values under those keys.
        this.bodyMap.put("appType", "android");
        this.bodyMap.put("versionCode", CacheManager.getInstance().getVersionCode() + "");
        // Login fields are added only when a user id is stored. The token is derived from the user
        // id, a 14-digit second-resolution timestamp and the password. Both are fixed at
        // construction, so a resend through reDo carries the same pair.
        if (LionUserInfo.getInstance().getUserId() != null) {
            LionUserInfo lionUserInfo = LionUserInfo.getInstance();
            String timestamp = LionDateUtil.fmtDate(new Date(), "yyyyMMddHHmmss");
            String token = LionMD5.getToken(lionUserInfo.getUserId(), timestamp, lionUserInfo.getPassword());
            this.bodyMap.put("timestamp", timestamp);
            this.bodyMap.put("token", token);

            // userId, password and bookId are filled in only when the caller did not supply them,
            // and bookId also needs a current book.
            if (!this.bodyMap.containsKey("userId")) {
                this.bodyMap.put("userId", lionUserInfo.getUserId() + "");
            }
            if (!this.bodyMap.containsKey("password")) {
                this.bodyMap.put("password", lionUserInfo.getPassword());
            }

            if (!this.bodyMap.containsKey("bookId")&&UserInfo.getInstance().getBook()!=null) {
                this.bodyMap.put("bookId", UserInfo.getInstance().getBook().getBookId() + "");
            }

        }
        Log.e("lion_bodyMap", bodyMap.keySet().toString());

        // 20 s timeout with zero Volley retries, so the only resend path is the 1009 check-in in
        // deliverResponse.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public LionWebRequest(String url, int type, Map<String, String> bodyMap,
                          Class<T> clazz, LionResponseListener<T> listener, LionResponseErrorListener errorListener) {
        super(Method.POST, type == TYPE_AS ? "http://uc.example" + url : "http://web.example" + url, errorListener);
        this.type = type;
        this.mListener=listener;
        this.clazz = clazz;
        this.bodyMap = bodyMap;
        this.bodyMap.put("appType", "android");
        this.bodyMap.put("versionCode", CacheManager.getInstance().getVersionCode() + "");
        if (LionUserInfo.getInstance().getUserId() != null) {
            LionUserInfo lionUserInfo = LionUserInfo.getInstance();
            String timestamp = LionDateUtil.fmtDate(new Date(), "yyyyMMddHHmmss");
            String token = LionMD5.getToken(lionUserInfo.getUserId(), timestamp, lionUserInfo.getPassword());
            this.bodyMap.put("timestamp", timestamp);
            this.bodyMap.put("token", token);

            if (!this.bodyMap.containsKey("userId")) {
                this.bodyMap.put("userId", lionUserInfo.getUserId() + "");
            }
            if (!this.bodyMap.containsKey("password")) {
                this.bodyMap.put("password", lionUserInfo.getPassword());
            }

            if (!this.bodyMap.containsKey("bookId")&&UserInfo.getInstance().getBook()!=null) {
                this.bodyMap.put("bookId", UserInfo.getInstance().getBook().getBookId() + "");
            }

        }
        Log.e("lion_bodyMap", bodyMap.keySet().toString());

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Rewrites each value as value + "", which turns a null into the string "null". Putting
        // existing keys leaves the map's structure unchanged, so writing while iterating does not
        // disturb the loop.
        for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
            bodyMap.put(entry.getKey(), entry.getValue() + "");
        }
        return bodyMap;
    }

    public LionResponseListener<T> getmListener() {
        return mListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // TYPE_ZX requests send the ZX session as Cookie and all others send the AS session. The
        // value is whatever parseNetworkResponse last stored, so a resend after a check-in carries
        // the fresh session.
        if (type == TYPE_ZX) {
            if (LionUserInfo.getInstance().getZxSessionId() != null)
                headers.put("Cookie", LionUserInfo.getInstance().getZxSessionId());
        } else {
            if (LionUserInfo.getInstance().getAsSessionId() != null)
                headers.put("Cookie", LionUserInfo.getInstance().getAsSessionId());
        }
        return headers;
    }

    @Override
    protected Response<LionBaseData<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            Log.e("lion_response", json);

            // The body is parsed twice: first as the LionBaseData envelope, then, unless clazz is
            // String, the whole body again as clazz to become the payload.
            LionBaseData<T> lionBaseData = gson.fromJson(json,
                    LionBaseData.class);
            if (lionBaseData == null) {
                lionBaseData = new LionBaseData<T>();
            }

            lionBaseData.setSystemCode(Integer.parseInt(response.headers.get("ck_code")));
            if (response.headers.get("ck_msg") != null)
                lionBaseData.setSystemMsg(URLDecoder.decode(response.headers.get("ck_msg"), "UTF-8"));

            if (!clazz.equals(String.class))
                lionBaseData.setT(gson.fromJson(json, clazz));



            // Cookie extraction works on the header map's toString form. The first match, such as
            // "Set-Cookie=sid=abc;", loses its 11-character "Set-Cookie=" prefix and its trailing
            // semicolon, leaving "sid=abc".
            String mHeader = response.headers.toString();
            Pattern pattern = Pattern.compile("Set-Cookie.*?;");
            Matcher m = pattern.matcher(mHeader);
            String cookieFromResponse = "";
            if (m.find()) {
                cookieFromResponse = m.group();
                cookieFromResponse = cookieFromResponse.substring(11, cookieFromResponse.length() - 1);
            }

            // An empty result leaves the stored session untouched.
            if (!TextUtils.isEmpty(cookieFromResponse)) {
                if (type == TYPE_ZX) {
                    LionUserInfo.getInstance().setZxSessionId(cookieFromResponse);
                } else {
                    LionUserInfo.getInstance().setAsSessionId(cookieFromResponse);
                }
            }


            return Response.success(lionBaseData, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }


    @Override
    protected void deliverResponse(LionBaseData<T> response) {
        // code 1009: check in again, then resend this request
        if (response.getSystemCode() == 1009 && reDoTime <= redoMAxTime) {
            if (reDoTime <= redoMAxTime) {
                // The check-in sends an empty map, which the request constructor fills with app
                // and login fields. On success the counter rises and this same object is queued
                // again. On failure the check-in error goes to this request's error listener, and
                // mListener is not called.
                if (type == TYPE_AS) {
                    Map<String, String> params = new HashMap<String, String>();

                    LionUserManager.getInstance().checkInAS(params, new LionResponseListener<LionASInfo>() {
                        @Override
                        public void success(LionBaseData<LionASInfo> requestData) {
                            reDoTime++;
                            LionWebRequest.this.reDo();
                        }
                    }, new LionResponseErrorListener() {
                        @Override
                        public void handlerError(VolleyError volleyError) {
                            LionWebRequest.this.deliverError(volleyError);
                        }
                    });
                } else {
                    Map<String, String> params = new HashMap<String, String>();

                    LionUserManager.getInstance().checkInZX(params, new LionResponseListener<LionZXInfo>() {
                        @Override
                        public void success(LionBaseData<LionZXInfo> requestData) {
                            Log.e("zxre签入", requestData.toString());
                            reDoTime++;
                            LionWebRequest.this.reDo();
                        }
                    }, new LionResponseErrorListener() {
                        @Override
                        public void handlerError(VolleyError volleyError) {
                            LionWebRequest.this.deliverError(volleyError);
                        }
                    });
                }
            }
        } else {
            // Cache bookkeeping runs only for successful replies. The listener below is called
            // whether or not the reply succeeded, including a 1009 reply that has used up its
            // resends.
            if (response.isSuccess() && modleName != null) {
                if (modleName.contains(",")) {
                    String[] modleList = modleName.split(",");
                    for (int i = 0; i < modleList.length; i++) {
                        LionCacheManager.getInstance().setPastWithModleName(modleList[i]);
                    }
                } else {
                    LionCacheManager.getInstance().setPastWithModleName(modleName);
                }
            } else if (response.isSuccess() && code != null) {
                // The payload is stored as JSON under code before code is marked not past.
                LionCacheManager.getInstance().saveDataToSp(code, gson.toJson(response.getT()));
                LionCacheManager.getInstance().setNotPast(code);
            }
            mListener.onResponse(response);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    /**
     * Queues this same object again, with its original body, token and counter, through
     * LionRequestManager, passing it as both arguments.
     */
    private void reDo() {
        LionRequestManager.addRequest(this, this);
    }
}
