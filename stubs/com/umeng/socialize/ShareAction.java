// Stand-in for Umeng share's com.umeng.socialize.ShareAction: not the real SDK. No network.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Builds a share. open() shows the share board: a list of the display platforms; picking one
 * shares to it and reports onResult(platform) to the callback. Closing the board shares nothing.
 * The last opened share is kept for a test to read (getLastShared).
 */
public class ShareAction {
    private static ShareAction sLastShared;

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private String mText;
    private String mTargetUrl;
    private String mTitle;
    private UMImage mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public static synchronized ShareAction getLastShared() {
        return sLastShared;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public String getText() {
        return mText;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void open() {
        synchronized (ShareAction.class) {
            sLastShared = this;
        }
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            // Any platform but WEIXIN_CIRCLE is labelled 微信; the real board shows each platform's
            // own name.
            names[i] = mDisplayList[i] == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信朋友圈" : "微信";
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Reported as soon as an item is picked, with nothing sent; the real
                            // SDK reports once the share finishes, or calls onError or onCancel.
                            mListener.onResult(mDisplayList[which]);
                        }
                    }
                })
                .show();
    }
}
