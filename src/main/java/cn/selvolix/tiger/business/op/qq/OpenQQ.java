/*
 * Signs in through the Tencent QQ SDK, then reads the user's profile and gathers openId, nickname,
 * gender and figureurl into one map for the OpCallback. auth starts login with qqLoginListener.
 * That listener stores openId and, when the QQAuth session is valid, requests UserInfo with
 * userInfoListener, which fills the remaining keys and calls finishListener. mQQAuth is static and
 * shared by all instances, while each instance creates its own Tencent.
 */
package cn.selvolix.tiger.business.op.qq;

import android.app.Activity;
import android.app.ProgressDialog;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.business.op.OpCallback;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenQQ {
    public static QQAuth mQQAuth;
    private OpCallback finishListener;
    /**
     * Kept across calls and never cleared, so a repeated auth overwrites the same keys.
     */
    private Map<String, String> paramsMap = new HashMap<String, String>();
    private Tencent mTencent;
    private Activity mActivity;
    private final String TAG = OpenQQ.class.getName();
    /**
     * Created in auth and used by both listeners, so auth must run before either listener fires.
     */
    private ProgressDialog progressDialog;

    public OpenQQ(Activity activity) {
        mActivity = activity;
        if (mQQAuth == null) {
            mQQAuth = QQAuth.createInstance(TencentKey.APPID, AppData.getContext());
        }
        mTencent = Tencent.createInstance(TencentKey.APPID, mActivity);
    }

    /**
     * 将获取的用户信息封装在map里，由finishListener传递出去
     */
    public int auth(OpCallback apiFinshListener) {
        // Returns whatever Tencent.login returns. The callback passed here replaces any callback
        // set through setOnFinshListener.
        finishListener = apiFinshListener;
        progressDialog = new ProgressDialog(mActivity);
        return mTencent.login(mActivity, TencentKey.SCOPE, qqLoginListener);
    }

    public void setOnFinshListener(OpCallback finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * openId优先从登录返回的JSON中获取，没有时从Tencent中获取；之后通过UserInfo获取用户信息。
     */
    private QQListener qqLoginListener = new QQListener() {

        @Override
        public void onComplete(JSONObject jsonObject) {
            // Hides ProgressDialogUtil's shared dialog, which is separate from the progressDialog
            // field.
            ProgressDialogUtil.hide();
            try {
                // 如果QQ没有返回足够的信息，我们会通过UserInfo获取用户信息。因此这里我们判断这个JSON
                if (jsonObject.has("openid")) {
                    String openId = jsonObject.getString("openid");
                    paramsMap.put("openId", openId);
                } else {
                    // 自己获取openId
                    paramsMap.put("openId", mTencent.getOpenId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (userInfoListener != null && mQQAuth != null) {
                // When the session is not valid, the flow ends here and finishListener is never
                // called.
                if (mQQAuth.isSessionValid()) {
                    progressDialog.setMessage("正在获取用户信息...");
                    progressDialog.show();
                    new UserInfo(mActivity, mQQAuth.getQQToken()).getUserInfo(userInfoListener);
                }
            }
        }

        @Override
        public void onCancel() {
            ProgressDialogUtil.hide();
            super.onCancel();
        }

        @Override
        public void onError(UiError error) {
            ProgressDialogUtil.hide();
            super.onError(error);
        }
    };

    private QQListener userInfoListener = new QQListener() {

        @Override
        public void onComplete(JSONObject jsonObject) {
            ProgressDialogUtil.hide();
            try {
                // If nickname, gender or figureurl_qq_2 is missing, getString throws after the
                // earlier keys are stored, and finishListener is not called.
                progressDialog.dismiss();
                ToastUtil.toast("授权成功！");
                paramsMap.put("nickname", jsonObject.getString("nickname"));
                paramsMap.put("gender", jsonObject.getString("gender"));
                // The profile's figureurl_qq_2 value is stored under the key figureurl.
                paramsMap.put("figureurl", jsonObject.getString("figureurl_qq_2"));
                if (finishListener != null) {
                    finishListener.onFinish(paramsMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            ProgressDialogUtil.hide();
            progressDialog.dismiss();
        }

        @Override
        public void onError(UiError error) {
            progressDialog.dismiss();
            super.onError(error);
        }
    };

    /**
     * Adapts IUiListener's untyped onComplete into a JSONObject version, and the cast throws
     * ClassCastException for any other type. onCancel and onError do nothing here, so the
     * subclasses' super calls have no effect.
     */
    public static abstract class QQListener implements IUiListener {
        private String TAG = QQListener.class.getName() + "--->";

        @Override
        public void onComplete(Object obj) {
            JSONObject jsonObject = (JSONObject) obj;
            onComplete(jsonObject);
        }

        public abstract void onComplete(JSONObject jsonObject);

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError error) {
        }

    }

}
