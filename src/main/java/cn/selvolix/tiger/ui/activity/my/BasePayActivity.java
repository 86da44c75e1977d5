/*
 * Runs the order and payment flow for screens built on this activity, and shows or hides an
 * expandable section of billing fields. orderSubmit posts the order. On success it reads
 * orderInfo. When isStartPay is true, startPay runs AliPay.pay on a new thread and posts the
 * result string to mHandler, which parses it on the thread that built the activity. Otherwise
 * postToServer confirms the order by orderId and closes the screen. The checkbox and the arrow
 * both open or close mExpandLayout, and the checkbox also calls the overridable calculateAmount.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.business.op.alipay.Result;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.expandablelayout.ExpandableLayout;

import com.alipay.android.app.sdk.AliPay;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BasePayActivity extends BaseActivity {

    public static final String ORDER_TYPE_NEW = "1";
    public static final String ORDER_TYPE_RENEW = "2";
    public static final String ORDER_TYPE_ALTER = "3";

    @Bind(R.id.expandablelayout)
    ExpandableLayout mExpandLayout;
    @Bind(R.id.checkbox)
    CheckBox mCheckBox;
    @Bind(R.id.iv_expand)
    ImageView mIvExpandArrow;
    @Bind(R.id.et_bill_name)
    EditText mEtBillName;
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_mobile_phone)
    EditText mEtMobilePhone;
    /**
     * Bound to the et_email view.
     */
    @Bind(R.id.et_email)
    EditText mEtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_expand)
    void expand() {
        if (mExpandLayout.isOpened()) {
            mExpandLayout.hide();
            mIvExpandArrow.setImageResource(R.drawable.lion_ic_arrow_down);
        } else {
            mExpandLayout.show();
            mIvExpandArrow.setImageResource(R.drawable.lion_ic_arrow_up);
        }
    }

    /**
     * 订单提交
     *
     * @param params     请求所需要的参数
     * @param isStartPay 是否直接发起支付，否则确认订单
     */
    @SuppressWarnings("unused")
    public void orderSubmit(Map<String, String> params, final boolean isStartPay) {
        // Only the success callback is implemented here, so this method shows nothing when the
        // request does not succeed.
        NetManager.getInstance().request(params, "/mobile/my/pay/order!submit.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {

            @Override
            public void success(BaseData<JsonObject> requestData) {
                JsonElement orderInfoElement = requestData.getT().get("orderInfo");
                // A response with no orderInfo key gets the "log in again" toast, and an empty
                // orderInfo gets the "system error" toast. Neither one goes on to pay or confirm.
                if (orderInfoElement == null) {
                    ToastUtil.toast("提交失败，请重新登录试试！");
                } else {
                    String orderInfo = orderInfoElement.getAsString();
                    if (TextUtils.isEmpty(orderInfo)) {
                        ToastUtil.toast("提交失败，系统错误！");
                    } else {
                        if (isStartPay) {
                            startPay(orderInfo);
                        } else {
                            // The confirm path reads orderId from the same response object as
                            // orderInfo.
                            postToServer(requestData.getT().get("orderId").getAsString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the order id to the confirm endpoint. On success it shows a toast asking the user to
     * log in again and closes the activity.
     */
    private void postToServer(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        NetManager.getInstance().request(params, "/mobile/my/pay/order!confirm.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {

            @Override
            public void success(BaseData<JsonObject> requestData) {
                ToastUtil.toast("变更成功!请重新登录！");
                finish();
            }
        });
    }

    private void startPay(final String orderInfo) {
        // AliPay.pay returns its result string only when the payment flow ends, so it runs off the
        // UI thread and the string goes back through mHandler.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                AliPay alipay = new AliPay(BasePayActivity.this, mHandler);
                String result = alipay.pay(orderInfo);
                // The result string travels as msg.obj, and handleMessage casts it back to String.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        payThread.start();
    }

    /**
     * Created during field setup, so the Handler is tied to the looper of the thread that builds
     * the activity and can touch the UI from its callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Result result = new Result((String) msg.obj);
            // A valid signature sets RESULT_OK with the extra "pay"=true for the caller. The
            // activity itself stays open. On failure, the result text is shown as a toast.
            if (result.isSignOk()) {
                ToastUtil.toast("付费成功！请重新登录！");
                Intent intent = new Intent();
                intent.putExtra("pay", true);
                setResult(RESULT_OK, intent);
            } else {
                ToastUtil.toast(result.getResult());
            }
            // Returning false leaves the message unconsumed by this callback.
            return false;
        }
    });

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.checkbox)
    void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            if (!mExpandLayout.isOpened()) {
                mExpandLayout.show();
            }
        } else {
            if (mExpandLayout.isOpened()) {
                mExpandLayout.hide();
            }
        }
        calculateAmount(isChecked);
    }

    /**
     * Hook with an empty body here. It receives the same checked flag after the section has been
     * updated.
     */
    protected void calculateAmount(boolean isChecked) {

    }
}
