/*
 * ViewPager for zoomable images: touch interception runs as usual, but an IllegalArgumentException
 * from it is caught and logged. The pager then declines to intercept that event.
 */
package cn.selvolix.lion.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 放缩放图片用的 ViewPager：多指触摸时 ViewPager 偶尔抛出的 IllegalArgumentException 在此吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves the event with the child view, so a bad multi-touch event
            // never makes the pager scroll.
            return false;
        }
    }
}
