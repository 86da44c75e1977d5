/*
 * ImageView for full-size images, every constructor funnelling into the three-argument one, which
 * forces FIT_CENTER scaling.
 */
package cn.selvolix.lion.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看大图用的 ImageView：按比例居中完整显示图片，点击由调用方的 OnClickListener 处理
 */
public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super has read the XML attributes, so any scaleType given in layout XML is
        // replaced.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
