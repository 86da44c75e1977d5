/*
 * Shows an order described by intent extras and pays for it through the Alipay SDK. initOrder
 * fills in the order type, user count, months, amount and any bonus months. commit asks for
 * confirmation, then startPay runs the blocking AliPay.pay call on a new thread and posts the
 * result string to mHandler. The handler parses the result and either returns RESULT_OK with "pay"
 * set to true or shows the result text.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.business.op.alipay.Result;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.alipay.android.app.sdk.AliPay;

/**
 * 订单确认页面
 */
public class OrderConfirmActivity extends BaseActivity {
    @Bind(R.id.tv_pay_methods)
    TextView tvPayMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_order_confirm);
        initOrder();
    }

    private void initOrder() {
        ((TextView) findViewById(R.id.tv_order_type)).setText(getIntent().getStringExtra("orderTypeText"));
        ((TextView) findViewById(R.id.tv_user_num)).setText(getIntent().getIntExtra("userNum",0)+"用户");
        ((TextView) findViewById(R.id.tv_month)).setText(getIntent().getIntExtra("month",0)+"月");
        ((TextView) findViewById(R.id.tv_amount)).setText("￥"+getIntent().getDoubleExtra("amount",0));
        // present defaults to -1, so a missing extra or a value of 0 empties tv_extra_month, while
        // a value of 2 shows a two-bonus-month note.
        Integer present = getIntent().getIntExtra("present", -1);
        if (present != null && present >= 1) {
            ((TextView) findViewById(R.id.tv_extra_month)).setText("(另赠送" + present + "个月)");
        } else {
            ((TextView) findViewById(R.id.tv_extra_month)).setText("");
        }
    }

    @OnClick(R.id.tv_pay_methods)
    void pickPayMethods() {
        ToastUtil.toast("手机端暂时只支持支付宝支付！");
    }

    @OnClick(R.id.btn_commit)
    void commit() {
        DialogUtil.show(this, "温馨提示", "确定立即支付？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // orderInfo must come from the caller as an intent extra and is passed unchanged
                // to the payment call.
                startPay(getIntent().getStringExtra("orderInfo"));
            }
        });
    }


    private void startPay(final String orderInfo) {
        // pay blocks until the payment flow ends, so it runs off the main thread and hands its
        // result to mHandler instead of touching views.
        Thread thread = new Thread() {
            @Override
            public void run() {
                AliPay alipay = new AliPay(OrderConfirmActivity.this, mHandler);
                String result = alipay.pay(orderInfo);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }
    /**
     * Built during field initialization with the Looper of the constructing thread, the activity's
     * main thread, so handleMessage runs there and may show toasts and finish the activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Result result = new Result((String) msg.obj);
            // isSignOk decides success; the "pay" extra set to true lets the caller detect a
            // completed payment.
            if (result.isSignOk()) {
                ToastUtil.toast("付费成功！请重新登录！");
                Intent intent=new Intent();
                intent.putExtra("pay",true);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                ToastUtil.toast(result.getResult());
            }
            return false;
        }
    });
}
