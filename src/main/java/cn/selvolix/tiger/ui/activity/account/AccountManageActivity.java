/*
 * Shows the user's accounts grouped by kind in a pull-to-refresh list with the total cash amount
 * above it, and opens the transfer, beginning, add-account and account-entries screens. loadData
 * fetches the accounts, sorts them into cash, asset, liability and equity groups, each preceded by
 * a header entry, and rebuilds the shared subjectArrayList in place before notifying the adapter
 * that wraps it. Every child screen is started with request code 1, and a successful return
 * reloads the list and passes RESULT_OK on to this activity's own caller.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.AccountManageAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountManageActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener {
    @Bind(R.id.listView)
    RecyclerView mListView;

    private AccountManageAdapter mPickAccountAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<SubjectList.Subject> subjectArrayList;

    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.layout_no_data)
    RelativeLayout layoutNoData;

    @Bind(R.id.text_view_cash_amount)
    TextView tvCashAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_account_manage);
        collapsingToolbar.setTitle("账户管理");
        swipe.setOnRefreshListener(this);
        // configure the SwipeRefreshLayout's colors
        swipe.setColorSchemeResources(android.R.color.holo_red_light, android.R
                .color.holo_green_light, android.R.color.holo_blue_bright, android.R.color
                .holo_orange_light);
        subjectArrayList = new ArrayList<>();
        mPickAccountAdapter = new AccountManageAdapter(this, subjectArrayList);
        mListView.setLayoutManager(new LinearLayoutManager(mListView.getContext()));
        mListView.setAdapter(mPickAccountAdapter);

        // 1 is the handleType for the first load, while onRefresh passes 2; both go to NetManager
        // unchanged.
        loadData(1);
    }

    @Override
    public void onRefresh() {
        loadData(2);
    }

    private void loadData(int handleType) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("isNew","1");

        NetManager.getInstance().requestSelect(postParams, "/mobile/account/account!list.do",
                2, handleType, "SubjectsIndex", SubjectList.class,
                new ResponseListener<SubjectList>() {
                    @Override
                    public void success(BaseData<SubjectList> responseJSON) {
                        ArrayList<SubjectList.Subject> cashList = new ArrayList<>();
                        ArrayList<SubjectList.Subject> assetList = new ArrayList<>();
                        ArrayList<SubjectList.Subject> liabilityList = new ArrayList<>();
                        ArrayList<SubjectList.Subject> equityList = new ArrayList<>();
                        // Cleared only on success, so a failed reload leaves the previous list on
                        // screen.
                        subjectArrayList.clear();
                        // isCash takes precedence over category: a cash account of category 1 goes
                        // only to the cash group, and categories other than 1, 2 and 5 are not
                        // shown.
                        for(SubjectList.Subject temp : responseJSON.getT().getList()){
                            if("1".equals(temp.getIsCash())){
                                cashList.add(temp);
                            }else if("1".equals(temp.getSubjectCate())){
                                assetList.add(temp);
                            }else if("2".equals(temp.getSubjectCate())){
                                liabilityList.add(temp);
                            }else if("5".equals(temp.getSubjectCate())){
                                equityList.add(temp);
                            }
                        }
                        // Groups appear in a fixed order (cash, assets, liabilities, equity) and
                        // an empty group gets no header; e.g. two cash and one liability account
                        // give five rows: cash header, two cash, liability header, one liability.
                        // A header is a bare entry with id -1 carrying only the group title.
                        if(cashList.size()>0){
                            SubjectList.Subject head = new SubjectList().new Subject();
                            head.setSubjectName("资金类账户");
                            head.setSubjectId(-1);
                            subjectArrayList.add(head);
                            subjectArrayList.addAll(cashList);
                        }
                        if(assetList.size()>0){
                            SubjectList.Subject head = new SubjectList().new Subject();
                            head.setSubjectName("资产类账户");
                            head.setSubjectId(-1);
                            subjectArrayList.add(head);
                            subjectArrayList.addAll(assetList);
                        }
                        if(liabilityList.size()>0){
                            SubjectList.Subject head = new SubjectList().new Subject();
                            head.setSubjectName("负债类账户");
                            head.setSubjectId(-1);
                            subjectArrayList.add(head);
                            subjectArrayList.addAll(liabilityList);
                        }
                        if(equityList.size()>0){
                            SubjectList.Subject head = new SubjectList().new Subject();
                            head.setSubjectName("股东权益");
                            head.setSubjectId(-1);
                            subjectArrayList.add(head);
                            subjectArrayList.addAll(equityList);
                        }

                        mPickAccountAdapter.notifyDataSetChanged();
                        tvCashAmount.setText(FmtUtil.fmtNumber
                                (responseJSON.getT().getTotalCashFlowAmount()));
                        // Also stops the refresh indicator; if no group has accounts the list is
                        // empty and the no-data layout replaces it.
                        handleDate(subjectArrayList);
                    }

                    @Override
                    public void fail(BaseData<SubjectList> responseJSON) {
                        super.fail(responseJSON);
                        // On success the indicator is cleared through handleDate; failures and
                        // network errors have to clear it here.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.button_transfer)
    void intoTransfer() {
        // A spaceExceed value of 1 shows the dialog instead of the transfer screen; any other
        // value opens the screen.
        if (UserInfo.getInstance().getSpaceExceed() == 1) {
            SpaceExceedDialog dialog = new SpaceExceedDialog(this);
            dialog.show();
        } else {
            Intent intent = new Intent(this, TransferActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.button_beginning)
    void intoBeginning() {
        // Same space check as intoTransfer, guarding the beginning screen.
        if (UserInfo.getInstance().getSpaceExceed() == 1) {
            SpaceExceedDialog dialog = new SpaceExceedDialog(this);
            dialog.show();
        } else {
            Intent intent = new Intent(this, BeginningActivity.class);
            startActivityForResult(intent, 1);
        }

    }

    @OnClick(R.id.btn_item)
    void intoItem() {
        // Opens the add screen only when isHasAuthority allows ACCOUNT_ADD; otherwise nothing
        // happens here.
        if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_ADD, this)) {
            Intent intent = new Intent(this, AccountAddEditActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Uses request code 1 like the other screens, so a successful return reloads the list.
     */
    void intoAccount() {
        Intent intent = new Intent(this, AccountDetailActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_manage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.action_item) {
            // The entries screen requires the ACCOUNT_INDEX permission.
            if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_INDEX, this)) {
                Intent intent = new Intent(this, AccountItemActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 covers every screen started here; the reload uses handleType 2, and
                    // RESULT_OK reports the change to the activity that opened this one.
                    onRefresh();
                    setResult(RESULT_OK);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switches between the list and the no-data layout, where null and an empty list both count as
     * no data, then stops the refresh indicator in either case.
     */
    protected void handleDate(ArrayList<?> temp) {
        if (temp == null || temp.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
