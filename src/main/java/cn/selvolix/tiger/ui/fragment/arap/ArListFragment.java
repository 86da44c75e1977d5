/*
 * Shows one of three receivable lists, chosen by the integer type given to newInstance, and loads
 * it page by page from an endpoint picked in initUrl. onCreateView builds the adapter over the
 * item list and starts the first load. Pull-to-refresh, scrolling to the end and a returning
 * search screen all go through loadData, which rebuilds the filter parameters from the fragment's
 * fields each time. Tapping a row opens either a bottom action menu or a summary screen. A screen
 * launched with request code 1 that returns OK causes a refresh; the search screen returns new
 * filters on request code 2.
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
import cn.selvolix.tiger.ui.activity.arap.PickOffsetItemActivity;
import cn.selvolix.tiger.ui.activity.arap.ReFundActivity;
import cn.selvolix.tiger.ui.activity.arap.ReceiptActivity;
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

public class ArListFragment extends BaseRefreshListViewFragment {

    /**
     * Tab selector read from the arguments. The values 0, 1 and 2 choose the endpoint in initUrl,
     * the action menu in intoEdit and what a tap does. Any other value leaves url and code null
     * and makes row taps do nothing.
     */
    private int mType;
    /**
     * Sent as "1" or "0" in every request; it starts false and is replaced from the search
     * screen's result.
     */
    boolean showCanceled;
    /**
     * Optional filters that are set from the search result, like payee, project and branch below;
     * a null filter is left out of the request parameters.
     */
    public StaffList.Staff staff;
    /**
     * Passed to NetManager together with url; both are set once in initUrl from mType.
     */
    public String code;
    public String url;
    public PayeeList.Payee payee;
    public ProjectList.Project project;
    public BranchList.Branch branch;
    /**
     * Free-text filter that is always sent; it stays empty until a search sets it.
     */
    public String remark = "";

    private ArListAdapter mArListAdapter;
    /**
     * Rows loaded so far across all pages. loadData clears it on refresh and appends each page,
     * then notifies the adapter, and intoEdit indexes it by the tapped row position.
     */
    private ArrayList<NewArApList.ListEntity> itemArrayList;

    @Bind(R.id.tv_total_amount)
    TextView totalAmount;


    /**
     * Date range filter, sent in every request; both ends are empty strings until a search
     * returns.
     */
    public String dateFrom;

    public String dateTo;

    /**
     * Stores the type in the argument bundle so it survives fragment recreation; onCreate reads it
     * back, with 0 as the default.
     */
    public static ArListFragment newInstance(int type) {
        ArListFragment fragment = new ArListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    //退回 核销应收款 查看详情 核销明细
    String[] arr1 = new String[]{"退回", "核销应收款", "查看详情", "核销明细"};

    //收回欠款 与应付款对冲 转为支出或坏账 查看详情 收款明细
    String[] arr = new String[]{"收回欠款", "与应付款对冲", "转为支出或坏账", "查看详情", "收款明细"};


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0, which selects the first list.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. initUrl must run before loadData so the request has an endpoint, and
        // the list and adapter must exist before the first response reaches success.
        setContent(R.layout.fragment_ar_list, inflater, container);
        setHasOptionsMenu(true);
        initUrl();
        initData();
        itemArrayList = new ArrayList<>();
        mArListAdapter = new ArListAdapter(getActivity(), itemArrayList, mType, 1002);
        mListView.setAdapter(mArListAdapter);

        // The first load uses handle type 1 and starts at page 1.
        loadData(1, true);
        return contentView;
    }

    private void initData() {
        // The empty dates are sent as they are, so the first load carries no date range from this
        // fragment.
        dateFrom = "";
        dateTo = "";
    }

    @OnItemClick(R.id.listView)
    void intoEdit(final int position) {
        // The row position indexes itemArrayList directly, so the adapter must show rows in the
        // same order as this list.
        final NewArApList.ListEntity journal = itemArrayList.get(position);
        switch (mType) {
            // Type 0 uses the five-entry menu and type 1 the four-entry menu. The flag passed
            // along tells showBottomDialog which position handler to use.
            case 0:
                showBottomDialog(journal, Arrays.asList(arr), 0);
                break;
            case 1:
                showBottomDialog(journal, Arrays.asList(arr1), 1);
                break;
            // Summary rows skip the menu and open the per-payee summary screen.
            case 2:
                //收款汇总
                startSummaryArApPayeeItemActivity(journal);
                break;
            default:
                break;

        }

    }

    private void startSummaryArApPayeeItemActivity(NewArApList.ListEntity journal) {
        Intent intent = new Intent(getActivity(), SummaryArApPayeeItemActivity.class);
        intent.putExtra("type", 1);
        // The outstanding balance is amount minus paidAmount; for example, 500 billed with 200
        // paid passes 300.
        intent.putExtra("balanceAmount", journal.amount - journal.paidAmount);
        intent.putExtra("payeeId", journal.payeeId);
        intent.putExtra("payeeName", journal.payeeName);
        // Request code 1 makes this fragment refresh when the summary screen returns OK.
        startActivityForResult(intent, 1);
    }


    /**
     * Builds a one-off dialog whose entries come from list. The tapped index goes to the handler
     * chosen by flag, so each menu array's order must match the cases in doItemClick0 or
     * doItemClick1.
     */
    private void showBottomDialog(final NewArApList.ListEntity journal, final List<String> list, final int flag) {
        final BottomDialog bottomDialog = new BottomDialog(getContext());
        View view = ViewUtil.getContentView(R.layout.dialog_bottom_list_view);
        ListView listView = ((ListView) view.findViewById(R.id.list_view));

        listView.setAdapter(new BottomDialogAdapter(list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any other flag only dismisses the dialog.
                if (flag == 0) {
                    doItemClick0(journal, position);
                } else if (flag == 1) {
                    doItemClick1(journal, position);
                }
                bottomDialog.dismiss();
            }
        });

        // Full width, with the height wrapping the entries.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.setContentView(view, params);
        bottomDialog.setDialogStyle();
        bottomDialog.show();
    }


    /**
     * Handles the four-entry menu. Positions 0 and 1 start new records and are blocked while the
     * space limit is exceeded. Viewing details (2) and the write-off list (3) are not checked.
     */
    private void doItemClick1(final NewArApList.ListEntity journal, int position) {
        switch (position) {
            case 0:
                // A value of 1 shows the space-exceeded dialog, and the break skips the launch.
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                    break;
                }
                startRefundActivity(journal);
                break;
            case 1:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                    break;
                }
                //核销应收款
                startWriteOffActivity(journal);
                break;
            case 2:
                //查看详情
                takeDetail(journal, journal.actionType);
                break;
            case 3:
                //核销明细
                startArApCancelItemActivity(journal);
                break;


            default:
                break;

        }

    }


    /**
     * Flag 1 is used here, while the other menu's list entry uses 0. The screen is started without
     * a request code, so returning from it never triggers a refresh.
     */
    private void startArApCancelItemActivity(NewArApList.ListEntity journal) {
        Intent intent = new Intent(getActivity(), ArApCancelItemActivity.class);
        intent.putExtra("journalDetail", journal);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    private void startWriteOffActivity(NewArApList.ListEntity journal) {
        Intent intent = new Intent(getActivity(), WriteOffActivity.class);
        intent.putExtra("arAp", journal);
        // The type is passed as a string here, unlike the integer type extras used elsewhere in
        // this fragment.
        intent.putExtra("type", "1");
        startActivityForResult(intent, 1);
    }


    //退回
    private void startRefundActivity(final NewArApList.ListEntity journal) {
        Intent intent = new Intent(getActivity(), ReFundActivity.class);
        intent.putExtra("arAp", journal);
        intent.putExtra("type", "0");
        startActivityForResult(intent, 1);

    }


    /**
     * Handles the five-entry menu. Positions 0 to 2 start new records and are each blocked while
     * the space limit is exceeded; 3 opens the source document and 4 the collection list, and
     * neither is checked.
     */
    private void doItemClick0(final NewArApList.ListEntity journal, int position) {
        switch (position) {
            case 0:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                    break;
                }
                startReceiptActivity(journal);
                break;
            case 1:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                    break;
                }
                startPickOffsetItemActivity(journal);

                break;
            case 2:
                if (UserInfo.getInstance().getSpaceExceed() == 1) {
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                    break;
                }
                //转为支出或坏账
                startToExpenseToIncomeActivity(journal);
                break;
            case 3:
                //查看详情
                takeDetail(journal, journal.actionType);
                break;
            case 4:
                //收款明细
                Intent intent = new Intent(getActivity(), ArApCancelItemActivity.class);
                intent.putExtra("journalDetail", journal);
                intent.putExtra("flag", 0);
                startActivityForResult(intent, 1);
                break;
            default:
                break;

        }
    }

    private void startToExpenseToIncomeActivity(NewArApList.ListEntity journal) {
        Intent intent = new Intent(getActivity(), ToExpenseToIncomeActivity.class);
        intent.putExtra("arAp", journal);
        intent.putExtra("exinType", 2);
        startActivityForResult(intent, 1);
    }


    private void startPickOffsetItemActivity(NewArApList.ListEntity journal) {
        Intent intent = new Intent(getActivity(), PickOffsetItemActivity.class);
        intent.putExtra("arAp", journal);
        startActivityForResult(intent, 1);
    }


    /**
     * Prepares a receipt against this single entry. The total and the single map entry, keyed by
     * arapId, both hold the outstanding amount. For example, amount 500 and paidAmount 200 give a
     * total of 300 and one map value holding that difference as a string.
     */
    private void startReceiptActivity(final NewArApList.ListEntity journal) {
        HashMap<Integer, String> map = new HashMap<>();
        Intent intent = new Intent(getActivity(), ReceiptActivity.class);
        intent.putExtra("payeeId", journal.payeeId);
        intent.putExtra("accountId", journal.accountId);
        intent.putExtra("payeeName", journal.payeeName);
        intent.putExtra("total", journal.amount - journal.paidAmount);
        map.put(journal.arapId, "" + (journal.amount - journal.paidAmount));
        intent.putExtra("map", map);
        // arapId is sent as a string, and fromArList is always true from this fragment.
        intent.putExtra("arapId", "" + journal.arapId);
        intent.putExtra("fromArList", true);
        startActivityForResult(intent, 1);
    }


    @Override
    public void loadMore() {
        // Keeps the current page, which success has already moved past the last loaded one, so the
        // next page is appended.
        loadData(3, false);
    }

    /**
     * Each type pairs a code constant with its relative endpoint, so the two must be changed
     * together.
     */
    private void initUrl() {
        switch (mType) {
            case 0:
                code = Constants.RECEIVABLES_LIST;
                url = "/mobile/arap/receivables!list.do";
                break;
            case 1:
                code = Constants.RECEIVABLE_REF_LIST;
                url = "/mobile/arap/receivableRef!list.do";
                break;
            case 2:
                code = Constants.RECEIVABLE_SUMMARY_LIST;
                url = "/mobile/arap/receivableSummary!list.do";
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and replaces the list.
        loadData(2, true);
    }

    /**
     * Builds the request from the current filter fields every time, so a search only needs to set
     * the fields and call this. handleType is only passed through to NetManager.
     */
    public void loadData(int handleType, final boolean isRefresh) {
        // The spinner shown here is hidden again by success, fail and the network error handler
        // alike.
        swipe.setRefreshing(true);

        // Only a refresh resets the page; load-more continues from curPage as the previous success
        // left it.
        if (isRefresh) {
            curPage = 1;
        }

        Map<String, String> postParams = new HashMap<>();

        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);

        postParams.put("showCanceled", showCanceled ? "1" : "0");
        if (payee != null) {
            postParams.put("payeeId", "" + payee.getPartyId());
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
        postParams.put("curPage", curPage + "");

        NetManager.getInstance().requestSelect(postParams, url, 2, handleType, code, NewArApList.class, new ResponseListener<NewArApList>() {
            @Override
            public void success(BaseData<NewArApList> requestData) {
                swipe.setRefreshing(false);
                if (isRefresh) {
                    // Clearing waits for the response. On refresh the old rows stay visible until
                    // new ones arrive, and they remain if the request fails.
                    itemArrayList.clear();
                }
                NewArApList newArApList = requestData.getT();
                itemArrayList.addAll(newArApList.list);
                mArListAdapter.notifyDataSetChanged();
                // loadFinish is checked with the page just loaded, before curPage advances;
                // handleDate receives the whole list plus that result.
                handleDate(itemArrayList, newArApList.loadFinish(curPage));
                // The page advances only on success, so a failed load-more asks for the same page
                // again. Example: a refresh loads page 1, curPage becomes 2, and the next loadMore
                // asks for page 2.
                curPage++;
                // Without a total block, the previous total text is left unchanged.
                if (newArApList.total != null) {
                    totalAmount.setText(FmtUtil.fmtAmount(newArApList.total.balance + ""));
                }

            }

            @Override
            public void fail(BaseData<NewArApList> responseJSON) {
                // Base handling runs first, then the spinner is hidden; the list and the page
                // number are untouched.
                super.fail(responseJSON);
                swipe.setRefreshing(false);
            }


        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError error) {
                swipe.setRefreshing(false);
            }
        });

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Passes the current filters so the search screen opens prefilled; its result comes
            // back on request code 2.
            Intent i = new Intent();
            i.setClass(getActivity(), SearchArApItemActivity.class);
            i.putExtra("index", mType);
            i.putExtra("dateFrom", dateFrom);
            i.putExtra("dateTo", dateTo);
            i.putExtra("showCanceled", showCanceled);

            // Picks the preset label that matches the current range, checking month, then week,
            // then year. Any other range, including the initial empty dates, gets the last label,
            // the custom one.
            if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                i.putExtra("dateType", "本月");
            } else if (dateFrom.equals(DateUtil.getThisWeekStart()) && dateTo.equals(DateUtil.getThisWeekEnd())) {
                i.putExtra("dateType", "本周");
            } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear()) && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
                i.putExtra("dateType", "本年");
            } else {
                i.putExtra("dateType", "自定义");
            }
            startActivityForResult(i, 2);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, including cancels, leave the filters and the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Every filter is overwritten from the result, so a filter missing from the
                    // result becomes null and is dropped from the next request.
                    payee = (PayeeList.Payee) data.getSerializableExtra("payee");

                    staff = (StaffList.Staff) data.getSerializableExtra("staff");

                    branch = (BranchList.Branch) data.getSerializableExtra("branch");

                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    dateFrom = data.getStringExtra("dateFrom");
                    dateTo = data.getStringExtra("dateTo");

                    // showCanceled defaults to true when the result leaves it out.
                    showCanceled = data.getBooleanExtra("showCanceled", true);

                    data.getStringExtra("type");
                    if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) && !dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                    }
                    remark = data.getStringExtra("remark");
                    // Reloads from page 1 with the new filters, replacing the list.
                    loadData(3, true);
                    break;

                case 1:
                    // A launched screen returned OK, so the list reloads and the host activity's
                    // result is also set to OK.
                    onRefresh();
                    getActivity().setResult(Activity.RESULT_OK);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    //按单据类型打开对应的详情页
    private void takeDetail(NewArApList.ListEntity entity, String actionType) {
        // Routes by the document's action type. Journal-based types open their editor with
        // journalId, and stock-document types open theirs with podoId. Types 1, 2 and 21 share one
        // editor, and any type not listed only shows a toast.
        if (actionType.equals("1")) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            startActivityForResult(intent, 1);

        } else if (actionType.equals("2") || "21".equals(actionType)) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            startActivityForResult(intent, 1);


        } else if (actionType.equals("3")) {
            //转账
            Intent intent = new Intent(getActivity(), TransferEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            startActivityForResult(intent, 1);

        } else if (actionType.equals("0")) {
            //现金起初

            Intent intent = new Intent(getActivity(), BeginningEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            startActivityForResult(intent, 1);


        } else if (actionType.equals("4") || actionType.equals("5") || actionType.equals("6") || actionType.equals("7") ||
                actionType.equals("8") || actionType.equals("19") || actionType.equals("20") || actionType.equals("13") ||
                actionType.equals("14")) {
            // parseInt only sees one of the numeric strings matched above, and the editor receives
            // the type as an int.
            Intent intent = new Intent(getActivity(), ArApEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            intent.putExtra("type", Integer.parseInt(actionType));
            startActivityForResult(intent, 1);


        } else if (actionType.equals("65")) {
            // Stock documents are opened by podoId rather than journalId.
            Intent intent = new Intent(getActivity(), LPSEditActivity.class);
            intent.putExtra("podoId", entity.podoId);
            startActivityForResult(intent, 1);


        } else if (actionType.equals("68") || actionType.equals("61") || actionType.equals("62") || actionType.equals("63") ||
                actionType.equals("64")) {

            Intent intent = new Intent(getActivity(), PodoEditActivity.class);
            intent.putExtra("podoId", entity.podoId);
            startActivityForResult(intent, 1);

        } else if (actionType.equals("67")) {

            //67库存盘点

            Intent intent = new Intent(getActivity(), StockTakingEditActivity.class);
            intent.putExtra("podoId", entity.podoId);
            startActivityForResult(intent, 1);


        } else if (actionType.equals("60")) {
            //商品期初库存
            Intent intent = new Intent(getActivity(), BeginningStockEditActivity.class);
            intent.putExtra("podoId", entity.podoId);
            startActivityForResult(intent, 1);


        } else if ("23".equals(actionType) || "24".equals(actionType) || "25".equals(actionType)) {
            //股权增减

            Intent intent = new Intent(getActivity(), EquityAddRedEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            startActivityForResult(intent, 1);
        } else if ("16".equals(actionType) || "15".equals(actionType)) {

            Intent intent = new Intent(getActivity(), AdvToExPrePayToInEditActivity.class);
            intent.putExtra("journalId", entity.journalId);
            // These two types also pass actionType itself, as a string.
            intent.putExtra("actionType", actionType);
            startActivityForResult(intent, 1);

        } else {

            // Types without a mobile editor here only get a toast pointing the user to the web
            // version.
            ToastUtil.toast("亲!请到web端修改");


        }


    }


}
