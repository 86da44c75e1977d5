/*
 * A pull-down container: dragging the main content down uncovers the area above it, and on release
 * it snaps open (scrolled up by the sliding height) or closed (scroll 0). onInterceptTouchEvent
 * claims mostly vertical drags past the touch slop, and onTouchEvent then moves the view by
 * scrollBy, clamped to between getMinScrollY and 0. On release it picks a target from fling speed
 * or distance and animates there through mScroller, which computeScroll drives frame by frame.
 * setState keeps the open flag, notifies the listener and records the resting scroll that
 * onMeasure restores.
 */
package cn.selvolix.tiger.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

//
// 带灵活滑动控制功能的滑出式上下菜单
//
public class PullDownSlidingLayout extends ViewGroup {
    /**
     * Lets the host be told of open/close changes and veto interception of touch events.
     */
    public interface OnUpSliderLayoutStateListener {
        // 状态改变事件
        void OnUpSliderLayoutStateChanged(boolean bOpen);

        // 返回false时不拦截TouchEvent
        boolean OnUpSliderLayoutInterceptTouch(MotionEvent ev);
    }

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    private Scroller mScroller;

    /**
     * REST until a drag is recognised in onInterceptTouchEvent or a touch lands while mScroller is
     * still animating; reset to REST on up or cancel.
     */
    private int mTouchState = TOUCH_STATE_REST;

    private int mTouchSlop;

    /**
     * Time unit in ms passed to computeCurrentVelocity, scaled by density; at density 2 it is
     * 2000.
     */
    private int mVelocityUnits;

    /**
     * Fling threshold compared against the measured y velocity; at density 2 it is
     * (int)(150*2+0.5) = 300.
     */
    private int mMinorVelocity;

    private final float fDensity;

    private int mDefShadowWidth;

    // 滑出区域的实际高度
    private float SLIDING_HEIGHT = 290;
    // 下拉打开时滑动的高度
    private int mSlidingHeight = 0;

    // 滑动是否打开状态
    private boolean mIsOpen = false;

    // 保存的滚动位置,在onMeasure时恢复
    private int mSaveScrollY = 0;

    // 是否已经完成
    private boolean mIsTouchEventDone = false;

    // 是否允许滑动
    private boolean mEnableSlide = true;

    private VelocityTracker mVelocityTracker;

    /**
     * Child that is laid out at the origin and scrolled; set in onMeasure, and touches outside its
     * hit rect are ignored once a gesture has finished.
     */
    private View mMainChild = null;

    private OnUpSliderLayoutStateListener mListener = null;

    private float mLastMotionX;
    private float mLastMotionY;
    private static final float MINOR_VELOCITY = 150;
    private static final int VELOCITY_UNITS = 1000;
    private static final float DEF_SHADOW_WIDTH = 2f;

    // 是否新建layout时直接打开状态
    private boolean initOpen = false;

    /**
     * Any value set here is overwritten by onLayout, which derives the sliding height from the
     * layout height.
     */
    public void setmSlidingHeight(int mSlidingHeight) {
        this.mSlidingHeight = mSlidingHeight;
    }

    public void setInitOpen(boolean initOpen) {
        this.initOpen = initOpen;
    }

    public PullDownSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownSlidingLayout(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        fDensity = getResources().getDisplayMetrics().density;
        getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Density-scaled values are rounded by adding 0.5 before truncation.
        mVelocityUnits = (int) (VELOCITY_UNITS * fDensity + 0.5f);
        mMinorVelocity = (int) (MINOR_VELOCITY * fDensity + 0.5f);
        mDefShadowWidth = (int) (DEF_SHADOW_WIDTH * fDensity + 0.5f);
    }

    private int getNavBarHeight() {
        int resourceId = getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Width must be measured EXACTLY; any other mode throws.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "LeftSliderLayout only canmCurScreen run at EXACTLY mode!");
        }

        // Only the first two children are kept: extra children from index 2 upward are removed,
        // highest index first so lower indices stay valid.
        remove: {
            final int nCount = getChildCount();
            for (int i = nCount - 1; i >= 2; --i) {
                removeViewAt(i);
            }
        }

        final int nCount = getChildCount();
        if (nCount > 0) {
            if (nCount > 1) {
                // 0 用于做阴影层, 1 为主内容
                mMainChild = getChildAt(1);
                getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
            } else {
                mMainChild = getChildAt(0);
            }
            mMainChild.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Re-applies the last resting or dragged scroll position so that a new measure pass does
        // not reset how far the menu is open.
        scrollTo(0, mSaveScrollY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int nCount = getChildCount();
        if (nCount > 0) {
            if (mMainChild != null) {
                mMainChild.layout(0, 0, mMainChild.getMeasuredWidth(),
                        mMainChild.getMeasuredHeight());
            }
            if (nCount > 1) {
                // The shadow child is placed just above the top edge, from -n to 0, so it only
                // shows when the content is scrolled down. n is mDefShadowWidth when its width is
                // fill or match parent, and its layout height otherwise.
                final View upChild = getChildAt(0);
                final LayoutParams layoutParams = upChild.getLayoutParams();
                final int nUpChildWidth = (layoutParams.width == LayoutParams.FILL_PARENT
                        || layoutParams.width == LayoutParams.MATCH_PARENT ? mDefShadowWidth
                        : layoutParams.height);
                upChild.layout(0, -nUpChildWidth,
                        upChild.getMeasuredWidth(), 0);
            }

            // Open distance is the layout height minus 56dp: for an 800px-tall layout at density
            // 2, 800 - 112 = 688, so open means scrollY = -688.
            mSlidingHeight = b - t - (int) (56 * fDensity + 0.5f);
            // A pending initial open is applied once, after the first height is known, then
            // cleared.
            if (initOpen) {
                openWithOutAnim();
                initOpen = false;
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame while mScroller runs, it copies the current y into the scroll and requests
        // another frame. When the scroller has finished, the gesture is marked done so that
        // touches outside the main child are ignored again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        } else {
            mIsTouchEventDone = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean bResult = false;
        final int nCurScrollY = getScrollY();
        // Unless a drag is in progress, once the previous gesture is complete a touch whose point
        // (shifted by the scroll) lies outside the main child returns false and is not consumed.
        if (mMainChild != null && mTouchState != TOUCH_STATE_SCROLLING) {
            if (mIsTouchEventDone) {
                Rect rect = new Rect();
                mMainChild.getHitRect(rect);
                if (!rect.contains((int) event.getX(),
                        (int) event.getY() + nCurScrollY)) {
                    return bResult;
                }
            }
        }

        // One tracker spans the gesture: it is obtained lazily here and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        final int nAction = event.getAction();
        final float y = event.getY();
        switch (nAction) {
            case MotionEvent.ACTION_DOWN:
                if (mEnableSlide) {
                    // A new touch stops any running snap animation so the finger takes over from
                    // the current position.
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }

                    mIsTouchEventDone = false;
                    mLastMotionY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mEnableSlide) {
                    int initialVelocity = 0;
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    velocityTracker.computeCurrentVelocity(mVelocityUnits);
                    // When pulled down, the outcome is decided as follows. A downward fling faster
                    // than mMinorVelocity opens, and an upward one closes. Otherwise position
                    // decides: with a height of 688, scrollY -200 is at least -344 and closes,
                    // while -400 opens.
                    if (nCurScrollY < 0) {
                        initialVelocity = (int) velocityTracker
                                .getYVelocity();
                        if (initialVelocity > mMinorVelocity) {
                            scrollByWithAnim(getMinScrollY() - nCurScrollY);
                            setState(true);
                        } else if (initialVelocity < -mMinorVelocity) {
                            scrollByWithAnim(-nCurScrollY);
                            setState(false);
                        } else if (nCurScrollY >= getMinScrollY() / 2) {
                            scrollByWithAnim(-nCurScrollY);
                            setState(false);
                        } else {
                            scrollByWithAnim(getMinScrollY() - nCurScrollY);
                            setState(true);
                        }
                    } else if (nCurScrollY > 0) {
                        scrollByWithAnim(-nCurScrollY);
                        setState(false);
                    } else {
                        setState(false);
                    }

                    // Only reached when sliding is enabled. With sliding disabled, the tracker
                    // keeps collecting until a later up event arrives with sliding enabled.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }

                    mTouchState = TOUCH_STATE_REST;

                    mIsTouchEventDone = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEnableSlide) {
                    // A finger moving down gives a negative delta, which scrolls the content down
                    // and opens the menu.
                    int deltaY = (int) (mLastMotionY - y);
                    // At a bound the delta is cut to what is left, and mLastMotionY moves by that
                    // amount only. The content therefore stays put until the finger comes back
                    // past the point where the bound was reached.
                    if (nCurScrollY + deltaY < getMinScrollY()) {
                        deltaY = getMinScrollY() - nCurScrollY;
                        mLastMotionY -= deltaY;
                    } else if (nCurScrollY + deltaY > getMaxScrollY()) {
                        deltaY = getMaxScrollY() - nCurScrollY;
                        mLastMotionY -= deltaY;
                    } else {
                        mLastMotionY = y;
                    }

                    if (deltaY != 0) {
                        scrollBy(0, deltaY);
                    }

                    // Dragged position is kept so that a re-measure mid-drag keeps it.
                    mSaveScrollY = getScrollY();
                }
                break;
        }
        bResult = true;

        return bResult;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean bResult = true;
        final int nAction = ev.getAction();

        // If the listener returns false, this block is skipped and false is returned, so the event
        // is not intercepted.
        if (mListener == null || mListener.OnUpSliderLayoutInterceptTouch(ev)) {
            // Once a drag has been recognised, later MOVE events skip this block and keep bResult
            // true, so the whole drag goes to onTouchEvent.
            if (nAction != MotionEvent.ACTION_MOVE
                    || mTouchState == TOUCH_STATE_REST) {
                final float x = ev.getX();
                final float y = ev.getY();
                switch (nAction) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = x;
                        mLastMotionY = y;
                        // Touching while a snap animation runs is intercepted at once, so the
                        // finger catches the moving content.
                        mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
                                : TOUCH_STATE_SCROLLING;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTouchState = TOUCH_STATE_REST;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final int yDiff = (int) Math.abs(mLastMotionY - y);
                        // Needs vertical travel above the slop and more vertical than horizontal
                        // movement; a zero horizontal difference gives float infinity, which
                        // passes.
                        if (yDiff > mTouchSlop
                                && (Math.abs(mLastMotionY - y) / Math
                                .abs(mLastMotionX - x)) > 1) {
                            mTouchState = TOUCH_STATE_SCROLLING;
                        }
                        break;
                }

                if (mTouchState == TOUCH_STATE_REST) {
                    bResult = false;
                }
            }
        } else {
            bResult = false;
        }

        return bResult;
    }

    /**
     * Duration is 0.7 ms per pixel: a 688px move animates for 481 ms. A zero distance starts
     * nothing.
     */
    void scrollByWithAnim(int nDy) {
        if (nDy != 0) {
            mScroller.startScroll(0, getScrollY(), 0, nDy, Math
                    .abs((int) (nDy * .7)));
            invalidate();
        }
    }

    private int getMaxScrollY() {
        return 0;
    }

    private int getMinScrollY() {
        return -mSlidingHeight;
    }

    /**
     * 打开滑动菜单
     */
    public void open() {
        // Unlike close, this does not check mEnableSlide.
        int nDy = getMinScrollY() - getScrollY();
        mScroller.startScroll(0, getScrollY(), 0, nDy, Math
                .abs((int) (nDy * .7)));
        invalidate();
        setState(true);
    }

    public void openWithOutAnim() {
        int nDy = getMinScrollY() - getScrollY();
        // A 1 ms scroll that still goes through computeScroll, so the jump lands on the next
        // frames rather than synchronously.
        mScroller.startScroll(0, getScrollY(), 0, nDy, 1);
        invalidate();
        setState(true);
    }

    /**
     * 关闭滑动菜单
     */
    public void close() {
        if (mEnableSlide) {
            scrollByWithAnim(getScrollY() * -1);
            setState(false);
        }
    }

    /**
     * The listener fires only when the flag actually flips, and mSaveScrollY takes the target
     * position at once, so a measure during the animation restores the end point.
     */
    private void setState(boolean bIsOpen) {
        boolean bStateChanged = false;
        if (mIsOpen && !bIsOpen) {
            bStateChanged = true;
        } else if (!mIsOpen && bIsOpen) {
            bStateChanged = true;
        }

        mIsOpen = bIsOpen;

        if (bIsOpen) {
            mSaveScrollY = getMinScrollY();
        } else {
            mSaveScrollY = 0;
        }

        if (bStateChanged && mListener != null) {
            mListener.OnUpSliderLayoutStateChanged(bIsOpen);
        }
    }

    /**
     * 菜单当前打开状态
     *
     * @return true 为打开
     */
    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Sets the flag only: no scroll, no listener call, and mSaveScrollY stays as it was.
     */
    public void setOpen(boolean open) {
        mIsOpen = open;
    }

    /**
     * 允许禁止菜单滑动
     *
     * @param bEnable
     */
    public void enableSlide(boolean bEnable) {
        mEnableSlide = bEnable;
    }

    /**
     * 是否允许菜单滑动
     */
    public boolean isEnableSlide() {
        return mEnableSlide;
    }

    /**
     * 设置滑动状态改变事件监听
     *
     * @param listener
     */
    public void setOnUpSliderLayoutListener(
            OnUpSliderLayoutStateListener listener) {
        mListener = listener;
    }

}
