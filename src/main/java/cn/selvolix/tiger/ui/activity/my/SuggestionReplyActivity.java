/*
 * Shows one feedback topic's thread of replies and lets the user add a reply. The topic arrives as
 * a serializable "item" extra, and its topicId drives every request. loadData fetches the thread
 * into mList, which the adapter shares by reference; it runs on create, on pull-to-refresh and
 * after each sent reply. The send button is enabled only while the input has text, and send posts
 * the reply before reloading.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NewCustomerBean;
import cn.selvolix.tiger.bean.SuggestionReplyItemBean;
import cn.selvolix.tiger.bean.SuggestionReplyListBean;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.SuggestionReplyAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈回复页面
 */
public class SuggestionReplyActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.bt_close)
    Button btClose;

    @Bind(R.id.bt_send)
    Button btSend;

    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Created once in onCreate and handed to the adapter. It is only cleared and refilled in
     * place, never reassigned, so the adapter always sees the current thread.
     */
    private ArrayList<SuggestionReplyItemBean.DetailListEntity> mList;
    private SuggestionReplyAdapter mAdapter;
    private SuggestionReplyListBean.TopicListEntity mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_suggestion_replay);
        setTitle("意见详情");
        mList = new ArrayList<>();
        mAdapter = new SuggestionReplyAdapter(mList);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // A missing "item" extra leaves mItem null, and the status check below then throws.
        mItem = (SuggestionReplyListBean.TopicListEntity) getIntent().getSerializableExtra("item");
        // With status 9 the close button shows and the input bar is hidden, so no reply can be
        // typed; the thread still loads.
        if (mItem.status == 9) {
            btClose.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
        loadData(mItem.topicId);
        // Keeps send enabled exactly while the input is non-empty; clearing the text after a reply
        // disables it again.
        etContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    btSend.setEnabled(true);
                } else {
                    btSend.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(mItem.topicId);
    }

    /**
     * 加载数据
     */
    private void loadData(String topicId) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("topicId", topicId);
        NetManager.getInstance().request(postParams, "/mobile/my/topic!view.do", 1,
                SuggestionReplyItemBean.class, new ResponseListener<SuggestionReplyItemBean>() {
                    @Override
                    public void success(BaseData<SuggestionReplyItemBean> requestData) {
                        // The thread is replaced by the server's detailList, not appended to, so
                        // repeated refreshes do not duplicate entries.
                        mList.clear();
                        mList.addAll(requestData.getT().detailList);
                        mAdapter.notifyDataSetChanged();
                        handleDate(mList, true);
                        // Scrolls to the newest entry; with 3 entries, the selection is index 2.
                        mListView.setSelection(mListView.getCount() - 1);
                        mListView.setSelected(true);
                    }

                    @Override
                    public void fail(BaseData<SuggestionReplyItemBean> requestData) {
                        super.fail(requestData);
                        // Both failure paths stop the refresh indicator so it does not stay on
                        // after a failed request.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.bt_send)
    void send() {
      // The text is sent as is; topicReplay rejects only an empty string, so spaces alone still go
      // out.
      topicReplay(etContent.getText().toString());
    }

    private void topicReplay(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("内容不能为空!");
            return;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("topicId", mItem.topicId);
        postParams.put("content", content);
        NetManager.getInstance().request(postParams, "/mobile/my/topic!reply.do", 1,
                NewCustomerBean.class, new ResponseListener<NewCustomerBean>() {
                    @Override
                    public void success(BaseData<NewCustomerBean> requestData) {
                        // Clearing the input also disables send through the watcher. The thread is
                        // then reloaded so the new reply shows from the server's list.
                        etContent.setText("");
                        loadData(mItem.topicId);
                    }
                });

    }

}
