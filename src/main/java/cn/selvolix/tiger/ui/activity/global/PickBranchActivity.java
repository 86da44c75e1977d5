/*
 * Branch picker that loads the user's branches into a list shared with PickBranchAdapter and
 * returns the tapped one to the caller. A branch passed in as the "branch" extra is marked chosen
 * and pinned first, and its server duplicate is dropped. Tapping that pinned entry returns OK
 * without a branch extra. Pull-to-refresh reloads with handleType 2, and the add action opens the
 * branch editor.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BasePickActivity;
import cn.selvolix.tiger.ui.activity.set.BranchAddEditActivity;
import cn.selvolix.tiger.ui.adapter.PickBranchAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择部门
 */
public class PickBranchActivity extends BasePickActivity {
    private ArrayList<BranchList.Branch> branchArrayList;
    private PickBranchAdapter mPickBranchAdapter;
    private BranchList.Branch mBranch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_branch);
        branchArrayList = new ArrayList<>();
        mPickBranchAdapter = new PickBranchAdapter(this, branchArrayList);
        mListView.setAdapter(mPickBranchAdapter);
        // This may be null. The same object is re-marked and re-inserted on every successful load.
        mBranch = (BranchList.Branch) getIntent().getSerializableExtra("branch");
        loadData(1);
    }

    @Override
    public void onRefresh() {
        loadData(2);
    }

    public void loadData(final int handleType) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/global/branch!myBranchs.do", 2, handleType, "pickBranchs", BranchList.class, new ResponseListener<BranchList>() {
            @Override
            public void success(BaseData<BranchList> requestData) {
                branchArrayList.clear();
                if (mBranch != null) {
                    // The chosen flag is how pickBranch recognises the pinned entry.
                    mBranch.setChosen(true);//可能是要选择已经选中的部门，故标记下
                    branchArrayList.add(0, mBranch);
                    // Matching is by branch id. Only the first match is removed, and the loop
                    // stops at once so the for-each never continues over the modified list.
                    for (BranchList.Branch temp : requestData.getT().getList()) {
                        if (temp.getBranchId() == mBranch.getBranchId()) {
                            requestData.getT().getList().remove(temp);//去掉重复的部门
                            break;
                        }
                    }

                }
                branchArrayList.addAll(requestData.getT().getList());
                mPickBranchAdapter.notifyDataSetChanged();
                handleDate(branchArrayList, true);
            }

            @Override
            public void fail(BaseData<BranchList> responseJSON) {
                ToastUtil.toastLong(responseJSON.getReturnMsg());
                handleDate(branchArrayList, true);
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
                handleDate(branchArrayList, true);
            }
        });

    }

    @OnItemClick(R.id.listView)
    void pickBranch(int position) {
        Intent intent = new Intent();
        // Example: with a passed branch, position 0 is chosen, so the result is RESULT_OK with no
        // "branch" extra. Any other position carries its branch.
        if (!branchArrayList.get(position).isChosen()) {
            intent.putExtra("branch", branchArrayList.get(position));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void intoAdd() {
        // Unlike the account picker, no authority check guards opening the editor. It starts with
        // request code 1.
        Intent i = new Intent(this, BranchAddEditActivity.class);
        startActivityForResult(i, 1);
    }

}
