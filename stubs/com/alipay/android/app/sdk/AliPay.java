// Stand-in for the Alipay SDK's com.alipay.android.app.sdk.AliPay: not the real SDK. A billing
// stand-in with no network: it never takes money and never grants a payment by itself.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * pay answers in Alipay's result format, resultStatus={...};memo={...};result={...}. By default
 * it answers a payment the user cancelled (6001). Only a test's own call to setNextResult gives
 * another answer, and only to the next pay.
 */
public class AliPay {
    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消支付操作};result={}";

    private static String sNextResult;
    private static String sLastOrderInfo;

    /**
     * The activity and handler are dropped here; the real SDK opens its payment screen over that
     * activity.
     */
    public AliPay(Activity activity, Handler handler) {
    }

    /**
     * Sets the result string the next pay returns (used once, then the default applies again).
     */
    public static synchronized void setNextResult(String result) {
        sNextResult = result;
    }

    /**
     * The order string the last pay was given.
     */
    public static synchronized String getLastOrderInfo() {
        return sLastOrderInfo;
    }

    public String pay(String orderInfo) {
        synchronized (AliPay.class) {
            sLastOrderInfo = orderInfo;
            String result = sNextResult;
            sNextResult = null;
            return result != null ? result : UNPAID;
        }
    }
}
