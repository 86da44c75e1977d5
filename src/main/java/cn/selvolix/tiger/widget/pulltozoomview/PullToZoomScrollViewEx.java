/*
 * Builds a pull-to-zoom layout on a ScrollView. The constructor puts a vertical LinearLayout
 * inside the ScrollView that createRootView returns. That layout holds a FrameLayout header, with
 * the zoom view at the bottom and the header view on top, followed by the scrolling content. The
 * base class drives zooming through isReadyForPullStart, pullHeaderToZoom and smoothScrollToTop.
 * Each pull step sets the header container's height to its recorded natural height plus the pull
 * distance, and release animates it back. The inner ScrollView also shifts the header for parallax
 * and forwards every scroll change to an optional listener.
 */
package cn.selvolix.tiger.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView 版的下拉放大：头部为 zoomView 上叠 headerView，其下为 setScrollContentView 的内容。
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {

    /**
     * Called on every scroll change of the inner ScrollView, after the parallax shift has been
     * applied.
     */
    public interface OnScrollListener {
        void onInternalScrollChanged(int l, int t, int oldl, int oldt);
    }

    private FrameLayout mHeaderContainer;
    private LinearLayout mRootContainer;
    private View mContentView;
    /**
     * Natural, unzoomed header height in pixels. It stays 0 until a layout or pull sees a positive
     * header height. After that, the code here never sets it again.
     */
    private int mHeaderHeight;
    private boolean isParallax = true;
    private OnScrollListener mOnScrollListener;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container wraps its content, so the ScrollView can scroll once the header plus
        // content is taller than the screen.
        mRootView.addView(mRootContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the inner ScrollView subclass, so scroll changes reach the parallax step and the
     * listener.
     */
    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        return new InternalScrollView(context);
    }

    /**
     * 关闭后头部随内容正常滚动，不做视差
     */
    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    @Override
    public void setHeaderView(View headerView) {
        // Removes the old header first, so repeated calls replace the header instead of stacking
        // views.
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView);
    }

    @Override
    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // 放在最底层，拉高时撑满头部
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        // Content is added after the header container, so it sits below the header and is pushed
        // down as the header grows.
        mRootContainer.addView(contentView);
    }

    public void setScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The height is recorded only while it is still 0 and the header is laid out. A later
        // zoomed, taller header therefore never becomes the base height.
        if (mHeaderHeight == 0 && mHeaderContainer.getHeight() > 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        // Covers a pull that arrives before any layout has recorded the height.
        if (mHeaderHeight == 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // abs makes the result the same for either sign of the pull value. For example, a base of
        // 300 and a pull value of -120 give a 420 px header.
        lp.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    protected void smoothScrollToTop() {
        final ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Animates from the current zoomed height back to the recorded height over 200 ms. The
        // same LayoutParams object is reused on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderContainer.getHeight(), mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A zoom may start only while the content is scrolled to the very top.
        return mRootView.getScrollY() == 0;
    }

    private class InternalScrollView extends ScrollView {
        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Applies only while the header is at least partly visible. For example, t = 100
            // scrolls the container's children to y = -50, moving them down by 50 inside the
            // container, so on screen they rise 50 while the content rises 100. Past the header
            // height, the last offset stays as it was.
            if (isParallax && mHeaderHeight > 0 && t >= 0 && t <= mHeaderHeight) {
                // 头部以一半速度上移
                mHeaderContainer.scrollTo(0, -(int) (0.5 * t));
            }
            if (mOnScrollListener != null) {
                mOnScrollListener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
