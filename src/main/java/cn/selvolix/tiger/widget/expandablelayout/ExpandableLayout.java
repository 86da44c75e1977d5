/*
 * Vertical LinearLayout that treats child 0 as an always visible header and every later child as
 * collapsible content. onFinishInflate hides the content once the inflated children exist. show
 * and hide then set the flag and all content visibilities together.
 */
package cn.selvolix.tiger.widget.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可展开的区块：布局里的第一个子 View 为头部，始终显示；其后的子 View 为内容，开始时收起。
 * show() 展开内容，hide() 收起。
 */
public class ExpandableLayout extends LinearLayout {
    /**
     * Tracks only show and hide calls; changing a content child's visibility directly does not
     * update it.
     */
    private boolean isOpened = false;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children added in code after inflation are not hidden here and stay visible until the
        // next hide.
        setContentVisibility(View.GONE);
    }

    public View getHeaderLayout() {
        // Null when the layout has no children.
        return getChildAt(0);
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void show() {
        isOpened = true;
        setContentVisibility(View.VISIBLE);
    }

    public void hide() {
        isOpened = false;
        setContentVisibility(View.GONE);
    }

    private void setContentVisibility(int visibility) {
        // Starts at 1 so the header is never hidden.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
