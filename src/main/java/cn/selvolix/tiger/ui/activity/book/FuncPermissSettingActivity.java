/*
 * Lets the user tick which permissions, accounts, categories, branches or warehouses a sub-user of
 * a book may access, and then saves the choice. The Intent's flag picks one of five modes, 0 to 4.
 * init loads the matching list from the Intent and hands it to the adapter; itemClick, selectAll
 * and layoutSave then switch on the same flag and work on that same list. An entry counts as
 * ticked when its userId is non-zero. Taps flip it between 0 and 1, the menu action sets all
 * entries at once, and save joins the ids of the ticked entries into a comma-separated parameter.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.SubUserListBean;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserAuthorityBean;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.FuncPermisSetAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

public class FuncPermissSettingActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Used in mode 0 only: the child permissions of mEntity, whose userId values mark which ones
     * are ticked.
     */
    private List<UserAuthorityBean.AuthorityListEntity.SublistEntity> mSublist;
    /**
     * Shared by modes 1 and 2; the element type is the same, and only the label, the parameter
     * name and the idType differ between them.
     */
    private List<SubjectList.Subject> mCategoryList;
    private List<BranchList.Branch> mBranchList;
    private List<WareList.Ware> mWarehouseList;
    /**
     * Mode read from the Intent extra flag, defaulting to 0. It decides which list field is
     * filled, and every later switch reads it. A value outside 0 to 4 leaves mAdapter null.
     */
    private int mFlag;
    private FuncPermisSetAdapter mAdapter;
    /**
     * Parent permission in mode 0; on save its authorityId is always sent as the last id and as
     * pid.
     */
    private UserAuthorityBean.AuthorityListEntity mEntity;
    /**
     * The sub-user whose rights are being edited; its user id is sent as subUserId on save.
     */
    private SubUserListBean.BookUser bookUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_set_permis_func);
        setTitle("设置权限");
        init();
    }

    private void init() {
        mFlag = getIntent().getIntExtra("flag", 0);
        // bookUser is read for every mode because layoutSave sends its user id whatever the flag
        // is.
        bookUser = (SubUserListBean.BookUser) getIntent().getSerializableExtra("bookUser");
        switch (mFlag) {
            case 0:
                // In mode 0 the Intent carries a single parent entity rather than a list; its
                // sublist becomes the list that is shown and edited.
                mEntity = (UserAuthorityBean.AuthorityListEntity) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                tvName.setText(mEntity.authorityName);
                mSublist = mEntity.sublist;
                mAdapter = new FuncPermisSetAdapter(mSublist, mFlag);
                break;
            case 1:
                mCategoryList = (List<SubjectList.Subject>) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                tvName.setText("账户权限设置");
                mAdapter = new FuncPermisSetAdapter(mCategoryList, mFlag);
                break;
            case 2:
                mCategoryList = (List<SubjectList.Subject>) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                tvName.setText("类别权限设置");
                mAdapter = new FuncPermisSetAdapter(mCategoryList, mFlag);
                break;
            case 3:
                mBranchList = (List<BranchList.Branch>) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                tvName.setText("部门权限设置");
                mAdapter = new FuncPermisSetAdapter(mBranchList, mFlag);
                break;
            case 4:
                mWarehouseList = (List<WareList.Ware>) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                tvName.setText("仓库权限设置");
                mAdapter = new FuncPermisSetAdapter(mWarehouseList, mFlag);
                break;
            default:
                break;
        }
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_save)
    void layoutSave() {
        ProgressDialogUtil.show(this, "保存中...");
        String url = null;
        HashMap<String, String> postParams = new HashMap<String, String>();
        // bookId is taken as a string extra from the launching Intent and sent unchanged in every
        // mode.
        postParams.put("bookId", getIntent().getStringExtra("bookId"));
        postParams.put("subUserId", bookUser.getUserId());
        switch (mFlag) {
            case 0:
                StringBuilder builder = new StringBuilder();
                // Collects the ids of the ticked children, each followed by a comma.
                for (int i = 0; i < mSublist.size(); i++) {
                    UserAuthorityBean.AuthorityListEntity.SublistEntity sublistEntity = mSublist.get(i);
                    if (sublistEntity.userId != 0) {
                        builder.append(sublistEntity.authorityId).append(",");
                    }
                }
                // The parent's id closes the list, which absorbs the loop's trailing comma and
                // means the parent is always sent even when no child is ticked. Example: with
                // children 5 and 9 ticked under parent 2 the value is 5,9,2; with none ticked it
                // is just 2.
                builder.append(mEntity.authorityId);
                postParams.put("authorityIds", builder.toString());
                postParams.put("pid", mEntity.authorityId + "");
                url = "/mobile/my/authority!functionUpdate.do";

                break;
            case 1:
                builder = new StringBuilder();
                for (int i = 0; i < mCategoryList.size(); i++) {
                    SubjectList.Subject subject = mCategoryList.get(i);
                    if (subject.getUserId() != 0) {
                        builder.append(subject.getSubjectId()).append(",");
                    }
                }
                // Unlike mode 0, no id follows the loop, so the last comma is cut off. Example:
                // ticked ids 3 and 7 build "3,7," which becomes "3,7". With nothing ticked the
                // builder is empty and an empty string is sent; the length check keeps substring
                // from being called with an end of -1.
                String ids = "";
                if (builder.toString().length() != 0) {
                    ids = builder.toString().substring(0, builder.toString().length() - 1);
                }
                postParams.put("accountIds", ids);
                // Modes 1 to 4 share the dataUpdate endpoint, and idType names the parameter that
                // holds the id list.
                postParams.put("idType", "account_id");
                url = "/mobile/my/authority!dataUpdate.do";
                break;
            case 2:
                builder = new StringBuilder();
                for (int i = 0; i < mCategoryList.size(); i++) {
                    SubjectList.Subject subject = mCategoryList.get(i);
                    if (subject.getUserId() != 0) {
                        builder.append(subject.getSubjectId()).append(",");
                    }
                }
                // Same trimming as mode 1; only the parameter name and the idType differ.
                ids = "";
                if (builder.toString().length() != 0) {
                    ids = builder.toString().substring(0, builder.toString().length() - 1);
                }
                postParams.put("categoryIds", ids);
                postParams.put("idType", "category_id");
                url = "/mobile/my/authority!dataUpdate.do";
                break;
            case 3:
                builder = new StringBuilder();
                for (int i = 0; i < mBranchList.size(); i++) {
                    BranchList.Branch branch = mBranchList.get(i);
                    if (branch.getUserId() != 0) {
                        builder.append(branch.getBranchId()).append(",");
                    }
                }
                ids = "";
                if (builder.toString().length() != 0) {
                    ids = builder.toString().substring(0, builder.toString().length() - 1);
                }
                // Branch ids here, and warehouse ids in mode 4, use the same comma trimming as
                // modes 1 and 2.
                postParams.put("branchIds", ids);
                postParams.put("idType", "branch_id");
                url = "/mobile/my/authority!dataUpdate.do";
                break;
            case 4:
                builder = new StringBuilder();
                for (int i = 0; i < mWarehouseList.size(); i++) {
                    WareList.Ware warehouse = mWarehouseList.get(i);
                    if (warehouse.getUserId() != 0) {
                        builder.append(warehouse.getWarehouseId()).append(",");
                    }
                }
                ids = "";
                if (builder.toString().length() != 0) {
                    ids = builder.toString().substring(0, builder.toString().length() - 1);
                }
                postParams.put("warehouseIds", ids);
                postParams.put("idType", "warehouse_id");
                url = "/mobile/my/authority!dataUpdate.do";
                break;
            default:
                break;

        }
        // For a flag outside 0 to 4, url is still null at this point. On success a toast is shown
        // and RESULT_OK is returned with no data before the activity finishes.
        NetManager.getInstance().request(postParams, url, 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                ToastUtil.toast("保存成功！");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(BaseData<JsonObject> baseData) {
                // Only delegates to the listener's default failure handling; the activity stays
                // open.
                super.fail(baseData);
            }
        });
    }

    @OnItemClick(R.id.listView)
    void itemClick(int position) {
        // Flips the tapped entry's userId in the list the adapter shows. Any non-zero value counts
        // as ticked and becomes 0, and 0 becomes 1.
        switch (mFlag) {
            case 0:
                UserAuthorityBean.AuthorityListEntity.SublistEntity entity = mSublist.get(position);
                if (entity.userId == 0) {
                    entity.userId = 1;
                } else {
                    entity.userId = 0;
                }
                break;
            case 1:
            // Modes 1 and 2 share mCategoryList, so one branch serves both.
            case 2:
                SubjectList.Subject subject = mCategoryList.get(position);
                if (subject.getUserId() == 0) {
                    subject.setUserId(1);
                } else {
                    subject.setUserId(0);
                }
                break;
            case 3:
                // Modes 3 and 4 read the list from the Intent again and reassign the field before
                // toggling the entry at position.
                mBranchList = (List<BranchList.Branch>) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                BranchList.Branch branch = mBranchList.get(position);
                if (branch.getUserId() == 0) {
                    branch.setUserId(1);
                } else {
                    branch.setUserId(0);
                }
                break;
            case 4:
                mWarehouseList = (List<WareList.Ware>) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
                WareList.Ware warehouse = mWarehouseList.get(position);
                if (warehouse.getUserId() == 0) {
                    warehouse.setUserId(1);
                } else {
                    warehouse.setUserId(0);
                }
                break;
            default:
                break;
        }
        // Redraws the rows with their new tick state; nothing is sent to the server until save.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Kept from onCreateOptionsMenu so the select-all item's title can be changed after a tap; it
     * is null until the menu has been created.
     */
    private Menu mMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_all, menu);
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_select_all) {
            // selectAll flips isSelectAll, so the title set below names the next action: after
            // everything is ticked it offers to untick all, and after everything is unticked it
            // offers to tick all.
            selectAll();
            if (mMenu != null) {
                if (isSelectAll) {
                    mMenu.findItem(R.id.action_select_all).setTitle("全不选");
                } else {
                    mMenu.findItem(R.id.action_select_all).setTitle("全选");
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records only the last select-all action, not taps on single rows. It starts false, so the
     * first menu tap ticks every entry.
     */
    boolean isSelectAll = false;

    private void selectAll() {
        // Sets every entry of the current mode's list to 0 if the last action ticked all, and
        // otherwise to 1; afterwards the flag is flipped and the list is redrawn.
        switch (mFlag) {
            case 0:
                if (isSelectAll) {
                    for (int i = 0; i < mSublist.size(); i++) {
                        UserAuthorityBean.AuthorityListEntity.SublistEntity sublistEntity = mSublist.get(i);
                        sublistEntity.userId = 0;
                    }
                } else {
                    for (int i = 0; i < mSublist.size(); i++) {
                        UserAuthorityBean.AuthorityListEntity.SublistEntity sublistEntity = mSublist.get(i);
                        sublistEntity.userId = 1;
                    }
                }
                break;
            case 1:
            case 2:
                if (isSelectAll) {
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        SubjectList.Subject subject = mCategoryList.get(i);
                        subject.setUserId(0);
                    }
                } else {
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        SubjectList.Subject subject = mCategoryList.get(i);
                        subject.setUserId(1);
                    }
                }
                break;
            case 3:
                if (isSelectAll) {
                    for (int i = 0; i < mBranchList.size(); i++) {
                        BranchList.Branch branch = mBranchList.get(i);
                        branch.setUserId(0);
                    }
                } else {
                    for (int i = 0; i < mBranchList.size(); i++) {
                        BranchList.Branch branch = mBranchList.get(i);
                        branch.setUserId(1);
                    }
                }
                break;
            case 4:
                if (isSelectAll) {
                    for (int i = 0; i < mWarehouseList.size(); i++) {
                        WareList.Ware warehouse = mWarehouseList.get(i);
                        warehouse.setUserId(0);
                    }
                } else {
                    for (int i = 0; i < mWarehouseList.size(); i++) {
                        WareList.Ware warehouse = mWarehouseList.get(i);
                        warehouse.setUserId(1);
                    }
                }
                break;
            default:
                break;
        }

        isSelectAll = !isSelectAll;
        mAdapter.notifyDataSetChanged();
    }
}
