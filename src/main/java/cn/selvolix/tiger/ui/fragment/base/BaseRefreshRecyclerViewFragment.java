/*
 * Adds pull-to-refresh and scroll-to-end paging to a RecyclerView page. setContent wires swipe,
 * installs a scroll listener that calls loadMore near the end, and asks setItemDecoration whether
 * to add a divider. Subclasses override onRefresh and loadMore, then call handleDate, which
 * switches between the list and the no-data view and stores loadFinish to allow or block the next
 * page.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;

/**
 * 上拉，下拉刷新基准Fragment
 *
 */
@SuppressWarnings("CanBeFinal")
public class BaseRefreshRecyclerViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe)
    public SwipeRefreshLayout swipe;

    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Bind(R.id.layout_no_data)
    public RelativeLayout layoutNoData;

    /**
     * Starts true, so scrolling triggers no loadMore until handleDate stores a value from a
     * non-empty result.
     */
    public boolean loadFinish = true;

    //当前页
    public int curPage = 1;

    @Override
    protected void setContent(int contentId, LayoutInflater inflater, ViewGroup container) {
        // The super call binds swipe and mRecyclerView, so both are null before it.
        super.setContent(contentId, inflater, container);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        //绑定监听，加载
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The subclass must set a LinearLayoutManager before the user scrolls; any other
                // manager fails this cast.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的item
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // item总数
                int totalItemCount = mLayoutManager.getItemCount();
                // 向下滑动到最后一个item时加载更多
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    if (!loadFinish) {
                        // Set true before loadMore so further scroll events add no calls until
                        // handleDate stores a new value.
                        loadFinish = true;
                        loadMore();
                    }
                }
            }
        });

        // Overridable, so a subclass decides; it runs inside setContent, before the subclass code
        // that follows its super.setContent call.
        setItemDecoration(true);
    }

    /**
     * 点击刷新
     */
    @OnClick(R.id.layout_no_data)
    void clickNoDataToRefresh() {
        // Hidden before the reload; handleDate shows it again if the result is still empty.
        layoutNoData.setVisibility(View.GONE);
        onRefresh();
    }

    //分割线，子类不需要可关闭
    protected void setItemDecoration(boolean isSet) {
        // Each call with true adds another SimpleDividerItemDecoration.
        if (isSet) {
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        }
    }

    //对数据进行处理，list为空显示无数据界面，否则显示刷新列表
    protected void handleDate(ArrayList<?> list, boolean loadFinish) {
        //没数据，显示无数据界面
        if (list == null || list.size() == 0) {
            // A null or empty list shows the no-data view and leaves loadFinish untouched.
            layoutNoData.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        } else {//有数据，隐藏无数据界面
            layoutNoData.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            // Only a non-empty result updates the paging flag.
            this.loadFinish = loadFinish;
        }
        swipe.setRefreshing(false);

    }

    //刷新
    @Override
    public void onRefresh() {
    }

    //加载
    public void loadMore() {
    }
}
