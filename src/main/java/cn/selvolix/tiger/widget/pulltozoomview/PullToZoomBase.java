/*
 * Base for a pull-to-zoom container. Subclasses supply the scrolling root view, report when it
 * sits at its top, and do the actual header resizing and spring-back. onInterceptTouchEvent starts
 * a drag once a downward move passes the touch slop while isReadyForPullStart holds. onTouchEvent
 * then turns the distance from the first down point into a damped, non-positive value for
 * pullHeaderToZoom and the listener. isBeingDragged means this view owns the gesture; isZooming
 * means the header has moved and must spring back on release.
 */
package cn.selvolix.tiger.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉放大的基类：内容滚到顶后继续下拉，头部随手指拉高（放大 zoomView），松手后弹回。
 * 下拉过程中 onPullZooming 收到负的下拉距离，松手时回调 onPullZoomEnd。
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {
    /**
     * Divides finger travel, so the header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;
    private OnPullZoomListener onPullZoomListener;
    private int mTouchSlop;
    private boolean isBeingDragged;
    private boolean isZooming;
    private float mLastMotionY;
    private float mInitialMotionY;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Smallest move the platform counts as a drag, already scaled for screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from this constructor, so a subclass's override runs before that subclass's own
        // field initialisers and must not rely on them.
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public T getPullRootView() {
        return mRootView;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    protected abstract T createRootView(Context context, AttributeSet attrs);

    protected abstract void pullHeaderToZoom(int newScrollValue);

    protected abstract void smoothScrollToTop();

    protected abstract boolean isReadyForPullStart();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The end of a gesture always resets the drag and passes the event on.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once dragging, every later event of the gesture is taken without checking again.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    // Serves both as the anchor for the pull distance and as the starting point
                    // for the slop check.
                    mLastMotionY = mInitialMotionY = event.getY();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart()) {
                    float y = event.getY();
                    // Measured from the last recorded y, which moves only when the slop is passed.
                    // Upward or small moves never start interception.
                    float diff = y - mLastMotionY;
                    // 只拦截向下的拉动
                    if (diff > mTouchSlop) {
                        mLastMotionY = y;
                        isBeingDragged = true;
                    }
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returning true here lets this view receive the rest of the gesture when no child
                // took the down event.
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    mLastMotionY = event.getY();
                    // Worked example: down at y=100 and the finger now at y=300 gives min(100 -
                    // 300, 0) = -200, and -200 / 2 = -100. Any point above the start clamps to 0.
                    int newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
                    pullHeaderToZoom(newScrollValue);
                    isZooming = true;
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZooming(newScrollValue);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A drag that never produced a MOVE has nothing to spring back, so no end
                    // callback fires.
                    if (isZooming) {
                        smoothScrollToTop();
                        isZooming = false;
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd();
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
