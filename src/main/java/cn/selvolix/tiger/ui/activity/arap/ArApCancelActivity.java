/*
 * Shows a receivable or payable record's totals together with the list of items linked to it.
 * onCreate reads the journal detail, payee id and type from the intent, sets the receivable or
 * payable labels and totals, and attaches an adapter over a list that loadData refills. loadData
 * runs both on creation and on each swipe refresh, and it fetches nothing when no journal detail
 * was passed in.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.JournalDetail;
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

public class ArApCancelActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.text_view_in)
    TextView tvIn;
    @Bind(R.id.text_view_in_amount)
    TextView tvInAmount;
    @Bind(R.id.text_view_out)
    TextView tvOut;
    @Bind(R.id.text_view_out_amount)
    TextView tvOutAmount;
    @Bind(R.id.text_view_total_amount)
    TextView tvTotalAmount;

    /**
     * The adapter wraps this same list instance, so loadData clears and refills it in place
     * instead of replacing it.
     */
    public ArrayList<ArApList.ArAp> itemArrayList;
    public ArApCancelItemAdapter mArApCancelItemAdapter;


    //上一个页面传递过来的参数
    JournalDetail mJournalDetail;
    int payeeId;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_cancel);
        mJournalDetail = (JournalDetail) getIntent().getSerializableExtra("journalDetail");
        payeeId = getIntent().getIntExtra("payeeId", 0);
        // Without a journal detail, the type comes from the "type" extra (default 0). Otherwise it
        // is parsed from the record's action type, which throws NumberFormatException if that text
        // is not numeric.
        if (mJournalDetail == null) {
            type = getIntent().getIntExtra("type", 0);
        } else {
            type = Integer.parseInt(mJournalDetail.getArap().getActionType());
        }
        // Types 4, 2 and 6 get the payable labels and types 5, 1 and 7 get the receivable labels.
        // Any other value leaves the labels as the layout defines them.
        if (type == 4 || type == 2 || type == 6) {
            tvIn.setText("应付:");
            tvOut.setText("已付:");
        } else if (type == 5 || type == 1 || type == 7) {
            tvIn.setText("应收:");
            tvOut.setText("已收:");
        }
        itemArrayList = new ArrayList<>();
        mArApCancelItemAdapter = new ArApCancelItemAdapter(this, itemArrayList);
        mListView.setAdapter(mArApCancelItemAdapter);

        if (mJournalDetail != null) {
            tvInAmount.setText(FmtUtil.fmtNumber(mJournalDetail.getArap().getAmount()));
            tvOutAmount.setText(FmtUtil.fmtNumber(mJournalDetail.getArap().getPaidAmount()));
            // Remaining is amount minus paid, so 500 with 120 paid shows 380. Without a journal
            // detail, none of the totals are filled in.
            tvTotalAmount.setText(FmtUtil.fmtNumber(mJournalDetail.getArap().getAmount() - mJournalDetail.getArap().getPaidAmount()));
        }

        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {

        // With no journal detail there is no record to query, so the spinner is stopped and the
        // list stays empty.
        if (mJournalDetail == null) {
            swipe.setRefreshing(false);
            return;
        }
        swipe.setRefreshing(true);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("arapId", mJournalDetail.getArap().getArapId() + "");
        // The detail's payee is used when present; otherwise the "payeeId" extra is used, which
        // defaults to 0.
        postParams.put("payeeId", (mJournalDetail.getPayee() == null ? payeeId : mJournalDetail.getPayee().getPartyId()) + "");
        // The receivable types send "1", and every other type, including unknown ones, sends "0".
        postParams.put("arapType", (type == 5 || type == 1 || type == 7) ? "1" : "0");
        NetManager.getInstance().request(postParams, "/mobile/arap/currentItem!getRefList.do", 2, ArApList.class, new ResponseListener<ArApList>() {
            @Override
            public void success(BaseData<ArApList> requestData) {
                swipe.setRefreshing(false);
                itemArrayList.clear();
                // Each load replaces the list contents rather than adding to them, so refreshing
                // does not duplicate items.
                itemArrayList.addAll(requestData.getT().getList());
                mArApCancelItemAdapter.notifyDataSetChanged();
                handleDate(itemArrayList, true);
            }


            @Override
            public void fail(BaseData<ArApList> responseJSON) {
                super.fail(responseJSON);
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            // Both a server failure and a network error only stop the spinner, and the list keeps
            // whatever it showed before.
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });

    }
}
