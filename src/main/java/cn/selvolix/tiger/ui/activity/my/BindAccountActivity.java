/*
 * Shows which QQ and WeChat accounts are linked to the current user, and lets the user link or
 * unlink each one. loadData fetches the bind info into mBindInfo and repaints both rows. It runs
 * in onCreate, on pull-to-refresh, and after each successful bind or unbind. Tapping a state label
 * uses mBindInfo to pick an action. Unbinding asks for confirmation and sends an opId. Binding
 * runs the platform auth, exchanges its parameters for a LoginInfo, then binds that opUserId. The
 * label handlers read mBindInfo, so they need a completed load first.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.LoginInfo;
import cn.selvolix.tiger.bean.OpBindInfo;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.op.OpCallback;
import cn.selvolix.tiger.business.op.qq.OpenQQ;
import cn.selvolix.tiger.business.op.weixin.OpenWeiXin;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindAccountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Flags passed to unBindOp to pick the platform.
     */
    private static final int QQ = 1;
    private static final int WX = 2;

    @Bind(R.id.tv_qq_name)
    TextView tvQQName;
    @Bind(R.id.tv_wx_name)
    TextView tvWXName;

    @Bind(R.id.tv_tel_phone)
    TextView tvPhone;

    @Bind(R.id.tv_state_qq)
    TextView tvStateQQ;

    @Bind(R.id.tv_state_wei_xin)
    TextView tvStateWeiXin;


    /**
     * Created on the first bind attempt and reused afterwards.
     */
    private OpenQQ mOpenQQ;
    private OpenWeiXin mOpenWeiXin;

    /**
     * The bind info from the last successful load; null until the first load succeeds.
     */
    private OpBindInfo mBindInfo;
    @Bind(R.id.iv_qq)
    ImageView ivQQ;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the fields below are used, because they come from it.
        setContent(R.layout.activity_account_bind);
        setTitle("账号绑定");

        // The phone number is shown at once from the cached user info; loadData may replace it.
        tvPhone.setText(DataHandlingUtils.mobileUtils(UserInfo.getInstance().getMobile()));
        swipe.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        // 然后设置下拉刷新监听器
        swipe.setOnRefreshListener(this);

        // The state labels are shown only after this first load succeeds.
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String, String> postParam = new HashMap<>();
        NetManager.getInstance().request(postParam, "/mobile/my/op!getBindInfo.do", 1, OpBindInfo.class, new ResponseListener<OpBindInfo>() {
            @Override
            public void success(BaseData<OpBindInfo> baseData) {
                // The spinner is stopped only in the success path.
                swipe.setRefreshing(false);
                mBindInfo = baseData.getT();
                // Uses the server's mobile number only when the cached user info has none.
                if (TextUtils.isEmpty(UserInfo.getInstance().getMobile())) {
                    tvPhone.setText(DataHandlingUtils.mobileUtils(mBindInfo.mobile));
                }
                // A platform counts as bound only when its op user is present and binded is
                // non-zero; null or 0 means unbound. Bound rows show the account name, color
                // tv_bind_account_false and the selected state; unbound rows show color
                // tv_bind_account_true.
                if (mBindInfo.qqOpUser != null && mBindInfo.qqOpUser.binded != 0) {
                    tvQQName.setText("QQ：" + mBindInfo.qqOpUser.mateUserName);
                    tvStateQQ.setText(getResources().getString(R.string.is_binded));
                    tvStateQQ.setSelected(true);
                    tvStateQQ.setTextColor(getResources().getColor(R.color.tv_bind_account_false));
                    ivQQ.setSelected(true);
                } else {
                    tvStateQQ.setText(getResources().getString(R.string.un_binded));
                    tvQQName.setText("QQ");
                    tvStateQQ.setSelected(false);
                    tvStateQQ.setTextColor(getResources().getColor(R.color.tv_bind_account_true));
                    ivQQ.setSelected(false);
                }
                tvStateQQ.setVisibility(View.VISIBLE);
                if (mBindInfo.weixinOpUser != null && mBindInfo.weixinOpUser.binded != 0) {
                    tvWXName.setText("微信：" + mBindInfo.weixinOpUser.mateUserName);
                    tvStateWeiXin.setText(getResources().getString(R.string.is_binded));
                    tvStateWeiXin.setSelected(true);
                    tvStateWeiXin.setTextColor(getResources().getColor(R.color.tv_bind_account_false));
                    ivWeixin.setSelected(true);
                } else {
                    tvStateWeiXin.setText(getResources().getString(R.string.un_binded));
                    tvWXName.setText("微信");
                    tvStateWeiXin.setTextColor(getResources().getColor(R.color.tv_bind_account_true));
                    tvStateWeiXin.setSelected(false);
                    ivWeixin.setSelected(false);
                }
                tvStateWeiXin.setVisibility(View.VISIBLE);

            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_state_qq)
    void intoQQ() {
        // Uses the same bound test as loadData, so the action matches what the label shows.
        if (mBindInfo.qqOpUser != null && mBindInfo.qqOpUser.binded != 0) {
            unBindOp(QQ);
        } else {
            bindQQ();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_state_wei_xin)
    void intoWeiXin() {
        if (mBindInfo.weixinOpUser != null && mBindInfo.weixinOpUser.binded != 0) {
            unBindOp(WX);
        } else {
            bindWeixin();
        }
    }

    /**
     * @param flag :1:qq,2:wx
     */
    private void unBindOp(int flag) {
        // QQ sends opId "4"; any other flag takes the WeChat branch and sends "14".
        String desc;
        String opIdValue;
        if (flag == QQ) {
            desc = "确定要解除QQ绑定？";
            opIdValue = "4";
        } else {
            desc = "确定要解除微信绑定？";
            opIdValue = "14";
        }
        // A final copy so the dialog's listener can read it.
        final String opId = opIdValue;

        DialogUtil.show(this, "提示", desc, "解除绑定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only from the dialog's listener, so nothing is sent before the user answers
                // the prompt.
                ProgressDialogUtil.show(BindAccountActivity.this, "数据加载中...");
                HashMap<String, String> postParam = new HashMap<>();
                postParam.put("opId", opId);
                NetManager.getInstance().request(postParam, "/mobile/my/op!unbind.do", 1, JSONObject.class, new ResponseListener<JSONObject>() {
                    @Override
                    public void success(BaseData<JSONObject> baseData) {
                        ToastUtil.toast("解绑成功");
                        // Reloads instead of updating locally, so the row reflects the server
                        // state.
                        loadData(true);
                    }
                });
            }
        });
    }

    /**
     * Binding takes three steps: platform auth, then the weixin endpoint turns the auth parameters
     * into a LoginInfo, then bindOp links that opUserId.
     */
    void bindWeixin() {
        ProgressDialogUtil.show(this, "正在绑定微信...");
        if (mOpenWeiXin == null) {
            mOpenWeiXin = new OpenWeiXin(this);
        }
        mOpenWeiXin.auth(new OpCallback() {
            @Override
            public void onFinish(Map<String, String> paramsMap) {
                ProgressDialogUtil.show(BindAccountActivity.this, "数据在加载中...");
                // The auth parameters are forwarded as they are.
                NetManager.getInstance().request(paramsMap, "/mobile/api!weixin.do", 1, LoginInfo.class, new ResponseListener<LoginInfo>() {
                    @Override
                    public void success(BaseData<LoginInfo> requestData) {
                        LoginInfo info = requestData.getT();
                        bindOp(info.getOpUserId());
                    }
                });
            }
        });
    }

    /**
     * Same three steps as bindWeixin, using the QQ auth and the qq endpoint, without the second
     * progress message.
     */
    void bindQQ() {
        ProgressDialogUtil.show(this, "正在绑定QQ...");
        if (mOpenQQ == null) {
            mOpenQQ = new OpenQQ(this);
        }
        mOpenQQ.auth(new OpCallback() {
            @Override
            public void onFinish(Map<String, String> paramsMap) {
                NetManager.getInstance().request(paramsMap, "/mobile/api!qq.do", 1, LoginInfo.class, new ResponseListener<LoginInfo>() {
                    @Override
                    public void success(BaseData<LoginInfo> requestData) {
                        LoginInfo info = requestData.getT();
                        bindOp(info.getOpUserId());
                    }
                });
            }
        });
    }

    /**
     * Sends opUserId as text through string concatenation, so a null id is sent as "null". On
     * success, loadData repaints the rows.
     */
    private void bindOp(Integer opUserId) {
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("opUserId", opUserId + "");
        NetManager.getInstance().request(postParam, "/mobile/my/op!bind.do", 1, JSONObject.class, new ResponseListener<JSONObject>() {
            @Override
            public void success(BaseData<JSONObject> baseData) {
                ToastUtil.toast("绑定成功");
                loadData(true);
            }
        });

    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
