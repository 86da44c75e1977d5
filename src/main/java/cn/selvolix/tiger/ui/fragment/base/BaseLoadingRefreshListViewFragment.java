/*
 * Extends the loading fragment with a refreshing list. After super.setContent inflates the layout,
 * it looks up swipe, listView and layout_no_data by id, so every layout used here must contain all
 * three. handleDate then shows or hides the no-data view and stops the spinner.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.selvolix.tiger.R;

import java.util.ArrayList;

/**
 * 带加载页的下拉刷新列表fragment
 */
public class BaseLoadingRefreshListViewFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipe;
    protected ListView mListView;
    protected View layoutNoData;

    @Override
    protected void setContent(int layoutId, LayoutInflater inflater, ViewGroup container) {
        super.setContent(layoutId, inflater, container);
        swipe = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe);
        mListView = (ListView) contentView.findViewById(R.id.listView);
        layoutNoData = contentView.findViewById(R.id.layout_no_data);
        swipe.setOnRefreshListener(this);
    }

    /**
     * An empty list shows the no-data view. The refresh spinner stops in both cases.
     */
    protected void handleDate(ArrayList<?> list, boolean loadFinish) {
        // A null list is treated like an empty one, so a missing list also shows the no-data view.
        layoutNoData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        swipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
    }
}
