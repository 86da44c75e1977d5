package cn.selvolix.tiger.ui.activity.base;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.adapter.ItemAdapter;
import cn.selvolix.tiger.ui.adapter.SubjectSpinnerAdapter;

import java.util.ArrayList;
import java.util.Date;

/**
 * 流水明细列表：本月起止日期、筛选条件、科目下拉和分页列表
 */
public class BaseItemActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.text_view_month)
    protected TextView tvMonth;

    //查询的起止日期，默认为当前月
    protected String dateFrom;
    protected String dateTo;
    protected PayeeList.Payee payee;
    protected StaffList.Staff staff;
    protected BranchList.Branch branch;
    protected ProjectList.Project project;
    protected String remark = "";
    /**
     * -1 is the all-subjects entry.
     */
    protected int chosenSubjectId = -1;
    protected SubjectList.Subject chosenSub;
    protected ArrayList<SubjectList.Subject> guideList = new ArrayList<>();
    protected ArrayList<Journal> itemArrayList = new ArrayList<>();
    protected ItemAdapter mItemAdapter;
    protected SubjectSpinnerAdapter mSubjectSpinnerAdapter;

    @Override
    protected void setContent(int layoutId) {
        super.setContent(layoutId);
        dateFrom = DateUtil.getFirstDayOfCurMonth();
        dateTo = DateUtil.getLastDayOfCurMonth();
        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
        mItemAdapter = new ItemAdapter(this, itemArrayList, 0);
        mListView.setAdapter(mItemAdapter);
        mSubjectSpinnerAdapter = new SubjectSpinnerAdapter(this, guideList);
        getGuideList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(2, true);
    }

    @Override
    public void loadMore() {
        loadData(3, false);
    }

    public void loadData(int handleType, boolean isRefresh) {
    }

    /**
     * 科目下拉列表的数据
     */
    public void getGuideList() {
    }

    /**
     * Opens the entry's edit page with request code 1, so a change refreshes the list.
     */
    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        // The load-more footer is the row after the last entry.
        if (position >= itemArrayList.size()) {
            return;
        }
        Journal journal = itemArrayList.get(position);
        String actionType = journal.getActionType();
        Intent intent;
        if ("1".equals(actionType) || "2".equals(actionType)) {
            intent = new Intent(this, ExpenseIncomeEditActivity.class);
        } else if ("3".equals(actionType)) {
            intent = new Intent(this, TransferEditActivity.class);
        } else if ("0".equals(actionType)) {
            intent = new Intent(this, BeginningEditActivity.class);
        } else if ("4".equals(actionType) || "5".equals(actionType) || "6".equals(actionType)
                || "7".equals(actionType) || "8".equals(actionType)) {
            intent = new Intent(this, ArApEditActivity.class);
            intent.putExtra("type", Integer.parseInt(actionType));
        } else {
            return;
        }
        intent.putExtra("journalId", journal.getJournalId());
        startActivityForResult(intent, 1);
    }
}
