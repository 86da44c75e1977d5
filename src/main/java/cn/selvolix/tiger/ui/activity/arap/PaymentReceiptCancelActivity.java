/*
 * Lists a payee's open payables (type 2) or receivables (any other type) so the user can enter how
 * much of each to settle. loadData fetches the rows from the url chosen by type. The adapter
 * reports each edit to editCallback, which stores it in map, recomputes total and relabels the
 * next button. next opens the payment or receipt screen, passing the map and total only when total
 * is nonzero. A successful result from that screen refreshes this list, returns RESULT_OK and
 * closes it.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.NewArApCancelAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentReceiptCancelActivity extends BaseRefreshListViewActivity {


    @Bind(R.id.text_view_amount)
    TextView tvAmount;
    @Bind(R.id.text_view_tips)
    TextView tvTips;
    @Bind(R.id.btn_next)
    Button btnNext;

    ArrayList<ArApList.ArAp> mArApList;
    NewArApCancelAdapter mArApCancelAdapter;
    int payeeId;
    String url = null;
    String payeeName;
    /**
     * Keyed by arapId, holds the raw text typed for each row, including empty strings for cleared
     * rows.
     */
    Map<Integer, String> map;
    /**
     * Sum of the non-empty map values; editCallback recomputes it on every edit and onRefresh
     * resets it to 0.
     */
    double total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_payment_receipt_cancel);
        payeeId = getIntent().getIntExtra("payeeId", 0);
        payeeName = getIntent().getStringExtra("payeeName");
        mArApList = new ArrayList<>();
        mArApCancelAdapter = new NewArApCancelAdapter(this, mArApList, getIntent().getIntExtra("type", 0), editCallback);
        map = new HashMap<>();
        mListView.setAdapter(mArApCancelAdapter);
        // Type 2 selects the payables url and payment labels; any other value selects receivables.
        if (getIntent().getIntExtra("type", 0) == 2) {
            tvTips.setText("核销哪一笔应付款");
            url = "/mobile/arap/payment!getApList.do";
            btnNext.setText("不核销，记为预付款");
            setTitle("付款");
        } else {
            tvTips.setText("核销哪一笔应收款");
            url = "/mobile/arap/receipt!getArList.do";
            btnNext.setText("不核销，记为预收款");
            setTitle("收款");
        }
        loadData();
        initListViewScrollListener();
    }

    void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("payeeId", payeeId + "");
        params.put("accountId", getIntent().getIntExtra("accountId", 0) + "");
        NetManager.getInstance().request(params, url, 2, ArApList.class, new ResponseListener<ArApList>() {
            @Override
            public void success(BaseData<ArApList> requestData) {
                mArApList.clear();
                // The server list replaces the current rows in place, so the adapter keeps the
                // same list instance.
                mArApList.addAll(requestData.getT().getList());
                if (mArApList.size() == 0)
                    tvTips.setVisibility(View.GONE);
                // Each row's editable amount starts at its refAmount.
                for (ArApList.ArAp temp : mArApList)
                    temp.setEditRefAmount(temp.getRefAmount());
                mArApCancelAdapter.notifyDataSetChanged();
                handleDate(mArApList, true);
            }

            @Override
            public void fail(BaseData<ArApList> requestData) {
                super.fail(requestData);
                // The fail path and the network-error path both stop the swipe spinner.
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
    public void onRefresh() {
        // Clears allocations so entries for old rows do not carry over into the reloaded list, and
        // restores the no-settlement button label.
        tvAmount.setText("0");
        total = 0;
        map.clear();
        if (getIntent().getIntExtra("type", 0) == 2) {
            btnNext.setText("不核销，记为预付款");
        } else {
            btnNext.setText("不核销，记为预收款");
        }
        loadData();
    }

    @OnClick(R.id.btn_next)
    void next() {
        Intent intent = new Intent();
        if (getIntent().getIntExtra("type", 0) == 2)
            intent.setClass(this, PaymentActivity.class);
        else
            intent.setClass(this, ReceiptActivity.class);
        intent.putExtra("payeeId", payeeId);
        intent.putExtra("payeeName", payeeName);
        intent.putExtra("accountId", getIntent().getIntExtra("accountId", 0));
        // With nothing allocated, the next screen gets no map or total, so it hides its tips line.
        if (total != 0) {
            for (ArApList.ArAp temp : mArApList) {
                // A row is rejected when its typed amount, with empty read as 0, exceeds the row's
                // amount. For example, an amount of 200 with 250 typed shows a toast and stops.
                if (map.containsKey(temp.getArapId()) && temp.getAmount() < Double.parseDouble(TextUtils.isEmpty(map.get(temp.getArapId())) ? "0" : map.get(temp.getArapId()))) {
                    ToastUtil.toast(temp.getCategoryName() + "核销金额不得大于总金额");
                    return;
                }
            }
            intent.putExtra("map", (Serializable) map);
            intent.putExtra("total", total);
            startActivityForResult(intent, 1);
        } else
            startActivityForResult(intent, 1);
    }

    NewArApCancelAdapter.TextCallback editCallback = new NewArApCancelAdapter.TextCallback() {
        @Override
        public void onListen(int arapId, String content) {
            // Recomputes the total from every entry. For example, {3:"50", 4:"25.5", 6:""} gives
            // 75.5, and the button reads "下一步"; a total of 0 restores the label for the current
            // type.
            map.put(arapId, content);
            total = 0;
            for (int temp : map.keySet()) {
                if (!"".equals(map.get(temp)))
                    total += Double.parseDouble(map.get(temp));
            }
            tvAmount.setText(FmtUtil.fmtNumber(total));
            if (total == 0&&getIntent().getIntExtra("type", 0) == 2) {
                btnNext.setText("不核销，记为预付款");
            } else if (total == 0) {
                btnNext.setText("不核销，记为预收款");
            } else {
                btnNext.setText("下一步");
            }
        }
    };

    private void initListViewScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch scroll clears focus from the edited row, which also ends the edit before
                // rows are recycled.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    View focusedView = getCurrentFocus();
                    if (null != focusedView) {
                        focusedView.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK for request 1 refreshes, passes success up and closes; every other
            // result goes to the base class.
            if (requestCode == 1) {
                onRefresh();
                setResult(RESULT_OK);
                finish();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
