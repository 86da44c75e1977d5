/*
 * Lists payable entries in one of three modes chosen by the "type" argument, loads them from a
 * server endpoint a page at a time, and opens follow-up screens for a tapped entry. mType picks
 * the endpoint and request key in initUrl and the tap behaviour in intoEdit. loadData builds its
 * post parameters from the filter fields (dates, payee, staff, branch, project, remark,
 * showCanceled), which the search screen replaces through onActivityResult. Screens started with
 * request code 1 cause a reload when they return OK, and request code 2 carries new search
 * filters. itemArrayList is shared by the adapter, the tap handlers and the load callback.
 */
package cn.selvolix.tiger.ui.fragment.arap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.common.util.ViewUtil;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.arap.AdvToExPrePayToInEditActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApCancelItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApEditActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentActivity;
import cn.selvolix.tiger.ui.activity.arap.PickOffsetItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ReFundActivity;
import cn.selvolix.tiger.ui.activity.arap.SummaryArApPayeeItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ToExpenseToIncomeActivity;
import cn.selvolix.tiger.ui.activity.arap.WriteOffActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.activity.scm.BeginningStockEditActivity;
import cn.selvolix.tiger.ui.activity.scm.LPSEditActivity;
import cn.selvolix.tiger.ui.activity.scm.PodoEditActivity;
import cn.selvolix.tiger.ui.activity.scm.StockTakingEditActivity;
import cn.selvolix.tiger.ui.activity.search.SearchArApItemActivity;
import cn.selvolix.tiger.ui.activity.set.EquityAddRedEditActivity;
import cn.selvolix.tiger.ui.adapter.ArListAdapter;
import cn.selvolix.tiger.ui.adapter.BottomDialogAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.BottomDialog;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApListFragment extends BaseRefreshListViewFragment {

    /**
     * Backing list for mArListAdapter. Only loadData's success callback fills it, and intoEdit
     * reads it by list position, so a tap index maps to the entry shown in that row.
     */
    private ArrayList<NewArApList.ListEntity> itemArrayList;

    /**
     * Stores index under "type", and onCreate reads it back into mType. The values 0, 1 and 2
     * select the endpoint in initUrl and the tap handling in intoEdit.
     */
    public static ApListFragment newInstance(int index) {
        ApListFragment arListFragment = new ApListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        arListFragment.setArguments(bundle);
        return arListFragment;
    }

    /**
     * initData sets dateFrom and dateTo to empty strings, and a search result replaces them.
     * payee, staff, branch and project stay null until a search sets them, and a null one is left
     * out of the request.
     */
    public String dateFrom;
    public String dateTo;
    public String remark = "";
    /**
     * initUrl sets these from mType, for modes 0, 1 and 2 only, and loadData passes both to every
     * NetManager request.
     */
    public String url;
    public String code;
    private ArListAdapter mArListAdapter;
    private int mType;
    public PayeeList.Payee payee;
    public StaffList.Staff staff;
    public BranchList.Branch branch;
    public ProjectList.Project project;
    @Bind(R.id.tv_total_amount)
    TextView totalAmount;
    /**
     * Sent to the server as "1" or "0". It starts false and changes only when a search result
     * comes back.
     */
    boolean showCanceled;
    /**
     * Action labels for the bottom dialog: arr1 is shown in mode 1 and handled by doItemClick1,
     * arr in mode 0 and handled by doItemClick0. A label's index is its case number in the
     * handler, so reordering an array means reordering that switch.
     */
    String[] arr1 = {"收回", "核销应付款", "查看详情", "核销明细"};
    String[] arr = {"还回欠款", "与应收款对冲", "转为收入", "查看详情", "付款明细"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps mType at 0, and a missing "type" key also
        // gives 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. initUrl must run before loadData because the request uses url and
        // code. itemArrayList must exist before the adapter is built and before the first load's
        // callback appends to it. setHasOptionsMenu enables the search item inflated in
        // onCreateOptionsMenu.
        setContent(R.layout.fragment_ar_list, inflater, container);
        setHasOptionsMenu(true);
        initUrl();
        initData();
        itemArrayList = new ArrayList<>();
        mArListAdapter = new ArListAdapter(getActivity(), itemArrayList, mType, 1003);
        mListView.setAdapter(mArListAdapter);
        // The first load counts as a refresh, so curPage starts at 1.
        loadData(1, true);
        return contentView;
    }

    /**
     * Empty strings, rather than null, let the equals calls in onOptionsItemSelected run before
     * any search has happened, and they are sent as empty date parameters on the first load.
     */
    private void initData() {
        dateFrom = "";
        dateTo = "";
    }

    /**
     * Bound as the list's item click handler, with position indexing itemArrayList. Modes 0 and 1
     * open a bottom dialog of actions. Mode 2 opens the per-payee summary with the outstanding
     * balance: amount 500 and paidAmount 200 pass 300. In any other mode a tap does nothing.
     */
    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        NewArApList.ListEntity journal = itemArrayList.get(position);
        switch (mType) {
            case 0:
                showBottomDialog(journal, Arrays.asList(arr), 0);
                break;
            case 1:
                showBottomDialog(journal, Arrays.asList(arr1), 1);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), SummaryArApPayeeItemActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("balanceAmount", (journal.amount - journal.paidAmount));
                intent.putExtra("payeeId", journal.payeeId);
                intent.putExtra("payeeName", journal.payeeName);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows list as dialog rows. flag picks the row handler: 0 goes to doItemClick0, 1 to
     * doItemClick1, and any other value does nothing. The dialog is dismissed after any row tap,
     * once the handler has returned. journal and flag are final so the anonymous listener can
     * capture them.
     */
    private void showBottomDialog(final NewArApList.ListEntity journal, List<String> list, final int flag) {
        final BottomDialog dialog = new BottomDialog(getContext());
        View contentView = ViewUtil.getContentView(R.layout.dialog_bottom_list_view);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setAdapter(new BottomDialogAdapter(list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag == 0) {
                    doItemClick0(journal, position);
                } else if (flag == 1) {
                    doItemClick1(journal, position);
                }
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, params);
        dialog.setDialogStyle();
        dialog.show();
    }

    /**
     * Handles the rows of arr1. The first two actions show a SpaceExceedDialog instead of opening
     * their screen when getSpaceExceed() returns 1, while the detail and history rows open
     * regardless. The action screens use request code 1, so an OK return reloads the list.
     */
    private void doItemClick1(NewArApList.ListEntity journal, int position) {
        switch (position) {
            case 0:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                } else {
                    Intent intent0 = new Intent(getActivity(), ReFundActivity.class);
                    intent0.putExtra("arAp", journal);
                    intent0.putExtra("type", "1");//1应付收回
                    startActivityForResult(intent0, 1);
                }
                break;
            case 1:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), WriteOffActivity.class);
                    intent.putExtra("arAp", journal);
                    intent.putExtra("type", "0");  //0应付核销
                    startActivityForResult(intent, 1);
                }
                break;
            case 2:
                takeDetail(journal, journal.actionType);
                break;
            case 3:
                // Started without a result, so coming back from this history screen does not
                // reload the list.
                Intent intent2 = new Intent(getActivity(), ArApCancelItemActivity.class);
                intent2.putExtra("journalDetail", journal);
                intent2.putExtra("flag", 3);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Handles the rows of arr. The first three actions use the same getSpaceExceed() check as
     * doItemClick1, and each screen opened here uses request code 1.
     */
    private void doItemClick0(NewArApList.ListEntity journal, int position) {
        switch (position) {
            case 0:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                } else {
                    // map pairs the entry's arapId with its outstanding amount as a string. With
                    // amount 500 and paidAmount 200, the string form of 300 goes under that id,
                    // the same value sent as total.
                    HashMap<Integer, String> map = new HashMap<>();
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.putExtra("payeeId", journal.payeeId);
                    intent.putExtra("accountId", journal.accountId);
                    intent.putExtra("payeeName", journal.payeeName);
                    intent.putExtra("total", (journal.amount - journal.paidAmount));
                    map.put(journal.arapId, (journal.amount - journal.paidAmount) + "");
                    intent.putExtra("map", map);
                    intent.putExtra("arapId", journal.arapId + "");
                    intent.putExtra("fromApList", true);
                    startActivityForResult(intent, 1);
                }
                break;
            case 1:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                } else {
                    Intent intent0 = new Intent(getActivity(), PickOffsetItemActivity.class);
                    intent0.putExtra("arAp", journal);
                    startActivityForResult(intent0, 1);
                }
                break;
            case 2:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                } else {
                    final Intent intent1 = new Intent(getActivity(), ToExpenseToIncomeActivity.class);
                    intent1.putExtra("arAp", journal);
                    intent1.putExtra("exinType", 1);//1转为收入
                    startActivityForResult(intent1, 1);
                }
                break;
            case 3:
                takeDetail(journal, journal.actionType);
                break;
            case 4:
                // Unlike the history row in doItemClick1, this one passes flag 2 and uses request
                // code 1, so an OK return reloads the list.
                Intent intent = new Intent(getActivity(), ArApCancelItemActivity.class);
                intent.putExtra("journalDetail", journal);
                intent.putExtra("flag", 2);
                startActivityForResult(intent, 1);
            default:
                break;
        }
    }

    @Override
    public void loadMore() {
        loadData(3, false);
    }

    /**
     * Opens the editor that matches the entry's actionType code. Codes 60 to 65, 67 and 68 pass
     * podoId, and every other handled code passes journalId. Codes 1, 2 and 21 open the same
     * editor. A code not listed here gets a toast instead of a screen. Each editor uses request
     * code 1, so an OK return reloads the list.
     */
    private void takeDetail(NewArApList.ListEntity journal, String actionType) {
        if (actionType.equals("1")) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("2") || "21".equals(actionType)) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("3")) {
            Intent intent = new Intent(getActivity(), TransferEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("0")) {
            Intent intent = new Intent(getActivity(), BeginningEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("4") || actionType.equals("5") || actionType.equals("6")
                || actionType.equals("7") || actionType.equals("8") || actionType.equals("19") ||
                actionType.equals("20") || actionType.equals("13") || actionType.equals("14")) {
            // Only the listed numeric strings reach this branch, so parseInt cannot fail here:
            // "19", for example, reaches the editor as the int 19.
            Intent intent = new Intent(getActivity(), ArApEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            intent.putExtra("type", Integer.parseInt(actionType));
            startActivityForResult(intent, 1);
        } else if (actionType.equals("65")) {
            Intent intent = new Intent(getActivity(), LPSEditActivity.class);
            intent.putExtra("podoId", journal.podoId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("68") || actionType.equals("61") || actionType.equals("62")
                || actionType.equals("63") || actionType.equals("64")) {
            Intent intent = new Intent(getActivity(), PodoEditActivity.class);
            intent.putExtra("podoId", journal.podoId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("67")) {
            Intent intent = new Intent(getActivity(), StockTakingEditActivity.class);
            intent.putExtra("podoId", journal.podoId);
            startActivityForResult(intent, 1);
        } else if (actionType.equals("60")) {
            Intent intent = new Intent(getActivity(), BeginningStockEditActivity.class);
            intent.putExtra("podoId", journal.podoId);
            startActivityForResult(intent, 1);
        } else if ("23".equals(actionType) || "24".equals(actionType) || "25".equals(actionType)) {  //注册股本，减少注册股本，股权增值
            Intent intent = new Intent(getActivity(), EquityAddRedEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            startActivityForResult(intent, 1);
        } else if ("16".equals(actionType) || "15".equals(actionType)) { //16预收款转收入 15预付款转费用
            Intent intent = new Intent(getActivity(), AdvToExPrePayToInEditActivity.class);
            intent.putExtra("journalId", journal.journalId);
            intent.putExtra("actionType", actionType);
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.toast("亲!请到web端修改");
        }
    }

    /**
     * 初始化供应商URL
     */
    private void initUrl() {
        // Pairs a request key with an endpoint path for modes 0, 1 and 2. For any other mode both
        // fields keep their previous values.
        switch (mType) {
            case 0:
                code = Constants.PAYABLES_LIST;
                url = "/mobile/arap/payables!list.do";
                break;
            case 1:
                code = Constants.PAYABLE_REF_LIST;
                url = "/mobile/arap/payableRef!list.do";
                break;
            case 2:
                code = Constants.PAYABLE_SUMMARY_LIST;
                url = "/mobile/arap/payableSummary!list.do";
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Used for pull-to-refresh and for OK returns with request code 1. It reloads from page 1
        // and replaces the list.
        loadData(2, true);
    }

    /**
     * 加载数据
     *
     * @param handleType
     */
    public void loadData(int handleType, final boolean isRefresh) {
        // Fetches one page with the current filters. A refresh resets curPage to 1 before the
        // request and clears the list only when the response arrives, so the old rows stay visible
        // until new ones replace them; otherwise the page is appended. handleType goes to
        // NetManager unchanged: 1 on first load, 2 on refresh, 3 on load-more and after a search.
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        postParams.put("showCanceled", showCanceled ? "1" : "0");
        // Null filters are left out of the request rather than sent empty, and ids are sent as
        // strings.
        if (payee != null) {
            postParams.put("payeeId", payee.getPartyId() + "");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }
        postParams.put("remark", remark);
        // curPage is read at request time, so it must already reflect any reset or earlier
        // advance.
        postParams.put("curPage", curPage + "");

        NetManager.getInstance().requestSelect(postParams, url, 2,
                handleType, code, NewArApList.class, new ResponseListener<NewArApList>() {

                    @Override
                    public void success(BaseData<NewArApList> requestData) {
                        swipe.setRefreshing(false);
                        if (isRefresh) {
                            itemArrayList.clear();
                        }
                        final NewArApList arApList = requestData.getT();
                        itemArrayList.addAll(arApList.list);
                        mArListAdapter.notifyDataSetChanged();
                        // loadFinish is checked against the page just loaded, before curPage
                        // advances. A refresh, for example, requests page 1, appends it and leaves
                        // curPage at 2 for the next loadMore. curPage only moves on success, so
                        // after a failure the same page is requested again.
                        handleDate(itemArrayList, arApList.loadFinish(curPage));
                        curPage++;
                        // The total label changes only when the response includes a total;
                        // otherwise it keeps its previous text.
                        if (arApList.total!=null) {
                            totalAmount.setText(FmtUtil.fmtAmount(arApList.total.balance + ""));
                        }
                    }

                    @Override
                    public void fail(BaseData<NewArApList> responseJSON) {
                        // Both failure paths only stop the refresh spinner and leave the list and
                        // curPage as they were.
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                },new ResponseErrorListener(){
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item is inflated before the superclass adds its own items.
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the search screen seeded with the current mode, dates and showCanceled. It also
        // sends a dateType label chosen by comparing the dates with this month, then this week,
        // then this year: the first match wins, and anything else gets the last label. Request
        // code 2 routes the answer back to onActivityResult.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchArApItemActivity.class);
            intent.putExtra("index", mType);
            intent.putExtra("dateFrom", dateFrom);
            intent.putExtra("dateTo", dateTo);
            intent.putExtra("showCanceled", showCanceled);
            if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                intent.putExtra("dateType", "本月");
            } else if (dateFrom.equals(DateUtil.getThisWeekStart()) && dateTo.equals(DateUtil.getThisWeekEnd())) {
                intent.putExtra("dateType", "本周");
            } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear()) && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled here, and cancelled results and unknown request codes go to
        // the superclass. For code 1 the list is reloaded and then the host activity's own result
        // is set to RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onRefresh();
                    getActivity().setResult(Activity.RESULT_OK);
                    break;
                case 2:
                    // Each filter is replaced outright, so one that the search screen does not
                    // return becomes null and is dropped from the next request.
                    payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
                    staff = (StaffList.Staff) intent.getSerializableExtra("staff");
                    branch = (BranchList.Branch) intent.getSerializableExtra("branch");
                    project = (ProjectList.Project) intent.getSerializableExtra("project");
                    dateFrom = intent.getStringExtra("dateFrom");
                    dateTo = intent.getStringExtra("dateTo");
                    // A missing extra gives true, the opposite of the field's initial false.
                    showCanceled = intent.getBooleanExtra("showCanceled", true);
                    intent.getStringExtra("type");
                    if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth())) {
                        if (!dateTo.equals(DateUtil.getLastDayOfCurMonth())) ;
                    }
                    remark = intent.getStringExtra("remark");
                    // isRefresh is true, so the new filters take effect from page 1 and the old
                    // rows are replaced.
                    loadData(3, true);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, intent);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
