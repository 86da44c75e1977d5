/*
 * Builds authenticated POST requests for a Volley queue and turns each JSON reply into a BaseData.
 * The type picks one of two hosts and one of two stored session cookies. The constructor fills the
 * caller's parameter map with app fields and, when a user id is known, a timestamped MD5 token and
 * default credentials. The status code and message come from the ck_code and ck_msg response
 * headers, and each response also refreshes the stored session cookie that getHeaders sends on
 * later requests. A 1009 status triggers a re-check-in for that host and re-queues this same
 * request; any other status updates CacheManager state and then reaches the listener.
 */
package cn.selvolix.tiger.web;

import android.text.TextUtils;
import android.util.Log;

import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.ZXInfo;
import cn.selvolix.tiger.business.UserManager;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.MD5;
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

public class WebRequest<T> extends Request<BaseData<T>> {
	public final static int TYPE_AS = 1;
	public final static int TYPE_ZX = 2;
	/**
	 * TYPE_AS selects the accounts host, and any other value selects the api host; for cookies,
	 * only an exact TYPE_ZX uses the ZX session, so every other value uses the AS session.
	 */
	private int type;
	private  Gson gson = new Gson();
	private  Class<T> clazz;
	private  ResponseListener<T> mListener;
	private Map<String, String> headers = new HashMap<>();
	/**
	 * The caller's map is adopted by reference and written into, so the fields added here are also
	 * visible to the caller.
	 */
	private Map<String, String> bodyMap = new HashMap<>();
	/**
	 * When set and the reply succeeds, the response is cached under this key, with isBook passed
	 * along.
	 */
	private String code;

	private boolean isBook = true;
	/**
	 * Holds one name or a comma-separated list; when set, it takes precedence over code in
	 * deliverResponse.
	 */
	private String modleName;

	@SuppressWarnings("deprecation")
	public WebRequest(String path, int type, Map<String, String> bodyMap,
			Class<T> clazz, ResponseListener<T> listener) {
		// Errors go to an anonymous listener with an empty body, so with this constructor failures
		// never reach the caller.
		super(Method.POST,
				type == TYPE_AS ? "https://accounts.example" + path
						: "https://api.example" + path,
				new ResponseErrorListener() {

					@Override
					public void handlerError(VolleyError error) {
					}
				});
		this.type = type;
		this.mListener = listener;
		this.clazz = clazz;
		this.bodyMap = bodyMap;
		bodyMap.put("appType","android");
		bodyMap.put("versionCode",CacheManager.getInstance().getVersionCode()+"");
		
		// The auth fields are added only for a known user id. The timestamp and token always
		// overwrite, while userId, password and bookId are filled only when the caller has not
		// supplied them. The token hashes the user id, the 14-digit yyyyMMddHHmmss timestamp and
		// the password.
		if (UserInfo.getInstance().getUserId() != null) {
			UserInfo user = UserInfo.getInstance();
			String timeStamp = DateUtil.fmtDate(new Date(),"yyyyMMddHHmmss");
			String token = MD5.getToken(user.getUserId(),
					timeStamp,user.getPassword());
			bodyMap.put("timestamp", timeStamp);
			bodyMap.put("token", token);
			
			if(!bodyMap.containsKey("userId")){
				bodyMap.put("userId", user.getUserId()+"");
			}
			if(!bodyMap.containsKey("password")){
				bodyMap.put("password", user.getPassword());
			}
			if(!bodyMap.containsKey("bookId")){
				if(UserInfo.getInstance().getBook()!=null){
					bodyMap.put("bookId",UserInfo.getInstance().getBook().getBookId()+"");
				}

			}
			
		}

		// 20000 ms timeout, zero retries, backoff multiplier 1: a timeout fails at once, and the
		// only re-send is through reDo.
		setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
	}
	
	/**
	 * Same setup as the first constructor, but failures, including a failed re-check-in, go to the
	 * caller's error listener, and the parameter keys are logged.
	 */
	public WebRequest(String path, int type, Map<String, String> bodyMap,
			Class<T> clazz, ResponseListener<T> listener,ResponseErrorListener errorListener) {
		super(Method.POST,
				type == TYPE_AS ? "https://accounts.example" + path
						: "https://api.example" + path,
				errorListener);
		this.type = type;
		this.mListener = listener;
		this.clazz = clazz;
		this.bodyMap = bodyMap;
		bodyMap.put("appType","android");
		bodyMap.put("versionCode",CacheManager.getInstance().getVersionCode()+"");
		
		if (UserInfo.getInstance().getUserId() != null) {
			UserInfo user = UserInfo.getInstance();
			String timeStamp = DateUtil.fmtDate(new Date(),"yyyyMMddHHmmss");
			String token = MD5.getToken(user.getUserId(),
					timeStamp,user.getPassword());
			bodyMap.put("timestamp", timeStamp);
			bodyMap.put("token", token);
			
			if(!bodyMap.containsKey("userId")){
				bodyMap.put("userId", user.getUserId()+"");
			}
			if(!bodyMap.containsKey("password")){
				bodyMap.put("password", user.getPassword());
			}
			if(!bodyMap.containsKey("bookId")){
				if(UserInfo.getInstance().getBook()!=null){
					bodyMap.put("bookId",UserInfo.getInstance().getBook().getBookId()+"");
				}

			}
			
		}

		setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));

		Log.e("bodyMap",bodyMap.keySet().toString());
	}

	public ResponseListener<T> getmListener() {
		return mListener;
	}

	public void setIsBook(boolean isBook){
		this.isBook = isBook;
	}

	public void setCode(String code){
		this.code = code;
	}

	public void setModleName(String modleName){
		this.modleName = modleName;
	}



	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// When no session id is stored, no Cookie is added now, but the headers map persists, so a
		// Cookie put by an earlier call stays.
		if (type == TYPE_ZX) {
			if (UserInfo.getInstance().getZxSessionId() != null)
				headers.put("Cookie",
						UserInfo.getInstance().getZxSessionId());
		} else {
			if (UserInfo.getInstance().getAsSessionId() != null)
				headers.put("Cookie",
						UserInfo.getInstance().getAsSessionId());
		}
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Rewrites each value through string concatenation, which turns a null value into the text
		// "null".
		for(Map.Entry<String,String> entry:bodyMap.entrySet()){
			bodyMap.put(entry.getKey(),entry.getValue()+"");
		}
		Log.e("请求",bodyMap.keySet().toString());
		return bodyMap;
	}

	@Override
	protected Response<BaseData<T>> parseNetworkResponse(
			NetworkResponse response) {
		try {

			// The charset comes from the Content-Type header, with Volley's default used when none
			// is given.
			String jsonStr = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			Log.e("response",jsonStr);

			// The body is parsed twice: once into a raw BaseData for the envelope, and again into
			// clazz for the typed payload. For String.class the second parse is skipped. An empty
			// body makes Gson return null, so a fresh BaseData is used.
			BaseData<T> baseData = gson.fromJson(jsonStr, BaseData.class);
			if (baseData == null)
				baseData = new BaseData<T>();

			baseData.setSystemCode(Integer.parseInt(response.headers
					.get("ck_code")));

			Log.e("aaaaaaaaaa",response.headers
					.get("ck_msg"));
			// ck_msg is URL-decoded as UTF-8, so "a+b" becomes "a b".
			baseData.setSystemMsg(URLDecoder.decode(response.headers
					.get("ck_msg"), "UTF-8"));

			if (!clazz.equals(String.class)) {
				baseData.setT(gson.fromJson(jsonStr, clazz));
			}
			

			/**
			 * @从响应头中获取sessionId 直接保存
			 * */
			String mHeader = response.headers.toString();
			// Searches the header map's toString text: the non-greedy match stops at the first
			// ';'. substring(11) drops "Set-Cookie=" and the last character drops ';'. For
			// example, "Set-Cookie=SID=abc; Path=/" yields "SID=abc". Only the first cookie is
			// kept.
			String regxStr = "Set-Cookie.*?;";
			String session = "";
			Pattern p = Pattern.compile(regxStr);
			Matcher m = p.matcher(mHeader);
			if (m.find()) {
				session = m.group();
				session = session.substring(11, session.length() - 1);
			}
			// An empty match leaves the previously stored session in place.
			if (!TextUtils.isEmpty(session)) {

				if (type == TYPE_ZX) {
					UserInfo.getInstance().setZxSessionId(session);
					Log.e("new headers responsezx", "sessionId updated");
				} else {
					UserInfo.getInstance().setAsSessionId(session);
					Log.e("new headers responseas", "sessionId updated");
				}

			}
			return Response.success(baseData,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(final BaseData<T> response) {
		// For 1009 the listener never sees this response. Instead the matching host is checked
		// into again, and on success the same object is re-queued with its original timestamp and
		// token, while getHeaders re-reads the fresh session cookie.
		if (response.getSystemCode() == 1009) {
			if (type == TYPE_AS) {
				UserManager.getInstance().checkInAS(
						new ResponseListener<ASInfo>() {

							@Override
							public void success(BaseData<ASInfo> requestData) {
								reDo();
							}
						}, new ResponseErrorListener() {

							@Override
							public void handlerError(VolleyError error) {
								WebRequest.this.deliverError(error);
							}
						});
			} else {
				UserManager.getInstance().checkInZX(
						new ResponseListener<ZXInfo>() {
							@Override
							public void success(BaseData<ZXInfo> requestData) {
								Log.e("zxre签入",requestData.toString()+"--"+response.getSystemCode());
								reDo();
							}
						}, new ResponseErrorListener() {

							@Override
							public void handlerError(VolleyError error) {
								WebRequest.this.deliverError(error);
							}
						});
			}

		} else {
			//首先判断是否在缓存页面需要显示
			if(response.isSuccess() && modleName != null){
				// For example, "a,b" marks "a" and then "b" as past.
				if(modleName.contains(",")){
					String[] modleList = modleName.split(",");
					for(int i=0;i<modleList.length;i++){
						CacheManager.getInstance().setPastWithModleName(modleList[i]);
					}
				}else {
					CacheManager.getInstance().setPastWithModleName(modleName);
				}

			}else if(response.isSuccess() && code != null){
				// Reached only when modleName is null: the response is cached first and then
				// marked as not past.
				CacheManager.getInstance().setResponseToCache(response,code,isBook);
				CacheManager.getInstance().setNotPast(code);
			}

			// Called for every non-1009 response, successful or not.
			mListener.onResponse(response);
		}

	}

	private void reDo() {
		// Passes this request as both arguments to RequestManager.addRequest.
		RequestManager.addRequest(this, this);
	}
}
