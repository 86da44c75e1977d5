/*
 * Loads the user's messages into a list, keeps per-message flags in the newMessage preferences and
 * tells the server the highest message id seen. onCreate creates the adapter and its backing list
 * before calling loadData, because the response callback writes into both. Each load, whether
 * first or from pull to refresh, replaces the whole list. Its success path marks ids as new in
 * preferences and then calls uploadMesID with the highest id. Tapping a row of certain types opens
 * MessageDetailActivity, and returning with RESULT_OK redraws the list.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.OnItemClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.MessageList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.MessageAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseRefreshListViewActivity {
    /**
     * The same list is handed to MessageAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<MessageList.Message> messageArrayList;
    private MessageAdapter mMessageAdapter;
    /**
     * Editor on the newMessage preferences, kept so the load callback can store one boolean per
     * new message id.
     */
    private SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_message_center);
        initAdapter();
        Intent intent = getIntent();
        intent.getBundleExtra("bundle");
        Context appContext = AppData.getContext();
        SharedPreferences sp = appContext.getSharedPreferences("newMessage", Context
                .MODE_PRIVATE);
        // Sets the unread count stored under newMessage to 0 when the page is opened.
        sp.edit().putInt("newMessage", 0).apply();
        mEditor = AppData.getContext().getSharedPreferences("newMessage", Context
                .MODE_PRIVATE).edit();
        //将服务中心的构建的数字隐藏
        appContext.getSharedPreferences("serviceCenter", Context.MODE_PRIVATE).edit().putBoolean
                ("isShow" +
                UserInfo.getInstance().getUserId(), false).apply();
        //获取消息列表
        loadData();
    }

    private void initAdapter() {
        messageArrayList = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(this, messageArrayList);
        mListView.setAdapter(mMessageAdapter);
    }

    @Override
    public void onRefresh() {
        // Reloads the whole list; no page number is sent.
        loadData();
    }

    @OnItemClick(R.id.listView)
    void intoDetail(int position) {
        MessageList.Message message = messageArrayList.get(position);
        // Only message types 1 and 3 open a detail page; taps on other types do nothing.
        if(message.getMessageType().equals("1")||message.getMessageType().equals("3")){
            Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
            intent.putExtra("message", message);
            intent.putExtra("isFromMessageCenter", true);
            // Request code 1 is matched in onActivityResult, which redraws the rows after the
            // detail page returns RESULT_OK.
            startActivityForResult(intent, 1);
        }
    }

    protected void loadData() {
        ProgressDialogUtil.show(this, "数据加载中...");
        // The request posts no parameters.
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/message!list.do", Request.Method
                .POST, MessageList.class, new ResponseListener<MessageList>() {
                    @Override
                    public void fail(BaseData<MessageList> responseJSON) {
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void success(BaseData<MessageList> requestData) {
                        // The list is cleared only on success, so a failed reload keeps the
                        // previous rows.
                        messageArrayList.clear();
                        /**
                         *本地要保留已读消息和未读消息的状态！
                         */
                        MessageList messageList = requestData.getT();
                        ArrayList<MessageList.Message> list = requestData.getT().getList();
                        // The adapter receives the server's lastMessageId before the rows are
                        // added.
                        mMessageAdapter.setLastMessageID(requestData.getT().getLastMessageId());
                        messageArrayList.addAll(list);
                        //获取当前页面消息id中最大值maxMsgId
                        int curMaxMsgId = messageList.getLastMessageId();
                        // The running maximum starts at the server's lastMessageId, and an id is
                        // stored only when it exceeds every id before it. Example: lastMessageId
                        // 10 with ids 12, 11, 15 stores 12 and 15 and leaves the maximum at 15. It
                        // skips 11 because 12 came first.
                        for (int i = 0; i < list.size(); i++) {
                            int messageId = list.get(i).getMessageId();
                            if (curMaxMsgId < messageId) {
                                curMaxMsgId = messageId;
                                //对新消息进行存储
                                mEditor.putBoolean(messageId + "", true);
                            }
                        }
                        // Writes all the stored flags in one asynchronous commit.
                        mEditor.apply();
                        // Sent even when no id was higher; in that case it repeats the server's
                        // own lastMessageId.
                        uploadMesID(curMaxMsgId);
                        mMessageAdapter.notifyDataSetChanged();
                        handleDate(messageArrayList, true);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    /**
     * 向服务器上传当前处理的最大消息id
     */
    private void uploadMesID(int curMaxMsgId) {
        // Posts the id to the cancel endpoint and ignores the reply. A failure runs only the base
        // fail handling, so nothing is retried.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("lastMessageId",curMaxMsgId + "");
        NetManager.getInstance().request(postParams,"/mobile/my/message!cancel.do",Request
                        .Method.POST, MessageList.class,
                new ResponseListener<MessageList>() {
                    @Override
                    public void fail(BaseData<MessageList> responseJSON) {
                        super.fail(responseJSON);
                    }

                    @Override
                    public void success(BaseData<MessageList> requestData) {

                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK only request code 1 is handled and super is not called; other results go
        // to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mMessageAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
