/*
 * Lists account entries page by page, filtered by an account chosen in a spinner and by a date
 * range and other filters returned from a search screen. getGuideList fills the spinner with a
 * leading all-accounts entry followed by the user's accounts. Picking an entry, or returning from
 * the search screen, calls loadData with a refresh, which posts the current filters and page and
 * fills the list with the returned entries. The intent field carries the filters between the
 * search screen and this activity, so the options from the last search are sent again on the next
 * one.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.OnItemSelected;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.ItemList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.base.BaseItemActivity;
import cn.selvolix.tiger.ui.activity.search.SearchItemActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccountItemActivity extends BaseItemActivity {

    /**
     * Reused for every search launch; after a search result it is replaced by the returned data,
     * so the next search carries the previous extras plus the refreshed dates.
     */
    Intent intent;

    @Bind(R.id.spinner)
    AppCompatSpinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_account_item);
        intent = new Intent();
    }

    /**
     * Position 0 is the entry with subject id -1 added in getGuideList, which loadData turns into
     * a null subjectId; any other position filters by that account. Each selection reloads from
     * page 1.
     */
    @OnItemSelected(R.id.spinner)
    void pickAccount(int position) {
        chosenSub = guideList.get(position);
        chosenSubjectId = chosenSub.getSubjectId();
        loadData(3, true);
    }

    @Override
    public void loadData(int handleType, final boolean isRefresh) {
        swipe.setRefreshing(true);
        // A refresh restarts at page 1; otherwise curPage already holds the next page, because
        // each success advances it.
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        // Filters the search screen did not return stay null and are left out, while remark and
        // subjectId are always put, possibly as null values.
        if (payee != null)
            postParams.put("payeeId", payee.getPartyId() + "");
        if (project != null)
            postParams.put("projectId", project.getProjectId() + "");
        if (branch != null)
            postParams.put("branchId", branch.getBranchId() + "");
        if (staff != null)
            postParams.put("staffId", staff.getPartyId() + "");
        postParams.put("remark", remark);
        // -1 marks the all-accounts entry, so it maps to null instead of an id.
        postParams.put("subjectId", chosenSubjectId == -1 ? null: chosenSubjectId + "");
        postParams.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(postParams, "/mobile/account/accountItem!list.do",
                2, handleType, "AccountItemIndex", ItemList.class,
                new ResponseListener<ItemList>() {
                    @Override
                    public void success(BaseData<ItemList> requestData) {
                        swipe.setRefreshing(false);
                        // A refresh replaces the list; a later page is appended to what is already
                        // shown.
                        if (isRefresh) {
                            itemArrayList.clear();
                        }
                        itemArrayList.addAll(requestData.getT().getList());

                        mItemAdapter.notifyDataSetChanged();
                        // loadFinish gets the page just loaded, before the increment below; e.g. a
                        // refresh requests page 1, curPage then becomes 2, and the next
                        // non-refresh call asks for page 2.
                        handleDate(itemArrayList, requestData.getT().loadFinish(curPage));
                        curPage += 1; // 分页请求
                    }

                    @Override
                    public void fail(BaseData<ItemList> responseJSON) {
                        super.fail(responseJSON);
                        // Stops the indicator started at the top of loadData, as the error
                        // listener below also does.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    public void getGuideList() {
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().requestSelect(postParams, "/mobile/global/subject!myAccounts.do",
                2, 1, "pickAccounts",
                SubjectList.class, new ResponseListener<SubjectList>() {
                    @Override
                    public void success(BaseData<SubjectList> requestData) {


                        // Prepends an entry with id -1 so that spinner position 0 stands for all
                        // accounts (全部账户); the server's accounts follow in their returned order.
                        SubjectList.Subject totalSub = new SubjectList().new Subject();
                        totalSub.setSubjectId(-1);
                        totalSub.setSubjectName("全部账户");
                        guideList.add(totalSub);
                        guideList.addAll(requestData.getT().getList());
                        // The adapter is attached only once the accounts arrive, so the spinner
                        // stays empty until then.
                        spinner.setAdapter(mSubjectSpinnerAdapter);
                        mSubjectSpinnerAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.action_search) {
            intent.setClass(this, SearchItemActivity.class);

            intent.putExtra("dateFrom", dateFrom);
            intent.putExtra("dateTo", dateTo);
            // Labels the current range for the search screen by checking month, then week, then
            // year; the first range whose two ends both match wins, and any other range is sent as
            // custom (自定义).
            if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth())
                    && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                intent.putExtra("dateType", "本月");
            } else if (dateFrom.equals(DateUtil.getThisWeekStart())
                    && dateTo.equals(DateUtil.getThisWeekEnd())) {
                intent.putExtra("dateType", "本周");
            } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear())
                    && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
                intent.putExtra("dateType", "本年");
            } else {
                intent.putExtra("dateType", "自定义");
            }

            // Request code 2 is the one onActivityResult reads the filters back from.
            startActivityForResult(intent, 2);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Keeps the returned data as the next search intent, so these filters go back
                    // to the search screen next time.
                    intent = data;
                    // A missing extra gives null, which loadData treats as no filter for payee,
                    // staff, branch or project.
                    payee = (PayeeList.Payee)intent.getSerializableExtra("payee");
                    staff = (StaffList.Staff)intent.getSerializableExtra("staff");
                    branch = (BranchList.Branch)intent.getSerializableExtra("branch");
                    project = (ProjectList.Project)intent.getSerializableExtra("project");
                    dateFrom = intent.getStringExtra("dateFrom");
                    dateTo = intent.getStringExtra("dateTo");
                    // The current month is shown as year and month; any other range is shown as
                    // its two ends joined by a tilde.
                    if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth())
                            && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
                    } else {
                        tvMonth.setText(dateFrom + "~" + dateTo);
                    }
                    remark = intent.getStringExtra("remark");
                    // Reloads from page 1 with the new filters and the account still chosen in the
                    // spinner.
                    loadData(3, true);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
