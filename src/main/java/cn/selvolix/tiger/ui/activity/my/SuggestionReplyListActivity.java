package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.SuggestionReplyListBean;
import cn.selvolix.tiger.common.support.CloudApi;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.SuggestionReplyListAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的留言及客服回复列表，点一条进入回复详情；看过回复后返回 RESULT_OK 让上一页刷新未读提示
 */
public class SuggestionReplyListActivity extends BaseRefreshListViewActivity implements AdapterView.OnItemClickListener {
    private ArrayList<SuggestionReplyListBean.TopicListEntity> mList;
    private SuggestionReplyListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tips_help_center);
        setTitle("我的留言");
        mList = new ArrayList<>();
        mAdapter = new SuggestionReplyListAdapter(mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    private void loadData() {
        NetManager.getInstance().request(new HashMap<String, String>(), CloudApi.TOPICLIST, 1, SuggestionReplyListBean.class,
                new ResponseListener<SuggestionReplyListBean>() {
                    @Override
                    public void success(BaseData<SuggestionReplyListBean> requestData) {
                        mList.clear();
                        if (requestData.getT().topicList != null) {
                            mList.addAll(requestData.getT().topicList);
                        }
                        mAdapter.notifyDataSetChanged();
                        handleDate(mList, true);
                    }

                    @Override
                    public void fail(BaseData<SuggestionReplyListBean> requestData) {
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
        if (position < mList.size()) {
            Intent intent = new Intent(this, SuggestionReplyActivity.class);
            intent.putExtra("item", mList.get(position));
            startActivityForResult(intent, 1);
            setResult(RESULT_OK);
        }
    }
}
