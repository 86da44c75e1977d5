/*
 * Lets the user apply one advance receipt or advance payment to several open items of the same
 * payee and save the allocation. The intent's arAp fills the header. loadData fetches the
 * candidate items, preselects the ones already linked and derives usable, the amount this advance
 * can cover. The adapter reports each typed amount through editCallback into map, and sum keeps
 * total in step with map. save checks each row and the total, then posts numbered
 * arapId/paidAmount pairs and returns RESULT_OK.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.WriteOffAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 核销：用一笔预收款核销应收款（type "1"），或用一笔预付款核销应付款（type "0"）
 */
public class WriteOffActivity extends BaseRefreshListViewActivity {

    @Bind(R.id.tv_accoount_category)
    TextView mTvAccoountCategory;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;//预收/预付金额
    @Bind(R.id.tv_balance)
    TextView mTvBalance;//余额
    @Bind(R.id.tv_data)
    TextView mTvData;
    @Bind(R.id.text_view_tips)
    TextView tvTips;
    @Bind(R.id.tv_total_amount)
    TextView tvTotal;//核销合计

    //列表页传来的预收款或预付款
    NewArApList.ListEntity mArAp;
    /**
     * Only "0" selects the payable wording. Any other value, including null, gets the receivable
     * texts.
     */
    String mType;

    ArrayList<ArApList.ArAp> mArApList;
    WriteOffAdapter mWriteOffAdapter;
    //key 为 arapId，value 为输入的核销金额（可能为空串）
    Map<Integer, String> map;
    /**
     * Sum of the non-empty amounts in map, rebuilt by sum after every change.
     */
    double total;
    //可用于核销的金额 = 本单余额 + 已关联到本单的金额
    double usable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_write_off);
        mArAp = (NewArApList.ListEntity) getIntent().getSerializableExtra("arAp");
        mType = getIntent().getStringExtra("type");
        if ("0".equals(mType)) {
            setTitle("核销应付款-" + mArAp.payeeName);
            tvTips.setText("用预付款核销哪几笔应付款");
        } else {
            setTitle("核销应收款-" + mArAp.payeeName);
            tvTips.setText("用预收款核销哪几笔应收款");
        }
        // A null tradeTime leaves the date blank.
        mTvData.setText(mArAp.tradeTime == null ? "" : mArAp.tradeTime.substring(0, 10));
        mTvAmount.setText(FmtUtil.fmtNumber(mArAp.amount));
        // Remaining balance of the advance. For example, amount 1000 with paidAmount 600 shows
        // 400.
        mTvBalance.setText(FmtUtil.fmtNumber(mArAp.amount - mArAp.paidAmount));
        // Without a category name, the label falls back to the plain payment or receipt wording.
        if (mArAp.categoryName == null) {
            mTvAccoountCategory.setText("0".equals(mType) ? "付款" : "收款");
        } else {
            mTvAccoountCategory.setText(mArAp.categoryName);
        }

        map = new HashMap<>();
        mArApList = new ArrayList<>();
        mWriteOffAdapter = new WriteOffAdapter(this, mArApList, mType, editCallback);
        mListView.setAdapter(mWriteOffAdapter);
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    void loadData() {
        swipe.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("arapId", mArAp.arapId + "");
        params.put("payeeId", mArAp.payeeId + "");
        params.put("arapType", mArAp.arapType);
        NetManager.getInstance().request(params, "/mobile/arap/currentItem!getRefList.do", 2, ArApList.class, new ResponseListener<ArApList>() {
            @Override
            public void success(BaseData<ArApList> requestData) {
                // A reload throws away unsaved edits, because map, the rows and usable are all
                // rebuilt from the server's data.
                map.clear();
                mArApList.clear();
                mArApList.addAll(requestData.getT().getList());
                // Example: a balance of 400 and two rows already linked for 100 and 50 give usable
                // 550, since the amounts already linked count as available again.
                usable = mArAp.amount - mArAp.paidAmount;
                // 已关联到本单的金额默认选中，并计入可用金额
                for (ArApList.ArAp temp : mArApList) {
                    // editRefAmount starts at the saved link, and save later checks it against the
                    // row's limit.
                    temp.setEditRefAmount(temp.getRefAmount());
                    if (temp.getRefAmount() > 0) {
                        map.put(temp.getArapId(), temp.getRefAmount() + "");
                        temp.setChosen(true);
                        usable += temp.getRefAmount();
                    }
                }
                sum();
                mWriteOffAdapter.notifyDataSetChanged();
                handleDate(mArApList, true);
            }

            @Override
            public void fail(BaseData<ArApList> requestData) {
                super.fail(requestData);
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });
    }

    WriteOffAdapter.TextCallback editCallback = new WriteOffAdapter.TextCallback() {
        @Override
        public void onListen(int arApId, String text, ArApList.ArAp arAp) {
            // Stores the raw text, empty strings included, so clearing a field drops its amount
            // from the total while its key stays in map.
            map.put(arApId, text);
            sum();
        }
    };

    //合计由 map 重新计算，空串按 0
    private void sum() {
        total = 0;
        for (int key : map.keySet()) {
            // Empty strings count as 0. For example, {12:"100", 15:"", 20:"30"} sums to 130.
            if (!TextUtils.isEmpty(map.get(key))) {
                total += Double.parseDouble(map.get(key));
            }
        }
        tvTotal.setText(FmtUtil.fmtNumber(total));
    }

    @OnClick(R.id.btn_save)
    void save() {
        // map has an entry for every row that was preselected or edited, so an untouched list with
        // no saved links stops here.
        if (map.isEmpty()) {
            ToastUtil.toast("请选择要核销的单据");
            return;
        }
        // 输入超过余额时适配器只提示不回调，这里按行再检查一次
        for (ArApList.ArAp temp : mArApList) {
            // A row may take its open balance plus what this advance already covers on it. For
            // example, amount 300, paidAmount 250 and refAmount 50 allow up to 100. The 0.0001
            // margin absorbs double rounding.
            if (temp.isChosen() && temp.getEditRefAmount() - (temp.getAmount() - temp.getPaidAmount() + temp.getRefAmount()) > 0.0001) {
                ToastUtil.toast("核销金额不得大于余额");
                return;
            }
        }
        // The same margin applies when the grand total is compared with usable.
        if (total - usable > 0.0001) {
            ToastUtil.toast("0".equals(mType) ? "核销合计不得大于预付款余额" : "核销合计不得大于预收款余额");
            return;
        }

        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> params = new HashMap<>();
        params.put("arapId", mArAp.arapId + "");
        params.put("payeeId", mArAp.payeeId + "");
        // total goes out as a double string, for example 130.0.
        params.put("amount", total + "");
        int i = 1;
        // Pairs are numbered from 1 in HashMap order, not list order, and empty entries are
        // skipped without using a number. With the map above this sends arapId1=12,
        // paidAmount1=100, arapId2=20, paidAmount2=30 and arapNum 2.
        for (int key : map.keySet()) {
            if (!TextUtils.isEmpty(map.get(key))) {
                params.put("arapId" + i, key + "");
                params.put("paidAmount" + i, map.get(key));
                i++;
            }
        }
        params.put("arapNum", (i - 1) + "");
        NetManager.getInstance().requestOperate(params, "/mobile/arap/joint!save.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                // RESULT_OK tells the opener that the allocation changed.
                setResult(RESULT_OK);
                finish();
            }
        }, new ResponseErrorListener());
    }
}
