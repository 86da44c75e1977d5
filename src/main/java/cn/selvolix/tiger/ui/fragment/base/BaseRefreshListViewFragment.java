/*
 * Adds pull-to-refresh and scroll-to-end paging to a ListView page. setContent wires swipe and the
 * scroll listener; subclasses override onRefresh and loadMore to fetch data and then call
 * handleDate. handleDate switches between the list and the no-data view and stores the loadFinish
 * flag that gates the next loadMore, while curPage is left for subclasses to track pages.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;

import java.util.ArrayList;

/**
 * 下拉刷新，上拉加载基准Fragment
 *
 */
@SuppressWarnings("CanBeFinal")
public class BaseRefreshListViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @Bind(R.id.swipe)
    protected SwipeRefreshLayout swipe;

    @Bind(R.id.listView)
    protected ListView mListView;

    @Bind(R.id.layout_no_data)
    protected RelativeLayout layoutNoData;

    /**
     * True blocks paging; it starts true, so nothing loads more before handleDate stores a value
     * from a non-empty result.
     */
    protected boolean loadFinish = true;

    //当前页
    protected int curPage = 1;

    @Override
    protected void setContent(int contentId, LayoutInflater inflater, ViewGroup container) {
        // The super call binds swipe and mListView, so they must not be touched before it.
        super.setContent(contentId, inflater, container);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        //绑定监听器
        mListView.setOnScrollListener(this);
        mListView.setDivider(getResources().getDrawable(R.drawable.line_divider));
        // Divider height in pixels.
        mListView.setDividerHeight(1);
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

    //对数据进行处理，list为空显示无数据界面，否则显示刷新列表
    protected void handleDate(ArrayList<?> list, boolean loadFinish) {
        //没数据，显示无数据界面
        if (list == null || list.size() == 0) {
            // A null or empty list shows the no-data view and leaves loadFinish as it was.
            layoutNoData.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        } else {//有数据，隐藏无数据界面
            layoutNoData.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            this.loadFinish = loadFinish;
        }
        // The spinner stops in both branches.
        swipe.setRefreshing(false);

    }

    //刷新
    @Override
    public void onRefresh() {
    }

    //加载
    public void loadMore() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // 判断是否滚动到底部
                if (view.getLastVisiblePosition() == view.getCount() - 1 && !loadFinish) {
                    this.loadFinish = true;
                    loadMore();
                }
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK reach neither onRefresh nor the superclass here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onRefresh();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

}
