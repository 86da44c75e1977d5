/*
 * Records where a touch went down. When the view then registers a click, it passes that view and
 * position to the tap listener. The constructor installs this object as both the touch and the
 * click listener of the image view, replacing any listeners set there before.
 */
package cn.selvolix.tiger.widget.imageview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上轻点回调：onViewTap 收到被点的 View 和点在 View 内的坐标
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnClickListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private OnViewTapListener mViewTapListener;
    private float mLastX;
    private float mLastY;

    public PhotoViewAttacher(ImageView imageView) {
        imageView.setOnTouchListener(this);
        imageView.setOnClickListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 只记下按下的位置，事件仍交给 View 自己处理成点击
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getX();
            mLastY = event.getY();
        }
        // Returning false lets the view run its own click detection, which is what makes onClick
        // fire.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (mViewTapListener != null) {
            // The coordinates come from the last ACTION_DOWN and are relative to the view; they
            // stay 0 if no down event has been seen.
            mViewTapListener.onViewTap(v, mLastX, mLastY);
        }
    }
}
