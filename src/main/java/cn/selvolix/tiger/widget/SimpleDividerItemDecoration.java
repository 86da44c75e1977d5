/*
 * Reserves one pixel below each RecyclerView row in getItemOffsets, then paints that strip in the
 * divider colour in onDraw.
 */
package cn.selvolix.tiger.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.selvolix.tiger.R;

/**
 * 竖排列表每行下方画一条 1px 的细线
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    /**
     * getItemOffsets and onDraw both use this value, so the line fills exactly the gap that was
     * reserved.
     */
    private int mDividerHeight = 1;

    public SimpleDividerItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.widget_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its padding, not the row's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the row's bottom margin, which is where the reserved offset begins.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
