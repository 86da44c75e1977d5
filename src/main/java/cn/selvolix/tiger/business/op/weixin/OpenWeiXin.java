/*
 * Runs a WeChat login in three asynchronous steps. The constructor creates the shared IWXAPI once
 * and warns when the WeChat app is missing, and auth stores the callback and sends a SendAuth
 * request. The code that comes back is then given to getWeiXinInfo, which trades it for an openid
 * and access token, and getUserInfo fetches the profile and passes a map to the callback. Because
 * the API and the callback are static, auth or setOnFinshListener must run before the chain ends,
 * on any instance; otherwise the result is dropped.
 */
package cn.selvolix.tiger.business.op.weixin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import cn.selvolix.tiger.business.op.OpCallback;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.web.RequestManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWeiXin {
	private Activity mActivity;
	/**
	 * Static, so every instance and every Activity shares the one API object made by the first
	 * constructor.
	 */
	public static IWXAPI mWeixinAPI;
	private final String TAG = OpenWeiXin.class.getName();
	private static ProgressDialog progressDialog;
	/**
	 * Static, so a callback set through one instance is the one getUserInfo calls on whichever
	 * instance receives the code.
	 */
	private static OpCallback finishListener;
	/**
	 * Per instance; each successful profile fetch overwrites the same four keys.
	 */
	private Map<String, String> paramsMap = new HashMap<String, String>();

	public OpenWeiXin(Activity activity) {
		mActivity = activity;
		// Later constructors reuse the existing API even when given a different Activity.
		if (mWeixinAPI == null) {
			mWeixinAPI = WXAPIFactory.createWXAPI(mActivity, WeixinKey.WEIXIN_APP_ID, true);
		}
		// This only warns; auth can still be called afterwards.
		if (!mWeixinAPI.isWXAppInstalled()) {
			ProgressDialogUtil.dismiss();
			ToastUtil.toast("您需要安装微信才可以使用微信登录！");
		}
	}

	public void auth(OpCallback apiFinshListener) {
		// Replaces any callback set earlier, for all instances.
		finishListener = apiFinshListener;
		progressDialog = new ProgressDialog(mActivity);

		mWeixinAPI.registerApp(WeixinKey.WEIXIN_APP_ID);
		SendAuth.Req req = new SendAuth.Req();

		req.scope = WeixinKey.WEIXIN_SCOPE;
		req.state = WeixinKey.WEIXIN_STATE;
		// The reply comes back asynchronously outside this class; its code is what getWeiXinInfo
		// expects.
		mWeixinAPI.sendReq(req);
	}

	public void getWeiXinInfo(String code) {
		Log.d("weixin", "getWeiXinOpenId------------------------");
		String getWeiXinOpenIdUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
				+ WeixinKey.WEIXIN_APP_ID
				+ "&secret="
				+ WeixinKey.WEIXIN_APP_SECRET
				+ "&code="
				+ code
				+ "&grant_type=authorization_code";
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				getWeiXinOpenIdUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						ToastUtil.toast("授权成功！正在获取信息...");
						try {
							// If the reply lacks openid or access_token, the exception is only
							// printed and the callback never fires.
							JSONObject object = new JSONObject(result);
							String openId = object.getString("openid");
							String accessToken = object.getString("access_token");
							// The second request is chained here, so profile loading starts only
							// after the token exchange succeeds.
							getUserInfo(openId, accessToken);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// On network failure the flow stops silently and no callback fires.
				Log.d("zy", "result---------------------failure------------");
			}
		});
		RequestManager.addRequest(stringRequest, mActivity);
	}

	private void getUserInfo(final String openid, final String access_token) {
		String getWeiXinUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
				+ access_token + "&openid=" + openid;
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				getWeiXinUserInfoUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					paramsMap.put("openId", jsonObject.getString("openid"));
					// Re-encodes the nickname as ISO-8859-1 bytes and reads them as UTF-8, which
					// repairs text decoded as Latin-1: for example "Ã©" becomes "é".
					String nickname = new String(jsonObject.getString(
							"nickname").getBytes("ISO-8859-1"), "UTF-8");
					Log.e("result", result + "---" + nickname);
					paramsMap.put("nickname", nickname);
					paramsMap.put("gender", jsonObject.getString("sex"));
					paramsMap.put("figureurl", jsonObject.getString("headimgurl"));
					// This guard lets the chain finish quietly when no callback was ever set.
					if (null != finishListener) {
						finishListener.onFinish(paramsMap);
					}
				} catch (Exception e) {
					ToastUtil.toast("error:请重新登录试试");
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
		RequestManager.addRequest(stringRequest, mActivity);
	}

	/**
	 * This writes the same static field that auth sets, so the last caller wins.
	 */
	public void setOnFinshListener(OpCallback finishListener) {
		OpenWeiXin.finishListener = finishListener;
	}

}
