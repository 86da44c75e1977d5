/*
 * ImageView that starts with FIT_CENTER scaling, so the whole image shows centred at its own
 * aspect ratio. The two shorter constructors chain into the three-argument one, so every path sets
 * the scale type.
 */
package cn.selvolix.tiger.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看大图用的 ImageView：按比例居中完整显示图片
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
