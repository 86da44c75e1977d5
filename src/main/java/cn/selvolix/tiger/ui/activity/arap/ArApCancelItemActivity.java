/*
 * Shows the detail lines of one receivable or payable journal entry. onCreate reads the entry and
 * the type and flag extras, sets the labels and title, wires the adapter to itemArrayList, writes
 * the summary amounts, and then calls loadData. loadData sends the entry's arapId to the server;
 * on success the list contents are replaced in place and the adapter is notified. Each outcome of
 * the request, whether success, failure or network error, turns off the swipe refresh indicator,
 * and onRefresh simply runs loadData again.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.ArApCancelItemAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 核销明细
 */
public class ArApCancelItemActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.text_view_in)
    TextView tvIn; //应收 ~ 应付
    @Bind(R.id.text_view_in_amount)
    TextView tvInAmount; // 应收 ~ 应付 amount
    @Bind(R.id.text_view_out)
    TextView tvOut; //已收 ~ 已付
    @Bind(R.id.text_view_out_amount)
    TextView tvOutAmount; // 已付 ~已收 amount
    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;

    /**
     * The adapter is built with this same list object, so loadData refills it in place rather than
     * assigning a new list.
     */
    public ArrayList<ArApList.ArAp> itemArrayList;
    public ArApCancelItemAdapter mArApCancelItemAdapter;

    /**
     * Arrives through the "journalDetail" extra; when it is absent, no request is ever made and
     * the amount fields keep their layout text.
     */
    NewArApList.ListEntity mJournalDetail;
    int type;
    int payeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_cancel_item);
        mJournalDetail = (NewArApList.ListEntity) getIntent().getSerializableExtra("journalDetail");
        payeeId = getIntent().getIntExtra("payeeId",0);
        // With no entry, the type comes from the "type" extra (default 0); otherwise actionType is
        // parsed, and a non-numeric value throws NumberFormatException.
        if (mJournalDetail == null) {
            type = getIntent().getIntExtra("type", 0);
        } else {
            type = Integer.parseInt(mJournalDetail.actionType);
        }
        // Types 2, 4 and 6 get the payable labels and 1, 5 and 7 the receivable ones; any other
        // value, including the default 0, leaves the layout's text unchanged.
        if (type == 4 || type == 2 || type == 6) {
            tvIn.setText("应付:");
            tvOut.setText("已付:");
        } else if (type == 5 || type == 1 || type == 7) {
            tvIn.setText("应收:");
            tvOut.setText("已收:");
        }
        // Flags 1 and 3 both give the same title; a value outside 0–3 leaves the title unset here.
        int flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 0:
                setTitle("收款明细");
                break;
            case 1:
                setTitle("核销明细");
                break;
            case 2:
                setTitle("付款明细");
                break;
            case 3:
                setTitle("核销明细");
                break;
        }
        itemArrayList = new ArrayList<>();
        mArApCancelItemAdapter = new ArApCancelItemAdapter(this,itemArrayList);
        mListView.setAdapter(mArApCancelItemAdapter);

        if (mJournalDetail != null) {
            // amount and paidAmount are strings parsed as doubles, so a null or non-numeric value
            // throws; the total field also shows paidAmount.
            tvInAmount.setText(FmtUtil.fmtNumber(Double.valueOf(mJournalDetail.amount)));
            tvOutAmount.setText(FmtUtil.fmtNumber(Double.valueOf(mJournalDetail.paidAmount)));
            tvTotalAmount.setText(FmtUtil.fmtNumber(Double.valueOf(mJournalDetail.paidAmount)));
        }
        // Runs after the adapter is attached, because the success handler notifies that adapter.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        // Without an entry there is no arapId to query, so a pull-to-refresh only clears the
        // spinner.
        if (mJournalDetail == null) {
            swipe.setRefreshing(false);
            return;
        }
        swipe.setRefreshing(true);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("arapId", mJournalDetail.arapId+"");
        NetManager.getInstance().request(postParams, "/mobile/global/journal!refDetailQry.do", 2, ArApList.class,
                new ResponseListener<ArApList>() {
                    @Override
                    public void success(BaseData<ArApList> requestData) {
                        swipe.setRefreshing(false);
                        // Clearing before addAll makes repeated refreshes replace the rows instead
                        // of appending duplicates.
                        itemArrayList.clear();
                        itemArrayList.addAll(requestData.getT().getList());
                        mArApCancelItemAdapter.notifyDataSetChanged();
                        handleDate(itemArrayList, true);
                    }

                    @Override
                    public void fail(BaseData<ArApList> responseJSON) {
                        // Keeps the listener's default failure handling before stopping the
                        // indicator.
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        // On a network error the rows already shown stay as they were; only the
                        // spinner stops.
                        swipe.setRefreshing(false);
                    }
                });
    }
}
