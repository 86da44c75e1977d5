/*
 * Shows the paged tips list, titled 融易算课堂, with pull-to-refresh and load-more. Opening the screen
 * stores false under isShow plus the user id in the serviceCenter preferences. onCreate, onRefresh
 * and loadMore all go through loadData, which resets curPage to 1 on refresh and posts curPage to
 * the tip list endpoint. On success it appends the groups that have tips to mList before advancing
 * curPage.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ClassOfZhangWangBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.ClassOfZhangwangAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpCenterTipsActivity extends BaseRefreshListViewActivity implements AdapterView.OnItemClickListener {

    private ClassOfZhangwangAdapter mAdapter;
    private ArrayList<ClassOfZhangWangBean.ListEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tips_help_center);
        setTitle("融易算课堂");
        // The key includes the user id, so the flag is stored separately for each user on the
        // device.
        AppData.getContext().getSharedPreferences("serviceCenter", Context.MODE_PRIVATE).edit().putBoolean("isShow" + UserInfo.getInstance().getUserId(), false).apply();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mList = new ArrayList<>();
        mAdapter = new ClassOfZhangwangAdapter(mList, this);
        mListView.setAdapter(mAdapter);
        View footView = View.inflate(this, R.layout.list_view_footview, null);
        mListView.addFooterView(footView);
        mListView.setDividerHeight(0);
        loadData(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(true);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        loadData(false);
    }

    private void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        // A refresh restarts at page 1; load more keeps the curPage left by the last successful
        // load.
        if (isRefresh) {
            curPage = 1;
        }
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("curPage", "" + curPage);
        postParams.put("isNew", "1");
        NetManager.getInstance().request(postParams, "/mobile/my/adTip!list.do", 1, ClassOfZhangWangBean.class, new ResponseListener<ClassOfZhangWangBean>() {
            @Override
            public void success(BaseData<ClassOfZhangWangBean> requestData) {
                // Only a refresh clears mList, so load more appends the next page after the rows
                // already shown.
                if (isRefresh) {
                    mList.clear();
                }
                ClassOfZhangWangBean ser = requestData.getT();
                List<ClassOfZhangWangBean.ListEntity> list = ser.list;
                // drop groups that have no tips
                for (int i = 0; i < list.size(); i++) {
                    List<ClassOfZhangWangBean.ListEntity.AdTipListEntity> adTipList = list.get(i).adTipList;
                    if (adTipList.size() <= 0) {
                        list.remove(i);
                        i--;
                    }
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // loadFinish is asked about the page just loaded, and curPage advances only after
                // a success, so a failed page is requested again with the same number.
                handleDate(mList, ser.loadFinish(curPage));
                curPage++;
            }

            @Override
            public void fail(BaseData<ClassOfZhangWangBean> requestData) {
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
