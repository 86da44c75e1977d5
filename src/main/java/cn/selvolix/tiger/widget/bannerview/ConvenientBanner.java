/*
 * Shows pages made by a holder creator in a ViewPager, with a row of indicator dots laid over the
 * bottom centre. setPages stores the data and a new adapter, and rebuilds the dots if dot images
 * were given earlier. setPageIndicator builds one dot per current item, so either call order ends
 * with the right dots. Page changes, from a swipe or from the auto-turn task, reach
 * updateIndicator through the page change listener. startTurning and stopTurning post and remove
 * that task on this view's message queue.
 */
package cn.selvolix.tiger.widget.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动翻页的广告轮播：每页由 CBViewHolderCreator 造出的 Holder 显示，底部一排翻页指示点。
 */
public class ConvenientBanner<T> extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout loPageTurningPoint;
    /**
     * Replaced, not copied, by setPages; the adapter and the auto-turn task both read the caller's
     * list.
     */
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private OnItemClickListener onItemClickListener;
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    private int[] page_indicatorId;
    private long autoTurningTime;
    /**
     * Gate for adSwitchTask: once it is cleared, a task that still runs neither switches pages nor
     * reposts.
     */
    private boolean turning;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules only while turning and with data present, so an empty banner ends the
            // loop.
            if (turning && mDatas.size() > 0) {
                // Worked example: with 3 pages and page 2 showing, (2 + 1) % 3 = 0 wraps back to
                // the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        loPageTurningPoint.setPadding(padding, padding, padding, padding);
        addView(loPageTurningPoint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for auto-turning alike, keeping the dots in step with the
                // pager.
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        // A new adapter on every call makes the pager rebuild all pages from the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        return this;
    }

    /**
     * page_indicatorId 依次为未选中、选中时的点
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        // One dot per item in the current data. Called before setPages this makes none, and
        // setPages rebuilds them later.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        // Marks the dot of the page already showing rather than always the first one.
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 每隔 autoTurningTime 毫秒翻到下一页，末页后回到首页
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removes any pending task first, so a restart never leaves two chains posting at once.
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first switch comes one full interval after the call, not right away.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        // Removing the queued task keeps it from running at all; the cleared flag alone would
        // already stop it from switching pages.
        removeCallbacks(adSwitchTask);
    }

    private void updateIndicator(int position) {
        // Until dot images are given there is nothing to update.
        if (page_indicatorId == null) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            // Worked example: with three dots at position 1, dot 1 gets page_indicatorId[1] and
            // dots 0 and 2 get page_indicatorId[0].
            mPointViews.get(i).setImageResource(i == position ? page_indicatorId[1] : page_indicatorId[0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each time the pager asks, a new holder and view are made for the page, and nothing
            // is reused. The view itself is the key returned to the pager.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            // position is captured as final, so each page's click reports its own index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works because instantiateItem returns the page view itself, which also makes
            // isViewFromObject a plain identity check.
            container.removeView((View) object);
        }
    }
}
