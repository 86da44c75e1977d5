/*
 * Shows one beginning-stock document. onCreate reads two intent flags that can hide the save bar
 * and lock the remark field, wraps podoItemList in an adapter, and calls loadData. loadData
 * fetches the document by the inherited podoId and fills the remark, date, amount and item rows.
 * Later loads refill the same list object in place and then notify the adapter, so the adapter
 * built in onCreate keeps showing current rows.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PodoDetail;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.adapter.BeginningStockItemAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BeginningStockEditActivity extends SCMEditBaseActivity {
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    /**
     * Set from the "justAudit" extra, which defaults to false.
     */
    boolean mJustAudit;
    @Bind(R.id.layout_save)
    LinearLayout mLayout;
    ArrayList<PodoList.Podo.PodoItem> podoItemList;
    BeginningStockItemAdapter mPodoItemAdapter;
    PodoDetail mPodoDetail;

    @Bind(R.id.text_view_amount)
    TextView tvAmount;
    /**
     * Set from the "isHasAudit" extra, which also defaults to false.
     */
    boolean isHasAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_beginning_stock_edit);
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);
        // If either flag is set, the save bar is hidden and the remark field can no longer take
        // focus by touch.
        if (mJustAudit || isHasAudit) {
            mLayout.setVisibility(View.GONE);
            etRemark.setFocusableInTouchMode(false);
        }
        // The list must exist before the adapter is built and before loadData's callback clears
        // and refills it.
        podoItemList = new ArrayList<>();
        mPodoItemAdapter = new BeginningStockItemAdapter(this, podoItemList);
        listView.setAdapter(mPodoItemAdapter);
        loadData();
    }

    void loadData() {
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> paramsMap = new HashMap<>();
        // podoId is inherited from the parent class and is sent as a string.
        paramsMap.put("podoId", podoId + "");
        NetManager.getInstance().request(paramsMap, "/mobile/scm/podo!get.do", 2, PodoDetail.class,
                new ResponseListener<PodoDetail>() {
                    @Override
                    public void success(BaseData<PodoDetail> requestData) {
                        super.success(requestData);
                        mPodoDetail = requestData.getT();
                        etRemark.setText(mPodoDetail.getPodo().getRemark());
                        // Only the first ten characters of the trade time are shown; a shorter
                        // string would throw StringIndexOutOfBoundsException.
                        tvDate.setText(mPodoDetail.getPodo().getTradeTime().substring(0, 10));
                        // Clearing first makes a repeated load replace the rows rather than append
                        // to them.
                        podoItemList.clear();
                        podoItemList.addAll(mPodoDetail.getPodoItemList());
                        // The amount is turned into a string with + "" before FmtUtil.fmtAmount
                        // formats it.
                        tvAmount.setText(FmtUtil.fmtAmount(mPodoDetail.getPodo().getAmount() + ""));
                        mPodoItemAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
