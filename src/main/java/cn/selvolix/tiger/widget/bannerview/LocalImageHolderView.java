/*
 * Banner page holder that shows one drawable resource per page, stretched to fill the page.
 */
package cn.selvolix.tiger.widget.bannerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 显示本地图片资源的轮播页，data 为 drawable 资源 id
 */
public class LocalImageHolderView implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // Relies on createView having run first, because imageView is assigned only there.
        imageView.setImageResource(data);
    }
}
