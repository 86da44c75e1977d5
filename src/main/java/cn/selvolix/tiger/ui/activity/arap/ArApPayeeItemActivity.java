/*
 * Lists one payee's receivable or payable items and routes a tapped item to the right screen.
 * onCreate reads type, payeeId and payeeName from the intent and starts loadData, and
 * pull-to-refresh calls loadData again. loadData refills the shared mArApList in place, so the
 * adapter created once keeps showing current rows. intoEdit chooses between offering a conversion
 * of the remaining advance and opening the detail page through takeDetail. Every child screen
 * starts with request code 1, and a RESULT_OK from it is passed on as this activity's own result.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.adapter.ArApPayeeAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 往来余额进入的单位往来清单（type 1 应收，其它应付）；有余额的收款/付款可转为收入/支出
 */
public class ArApPayeeItemActivity extends BaseRefreshListViewActivity {

    ArrayList<ArApList.ArAp> mArApList;
    ArApPayeeAdapter mArApPayeeAdapter;
    /**
     * 1 means receivable. Any other value, including the default 0, is treated as payable.
     */
    int type;
    int payeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_payee_item);
        type = getIntent().getIntExtra("type", 0);
        payeeId = getIntent().getIntExtra("payeeId", 0);
        setTitle("往来明细 - " + getIntent().getStringExtra("payeeName"));

        mArApList = new ArrayList<>();
        // The adapter keeps this list instance, which is why loadData clears and refills it
        // instead of replacing it.
        mArApPayeeAdapter = new ArApPayeeAdapter(this, mArApList, type);
        mListView.setAdapter(mArApPayeeAdapter);
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    void loadData() {
        swipe.setRefreshing(true);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("payeeId", payeeId + "");
        // 与单据的 arapType 相同：0 应收，1 应付
        postParams.put("arapType", type == 1 ? "0" : "1");
        NetManager.getInstance().request(postParams, "/mobile/arap/currentItem!list.do", 2, ArApList.class, new ResponseListener<ArApList>() {
            @Override
            public void success(BaseData<ArApList> requestData) {
                mArApList.clear();
                mArApList.addAll(requestData.getT().getList());
                mArApPayeeAdapter.notifyDataSetChanged();
                handleDate(mArApList, true);
            }

            @Override
            public void fail(BaseData<ArApList> responseJSON) {
                super.fail(responseJSON);
                // Both a failure reply and a network error stop the spinner. The list keeps its
                // previous rows, because it is only cleared on success.
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * 还有余额的收款（预收款）、付款（预付款）先问是转为收入/支出还是查看详情，其余直接打开详情页
     */
    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        // 列表底部的加载更多行不是单据
        if (position >= mArApList.size()) {
            return;
        }
        final ArApList.ArAp arAp = mArApList.get(position);
        // Action type "6" gets the advance-receipt-to-income choice and "7" gets the
        // advance-payment-to-expense one.
        final boolean isReceipt = "6".equals(arAp.getActionType());
        // The dialog appears only while some amount is still open. For example, amount 500 with
        // paidAmount 200 leaves 300 and offers the dialog, while a fully paid item goes straight
        // to the details.
        if ((isReceipt || "7".equals(arAp.getActionType())) && arAp.getAmount() - arAp.getPaidAmount() > 0) {
            String[] items = new String[]{isReceipt ? "预收转收入" : "预付转支出", "查看详情"};
            DialogUtil.show(this, getIntent().getStringExtra("payeeName"), items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        Intent intent = new Intent(ArApPayeeItemActivity.this,
                                isReceipt ? PrePaymentToInActivity.class : AdvancesToExActivtiy.class);
                        intent.putExtra("arAp", arAp);
                        intent.putExtra("payeeName", getIntent().getStringExtra("payeeName"));
                        // Request code 1 lets a completed conversion reach onActivityResult the
                        // same way as an edit from a detail page.
                        startActivityForResult(intent, 1);
                    } else {
                        takeDetail(arAp);
                    }
                }
            });
        } else {
            takeDetail(arAp);
        }
    }

    /**
     * 按单据类型打开对应的详情页，返回 RESULT_OK 时刷新（请求码 1）
     */
    void takeDetail(ArApList.ArAp arAp) {
        String actionType = arAp.getActionType();
        Intent intent = new Intent();
        // Set before the type check so every route carries it.
        intent.putExtra("journalId", arAp.getJournalId());
        if ("1".equals(actionType) || "2".equals(actionType) || "21".equals(actionType)) {
            intent.setClass(this, ExpenseIncomeEditActivity.class);
        } else if ("3".equals(actionType)) {
            intent.setClass(this, TransferEditActivity.class);
        } else if ("0".equals(actionType)) {
            intent.setClass(this, BeginningEditActivity.class);
        } else if ("4".equals(actionType) || "5".equals(actionType) || "6".equals(actionType) || "7".equals(actionType)
                || "8".equals(actionType) || "13".equals(actionType) || "14".equals(actionType)
                || "19".equals(actionType) || "20".equals(actionType)) {
            // These types share ArApEditActivity, which receives the action type as an int, so
            // "13" becomes 13.
            intent.setClass(this, ArApEditActivity.class);
            intent.putExtra("type", Integer.parseInt(actionType));
        } else if ("15".equals(actionType) || "16".equals(actionType)) {
            intent.setClass(this, AdvToExPrePayToInEditActivity.class);
            // Passed as the string that AdvToExPrePayToInEditActivity compares with "16".
            intent.putExtra("actionType", actionType);
        } else {
            // Unlisted types only get a toast, and no screen opens.
            ToastUtil.toast("亲!请到web端修改");
            return;
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 详情页有修改时，余额页也要刷新
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The result set here stays in place when this activity finishes, so its opener learns
            // of the change even if no further edit follows.
            setResult(RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
