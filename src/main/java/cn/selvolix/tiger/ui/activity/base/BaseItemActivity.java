package cn.selvolix.tiger.ui.activity.base;

import android.app.Activity;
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
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.arap.AdvToExPrePayToInEditActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.activity.scm.BeginningStockEditActivity;
import cn.selvolix.tiger.ui.activity.scm.LPSEditActivity;
import cn.selvolix.tiger.ui.activity.scm.PodoEditActivity;
import cn.selvolix.tiger.ui.activity.scm.StockTakingEditActivity;
import cn.selvolix.tiger.ui.activity.set.EquityAddRedEditActivity;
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
        takeDetail(this, itemArrayList.get(position));
    }

    /**
     * Opens an entry's edit page by its action type, as ArListFragment.takeDetail does, with request
     * code 1; other types only toast. Entries are opened by journalId, stock documents by podoId.
     */
    public static void takeDetail(Activity activity, Journal journal) {
        String actionType = journal.getActionType();
        Intent intent = new Intent();
        intent.putExtra("journalId", journal.getJournalId());
        intent.putExtra("podoId", journal.getPodoId());
        if ("1".equals(actionType) || "2".equals(actionType) || "21".equals(actionType)) {
            intent.setClass(activity, ExpenseIncomeEditActivity.class);
        } else if ("3".equals(actionType)) {
            intent.setClass(activity, TransferEditActivity.class);
        } else if ("0".equals(actionType)) {
            intent.setClass(activity, BeginningEditActivity.class);
        } else if ("4".equals(actionType) || "5".equals(actionType) || "6".equals(actionType) || "7".equals(actionType)
                || "8".equals(actionType) || "13".equals(actionType) || "14".equals(actionType)
                || "19".equals(actionType) || "20".equals(actionType)) {
            intent.setClass(activity, ArApEditActivity.class);
            intent.putExtra("type", Integer.parseInt(actionType));
        } else if ("15".equals(actionType) || "16".equals(actionType)) {
            intent.setClass(activity, AdvToExPrePayToInEditActivity.class);
            intent.putExtra("actionType", actionType);
        } else if ("23".equals(actionType) || "24".equals(actionType) || "25".equals(actionType)) {
            intent.setClass(activity, EquityAddRedEditActivity.class);
        } else if ("65".equals(actionType)) {
            intent.setClass(activity, LPSEditActivity.class);
        } else if ("61".equals(actionType) || "62".equals(actionType) || "63".equals(actionType)
                || "64".equals(actionType) || "68".equals(actionType)) {
            intent.setClass(activity, PodoEditActivity.class);
        } else if ("67".equals(actionType)) {
            intent.setClass(activity, StockTakingEditActivity.class);
        } else if ("60".equals(actionType)) {
            intent.setClass(activity, BeginningStockEditActivity.class);
        } else {
            ToastUtil.toast("亲!请到web端修改");
            return;
        }
        activity.startActivityForResult(intent, 1);
    }
}
