/*
 * Implements a snapping wheel picker on a ScrollView. Its single child is a vertical LinearLayout
 * of fixed-height TextViews, padded with offset blank rows at each end, so a scroll position of
 * index * itemHeight puts that item in the middle. When a touch is released, scrollerTask is
 * posted. It polls every 50 ms until the scroll position stops changing, rounds to the nearest
 * row, smooth-scrolls there, recolours the rows and notifies the listener. setItems and setOffset
 * rebuild the rows and reset the selection to 0. setSeletion scrolls at once and again after the
 * next layout.
 */
package cn.selvolix.tiger.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排的文字列表，停下时吸附到最近的一行，中间一行为选中项。
 * offset 为选中行上下各留出的行数，可见行数为 offset * 2 + 1。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    /**
     * Rows in order: offset blank rows, one row per item, then offset blank rows.
     */
    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Row height in pixels, converted from 40 dp with the display density when the view is
     * created.
     */
    private int itemHeight;
    private int selectedIndex = 0;
    /**
     * Scroll position seen at the previous poll. scrollerTask treats an unchanged value as meaning
     * scrolling has stopped.
     */
    private int initialY;
    /**
     * Set by setSeletion so that onLayout repeats the scroll once the view has its real size.
     */
    private boolean pendingScroll;
    private OnWheelViewListener onWheelViewListener;

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY != newY) {
                // 仍在滚动，稍后再查
                initialY = newY;
                postDelayed(scrollerTask, 50);
                return;
            }
            // Rounds to the nearest row. With itemHeight 120, newY 250 gives remainder 10 and
            // selects index 2. newY 190 gives remainder 70, which is more than 60, so it also
            // selects index 2.
            int remainder = newY % itemHeight;
            int divided = newY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided;
            } else if (remainder > itemHeight / 2) {
                selectedIndex = divided + 1;
            } else {
                selectedIndex = divided;
            }
            // Clamps a position past the last item. With no items it resolves to 0.
            if (selectedIndex > items.size() - 1) {
                selectedIndex = Math.max(items.size() - 1, 0);
            }
            smoothScrollTo(0, selectedIndex * itemHeight);
            refreshItemColor(selectedIndex);
            // The listener is skipped on an empty list, where items.get would fail.
            if (onWheelViewListener != null && items.size() > 0) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list don't affect the rows. The
        // selection is reset to 0.
        items = new ArrayList<>(list);
        initData();
    }

    /**
     * Rebuilds the rows with the new padding and resets the selection to 0. A setSeletion made
     * before this call is lost.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        initData();
    }

    /**
     * Index into items, not counting the blank padding rows.
     */
    public int getSeletedIndex() {
        return selectedIndex;
    }

    /**
     * 选中第 position 行并滚到该行
     */
    public void setSeletion(int position) {
        // Any out-of-range position, including every position when the list is empty, falls back
        // to 0.
        if (position < 0 || position > items.size() - 1) {
            position = 0;
        }
        selectedIndex = position;
        // 布局前 scrollTo 会被截到 0，故在 onLayout 里再滚一次
        pendingScroll = true;
        scrollTo(0, position * itemHeight);
        refreshItemColor(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * 前后各补 offset 个空行，使首末项也能滚到中间
     */
    private void initData() {
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createItem(""));
        }
        for (String item : items) {
            views.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createItem(""));
        }
        // A rebuild always returns to the first item and cancels any pending scroll from
        // setSeletion.
        selectedIndex = 0;
        pendingScroll = false;
        scrollTo(0, 0);
        refreshItemColor(0);
        // Forces a new measure, because the fixed height in onMeasure depends on offset.
        requestLayout();
    }

    private TextView createItem(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * position is an item index. The highlighted child is position + offset because of the leading
     * blank rows; for example, offset 1 and position 0 highlight child 1.
     */
    private void refreshItemColor(int position) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == position + offset ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为可见行数乘行高
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll) {
            pendingScroll = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Highlights the row nearest the middle while scrolling. With itemHeight 120, t = 170
        // gives (170 + 60) / 120 = 1.
        refreshItemColor((t + itemHeight / 2) / itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // 手指抬起后等滚动停下再吸附
            initialY = getScrollY();
            // Drops any check already pending, so only one polling chain runs at a time.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        // Returns the ScrollView's own result, so ordinary dragging and flinging keep working.
        return super.onTouchEvent(ev);
    }
}
