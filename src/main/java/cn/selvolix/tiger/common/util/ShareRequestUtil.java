/*
 * Shares an invitation web page carrying a promo code through the WeChat SDK, either to the
 * Moments timeline or to a chat. Both methods build the same web-page message, with the app logo
 * as a PNG thumbnail, and send one SendMessageToWX request. They differ only in the scene. When
 * WeChat is not installed, nothing is sent.
 */
package cn.selvolix.tiger.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.selvolix.tiger.R;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class ShareRequestUtil {
    public static void share2Circle(IWXAPI mApi, Context context, String requestCode) {

        if ( mApi.isWXAppInstalled()) {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            // requestCode is appended to the query string as given, without URL encoding.
            wxWebpageObject.webpageUrl = "https://promo.example/m/promoCode.jsp?bindedPromoCode=" + requestCode;

            // 用wxWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
            msg.title = "融易算•让企业记账不可思议的简单";
            msg.description = "送你一个融易算企业记账的邀请码，内含VIP特权";

            // The logo is decoded on each call, because bmpToArr recycles the bitmap it receives.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_logo);

            msg.thumbData = bmpToArr(bitmap);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that tells one request
            // from another.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//设置为发送到朋友圈
            req.message = msg;
            mApi.sendReq(req);
        }
    }

    public static void share2Friend(IWXAPI mApi, Context context, String requestCode) {

        if (mApi.isWXAppInstalled()) {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = "https://promo.example/m/promoCode.jsp?bindedPromoCode=" + requestCode;

            // 用wxWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
            msg.title = "融易算•让企业记账不可思议的简单";
            msg.description = "送你一个融易算企业记账的邀请码，内含VIP特权";

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_logo);

            msg.thumbData = bmpToArr(bitmap);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;//设置为发送到微信好友
            mApi.sendReq(req);
        }

    }

    /**
     * Compresses the bitmap to PNG bytes and then recycles it, so the caller must not use the
     * bitmap afterwards.
     */
    private static byte[] bmpToArr(Bitmap bmp){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
