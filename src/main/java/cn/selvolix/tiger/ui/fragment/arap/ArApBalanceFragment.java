/*
 * Shows a paged, pull-to-refresh balance list whose endpoint and button labels depend on the
 * "type" argument: 1 selects the ar list with 借出/收款, and any other value selects the ap list with
 * 借入/付款. onCreate must read type before onCreateView uses it to pick the URL and build the adapter
 * over a list that both share. onRefresh and loadMore both go through loadData, which posts
 * curPage and advances it on success. The two buttons open a payee picker in a mode derived from
 * type.
 */
package cn.selvolix.tiger.ui.fragment.arap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApBalanceList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.adapter.ArApBalanceAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.DividerItemDecoration;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArApBalanceFragment extends BaseRefreshRecyclerViewFragment {

    @Bind(R.id.btn_bowrrow_lend)
    Button btnBowrrowLend;

    @Bind(R.id.btn_payment_receipt)
    Button btnPaymentReceipt;

    ArApBalanceAdapter mArApBalanceAdapter;

    ArrayList<ArApBalanceList.ArApBalance> arApBalanceArrayList;

    String url;

    int type;

    /**
     * type goes through the arguments Bundle so it survives fragment re-creation; onCreate reads
     * it back.
     */
    public static ArApBalanceFragment newInstance(int type) {
        ArApBalanceFragment arApBalanceFragment = new ArApBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        arApBalanceFragment.setArguments(bundle);
        return arApBalanceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, which takes every non-1 branch.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

    }

    @OnClick(R.id.btn_bowrrow_lend)
    void intoBowrrowLend() {
        Intent intent = new Intent(getActivity(), PickArApPayeeActivity.class);
        // With the codes in intoPaymentReceipt, the picker gets one of four distinct modes: 2 or 4
        // here, 1 or 3 there.
        if (type == 1) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 4);
        }
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_payment_receipt)
    void intoPaymentReceipt() {
        Intent intent = new Intent(getActivity(), PickArApPayeeActivity.class);
        if (type == 1) {
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("type", 3);
        }

        startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The button fields are used just below, so they must already be bound when setContent
        // returns.
        setContent(R.layout.fragment_ar_balance, inflater, container);
        if (type == 1) {
            url = "/mobile/arap/currentItem!arBalanceList.do";
            btnBowrrowLend.setText("借出");
            btnPaymentReceipt.setText("收款");
        } else {
            url = "/mobile/arap/currentItem!apBalanceList.do";
            btnBowrrowLend.setText("借入");
            btnPaymentReceipt.setText("付款");
        }
        setHasOptionsMenu(true);
        // loadData mutates this same list instance and then notifies the adapter, so the list must
        // not be replaced.
        arApBalanceArrayList = new ArrayList<>();
        mArApBalanceAdapter = new ArApBalanceAdapter(getActivity(), this, arApBalanceArrayList, type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mArApBalanceAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        return contentView;
    }

    public void loadData(final boolean isRefresh) {
        // The spinner is shown for both refresh and load-more; the fail and error callbacks turn
        // it off.
        swipe.setRefreshing(true);
        if (isRefresh) {
            // A refresh restarts at page 1, while load-more reuses curPage as the last success
            // left it. For example, after a refresh loads page 1, curPage becomes 2, so the next
            // loadMore requests page 2.
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().request(paramsMap, url, 2, ArApBalanceList.class, new ResponseListener<ArApBalanceList>() {
            @Override
            public void success(BaseData<ArApBalanceList> requestData) {
                if (isRefresh) {
                    // The old rows are cleared only when the response arrives, so they stay
                    // visible during the request.
                    arApBalanceArrayList.clear();
                }
                arApBalanceArrayList.addAll(requestData.getT().getList());
                mArApBalanceAdapter.notifyDataSetChanged();
                // loadFinish receives the page just loaded, because curPage is incremented only
                // after this call.
                handleDate(arApBalanceArrayList, requestData.getT().loadFinish(curPage));
                curPage++;
            }

            @Override
            public void fail(BaseData<ArApBalanceList> requestData) {
                super.fail(requestData);
                // After the base failure handling, the spinner is stopped; curPage is unchanged,
                // so the same page is requested again.
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                // On a network error only the spinner stops; the list and curPage keep their
                // values, so a retry asks for the same page.
                swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
