/*
 * Lets the user type a code and bind it to their account through a server request, or share their
 * own code to WeChat chat or Moments through the Umeng share SDK. onCreate inflates the layout,
 * looks up the views, attaches the click and text listeners, and reads the user's own code from
 * the launching intent. onClick then sends the bind button to a POST request and the share button
 * to umShare. A successful bind reports RESULT_OK to the caller and closes the screen, while share
 * outcomes only raise toasts.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.business.op.weixin.OpenWeiXin;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class BindCodeActivity extends BaseActivity implements View.OnClickListener {
    String mPath;
    private EditText mEtRequestCode;
    private Button mBtShare;
    private Button mBtBind;
    private String mReqcode;
    OpenWeiXin mOpenWeiXin;
    /**
     * Receives the share SDK's outcome for the chosen platform and only reports it in a short
     * toast; nothing else in the activity depends on it.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(BindCodeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BindCodeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BindCodeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_bind_code);
        // Views must be looked up before initListener runs, because it attaches listeners to these
        // fields.
        initView();
        initListener();
        // This code is the user's own one that gets shared, not the code typed into the edit field
        // for binding.
        mReqcode = getIntent().getStringExtra("reqcode");
    }

    private void initListener() {
        mBtBind.setOnClickListener(this);
        mBtShare.setOnClickListener(this);
        mEtRequestCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; once the field holds exactly six characters, the bind
                // button is made focusable.
                if (mEtRequestCode.getText().length() == 6) {
                    mBtBind.setFocusable(true);
                }
            }
        });
    }

    private void initView() {
        mBtShare = (Button) findViewById(R.id.bt_share);
        mBtBind = (Button) findViewById(R.id.bt_bind);
        mEtRequestCode = (EditText) findViewById(R.id.et_request_code);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_bind:
                // Only an empty field is rejected here; any other length is sent, and the server
                // decides whether the code is valid.
                if (TextUtils.isEmpty(mEtRequestCode.getText().toString())) {
                    ToastUtil.toast("验证码为空");
                } else {
                    Map<String, String> postParams = new HashMap<>();
                    postParams.put("bindPromoCode", mEtRequestCode.getText().toString());
                    // Posts the typed code as bindPromoCode and reads the reply as a raw JSON
                    // object, whose returnMsg text is always toasted to the user.
                    NetManager.getInstance().request(postParams, "/mobile/my/user!updatePromoCode.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
                        @Override
                        public void success(BaseData<JsonObject> data) {
                            String returnMsg = data.getT().get("returnMsg").getAsString();
                            ToastUtil.toast(returnMsg);
                            // Success is judged by whether the server message contains the Chinese
                            // word for success, not by a status field; on a match the activity
                            // returns -1 (Activity.RESULT_OK) to its caller and finishes.
                            if (returnMsg != null && returnMsg.contains("成功")) {
                                ToastUtil.toast("重新打开APP即可享用VIP权限！");
                                BindCodeActivity.this.setResult(-1);
                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.bt_share:
                if (mOpenWeiXin == null) {
                    mOpenWeiXin = new OpenWeiXin(this);
                }
                umShare(mReqcode);
                break;
        }
    }

    /**
     * Opens the SDK's share panel limited to WeChat chat and Moments, sharing the app logo, a
     * title and text from resources, and a link whose bindedPromoCode query value is requestCode.
     */
    void umShare(String requestCode) {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                };
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("分享");
        dialog.setMessage("正在努力分享中，请稍等...");
        // These are static fields on the SDK's Config, so the dialog and URL-loading flag set here
        // stay in effect for the whole process.
        Config.dialog = dialog;
        Config.isloadUrl = true;
        UMImage image = new UMImage(this, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_logo));
        new ShareAction(this).setDisplayList(displaylist)
                .withText(getString(R.string.share_text))
                .withTargetUrl("https://share.example/m/promoCode.jsp?bindedPromoCode=" + requestCode)
                .withMedia(image)
                .withTitle(getString(R.string.share_title))
                .setCallback(umShareListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK after the default handling, because the SDK
        // relies on results from the platform screens it launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
