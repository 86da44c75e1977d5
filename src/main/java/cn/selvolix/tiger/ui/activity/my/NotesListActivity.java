package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NotesListBean;
import cn.selvolix.tiger.common.support.CloudApi;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivityV2;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description：记事本列表，点一条进入编辑，长按删除，右上角新增
 */
public class NotesListActivity extends BaseRefreshListViewActivityV2 {
    private ArrayList<NotesListBean.NotesBean> mList = new ArrayList<>();
    private NotesAdapter mAdapter = new NotesAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tips_help_center);
        setTitle("记事本");
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mList.size()) {
                    Intent intent = new Intent(NotesListActivity.this, NotesAddEditActivity.class);
                    intent.putExtra(NotesAddEditActivity.TYPE, mList.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position < mList.size()) {
                    DialogUtil.show(NotesListActivity.this, "提示", "确定删除这条记事？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete(mList.get(position));
                        }
                    });
                }
                return true;
            }
        });
        loadData(true);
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
        if (isRefresh) {
            curPage = 1;
        }
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("curPage", curPage + "");
        NetManager.getInstance().request(postParams, CloudApi.NOTELIST, 2, NotesListBean.class,
                new ResponseListener<NotesListBean>() {
                    @Override
                    public void success(BaseData<NotesListBean> data) {
                        if (isRefresh) {
                            mList.clear();
                        }
                        if (data.getT().list != null) {
                            mList.addAll(data.getT().list);
                        }
                        mAdapter.notifyDataSetChanged();
                        handleDate(mList, data.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<NotesListBean> data) {
                        super.fail(data);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    private void delete(NotesListBean.NotesBean notes) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("noteId", notes.noteId);
        NetManager.getInstance().request(postParams, CloudApi.NOTEDELETE, 2, String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> data) {
                        onRefresh();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            startActivityForResult(new Intent(this, NotesAddEditActivity.class), 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class NotesAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(NotesListActivity.this, android.R.layout.simple_list_item_2, null);
            }
            NotesListBean.NotesBean notes = mList.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(notes.content);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(notes.createTime);
            return convertView;
        }
    }
}
