/*
 * Lists account journal entries for one month and, for the pending type, lets the user tick
 * entries and approve or reject them in one request. `onCreateView` sets the range to the current
 * month, builds the adapter over `payeeArrayList`, and loads page one. Refresh, load-more and the
 * month arrows all go through `loadData`, which tracks `curPage`. The fail and pass buttons open
 * an explanation screen. Its result comes back through `onActivityResult` to `intoAudit`, which
 * posts the ticked journal ids, clears the selection, reloads, and flags the host activity as
 * changed.
 */
package cn.selvolix.tiger.ui.fragment.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ItemList;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.set.AuditActivity;
import cn.selvolix.tiger.ui.activity.set.AuditExpainActivity;
import cn.selvolix.tiger.ui.adapter.AuditManagerAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.DividerItemDecoration;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AuditManagerFragment extends BaseRefreshRecyclerViewFragment {

    @Override
    public void onRefresh() {
        // A refresh resets paging to page 1 and replaces the list. The month arrows also use this
        // to reload after changing the range.
        loadData(2, true);
    }

    @Override
    public void loadMore() {
        // Load-more keeps `curPage` as the last success left it and appends to the list.
        loadData(3, false);
    }

    @Bind(R.id.text_view_month)
    public TextView tvMonth;
    public String dateFrom, dateTo;
    /**
     * This is sent to the server as the `status` parameter.
     */
    private int type; //0:待审核; 1:已审核
    @Bind(R.id.layout_save)
    LinearLayout mLayoutSave;

    public static AuditManagerFragment newInstance(String status, int type) {
        AuditManagerFragment pickItemFragment = new AuditManagerFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        // The type is stored as a boxed Integer. `onCreate` reads it back with `getInt`, which
        // returns the same value.
        args.putSerializable("type", type);
        pickItemFragment.setArguments(args);
        return pickItemFragment;
    }

    /**
     * This is only used to build the request's cache key, so each tab keeps its own cache entry.
     * It becomes null if the arguments lack the key.
     */
    private String status = "status0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("status");
            type = getArguments().getInt("type");
        }
    }

    private AuditManagerAdapter mPickPayeeAdapter;
    private ArrayList<Journal> payeeArrayList;
    ArrayList<Journal> checkItemList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_audit_manger, inflater, container);
        // The date range must be set before `loadData`, because the first request sends it.
        dateFrom = DateUtil.getFirstDayOfCurMonth();
        dateTo = DateUtil.getLastDayOfCurMonth();
        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
        // `initData` runs first so that `initViews` has an adapter to attach.
        initData();
        initViews();
        loadData(1, true);
        // Only the pending list (type 0) tracks ticked entries and shows the fail/pass bar. For
        // type 1, `checkItemList` stays empty.
        if (type == 0) {
            initCalBackListener();
            mLayoutSave.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    private void initData() {
        payeeArrayList = new ArrayList<>();
        // The adapter holds this same list object. `loadData` only clears and refills it, so
        // `notifyDataSetChanged` is enough to redraw.
        mPickPayeeAdapter = new AuditManagerAdapter(getActivity(), this, payeeArrayList, type);
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mPickPayeeAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
    }

    private void initCalBackListener() {
        mPickPayeeAdapter.setOnCheckBoxChangeListener(new AuditManagerAdapter.AuditCheckBoxChangeCallBack() {
            @Override
            public void onCheckBoxChangeListener(Journal payee, boolean isChecked) {
                if (isChecked) {
                    // When an entry is checked again, it is moved to the end instead of being
                    // added twice. Each journal appears at most once, and the ids are sent in the
                    // order they were ticked.
                    if (checkItemList.contains(payee)) {
                        checkItemList.remove(payee);
                        checkItemList.add(payee);
                    } else {
                        checkItemList.add(payee);
                    }
                } else {
                    if (checkItemList.contains(payee)) {
                        checkItemList.remove(payee);
                    }
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData(final int handleType, final boolean isRefresh) {
        // The spinner is shown for every load. The fail and error paths turn it off here. On
        // success, stopping it is left to the base `handleDate`.
        swipe.setRefreshing(true);
        if (isRefresh) {
            // Paging example: a refresh requests page 1, and after success `curPage` is 2, so the
            // next load-more requests page 2.
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("status", "" + type);
        paramsMap.put("curPage", "" + curPage);
        paramsMap.put("dateFrom", dateFrom);
        paramsMap.put("dateTo", dateTo);
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/global/accountItem!list.do", 2,
                handleType, "api_accountitemlist_" + status, ItemList.class, new ResponseListener<ItemList>() {
                    @Override
                    public void success(BaseData<ItemList> requestData) {
                        if (isRefresh) {
                            payeeArrayList.clear();
                        }
                        // A refresh empties the list only when the reply succeeds. A failed
                        // refresh keeps the old entries on screen.
                        payeeArrayList.addAll(requestData.getT().getList());
                        mPickPayeeAdapter.notifyDataSetChanged();
                        // `loadFinish` is checked with the page that was just fetched, before
                        // `curPage` moves on.
                        handleDate(payeeArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<ItemList> requestData) {
                        super.fail(requestData);
                        swipe.setRefreshing(false);
                        // Passing true marks loading as finished, so a failure does not keep
                        // offering more pages.
                        handleDate(payeeArrayList, true);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                        handleDate(payeeArrayList, true);
                    }
                });
    }


    @OnClick(R.id.btn_no_pass)
    void noPass() {
        // Both buttons need at least one ticked entry before they open the explanation screen.
        if (checkItemList.size() == 0) {
            ToastUtil.toast("没有选中需要审核的条目。");
        } else {
            Intent intent = new Intent(getActivity(), AuditExpainActivity.class);
            intent.putExtra("type", 1);
            // The request code matches the type extra: 1 means fail and 0 means pass.
            // `onActivityResult` uses it to choose what to post.
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.btn_pass)
    void pass() {
        if (checkItemList.size() == 0) {
            ToastUtil.toast("没有选中需要审核的条目。");
        } else {
            Intent intent = new Intent(getActivity(), AuditExpainActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 0);
        }
    }

    @OnClick(R.id.image_view_month_up)
    void pickPreMonth() {
        // The new range is worked out from the current start date. Going back one month from any
        // start in a month gives the first and last days of the month before. The label is then
        // formatted from the new start date.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfPreMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfPreMonth(curDate, "yyyy-MM-dd");
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @OnClick(R.id.image_view_month_down)
    void pickNextMonth() {
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfNextMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfNextMonth(curDate, "yyyy-MM-dd");
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result (RESULT_OK) posts an audit. A cancelled explanation screen
        // leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    intoAudit(data.getStringExtra("remark"), 0);
                    break;
                case 1:
                    intoAudit(data.getStringExtra("remark"), 1);
                    break;
            }
        }
    }

    private void intoAudit(String remark, final int pass) {
        HashMap<String, String> postParams = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        postParams.put("aduitRemark", remark);
        // Pass 0 (approve) is sent as status "1", and pass 1 (reject) as "2".
        postParams.put("status", pass == 0 ? "1" : "2");
        for (int i = 0; i < checkItemList.size(); i++) {
            builder.append(checkItemList.get(i).getJournalId()).append(",");
        }
        if (builder.length() == 0) {
            ToastUtil.toast("没有审核的条目！");

        } else {
            // The trailing comma is dropped. For example, ids 5 and 7 build "5,7," and become
            // "5,7".
            String oids = builder.toString().substring(0, builder.length() - 1);
            postParams.put("oids", oids);

            NetManager.getInstance().requestOperate(postParams,
                    "/mobile/global/approve!alterStatus.do", 2, "Entry,Voucher", String.class,
                    new ResponseListener<String>() {
                        @Override
                        public void fail(BaseData<String> responseJSON) {
                            super.fail(responseJSON);
                        }

                        @Override
                        public void success(BaseData<String> requestData) {
                            ToastUtil.toast(requestData.getReturnMsg());
                            // The selection is cleared before reloading, because the audited
                            // entries leave the pending list.
                            checkItemList.clear();
                            onRefresh();
                            // The host is cast to `AuditActivity`. Its flags and result tell it
                            // which list changed, so it can report the change back to its caller.
                            AuditActivity activity = (AuditActivity) getActivity();
                            if (activity != null) {
                                if (pass == 0) {
                                    activity.isChange1 = true;
                                } else if (pass == 1) {
                                    activity.isChange2 = true;
                                }
                                activity.setResult(Activity.RESULT_OK);
                            }
                        }
                    });
        }
    }

}
