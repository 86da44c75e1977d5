/*
 * Base activity for a paged grid with pull-to-refresh. setContent attaches the refresh listener
 * and this activity as the grid's scroll listener. When scrolling stops on the last item while
 * loadFinish is false, it calls loadMore. loadFinish is set to true at that point, so it must be
 * put back to false before another page can be requested. onRefresh and loadMore do nothing here.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.GridView;

import butterknife.Bind;

import cn.selvolix.tiger.R;

public class BaseRefreshGridViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @Bind(R.id.swipe)
    protected SwipeRefreshLayout swipe;
    @Bind(R.id.grid_book)
    protected GridView mGridView;
    //列表是否完全加载完成 ，false 可以加载，ture禁止加载
    protected boolean loadFinish = true;
    // 分页 加载数据
    protected int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent(int id) {
        // From here on swipe and mGridView are used directly, so both must already be non-null
        // when super.setContent returns.
        super.setContent(id);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        mGridView.setOnScrollListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Fling and touch-scroll states do nothing; paging is only considered once the grid is
            // idle.
            case SCROLL_STATE_FLING:

                break;
            case SCROLL_STATE_TOUCH_SCROLL:

                break;
            case SCROLL_STATE_IDLE:
                // Example: with 20 items, the check passes only when position 19 is the last
                // visible one after the grid settles.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (!loadFinish) {
                        // Setting loadFinish to true before loadMore means later idle events at
                        // the bottom cannot request the same page again while it loads.
                        loadFinish = true;
                        loadMore();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 加载更多数据
     */
    public void loadMore() {

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
