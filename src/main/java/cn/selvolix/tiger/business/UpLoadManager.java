/*
 * Uploads a local image file to a server as a multipart HTTP POST and reports the outcome as an
 * Android Message. The request is authorised by a query string that carries the user id, a
 * timestamp and an MD5-derived token, plus a session cookie that the type argument selects. The
 * first uploadPic runs on its own thread and sends the Message to a Handler, while the overload
 * runs on the caller's thread and returns it. Both put the parsed JSON body in obj, the HTTP
 * status in arg1 and the integer "ck_code" response header in arg2. createPicPath supplies fresh
 * .png file paths on external storage.
 */
package cn.selvolix.tiger.business;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.MD5;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.MySSLProtocolSocketFactory;
import cn.selvolix.tiger.web.RequestManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;

public class UpLoadManager {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static UpLoadManager instance;

	public static UpLoadManager getInstance() {
		if (instance == null) {
			instance = new UpLoadManager();
		}
		return instance;
	}
	/**
	 * 上传图片
	 * @param baseUrl  访问路径
	 * @param fileUri  上传文件
	 * @param imageHandle  处理上传完成后的返回信息
	 */
	public void uploadPic(final int type,final String baseUrl ,final String fileUri, final Handler imageHandle) {
		// The worker thread keeps network I/O off the caller's thread, and results come back only
		// through imageHandle, which delivers them on its own looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives this fresh worker thread a Looper; Looper.prepare throws if a thread
				// already has one, but each upload gets a new thread.
				Looper.prepare();
				UserInfo userInfo = UserInfo.getInstance();
				// Fourteen digits from year to second. The same value feeds both the token and the
				// timestamp parameter, so the server can recompute the token.
				String timestamp = DateUtil.fmtDate(new Date(), "yyyyMMddHHmmss");
				String token = MD5.getToken(userInfo.getUserId(),timestamp,userInfo.getPassword());
				StringBuffer url = new StringBuffer();
				// The five query parameters are appended in a fixed order, without URL encoding.
				url.append(RequestManager.rewrite(baseUrl))
						.append("?").append("timestamp=").append(timestamp)
						.append("&").append("token=").append(token)
						.append("&").append("userId=").append(userInfo.getUserId())
						.append("&").append("appType=").append("android")
						.append("&").append("versionCode=").append(CacheManager.getInstance().getVersionCode());
				try {
					// Registers a process-wide "https" protocol on port 443 using the custom
					// socket factory. It replaces any earlier registration for every HttpClient in
					// the process.
					Protocol myhttps = new Protocol("https", new MySSLProtocolSocketFactory(), 443);
					Protocol.registerProtocol("https", myhttps);
					// The FilePart constructor throws FileNotFoundException for a missing file,
					// which lands in the outer catch. The + "" turns a null password into the text
					// "null".
					Part[] parts = {new FilePart("uploadFileName", new File(fileUri)), new StringPart("password", userInfo.getPassword() + "")};
					PostMethod post = new PostMethod(url.toString());
					post.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "utf-8");
					/** **************添加cookies************** */
					if(type == 1){
						post.setRequestHeader("Cookie", userInfo.getZxSessionId());
					}else{
						post.setRequestHeader("Cookie", userInfo.getAsSessionId());
					}
					post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()
					));
					// Each upload builds its own connection manager: a 20 s connect timeout and a
					// 120 s read timeout.
					MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
					HttpConnectionManagerParams params = connectionManager.getParams();
					params.setConnectionTimeout(20000); //设置连接超时时间（单位毫秒）
					params.setSoTimeout(120000); //设置读数据超时时间（单位毫秒）
					params.setDefaultMaxConnectionsPerHost(10); //设置每个主机的最大连接数
					params.setMaxTotalConnections(50); //设置最大连接数
					HttpClient client = new HttpClient(connectionManager);
					try {
						// executeMethod returns error statuses such as 500 rather than throwing,
						// so their bodies are still parsed below.
						int requestCode = client.executeMethod(post);
						Message msg = new Message();
						Gson gson = new Gson();
						JsonObject response = gson.fromJson(new String(post.getResponseBody(), "UTF-8"), JsonObject.class);
						msg.obj = response;
						msg.arg1 = requestCode;
						// A missing ck_code header causes a NullPointerException, and a
						// non-numeric one a NumberFormatException; either falls into the catch
						// below.
						msg.arg2 = Integer.parseInt(post.getResponseHeader("ck_code").getValue());
						imageHandle.sendMessage(msg);

					} catch (Exception e) {
						e.printStackTrace();
						Log.e("log", "IOException异常");
						// 1000 is not a real HTTP status, so the handler can tell a failed request
						// or parse apart from a server reply. obj stays null.
						Message msg = Message.obtain();
						msg.arg1 = 1000;
						imageHandle.sendMessage(msg);
					}
				} catch (FileNotFoundException e) {
					// A missing file is only logged here, so the handler receives no message at
					// all.
					e.printStackTrace();
					Log.e("log", "FileNotFoundException异常");
				}
			}
		}).start();
	}

	/**
	 * 先对本地文件地址进行处理
	 * @return  返回的文件
	 */
	public File createPicPath(){
		// Creates the directory chain under the external storage root if it is absent.
		File file = new File(Environment.getExternalStorageDirectory() + "/cash360/tiger/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// Yields a name like "<millis>_42315.87…png", because the random double in [0, 100000)
		// keeps its fraction. Only the path is returned and no file is created.
		return new File(file, System.currentTimeMillis() + "_" + Math.random() * 100000 + ".png");
	}

	/**
	 * 上传图片
	 * @param baseUrl  访问路径
	 * @param fileUri  上传文件
	 */
	public Message uploadPic(final int type,final String baseUrl ,final String fileUri) {
			UserInfo userInfo = UserInfo.getInstance();
			String timestamp = DateUtil.fmtDate(new Date(), "yyyyMMddHHmmss");
			String token = MD5.getToken(userInfo.getUserId(),timestamp,userInfo.getPassword());
			StringBuffer url = new StringBuffer();
			url.append(RequestManager.rewrite(baseUrl))
					.append("?").append("timestamp=").append(timestamp)
					.append("&").append("token=").append(token)
					.append("&").append("userId=").append(userInfo.getUserId())
					.append("&").append("appType=").append("android")
					.append("&").append("versionCode=").append(CacheManager.getInstance().getVersionCode());
			// Every path below assigns msg before the return: a parsed response, 1000 for request
			// or parse failures, or 1001 for a missing file.
			Message msg ;
			try {
				Protocol myhttps = new Protocol("https", new MySSLProtocolSocketFactory(), 443);
				Protocol.registerProtocol("https", myhttps);
				Part[] parts = {new FilePart("uploadFileName", new File(fileUri)), new StringPart("password", userInfo.getPassword() + "")};
				PostMethod post = new PostMethod(url.toString());
				post.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "utf-8");
				/** **************添加cookies************** */
				if(type == 1){
					post.setRequestHeader("Cookie", userInfo.getZxSessionId());
				}else{
					post.setRequestHeader("Cookie", userInfo.getAsSessionId());
				}
				post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()
				));
				MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
				HttpConnectionManagerParams params = connectionManager.getParams();
				params.setConnectionTimeout(20000); //设置连接超时时间（单位毫秒）
				params.setSoTimeout(120000); //设置读数据超时时间（单位毫秒）
				params.setDefaultMaxConnectionsPerHost(10); //设置每个主机的最大连接数
				params.setMaxTotalConnections(50); //设置最大连接数
				HttpClient client = new HttpClient(connectionManager);
				try {
					int requestCode = client.executeMethod(post);
					Log.e("ddddddd","------requestCode="+requestCode);
					msg = new Message();
					Gson gson = new Gson();
					JsonObject response = gson.fromJson(new String(post.getResponseBody(), "UTF-8"), JsonObject.class);
					Log.e("ddddddd","response="+response);
					msg.obj = response;
					msg.arg1 = requestCode;
					msg.arg2 = Integer.parseInt(post.getResponseHeader("ck_code").getValue());
				} catch (Exception e) {
					e.printStackTrace();
					msg = Message.obtain();
					msg.arg1 =1000;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				msg = Message.obtain();
				msg.arg1 =1001;
			}
		return msg;
	}




}
