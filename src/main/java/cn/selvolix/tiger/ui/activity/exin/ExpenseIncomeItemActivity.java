package cn.selvolix.tiger.ui.activity.exin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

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
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseItemActivity;
import cn.selvolix.tiger.ui.activity.search.SearchItemActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Income, expense or all entries ("itemType" Constants.INCOME_ITEM, EXPENSE_ITEM or TOTAL_ITEM),
 * filtered by the category picked in the spinner and by the criteria returned from
 * SearchItemActivity, with the period's total.
 */
public class ExpenseIncomeItemActivity extends BaseItemActivity {

    /**
     * Reused across searches, so the next search starts with the previous filters.
     */
    Intent intent;

    @Bind(R.id.spinner)
    AppCompatSpinner spinner;
    @Bind(R.id.text_view_total)
    TextView tvTotal;
    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;

    private int itemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before setContent, which asks for the category list of this type.
        itemType = getIntent().getIntExtra("itemType", Constants.TOTAL_ITEM);
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_expense_income_item);
        intent = new Intent();
        if (itemType == Constants.INCOME_ITEM) {
            setTitle("收入明细");
            tvTotal.setText("收入合计");
        } else if (itemType == Constants.EXPENSE_ITEM) {
            setTitle("支出明细");
            tvTotal.setText("支出合计");
        } else {
            setTitle("收支明细");
            tvTotal.setText("利润");
        }
    }

    @OnItemSelected(R.id.spinner)
    void pickCategory(int position) {
        // Position 0 is the all-categories entry with id -1 that getGuideList adds.
        chosenSub = guideList.get(position);
        chosenSubjectId = chosenSub.getSubjectId();
        loadData(3, true);
    }

    @Override
    public void loadData(int handleType, final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("itemType", itemType + "");
        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        if (payee != null)
            postParams.put("payeeId", payee.getPartyId() + "");
        if (project != null)
            postParams.put("projectId", project.getProjectId() + "");
        if (branch != null)
            postParams.put("branchId", branch.getBranchId() + "");
        if (staff != null)
            postParams.put("staffId", staff.getPartyId() + "");
        postParams.put("remark", remark);
        // -1 is the all-categories entry, sent as a null value instead of an id.
        postParams.put("subjectId", chosenSubjectId == -1 ? null : chosenSubjectId + "");
        postParams.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(postParams, "/mobile/exin/categoryItem!list.do",
                2, handleType, "CategoryItemIndex", ItemList.class,
                new ResponseListener<ItemList>() {
                    @Override
                    public void success(BaseData<ItemList> requestData) {
                        swipe.setRefreshing(false);
                        if (isRefresh) {
                            itemArrayList.clear();
                        }
                        itemArrayList.addAll(requestData.getT().getList());
                        mItemAdapter.notifyDataSetChanged();
                        if (requestData.getT().getTotal() != null) {
                            double totalIn = requestData.getT().getTotal().getTotalIn();
                            double totalOut = requestData.getT().getTotal().getTotalOut();
                            double total = itemType == Constants.INCOME_ITEM ? totalIn
                                    : itemType == Constants.EXPENSE_ITEM ? totalOut : totalIn - totalOut;
                            tvTotalAmount.setText(FmtUtil.fmtAmount(total + ""));
                        }
                        handleDate(itemArrayList, requestData.getT().loadFinish(curPage));
                        curPage += 1;
                    }

                    @Override
                    public void fail(BaseData<ItemList> responseJSON) {
                        super.fail(responseJSON);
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
        String url;
        String code;
        if (itemType == Constants.INCOME_ITEM) {
            url = "/mobile/global/subject!myIncomeCategorys.do";
            code = "pickIncomeSubjects";
        } else if (itemType == Constants.EXPENSE_ITEM) {
            url = "/mobile/global/subject!myExpenseCategorys.do";
            code = "pickExpenseSubjects";
        } else {
            url = "/mobile/global/subject!myCategorys.do";
            code = "pickCategorys";
        }
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().requestSelect(postParams, url, 2, 1, code,
                SubjectList.class, new ResponseListener<SubjectList>() {
                    @Override
                    public void success(BaseData<SubjectList> requestData) {
                        // Must stay at index 0 with id -1, the "no category filter" entry.
                        SubjectList.Subject totalSub = new SubjectList().new Subject();
                        totalSub.setSubjectId(-1);
                        totalSub.setSubjectName("全部类别");
                        guideList.add(totalSub);
                        for (SubjectList.Subject temp : requestData.getT().getList()) {
                            guideList.add(temp);
                            if (temp.getSubList() != null) {
                                guideList.addAll(temp.getSubList());
                            }
                        }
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
        if (item.getItemId() == R.id.action_search) {
            intent.setClass(this, SearchItemActivity.class);
            intent.putExtra("dateFrom", dateFrom);
            intent.putExtra("dateTo", dateTo);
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
            startActivityForResult(intent, 2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 2) {
            intent = data;
            payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
            staff = (StaffList.Staff) intent.getSerializableExtra("staff");
            branch = (BranchList.Branch) intent.getSerializableExtra("branch");
            project = (ProjectList.Project) intent.getSerializableExtra("project");
            dateFrom = intent.getStringExtra("dateFrom");
            dateTo = intent.getStringExtra("dateTo");
            if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth())
                    && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
            } else {
                tvMonth.setText(dateFrom + "~" + dateTo);
            }
            remark = intent.getStringExtra("remark");
            loadData(3, true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
