/*
 * ListView for use inside a scrolling parent: it measures tall enough to lay out every row. Item
 * clicks are dropped unless setCanClick(true) has been called.
 */
package cn.selvolix.tiger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部行的高度测量，不自己滚动。
 * 行点击默认不响应，setCanClick(true) 后才交给 OnItemClickListener。
 */
public class MyListView extends ListView {
    private boolean canClick = false;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // When clicking is off this returns false without reaching the OnItemClickListener.
        return canClick && super.performItemClick(view, position, id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取最大值，使所有行都展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE >> 2 because MeasureSpec keeps its mode in the top two
        // bits, so 2^30 - 1 is the largest size that fits. AT_MOST with that size lets the list
        // measure every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
