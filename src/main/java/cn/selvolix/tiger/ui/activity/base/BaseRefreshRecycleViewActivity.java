/*
 * Base activity for a paged RecyclerView with pull-to-refresh and a no-data panel. setContent
 * attaches the refresh listener and a scroll listener. That listener calls loadMore when a
 * downward scroll reaches the last item and loadFinish is false. handleDate then shows the list or
 * the panel, stores the new loadFinish and stops the spinner. onRefresh and loadMore do nothing
 * here.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.selvolix.tiger.R;

import java.util.ArrayList;

public class BaseRefreshRecycleViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Bind(R.id.layout_no_data)
    protected RelativeLayout layoutNoData;
    public boolean loadFinish = true;//列表是否完全加载完成 ，false 可以加载，ture禁止加载
    public int curPage = 1; // 分页 加载数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent(int id) {
        super.setContent(id);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        //添加滚动监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //获取LinearLayoutManager
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();

                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    if (!loadFinish) {
                        // Locking before loadMore keeps later scroll events from starting the same
                        // page again until handleDate stores a new value.
                        loadFinish = true;
                        loadMore();
                    }
                }
            }

        });
    }

    protected void loadMore() {
        //加载更多数据
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 下拉刷新页面完成，收尾
     */
    protected void handleDate(ArrayList<?> list, boolean loadFinish) {
        if (list != null && list.size() != 0) {
            layoutNoData.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            // loadFinish is taken from the caller only when items arrived. A null or empty list
            // leaves it unchanged and shows the no-data panel instead.
            this.loadFinish = loadFinish;
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        }
        // Always clears the refresh indicator, whichever panel ends up visible.
        swipe.setRefreshing(false);
    }
}
