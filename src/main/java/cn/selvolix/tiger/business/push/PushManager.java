/*
 * Sends push-related registrations to the app server through BaseManager.executeRequest from a
 * lazily created singleton. bindCID posts the push client id when a user is logged in and, on
 * success, caches the client id and user id in store 2 of CacheManager. bindUserVerCode posts the
 * app version for a user and, on success, reads any cached client id back and calls bindCID again.
 * Calling bindUserVerCode after a client id has been cached therefore re-sends that id, but only
 * when UserInfo currently holds a user id.
 */
package cn.selvolix.tiger.business.push;

import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.BaseManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.web.WebRequest;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class PushManager extends BaseManager {
    
    private static PushManager instance;

    public static PushManager getInstance() {
        if(instance == null){
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * 发送CID到服务器保存下来
     *
     * @param clientID cid
     */
    public void bindCID(final String clientID) {
        // Without a logged-in user the id is dropped entirely and not even kept in Constants.
        if(UserInfo.getInstance().getUserId() != null) {
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("cid", clientID);
            // This is set before the request, so it holds even if the server call fails.
            Constants.CLIENTID = clientID;

            executeRequest(new WebRequest<String>("/mobile/my/user!getuiOrm.do", Request.Method.POST, postParams,
                    String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {

                    // This is cached only on success; bindUserVerCode later reads it to re-bind.
                    CacheManager.getInstance().saveDataToSp2("clientId", clientID);

                    CacheManager.getInstance().saveDataToSp2("userId", UserInfo.getInstance().getUserId() + "");

                }

                @Override
                public void fail(BaseData<String> responseJSON) {
                    // Failure is left to the default ResponseListener handling.
                    super.fail(responseJSON);

                }
            }));
        }
    }
    
    public void bindUserVerCode(final String currentUserId, final String versionCode, final String versionName) {

            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("versionCode", versionCode);
            postParams.put("versionName", versionName);
            postParams.put("appType", "android");
            // A null currentUserId is sent as the text "null".
            postParams.put("userId", currentUserId + "");

            executeRequest(new WebRequest<String>("/mobile/my/user!versionOrm.do", Request.Method.POST, postParams,
                    String.class, new ResponseListener<String>() {
                @Override
                public void success(BaseData<String> requestData) {
                    CacheManager.addSharedPreferences("webVersion", versionCode);
                    
                    CacheManager.getInstance().saveDataToSp2("userId", currentUserId + "");
                    
                    // A client id is found here only after an earlier bindCID succeeded.
                    String clientid = CacheManager.getInstance().getDataFromSp2("clientId");
                    if(clientid != null){
                    	// bindCID checks UserInfo, not currentUserId, so nothing is re-sent when
                    	// UserInfo has no user.
                    	PushManager.getInstance().bindCID(clientid);
                    }
                    
                }

                @Override
                public void fail(BaseData<String> responseJSON) {
                    
                    super.fail(responseJSON);

                }
            }));
    }

}
