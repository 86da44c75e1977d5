/*
 * Shows and edits what a sub-user of a book may do. The launching intent supplies the book and the
 * sub-user. onCreate shows the sub-user's lock state and, unless the sub-user is the logged-in
 * user, loads authority data from the server. loadData fills the function list and shows each of
 * four data rows (accounts, categories, branches, warehouses) only when the server sent entries
 * for it, together with a count of the assigned entries. Clicking an item or a row opens a child
 * screen; onActivityResult then reloads the data or updates the lock label, and sets RESULT_OK so
 * that this screen's caller also sees a change.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.SubUserListBean;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserAuthorityBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.PermissionSettingAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionSettingActivity extends BaseActivity {

    @Bind(R.id.rl_data_account)
    RelativeLayout rlDataAccount;
    @Bind(R.id.rl_data_category)
    RelativeLayout rlDataCategory;
    @Bind(R.id.rl_data_branch)
    RelativeLayout rlDataBranch;
    @Bind(R.id.rl_data_warehouse)
    RelativeLayout rlDataWareHouse;
    @Bind(R.id.listView)
    MyListView mListView;

    @Bind(R.id.tv_account_num)
    TextView tvAccountNum;
    @Bind(R.id.tv_category_num)
    TextView tvCategoryNum;
    @Bind(R.id.tv_branch_num)
    TextView tvBranchNum;
    @Bind(R.id.tv_warehouse_num)
    TextView tvWareHouseNum;
    @Bind(R.id.tv_lock_state)
    TextView tvLockState;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * mList and mAdapter are created only when the permission section is shown. The adapter draws
     * from mList, so loadData refreshes that same list in place instead of replacing it.
     */
    private PermissionSettingAdapter mAdapter;
    private List<UserAuthorityBean.AuthorityListEntity> mList;
    BookInfo itemBookInfo;
    /**
     * Holds the last server response. The four row click handlers read their lists from it, so
     * they rely on a load having completed.
     */
    private UserAuthorityBean mAuthorityBean;

    /**
     * The sub-user being edited. Its token number and auth type are updated locally when the lock
     * screen returns, and it is passed to every screen this activity opens.
     */
    private SubUserListBean.BookUser bookUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_setting_permission);
        setTitle("设置权限");
        // Both extras are required, because the code below dereferences them without null checks.
        itemBookInfo = (BookInfo) getIntent().getSerializableExtra("itemBookInfo");
        bookUser = (SubUserListBean.BookUser) getIntent().getSerializableExtra("bookUser");
        setLockState();
        // The sub-user id is a string, so the current user's id is turned into a string before the
        // comparison. When the two match, the whole section is hidden and no request is made,
        // which leaves mList, mAdapter and mAuthorityBean null.
        if (bookUser.getUserId().equals(UserInfo.getInstance().getUserId() + "")) {//当本人进入设置时不应该设置权限
            llLayout.setVisibility(View.GONE);
        } else {
            llLayout.setVisibility(View.VISIBLE);
            mList = new ArrayList<UserAuthorityBean.AuthorityListEntity>();
            mAdapter = new PermissionSettingAdapter(mList, this);
            mListView.setAdapter(mAdapter);
            mListView.setCanClick(true);
            loadData(1);
        }

    }

    /**
     * 设置锁状态的显示
     */
    private void setLockState() {
        // Three states are possible. With no token number the label shows "not set". With a token
        // and auth type "normal" it shows the number followed by "not enabled". Any other auth
        // type shows "enabled".
        if (bookUser.getTokenNo() == null) {
            tvLockState.setText("未设置");
        } else {
            if ("normal".equals(bookUser.getAuthType())) {
                tvLockState.setText(bookUser.getTokenNo() + "未启用");
            } else {
                tvLockState.setText("启用");
            }
        }
    }

    private void loadData(final int handleType) {
        ProgressDialogUtil.show(this, "获取数据中...");
        HashMap<String, String> postParams = new HashMap<>();
        // Appending "" turns the book id into a string, because every request parameter is a
        // string value.
        postParams.put("bookId", itemBookInfo.getBookId() + "");
        postParams.put("subUserId", bookUser.getUserId());

        NetManager.getInstance().request(postParams, "/mobile/my/authority!list.do", 2, UserAuthorityBean.class, new ResponseListener<UserAuthorityBean>() {
            @Override
            public void success(BaseData<UserAuthorityBean> baseData) {
                mAuthorityBean = baseData.getT();
                List<UserAuthorityBean.AuthorityListEntity> authorityList = mAuthorityBean.authorityList;
                // Clearing and refilling the same list object keeps the adapter's reference valid.
                // A reload after a child screen returns therefore replaces the old items instead
                // of appending to them.
                mList.clear();
                mList.addAll(authorityList);
                mAdapter.notifyDataSetChanged();

                // 设定账簿Account
                if (mAuthorityBean.accountList == null || mAuthorityBean.accountList.size() == 0) {
                    rlDataAccount.setVisibility(View.GONE);
                } else {
                    // Entries with a nonzero user id are counted as assigned. For example,
                    // accounts with user ids 0, 12 and 12 show "2".
                    int num = 0;
                    for (int i = 0; i < mAuthorityBean.accountList.size(); i++) {
                        SubjectList.Subject subject = mAuthorityBean.accountList.get(i);
                        if (subject.getUserId() != 0) {
                            num++;
                        }
                    }
                    tvAccountNum.setText(num + "");
                    rlDataAccount.setVisibility(View.VISIBLE);
                }

                // 设定账簿category
                if (mAuthorityBean.categoryList == null || mAuthorityBean.categoryList.size() == 0) {
                    rlDataCategory.setVisibility(View.GONE);
                } else {
                    int num = 0;
                    for (int i = 0; i < mAuthorityBean.categoryList.size(); i++) {
                        SubjectList.Subject subject = mAuthorityBean.categoryList.get(i);
                        if (subject.getUserId() != 0) {
                            num++;
                        }
                    }
                    tvCategoryNum.setText(num + "");
                    rlDataCategory.setVisibility(View.VISIBLE);
                }

                // 设定账簿branch
                if (mAuthorityBean.branchList == null || mAuthorityBean.branchList.size() == 0) {
                    rlDataBranch.setVisibility(View.GONE);
                } else {
                    int num = 0;
                    for (int i = 0; i < mAuthorityBean.branchList.size(); i++) {
                        BranchList.Branch branch = mAuthorityBean.branchList.get(i);
                        if (branch.getUserId() != 0) {
                            num++;
                        }
                    }
                    rlDataBranch.setVisibility(View.VISIBLE);
                    tvBranchNum.setText(num + "");
                }
                // 设定账簿warehouse
                if (mAuthorityBean.warehouseList == null || mAuthorityBean.warehouseList.size() == 0) {
                    rlDataWareHouse.setVisibility(View.GONE);
                } else {
                    int num = 0;
                    for (int i = 0; i < mAuthorityBean.warehouseList.size(); i++) {
                        WareList.Ware warehouse = mAuthorityBean.warehouseList.get(i);
                        if (warehouse.getUserId() != 0) {
                            num++;
                        }
                    }
                    rlDataWareHouse.setVisibility(View.VISIBLE);
                    tvWareHouseNum.setText(num + "");
                }
            }

            @Override
            public void fail(BaseData<UserAuthorityBean> baseData) {
                super.fail(baseData);
            }
        });
    }


    @OnItemClick(R.id.listView)
    void onItemClickListener(int position) {
        // position comes straight from the list view and indexes mList. This works only while
        // mList is the same object the adapter displays.
        UserAuthorityBean.AuthorityListEntity entity = mList.get(position);
        Intent intent = new Intent(this, FuncPermissSettingActivity.class);
        // Unlike the four data rows, this intent adds no "flag" extra; only the selected entry
        // goes under Constants.INTENT_FLAG.
        intent.putExtra(Constants.INTENT_FLAG, entity);
        intent.putExtra("bookId", itemBookInfo.getBookId() + "");
        intent.putExtra("bookUser", bookUser);
        // Request code 1 is shared with the four data rows, so an OK result from any of these
        // screens triggers the same reload.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_data_account)
    void intoDataAccount() {
        List<SubjectList.Subject> accountList = mAuthorityBean.accountList;
        Intent intent = new Intent(this, FuncPermissSettingActivity.class);
        // flag 1 marks accounts; categories, branches and warehouses use 2, 3 and 4, each with its
        // list under the same key.
        intent.putExtra("flag", 1);
        // The cast compiles for any List. At runtime the list must actually be serializable, or
        // the cast fails.
        intent.putExtra(Constants.INTENT_FLAG, (Serializable) accountList);
        intent.putExtra("bookId", itemBookInfo.getBookId() + "");
        intent.putExtra("bookUser", bookUser);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_data_category)
    void intoDataCategory() {
        List<SubjectList.Subject> categoryList = mAuthorityBean.categoryList;
        Intent intent = new Intent(this, FuncPermissSettingActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra(Constants.INTENT_FLAG, (Serializable) categoryList);
        intent.putExtra("bookId", itemBookInfo.getBookId() + "");
        intent.putExtra("bookUser", bookUser);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_data_branch)
    void intoDataBranch() {
        List<BranchList.Branch> branchList = mAuthorityBean.branchList;
        Intent intent = new Intent(this, FuncPermissSettingActivity.class);
        intent.putExtra("flag", 3);
        intent.putExtra(Constants.INTENT_FLAG, (Serializable) branchList);
        intent.putExtra("bookId", itemBookInfo.getBookId() + "");
        intent.putExtra("bookUser", bookUser);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_data_warehouse)
    void intoDataWareHouse() {
        List<WareList.Ware> warehouseList = mAuthorityBean.warehouseList;
        Intent intent = new Intent(this, FuncPermissSettingActivity.class);
        intent.putExtra("flag", 4);
        intent.putExtra(Constants.INTENT_FLAG, (Serializable) warehouseList);
        intent.putExtra("bookId", itemBookInfo.getBookId() + "");
        intent.putExtra("bookUser", bookUser);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_book_lock)
    void intoBookLock() {
        Intent intent = new Intent(this, SetBookLockActivity.class);
        intent.putExtra("itemBookInfo", itemBookInfo);
        intent.putExtra("bookUser", bookUser);
        // Request code 2 sends the lock screen's result to the lock-state branch of
        // onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled here; cancelled results and any other code go to the
        // superclass.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The reload refreshes the list and the counts after a permission change.
                // setResult passes that change up to this screen's own caller.
                loadData(1);
                setResult(RESULT_OK);
            } else if (requestCode == 2) {
                // An empty or missing token number is shown as "not set", and the stored token
                // number is replaced by that empty value.
                if (TextUtils.isEmpty(data.getStringExtra("tokenNo"))) {
                    tvLockState.setText("未设置");
                    bookUser.setTokenNo(data.getStringExtra("tokenNo"));
                } else {
                    // A true "authType" flag is stored as "ndkey" and shown as enabled. False is
                    // stored as "normal" and shows the number with "not enabled". This matches how
                    // setLockState reads the two values.
                    if (data.getBooleanExtra("authType", false)) {
                        tvLockState.setText("启用");
                        bookUser.setAuthType("ndkey");
                        bookUser.setTokenNo(data.getStringExtra("tokenNo"));
                    } else {
                        tvLockState.setText(data.getStringExtra("tokenNo") + "（未启用）");
                        bookUser.setAuthType("normal");
                        bookUser.setTokenNo(data.getStringExtra("tokenNo"));
                    }
                }
                setResult(RESULT_OK);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
