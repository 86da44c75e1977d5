/*
 * Lists the receivable or payable entries of one payee and opens the matching editor when a row is
 * tapped. onCreate picks the receivable or payable endpoint from the type extra, attaches the
 * adapter to mArApList and loads. Pull-to-refresh and a RESULT_OK return from any editor both
 * reload through loadData. Each load refills the same list object that the adapter holds, and the
 * balance shown beside the label comes from the launching intent, not from the response.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.adapter.SummaryArApPayeeAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 往来单位进入的明细
 */
public class SummaryArApPayeeItemActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.tv_type_name)
    TextView tvName;//应收余额或应付余额
    @Bind(R.id.tv_amount)
    TextView tvAmount;//余额

    /**
     * Shared with the adapter; loadData clears and refills this same instance instead of replacing
     * it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    ArrayList<ArApList.ArAp> mArApList;
    SummaryArApPayeeAdapter mArApPayeeAdapter;
    int type;
    int payeeId;

    /**
     * Balance handed in by the caller; reloading does not change it.
     */
    private double mBalanceAmount;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_payee_item_summary);

        type = getIntent().getIntExtra("type", 0);//1，应收  2，应付
        payeeId = getIntent().getIntExtra("payeeId", 0);//收款单位ID 或 付款单位ID
        mBalanceAmount = getIntent().getDoubleExtra("balanceAmount", 0);

        setTitle("往来明细 - " + getIntent().getStringExtra("payeeName"));

        // Any type other than 1, including the default 0, uses the payable endpoint.
        if (type == 1) {
            url = "/mobile/arap/receipt!getArAndRecieveList.do";
        } else {
            url = "/mobile/arap/payment!getApAndPaymentList.do";
        }


        mArApList = new ArrayList<>();
        mArApPayeeAdapter = new SummaryArApPayeeAdapter(this, mArApList, type);
        mListView.setAdapter(mArApPayeeAdapter);
        loadData();

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    void loadData() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("payeeId", payeeId + "");

        // Both failure paths only stop the refresh spinner, so the previous rows stay on screen.
        NetManager.getInstance().request(postParams, url, 2, ArApList.class, new ResponseListener<ArApList>() {

            @Override
            public void fail(BaseData<ArApList> responseJSON) {
                super.fail(responseJSON);
                swipe.setRefreshing(false);
            }

            @Override
            public void success(BaseData<ArApList> requestData) {
                mArApList.clear();
                mArApList.addAll(requestData.getT().getList());
                mArApPayeeAdapter.notifyDataSetChanged();

                if (type == 1) {
                    tvName.setText("应收余额");
                } else {
                    tvName.setText("应付余额");
                }
                // Example: a balanceAmount of 320.5 reaches fmtAmount as the string "320.5".
                tvAmount.setText(FmtUtil.fmtAmount(mBalanceAmount + ""));
                handleDate(mArApList, true);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Routes by the row's actionType: 1 and 2 open ExpenseIncomeEditActivity, 3 opens
     * TransferEditActivity, 0 opens BeginningEditActivity, and 4 to 8 open ArApEditActivity; any
     * other value does nothing. Every route uses request code 1, so a successful edit reloads the
     * list.
     */
    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        Intent intent;
        if(mArApList.get(position).getActionType().equals("1")) {
            intent = new Intent(this, ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", mArApList.get(position).getJournalId());
            startActivityForResult(intent, 1);
        }else if(mArApList.get(position).getActionType().equals("2")){
            intent = new Intent(this,ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", mArApList.get(position).getJournalId());
            startActivityForResult(intent, 1);
        }else if(mArApList.get(position).getActionType().equals("3")){
            intent = new Intent(this, TransferEditActivity.class);
            intent.putExtra("journalId", mArApList.get(position).getJournalId());
            startActivityForResult(intent, 1);
        }else if(mArApList.get(position).getActionType().equals("0")){
            intent = new Intent(this, BeginningEditActivity.class);
            intent.putExtra("journalId", mArApList.get(position).getJournalId());
            startActivityForResult(intent, 1);
        }else if(mArApList.get(position).getActionType().equals("4")
                ||mArApList.get(position).getActionType().equals("5")
                ||mArApList.get(position).getActionType().equals("6")
                ||mArApList.get(position).getActionType().equals("7")
                ||mArApList.get(position).getActionType().equals("8")){
            intent = new Intent(this, ArApEditActivity.class);
            intent.putExtra("journalId", mArApList.get(position).getJournalId());
            // The editor gets the action type as an int, so "6" is sent as 6.
            intent.putExtra("type", Integer.parseInt(mArApList.get(position).getActionType()));
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Only request code 1 with RESULT_OK reloads; cancelled returns and other codes are ignored
     * and not passed to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1://刷新
                    loadData();
                    break;

                default:

                    break;
            }
        }
    }
}
