// Stand-in for Umeng share's com.umeng.socialize.media.UMImage: not the real SDK.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image attached to a share.
 */
public class UMImage {
    private final Bitmap mBitmap;

    /**
     * The SDK also accepts URLs, files and resource ids.
     */
    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
