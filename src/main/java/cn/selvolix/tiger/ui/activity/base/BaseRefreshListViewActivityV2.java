/*
 * Base activity for a paged ListView with pull-to-refresh, a footer row showing progress or an end
 * message, and a no-data panel. setContent wires the listeners and adds the footer. Reaching the
 * last row either starts loadMore or, once loadFinish is true, shows the end text. handleDate is
 * the closing step after data arrives: it picks between the list and the no-data panel, stores the
 * new loadFinish and stops the refresh spinner. An OK result for request code 1 runs onRefresh
 * again.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;

import java.util.ArrayList;

public class BaseRefreshListViewActivityV2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @Bind(R.id.swipe)
    protected SwipeRefreshLayout swipe;
    @Bind(R.id.listView)
    protected ListView mListView;
    @Bind(R.id.layout_no_data)
    protected RelativeLayout layoutNoData;
    private View mFootView;
    private ProgressBar mProgressBar;
    private TextView mFootText;
    protected boolean loadFinish = true;//列表是否完全加载完成 ，false 可以加载，ture禁止加载
    protected int curPage = 1; // 分页 加载数据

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

        mListView.setOnScrollListener(this);
        mListView.setDivider(this.getResources().getDrawable(R.drawable.line_divider));
        // The footer is added as a list row, so getCount includes it and the last position checked
        // while scrolling is the footer itself.
        mFootView = View.inflate(this, R.layout.listview_load_more, null);
        mListView.addFooterView(mFootView);
        mProgressBar = (ProgressBar) mFootView.findViewById(R.id.pb_foot_view);
        mFootText = (TextView) mFootView.findViewById(R.id.tv_foot_text);
        mListView.setDividerHeight(1);
    }

    /**
     * 下拉刷新页面完成，收尾
     */
    protected void handleDate(ArrayList<?> list, boolean loadFinish) {
        if (list != null && list.size() != 0) {
            layoutNoData.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            // loadFinish is taken from the caller only when the list has items. For a null or
            // empty list it keeps its current value, so paging stays as it was.
            this.loadFinish = loadFinish;
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        }
        // Runs on both branches so the spinner stops even when no data came back.
        swipe.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Puts the footer back to its loading look, so a list that earlier showed the end text
        // shows progress again after a refresh.
        mFootText.setText(getResources().getString(R.string.data_load_more));
        mProgressBar.setVisibility(View.VISIBLE);
    }


    /**
     * 加载更多数据
     */
    public void loadMore() {

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Idle and touch-scroll share the same bottom check; a fling is ignored until the list
            // settles or is touched.
            case SCROLL_STATE_IDLE:
            case SCROLL_STATE_TOUCH_SCROLL:
                // 判断滚动到底部
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // false means more pages may exist: show progress, lock with true so repeated
                    // events don't call loadMore twice, then fetch. Otherwise hide the bar and
                    // show the end text.
                    if (!loadFinish) {
                        mFootText.setText(getResources().getString(R.string.data_load_more));
                        mProgressBar.setVisibility(View.VISIBLE);
                        loadFinish = true;
                        loadMore();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mFootText.setText(getResources().getString(R.string.end));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled here; any other code, or any result other
        // than OK, goes to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://刷新页面
                    onRefresh();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
