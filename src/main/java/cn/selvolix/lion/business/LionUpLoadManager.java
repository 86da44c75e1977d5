/*
 * Uploads local image files to a server by multipart HTTP POST on a new background thread and
 * reports the outcome to a caller-supplied Handler. Each upload reads the current user from the
 * LionUserInfo singleton to build a signed query string (timestamp plus an MD5 token) and to
 * choose the session cookie. The HTTP status, the parsed JSON body and an optional ck_code
 * response header are packed into one Message. Two helpers build the per-user external-storage
 * folder where pictures are saved before upload.
 */
package cn.selvolix.lion.business;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.common.util.LionMD5;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.MySSLProtocolSocketFactory;
import cn.selvolix.tiger.web.RequestManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.protocol.Protocol;

public class LionUpLoadManager {

    /**
     * Single shared instance, created on the first getInstance call and never replaced.
     */
    private static LionUpLoadManager instance;

    public static LionUpLoadManager getInstance() {
        if (instance == null) {
            instance = new LionUpLoadManager();
        }
        return instance;
    }

    /**
     * @param type       请求的sessionid类型
     * @param url1        请求图片url
     * @param fileUri    图片本地路径
     * @param billCate   分类
     * @param imageHandle 上传图片后 回调信息
     */
    public void uploadPic(final int type,String url1, final String fileUri, final String billCate, final Handler imageHandle) {
        // Copied into a final local so the anonymous Runnable can read it, because the parameter
        // itself isn't final.
        final String url=url1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper, which Android requires for anything created on
                // it that needs one, such as the toast shown when the file is missing;
                // Looper.loop() is never called.
                Looper.prepare();
                LionUserInfo lionUserInfo = LionUserInfo.getInstance();
                String month = "" + lionUserInfo.getDefaultMonth();
                // Pads a one-digit month, so month 7 becomes "07" and period is the year digits
                // followed by "07", always six characters for a four-digit year.
                if (month.length() == 1) month = "0" + month;
                String period = lionUserInfo.getDefaultYear() + "" + month;
                String timestamp = LionDateUtil.fmtDate(new Date(), "yyyyMMddHHmmss");
                // The token is derived from user id, this exact timestamp and password, so both
                // values must be sent together in the query for the server to check it.
                String token = LionMD5.getToken(lionUserInfo.getUserId(), timestamp, lionUserInfo.getPassword());
                StringBuffer url1 = new StringBuffer();
                url1.append(RequestManager.rewrite(url)).append("?")
                        .append("timestamp=").append(timestamp).append("&")
                        .append("token=").append(token).append("&")
                        .append("userId=").append(lionUserInfo.getUserId()).append("&")
                        .append("appType=").append("android").append("&")
                        .append("versionCode=").append(CacheManager.getInstance().getVersionCode()).append("&")
                         .append("companyId=").append(lionUserInfo.getCompany().getCompanyId()).append("&")
                        .append("period=").append(period).append("&")
                        .append("billCate=").append(billCate);
                try {
                    // 只记录不含查询参数的地址，避免口令和令牌进入日志
                    Log.e("图片上传url", url+"----fileUri="+fileUri);
                    // 添加SSL支持
                    Protocol myhttps = new Protocol("https", new MySSLProtocolSocketFactory(), 443);
                    // Registers the custom SSL socket factory for "https" on port 443 in the
                    // library's process-wide protocol registry, so it also affects later
                    // HttpClient requests in this process.
                    Protocol.registerProtocol("https", myhttps);
                    File file = new File(fileUri);
                    // FilePart's constructor throws FileNotFoundException when the path can't be
                    // read, which is what the outer catch handles; the password travels as an
                    // extra form field alongside the file.
                    Part[] parts = {
                            new FilePart("uploadFileName", file),
                            new StringPart("password", lionUserInfo.getPassword() + "")
                    };
                    PostMethod postMethod = new PostMethod(url1.toString());
                    postMethod.getParams().setParameter("http.protocol.content-charset", "utf-8");
                    // Type 1 sends the Zx session cookie; any other value sends the As session
                    // cookie.
                    if (type == 1) {
                        postMethod.setRequestHeader("Cookie", lionUserInfo.getZxSessionId());
                    } else {
                        postMethod.setRequestHeader("Cookie", lionUserInfo.getAsSessionId());
                    }

                    postMethod.setRequestEntity(new MultipartRequestEntity(parts, postMethod.getParams()));
                    // A fresh connection manager per upload: 20 s to connect, 120 s of socket
                    // inactivity before a read times out.
                    MultiThreadedHttpConnectionManager httpConnectionManager = new MultiThreadedHttpConnectionManager();
                    HttpConnectionManagerParams httpConnectionManagerParams = httpConnectionManager.getParams();
                    httpConnectionManagerParams.setConnectionTimeout(20000);
                    httpConnectionManagerParams.setSoTimeout(120000);
                    httpConnectionManagerParams.setDefaultMaxConnectionsPerHost(10);
                    httpConnectionManagerParams.setMaxTotalConnections(50);
                    HttpClient httpClient = new HttpClient(httpConnectionManager);
                    try {

                        int code = httpClient.executeMethod(postMethod);
                        Message message = Message.obtain();
                        // Decodes the whole response body as UTF-8 JSON; the handler receives obj
                        // as {JsonObject, local path} so it can tell which picture the reply
                        // belongs to.
                        JsonObject jsonObject = new Gson().fromJson(new String(postMethod.getResponseBody(), "UTF-8"), JsonObject.class);
                        Object[] obj = {jsonObject, fileUri};
                        message.obj = obj;
                        message.arg1 = code;
                        Header header = postMethod.getResponseHeader("ck_code");
                        String cK_codeStr = header == null ? null : header.getValue();
                        try {
                            // A missing header gives parseInt(null), which throws
                            // NumberFormatException, so arg2 keeps the value 0 that
                            // Message.obtain() starts with.
                            int ck_code = Integer.parseInt(cK_codeStr);
                            message.arg2 = ck_code;
                        } catch (NumberFormatException e) {
                            Log.e("log", "ck_code无效");
                        }
                        imageHandle.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("log", "IOException异常");
                        Message message = Message.obtain();
                        // On a network failure arg1 stays 0 and the JSON slot is null, but the
                        // path is still returned so the caller can mark that file as failed.
                        message.obj = new Object[]{null, fileUri};
                        imageHandle.sendMessage(message);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.toast("文件没找到");
                    Log.e("log", "FileNotFoundException异常");
                    // Sends an empty message: obj is null and arg1 is 0, unlike the
                    // network-failure case, which still carries the path.
                    imageHandle.sendMessage(Message.obtain());
                }
            }

        }).start();


    }

    /**
     * 不根据任何一个状态，只是 上传图片 地址
     * 封装图片上传
     * @param type
     * @param url1
     * @param fileUri     图片本地路径集合
     * @param imageHandle 上传图片后 回调信息
     */
    public void uploadPic(final int type,final String url1, final ArrayList<String> fileUri, final Handler imageHandle) {
        // Batch variant: all paths go in one request, and the query carries tenantId instead of
        // versionCode, companyId, period and billCate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares a Looper on the worker thread, as in the single-file upload.
                Looper.prepare();
                LionUserInfo lionUserInfo = LionUserInfo.getInstance();
                String timestamp = LionDateUtil.fmtDate(new Date(), "yyyyMMddHHmmss");
                String token = LionMD5.getToken(lionUserInfo.getUserId(), timestamp, lionUserInfo.getPassword());

                StringBuffer url = new StringBuffer();
                url.append(RequestManager.rewrite(url1)).append("?")
                        .append("tenantId=").append(lionUserInfo.getTenantId()).append("&")
                        .append("timestamp=").append(timestamp).append("&")
                        .append("token=").append(token).append("&")
                        .append("userId=").append(lionUserInfo.getUserId()).append("&")
                        .append("appType=").append("android");

                try {
                    // One slot per file plus one for the password; with 3 paths the files fill
                    // indexes 0 to 2 and the password sits at index 3. An empty list sends only
                    // the password part.
                    Part[] parts = new Part[fileUri.size() + 1];
                    for (int i = 0; i < fileUri.size(); i++) {
                        File file = new File(fileUri.get(i));
                        // Every file uses the same field name, so the server receives them as a
                        // repeated uploadFileName field in list order.
                        Part part = new FilePart("uploadFileName", file);
                        parts[i] = part;
                    }
                    parts[fileUri.size()] = new StringPart("password", lionUserInfo.getPassword() + "");
                    // No https protocol is registered here; the request uses whatever handler is
                    // registered for "https" in the process when it runs.
                    PostMethod postMethod = new PostMethod(url.toString());
                    postMethod.getParams().setParameter("http.protocol.content-charset", "utf-8");
                    if (type == 1) {
                        postMethod.setRequestHeader("Cookie", lionUserInfo.getZxSessionId());
                    } else {
                        postMethod.setRequestHeader("Cookie", lionUserInfo.getAsSessionId());
                    }
                    postMethod.setRequestEntity(new MultipartRequestEntity(parts, postMethod.getParams()));
                    MultiThreadedHttpConnectionManager httpConnectionManager = new MultiThreadedHttpConnectionManager();
                    HttpConnectionManagerParams httpConnectionManagerParams = httpConnectionManager.getParams();
                    httpConnectionManagerParams.setConnectionTimeout(20000);
                    httpConnectionManagerParams.setSoTimeout(120000);
                    httpConnectionManagerParams.setDefaultMaxConnectionsPerHost(10);
                    httpConnectionManagerParams.setMaxTotalConnections(50);

                    HttpClient httpClient = new HttpClient(httpConnectionManager);
                    try {
                        int code = httpClient.executeMethod(postMethod);
                        Message message = Message.obtain();
                        JsonObject jsonObject = new Gson().fromJson(new String(postMethod.getResponseBody(), "UTF-8"), JsonObject.class);
                        // Unlike the single-file upload, obj is the JsonObject itself, not an
                        // array, so handlers must not share parsing code between the two.
                        message.obj = jsonObject;
                        message.arg1 = code;
                        Header header = postMethod.getResponseHeader("ck_code");
                        String cK_codeStr = header == null ? null : header.getValue();
                        try {
                            int ck_code = Integer.parseInt(cK_codeStr);
                            message.arg2 = ck_code;
                        } catch (NumberFormatException e) {
                            Log.e("log", "ck_code无效");
                        }
                        imageHandle.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("log", "IOException异常");
                        // Any network failure yields an empty message with obj null and arg1 0,
                        // with no indication of which files were involved.
                        imageHandle.sendMessage(Message.obtain());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.e("log", "FileNotFoundException异常");
                    imageHandle.sendMessage(Message.obtain());
                }
            }

        }).start();


    }

    /**
     * 描述：生成图片存储路径
     *
     * @return
     */
    public File createPicPath() {
        // java.io.File collapses the doubled slash, so the folder is external
        // storage/cash360/lion/NORMAL/<userId>; mkdirs also creates missing parent folders.
        File file = new File(Environment.getExternalStorageDirectory() + "/cash360/lion//NORMAL/" + LionUserInfo.getInstance().getUserId() + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name joins the current epoch milliseconds with a random double below 100000, e.g.
        // "<millis>_42137.58613.png"; the fraction keeps its decimal point, so names contain two
        // dots.
        return new File(file, System.currentTimeMillis() + "_" + (Math.random() * 100000) + ".png");
    }

    /**
     * 功能：获取系统的图片文件夹路径
     */
    public String getMkdirsPath() {
        // Same folder as createPicPath but only returns its path; the folder is not created, so it
        // may not exist yet.
        return new File(Environment.getExternalStorageDirectory() + "/cash360/lion//NORMAL/" + LionUserInfo.getInstance().getUserId() + "/").getPath();
    }

}
