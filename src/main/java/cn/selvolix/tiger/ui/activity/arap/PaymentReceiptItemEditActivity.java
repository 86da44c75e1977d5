/*
 * Edits the amounts assigned to each reference document of a payment or receipt and returns them
 * to the caller. onCreate reads the total from the intent and attaches an adapter with
 * editCallback to an empty list. loadData then fetches the reference list and seeds map with every
 * item that already carries a positive amount. Each edit writes into map and sets the shown money
 * to the sum of the non-empty entries, and inputAmount opens the calculator only while map holds
 * no amounts. The menu's yes item returns map and the shown money with RESULT_OK.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseCalculatorActivity;
import cn.selvolix.tiger.ui.adapter.ArApCancelAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentReceiptItemEditActivity extends BaseCalculatorActivity {

    @Bind(R.id.list_view)
    ListView listView;

    ArApCancelAdapter mArApCancelAdapter;
    //当前的明细列表
    ArrayList<ArApList.ArAp> mArApList;
    //用来保存编辑过款额的 订单，订单金额信息。
    Map<Integer, String> map;

    /**
     * Total passed in by the caller; it is shown after loading and is not recomputed from the
     * list.
     */
    String totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_payment_receipt_item_edit);
        totalAmount = getIntent().getStringExtra("totalAmount");
        addCalculatorNotShow();

        mArApList = new ArrayList<ArApList.ArAp>();

        // editCallback is a field initializer, so it is already set when onCreate passes it here.
        mArApCancelAdapter = new ArApCancelAdapter(this, mArApList, 1, editCallback);
        listView.setAdapter(mArApCancelAdapter);
        // map must exist before any edit or load result writes to it, so it is created before
        // loading starts.
        map = new HashMap<>();
        loadData();

    }

    //单据金额编辑监听回调
    ArApCancelAdapter.TextCallback editCallback = new ArApCancelAdapter.TextCallback() {
        @Override
        public void onListen(int refId, String text) {
            // A later edit for the same refId replaces the earlier text, so each id counts only
            // once in the sum.
            map.put(refId, text);
            double tempAmount = 0;
            // Adds up every stored text and skips empty ones: with {3:"100", 7:"", 9:"50.5"} the
            // total is 150.5.
            for (int i : map.keySet()) {
                if (!"".equals(map.get(i)))
                    tempAmount += Double.parseDouble(map.get(i));
            }
            tvMoney.setText(FmtUtil.fmtNumber(tempAmount));
        }
    };

    //输入总款额
    @OnClick(R.id.layout_money)
    public void inputAmount() {
        //当存在交易单据的时候，不能编辑总额
        for (int i : map.keySet()) {
            // Any non-empty amount locks the total, so the calculator opens only when map is empty
            // or every stored text is empty.
            if (!"".equals(map.get(i))) {
                return;
            }
        }

        KeyBoardUtil.hideInputKey(this);
        // Toggles the calculator, showing it when hidden and hiding it otherwise; with no
        // calculator nothing happens.
        if (calculator != null && calculator.isHidden())
            calculator.show();
        else if (calculator != null)
            calculator.hide();

    }

    void loadData() {
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> postParams = new HashMap<>();
        // A missing extra is sent as "0", and the caller's "type" extra goes out as arapType.
        postParams.put("payeeId", getIntent().getIntExtra("payeeId", 0) + "");
        postParams.put("arapId", getIntent().getIntExtra("arapId", 0) + "");
        postParams.put("arapType", getIntent().getIntExtra("type", 0) + "");
        NetManager.getInstance().request(postParams, "/mobile/arap/currentItem!getRefList.do", 2, ArApList.class, new ResponseListener<ArApList>() {
            @Override
            public void success(BaseData<ArApList> requestData) {
                mArApList.addAll(requestData.getT().getList());
                for (ArApList.ArAp temp : mArApList) {
                    // editRefAmount starts equal to refAmount. Items with a positive refAmount are
                    // preselected and put in map, so they count toward the sum and block total
                    // editing in inputAmount.
                    temp.setEditRefAmount(temp.getRefAmount());
                    if (temp.getRefAmount() > 0) {
                        map.put(temp.getArapId(), temp.getRefAmount() + "");
                        temp.setChosen(true);  //默认选中的
                    }
                }
                mArApCancelAdapter.notifyDataSetChanged();
                // The total shown after loading comes from the intent, so it can differ from the
                // sum of the seeded entries until an edit recomputes it.
                tvMoney.setText(totalAmount); //显示总额
            }
        });

    }

    void save() {
        Intent intent = new Intent();
        // HashMap is Serializable, so the cast succeeds; the caller receives the id-to-amount
        // texts plus the displayed total as text.
        intent.putExtra("arapAmount", (Serializable) map);
        intent.putExtra("amount", tvMoney.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the yes item saves and closes; every other item is handled by the base class.
        if (item.getItemId() == R.id.action_yes) {
            save();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
