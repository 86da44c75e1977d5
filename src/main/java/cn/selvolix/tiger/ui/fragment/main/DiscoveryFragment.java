/*
 * Shows a paged list of lesson entries fetched from the server in a pull-to-refresh list, and
 * opens an entry's page in a detail screen when tapped. onCreateView, onRefresh and loadMore all
 * lead into loadData, which posts the current page number and appends the returned entries to
 * mList, the list the inner adapter reads. The page counter curPage comes from the base class. It
 * is reset to 1 on refresh and advances only after a successful page.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.DiscoveryListBean;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.ui.activity.my.TipsDetailActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现：课堂文章列表，分页加载，点击打开文章
 */
public class DiscoveryFragment extends BaseRefreshListViewFragment implements AdapterView.OnItemClickListener {

    /**
     * Filled by the loader and read by position in the adapter and the click handler. It is
     * emptied only inside a successful refresh response, so the old rows stay on screen while a
     * refresh is pending.
     */
    private ArrayList<DiscoveryListBean.ListEntity> mList = new ArrayList<>();
    private DiscoveryAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_discovery, inflater, container);
        mAdapter = new DiscoveryAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The first load runs as a refresh, so paging starts at page 1.
        loadData(true);
        return contentView;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    private void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            // Reset before the parameters are built, so the request asks for page 1; the list
            // itself is not cleared here.
            curPage = 1;
        }
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("curPage", "" + curPage);
        NetManager.getInstance().request(postParams, "/mobile/my/lesson!list.do", 1, DiscoveryListBean.class, new ResponseListener<DiscoveryListBean>() {
            @Override
            public void success(BaseData<DiscoveryListBean> requestData) {
                if (isRefresh) {
                    mList.clear();
                }
                DiscoveryListBean bean = requestData.getT();
                if (bean.lessonList != null) {
                    mList.addAll(bean.lessonList);
                }
                mAdapter.notifyDataSetChanged();
                // loadFinish is given the page just loaded, before the increment. For example,
                // after page 1 arrives it is asked about page 1, and curPage then becomes 2 for
                // the next loadMore.
                handleDate(mList, bean.loadFinish(curPage));
                curPage++;
            }

            @Override
            public void fail(BaseData<DiscoveryListBean> requestData) {
                super.fail(requestData);
                // On a failed answer or a network error, curPage is left unchanged, so the next
                // loadMore asks for the same page again; handleDate gets true in both cases.
                handleDate(mList, true);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                handleDate(mList, true);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly, the same way the adapter's getItem does.
        DiscoveryListBean.ListEntity entity = mList.get(position);
        Intent intent = new Intent(getActivity(), TipsDetailActivity.class);
        intent.putExtra("url", entity.openUrl);
        intent.putExtra("title", entity.title);
        startActivity(intent);
    }

    class DiscoveryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the id is the row position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given, and every text field below is set again,
            // so a reused row shows no text from its previous entry.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery, parent, false);
            }
            DiscoveryListBean.ListEntity entity = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(entity.title);
            ((TextView) convertView.findViewById(R.id.tv_nickname)).setText(entity.nickname);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(DateUtil.formatDate(entity.createTime));
            ((TextView) convertView.findViewById(R.id.tv_view_num)).setText("阅读 " + entity.viewNum);
            ((TextView) convertView.findViewById(R.id.tv_reply_num)).setText("评论 " + entity.replyNum);
            // The image address is built by plain concatenation of the fixed prefix and the
            // entry's pic value, with no separator added.
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://img.example" + entity.pic,
                    (ImageView) convertView.findViewById(R.id.iv_pic), ImageUtil.defaultOption);
            return convertView;
        }
    }
}
