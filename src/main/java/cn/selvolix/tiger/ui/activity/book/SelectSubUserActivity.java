package cn.selvolix.tiger.ui.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ContactListBean;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择成员: the account's users in use (/mobile/my/user!list.do, status "1"); the picked one goes
 * back as "bookUserInfo".
 */
public class SelectSubUserActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView mListView;

    private ArrayList<ContactListBean.BookUser> userList = new ArrayList<>();
    private UserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_company);
        setTitle("选择成员");
        mAdapter = new UserAdapter(this, userList);
        mListView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        ProgressDialogUtil.show(this, "获取数据中...");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("status", "1");
        NetManager.getInstance().request(postParams, "/mobile/my/user!list.do", 1, ContactListBean.class, new ResponseListener<ContactListBean>() {
            @Override
            public void success(BaseData<ContactListBean> baseData) {
                userList.clear();
                if (baseData.getT().getList() != null) {
                    userList.addAll(baseData.getT().getList());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnItemClick(R.id.listView)
    void pickUser(int position) {
        Intent intent = new Intent();
        intent.putExtra("bookUserInfo", userList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    static class UserAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ContactListBean.BookUser> list;

        UserAdapter(Context context, ArrayList<ContactListBean.BookUser> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text_text, parent, false);
            }
            ContactListBean.BookUser user = list.get(position);
            ((TextView) convertView.findViewById(R.id.text_view_left)).setText(user.getNickname());
            ((TextView) convertView.findViewById(R.id.text_view_right)).setText(user.getMobile());
            return convertView;
        }
    }
}
