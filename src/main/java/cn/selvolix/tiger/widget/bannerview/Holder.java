/*
 * Page contract: createView returns the view, and UpdateUI later fills it with the data for a
 * position.
 */
package cn.selvolix.tiger.widget.bannerview;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    // 绑定布局
    View createView(Context context);

    //在上面返回的视图初始化
    void UpdateUI(Context context, int position, T data);
}
