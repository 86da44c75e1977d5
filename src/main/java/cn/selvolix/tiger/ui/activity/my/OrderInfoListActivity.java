/*
 * Lists the user's past orders in a pull-to-refresh RecyclerView. onCreate connects mList to
 * OrderInfoListAdapter and loads once, and onRefresh reloads the same way. Each successful
 * response replaces mList's contents and notifies the adapter. A failure or a network error only
 * stops the refresh spinner.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.selvolix.lion.widget.MarginDecoration;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.OrderInfoListBean;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshRecycleViewActivity;
import cn.selvolix.tiger.ui.adapter.OrderInfoListAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表页面
 */
public class OrderInfoListActivity extends BaseRefreshRecycleViewActivity {
    private OrderInfoListAdapter mAdapter;//适配器
    /**
     * Handed to the adapter at creation and afterwards changed only in place, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<OrderInfoListBean.ListEntity> mList;//数据集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_order_info_list);
        //recycleview设置
        mList = new ArrayList<>();
        mAdapter = new OrderInfoListAdapter(mList);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // The history request sends no parameters, so each load returns the full list and replaces
        // everything shown.
        Map<String, String> mPostParams = new HashMap<>();
        NetManager.getInstance().request(mPostParams, "/mobile/my/userPlan!history.do", 1, OrderInfoListBean.class, new ResponseListener<OrderInfoListBean>() {
            @Override
            public void success(BaseData<OrderInfoListBean> requestData) {
//                用服务器传回的数据代替集合中的数据
                mList.clear();
                mList.addAll(requestData.getT().list);
                mAdapter.notifyDataSetChanged();
                handleDate(mList,true);
            }

            @Override
            public void fail(BaseData<OrderInfoListBean> requestData) {
                // Runs the listener's default failure handling first, then stops the spinner so
                // the user can pull again.
                super.fail(requestData);
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });

    }

    /**
     * Pull-to-refresh callback, which reuses loadData so refreshing and the first load share one
     * path.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
