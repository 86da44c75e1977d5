package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.SubUserListBean;
import cn.selvolix.tiger.bean.TokenListBean;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.FuncPermisSetAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账本锁: binds one of the tenant's tokens to the member ("bookUser") of "itemBookInfo" and turns
 * token login on or off. Saving posts user!tokenSet.do then user!setAuthType.do and returns
 * "tokenNo" (empty for none) and "authType" (true = enabled).
 */
public class SetBookLockActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.cb_auth_type)
    CheckBox cbAuthType;

    private BookInfo itemBookInfo;
    private SubUserListBean.BookUser bookUser;
    private List<TokenListBean.TokenInfo> mTokenList = new ArrayList<>();
    private FuncPermisSetAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_set_book_lock);
        setTitle("账本锁");
        itemBookInfo = (BookInfo) getIntent().getSerializableExtra("itemBookInfo");
        bookUser = (SubUserListBean.BookUser) getIntent().getSerializableExtra("bookUser");
        cbAuthType.setChecked("ndkey".equals(bookUser.getAuthType()));
        mAdapter = new FuncPermisSetAdapter(mTokenList, 5);
        mListView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        ProgressDialogUtil.show(this, "获取数据中...");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("bookId", itemBookInfo.getBookId() + "");
        postParams.put("userId", bookUser.getUserId());
        NetManager.getInstance().request(postParams, "/mobile/my/user!getTokens.do", 2, TokenListBean.class, new ResponseListener<TokenListBean>() {
            @Override
            public void success(BaseData<TokenListBean> baseData) {
                mTokenList.clear();
                if (baseData.getT().tokenList != null) {
                    for (TokenListBean.TokenInfo info : baseData.getT().tokenList) {
                        info.isSelected = info.tokenNo != null && info.tokenNo.equals(bookUser.getTokenNo());
                        mTokenList.add(info);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 单选令牌，再点一次取消
     */
    @OnItemClick(R.id.listView)
    void pickToken(int position) {
        for (int i = 0; i < mTokenList.size(); i++) {
            mTokenList.get(i).isSelected = i == position && !mTokenList.get(i).isSelected;
        }
        mAdapter.notifyDataSetChanged();
    }

    private TokenListBean.TokenInfo getSelected() {
        for (TokenListBean.TokenInfo info : mTokenList) {
            if (info.isSelected) {
                return info;
            }
        }
        return null;
    }

    private void save() {
        final TokenListBean.TokenInfo token = getSelected();
        if (token == null && cbAuthType.isChecked()) {
            ToastUtil.toast("请先选择令牌");
            return;
        }
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("bookId", itemBookInfo.getBookId() + "");
        postParams.put("userId", bookUser.getUserId());
        postParams.put("tokenNo", token == null ? "" : token.tokenNo);
        NetManager.getInstance().request(postParams, "/mobile/my/user!tokenSet.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                setAuthType(token == null ? "" : token.tokenNo);
            }
        });
    }

    private void setAuthType(final String tokenNo) {
        final boolean enabled = cbAuthType.isChecked();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("bookId", itemBookInfo.getBookId() + "");
        postParams.put("userId", bookUser.getUserId());
        postParams.put("authType", enabled ? "ndkey" : "normal");
        NetManager.getInstance().request(postParams, "/mobile/my/user!setAuthType.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> baseData) {
                super.success(baseData);
                Intent intent = new Intent();
                intent.putExtra("tokenNo", tokenNo);
                intent.putExtra("authType", enabled);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_yes) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
