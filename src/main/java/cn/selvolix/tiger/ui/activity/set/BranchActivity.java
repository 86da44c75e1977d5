/*
 * Lists branches from the server in a refreshable, searchable list and opens the add/edit screen
 * for a new or tapped branch. loadData posts the current branchName filter to the branch list
 * endpoint. On success it replaces the contents of branchArrayList, the same list the adapter was
 * built on, and then notifies the adapter. Search submit and close set branchName and the filter
 * flag, then go through onRefresh, which picks the load's handle type from that flag.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.ui.activity.base.BaseSearchAddActivity;
import cn.selvolix.tiger.ui.adapter.PickBranchAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BranchActivity extends BaseSearchAddActivity {
    /**
     * Shared by reference with mPickBranchAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<BranchList.Branch> branchArrayList;
    private PickBranchAdapter mPickBranchAdapter;
    private String branchName;
    /**
     * True while a non-empty search term is active; onRefresh then loads with handle type 3
     * instead of 2.
     */
    private boolean filter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_branch);

        branchArrayList = new ArrayList<>();
        mPickBranchAdapter = new PickBranchAdapter(this, branchArrayList);
        mListView.setAdapter(mPickBranchAdapter);
        // The first load uses handle type 1, unlike later refreshes.
        loadData(1);
    }

    @Override
    public void onRefresh() {
        if (filter)
            loadData(3);
        else
            loadData(2);
    }

    public void loadData(int handleType) {
        swipe.setRefreshing(true);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("branchName", branchName);

        NetManager.getInstance().requestSelect(paramsMap, "/mobile/setting/branch!list.do",
                2, handleType, "branchesIndex",
                BranchList.class, new ResponseListener<BranchList>() {
                    @Override
                    public void success(BaseData<BranchList> requestData) {
                        // Clearing before addAll makes each successful load a full replacement,
                        // not an append.
                        branchArrayList.clear();
                        branchArrayList.addAll(requestData.getT().getList());
                        mPickBranchAdapter.notifyDataSetChanged();
                        handleDate(branchArrayList, true);
                    }

                    @Override
                    public void fail(BaseData<BranchList> responseJSON) {
                        super.fail(responseJSON);
                        // On a failed response the spinner is stopped and the list is shown again,
                        // with the rows from the last successful load.
                        swipe.setRefreshing(false);
                        swipe.setVisibility(View.VISIBLE);
                    }
                }, new ResponseErrorListener() {

                    @Override
                    public void handlerError(VolleyError volleyError) {
                        // A network error gets the same recovery as a failed response, so a list
                        // hidden by a search comes back.
                        swipe.setRefreshing(false);
                        swipe.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void intoAdd() {
        Intent i = new Intent(BranchActivity.this, BranchAddEditActivity.class);
        startActivityForResult(i, 1);
    }

    @OnItemClick(R.id.listView)
        //点击一个部门
    protected void intoEdit(int position) {
        Intent i = new Intent(BranchActivity.this, BranchAddEditActivity.class);
        // The tapped Branch goes in as the "branch" extra, which the edit screen reads back as a
        // Serializable to switch into edit mode.
        i.putExtra("branch", branchArrayList.get(position));
        startActivityForResult(i, 1);
    }

    @Override
    protected void searchSubmit(String key) {
        KeyBoardUtil.hideInputKey(BranchActivity.this);
        // The list is hidden while the filtered load runs; the fail and error callbacks make it
        // visible again.
        swipe.setVisibility(View.GONE);
        branchName = key;
        // An empty key clears the filter, e.g. submitting "" leads onRefresh to load with type 2.
        filter = !"".equals(branchName);
        onRefresh();
    }

    @Override
    protected void searchClose() {
        if (!"".equals(branchName)) {
            swipe.setVisibility(View.GONE);
            filter = false;
            branchName = "";
            onRefresh();
        }
    }
}
