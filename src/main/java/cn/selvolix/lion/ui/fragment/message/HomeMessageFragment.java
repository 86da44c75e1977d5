/*
 * Lists the user's messages in a pull-to-refresh list. onCreateView creates the list and an
 * adapter that shares it, then posts the first load to the swipe view with a 10 ms delay; pulling
 * down calls onRefresh, which loads again. A successful reply replaces the list contents and
 * notifies the adapter. A failure stops the refresh indicator and switches the loading layout to
 * status 2.
 */
package cn.selvolix.lion.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.bean.MessageList;
import cn.selvolix.tiger.ui.adapter.MessageAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseLoadingRefreshListViewFragment;

import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeMessageFragment extends BaseLoadingRefreshListViewFragment {

    private ArrayList<MessageList.Message> mList;
    private MessageAdapter mAdapter;

    public static HomeMessageFragment newInstance() {
        Bundle args = new Bundle();
        HomeMessageFragment fragment = new HomeMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.activity_message_center, inflater, container);
        setHasOptionsMenu(true);
        setTitle("消息");
        mList = new ArrayList<>();
        mAdapter = new MessageAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);

        // The first load is posted to the swipe view rather than run inline, so it starts only
        // after onCreateView has returned the content view.
        swipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        }, 10);

        return contentView;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        // On a pull-to-refresh the loading layout is left alone and only the swipe indicator
        // shows. A first load also sets the loading layout to status 4.
        if (!isRefresh) {
            loadingLayout.setStatus(4);
        }
        HashMap<String, String> postParams = new HashMap<>();
        LionNetManager.getInstance().request(postParams, "/my/message!list.do", 2, MessageList.class, new LionResponseListener<MessageList>() {
            @Override
            public void success(LionBaseData<MessageList> lionBaseData) {
                swipe.setRefreshing(false);
                loadingLayout.setStatus(0);
                // Clearing before addAll replaces the old messages rather than appending to them.
                // The adapter holds this same list, so notifyDataSetChanged is enough to redraw
                // it.
                mList.clear();
                mList.addAll(lionBaseData.getT().getList());
                mAdapter.notifyDataSetChanged();
                handleDate(mList, true);
            }

            @Override
            public void fail(LionBaseData<MessageList> lionBaseData) {
                swipe.setRefreshing(false);
                loadingLayout.setStatus(2);
            }
        }, errorListener);

    }

}
