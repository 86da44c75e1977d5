/*
 * Shows one open receivable or payable entry and lets the user pick an entry of the same payee
 * from the opposite side to offset it against. onCreate reads the entry from the "arAp" extra and
 * fills the header. It then records the entry's id and remaining amount on its own side, picks the
 * URL of the opposite list and calls loadData. checkCallback records each pick on the other side,
 * marks the chosen rows and shows the smaller of the two remaining amounts. next forwards both
 * ids, the payee and that amount to OffsetActivity, and a successful result from there closes this
 * screen with RESULT_OK as well.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.adapter.OffsetAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PickOffsetItemActivity extends BaseRefreshListViewActivity {
    /**
     * Ids of the chosen receivable and payable; 0 means not chosen yet, which next checks before
     * moving on.
     */
    int arId, apId;
    /**
     * Remaining amounts on the two sides; the offset shown is their minimum.
     */
    double arAmount, apAmount;
    /**
     * Endpoint for the opposite-side list, set in onCreate from arapType.
     */
    String url = null;


    @Bind(R.id.text_view_amount)
    TextView tvAmount;

    @Bind(R.id.text_view_last_amount)
    TextView tvLastAmount;
    @Bind(R.id.text_view_name)
    TextView tvName;
    @Bind(R.id.text_view_tips)
    TextView tvTips;
    @Bind(R.id.text_view_date)
    TextView tvDate;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    NewArApList.ListEntity arAp;

    int payeeId;

    @Bind(R.id.tv_balance_name)
    TextView tvType;

    ArrayList<ArApList.ArAp> mArApList;
    OffsetAdapter mOffsetAdapter;

    /**
     * 往来户名称
     */
    private String mMPayeeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_offset_item);
        arAp = (NewArApList.ListEntity) getIntent().getSerializableExtra("arAp");
        mMPayeeName = arAp.payeeName;
        // arapType "0" marks the entry as receivable, so it is offset against payables; any other
        // value is treated as payable.
        if ("0".equals(arAp.arapType)) {
            tvType.setText("应收金额");
            setTitle("与应付款对冲");
        } else {
            tvType.setText("应付金额");
            setTitle("与应收款对冲");
        }
        tvName.setText(mMPayeeName);

        // Stays disabled until a row is picked through checkCallback.
        mBtnNext.setEnabled(false);
        // A label derived from actionType is used only when the entry came without a category
        // name.
        if (TextUtils.isEmpty(arAp.categoryName)) {
            setAccountName(tvCategory, arAp);
        } else {
            tvCategory.setText(arAp.categoryName);
        }
        // Keeps the first ten characters of tradeTime, so the text must be at least that long.
        tvDate.setText(arAp.tradeTime.substring(0, 10));
        // The remaining amount is amount minus paidAmount, e.g. 500 - 200 gives 300.
        tvLastAmount.setText((arAp.amount - arAp.paidAmount) + "");
        payeeId = arAp.payeeId;

        mArApList = new ArrayList<ArApList.ArAp>();
        mOffsetAdapter = new OffsetAdapter(this, mArApList, checkCallback);
        mListView.setAdapter(mOffsetAdapter);


        if ("0".equals(arAp.arapType)) {
            // Only the entry's own side is filled here; the other id stays 0 until a row is
            // picked.
            arId = arAp.arapId;//当前选中的应收单的编号
            arAmount = arAp.amount - arAp.paidAmount;
            url = "/mobile/arap/payment!getApList.do";
            tvTips.setText("对冲哪一笔应付款?");
        } else {
            apId = arAp.arapId;
            apAmount = arAp.amount - arAp.paidAmount;
            url = "/mobile/arap/receipt!getArList.do";
            tvTips.setText("对冲哪一笔应收款?");
        }

        loadData();

    }

    private void setAccountName(TextView tvItemName, NewArApList.ListEntity item) {
        // Maps the actionType code to a text label; a code not listed here leaves the view
        // unchanged.
        if (item.actionType.equals("2")) {
            tvItemName.setText("支出");
        } else if (item.actionType.equals("1")) {
            tvItemName.setText("收入");
        } else if (item.actionType.equals("3")) {
            tvItemName.setText("转账");
        } else if (item.actionType.equals("0")) {
            tvItemName.setText("初始余额");
        } else if ("4".equals(item.actionType)) {
            tvItemName.setText("应付款");
        } else if ("8".equals(item.actionType)) {
            tvItemName.setText("对冲");
        } else if ("6".equals(item.actionType)) {
            tvItemName.setText("收款");
        } else if ("5".equals(item.actionType)) {
            tvItemName.setText("应收款");
        } else if ("7".equals(item.actionType)) {
            tvItemName.setText("付款");
        } else if ("60".equals(item.actionType)) {
            tvItemName.setText("初始库存");
        } else if ("61".equals(item.actionType)) {
            tvItemName.setText("采购进货");
        } else if ("62".equals(item.actionType)) {
            tvItemName.setText("销售出货");
        } else if ("63".equals(item.actionType)) {
            tvItemName.setText("采购退货");
        } else if ("64".equals(item.actionType)) {
            tvItemName.setText("销售退货");
        } else if ("65".equals(item.actionType)) {
            tvItemName.setText("借货销售");
        } else if ("67".equals(item.actionType)) {
            tvItemName.setText("盘点");
        } else if ("68".equals(item.actionType)) {
            tvItemName.setText("库存调价");
        } else if ("70".equals(item.actionType)) {
            tvItemName.setText("结转成本");
        } else if ("13".equals(item.actionType)) {
            tvItemName.setText("预收款退回");
        } else if ("14".equals(item.actionType)) {
            tvItemName.setText("预付款收回");
        } else if ("19".equals(item.actionType)) {
            tvItemName.setText("应收转支出");
        } else if ("20".equals(item.actionType)) {
            tvItemName.setText("应付转收入");
        } else if ("25".equals(item.actionType)) {
            tvItemName.setText("分红");
        } else if ("24".equals(item.actionType)) {
            tvItemName.setText("退股");
        } else if ("23".equals(item.actionType)) {
            tvItemName.setText("增股");
        } else if ("21".equals(item.actionType)) {
            tvItemName.setText("摊销");
        } else if ("16".equals(item.actionType)) {
            tvItemName.setText("预付转支出");
        } else if ("15".equals(item.actionType)) {
            tvItemName.setText("预收转收入");
        } else if ("27".equals(item.actionType)) {
            tvItemName.setText("固定资产折旧");
        }
    }

    //选择对冲账目的回调接口
    OffsetAdapter.CheckCallback checkCallback = new OffsetAdapter.CheckCallback() {
        @Override
        public boolean onListen(int arapId, String arapType, double amount) {
            // The row's arapType decides which side it fills. With the current entry a receivable
            // with id 5 and 300 left, picking payable id 9 with 120 sets apId to 9 and apAmount to
            // 120, and tvAmount shows "120.0".
            if ("0".equals(arapType)) {
                arId = arapId;
                arAmount = amount; //应收单 金额
            } else {
                apId = arapId;
                apAmount = amount;
            }

            // Rows whose id matches either side are marked chosen and all others are cleared, so a
            // new pick moves the mark.
            for (ArApList.ArAp temp : mArApList) {
                if (temp.getArapId() == arId || temp.getArapId() == apId)
                    temp.setChosen(true);
                else
                    temp.setChosen(false);
            }
            mBtnNext.setEnabled(true);
            mOffsetAdapter.notifyDataSetChanged();
            tvAmount.setText("" + Math.min(arAmount, apAmount));

            return false;
        }
    };

    @OnClick(R.id.btn_next)
    void next() {
        // The receivable side is checked first, then the payable side; a toast names the first one
        // missing.
        if (arId == 0)
            ToastUtil.toast("请选择应收账目");
        else if (apId == 0)
            ToastUtil.toast("请选择应付账目");
        else {
            // Reuses the incoming intent, so its extras, including arAp, travel to OffsetActivity
            // along with the new ones; request code 1 is matched in onActivityResult.
            Intent intent = getIntent();
            intent.putExtra("arId", arId);
            intent.putExtra("apId", apId);
            intent.putExtra("payeeId", payeeId);
            intent.putExtra("arapType", arAp.arapType); //当前账目的类型
            intent.putExtra("amount", tvAmount.getText().toString());
            intent.setClass(this, OffsetActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    @OnItemClick(R.id.listView)
    void choose(int position, View view) {
        // Rows with id -1 are ignored; for any other row, tapping it checks that row's radio
        // button.
        if (mArApList.get(position).getArapId() != -1) {

            ((AppCompatRadioButton) view.findViewById(R.id.checkbox)).setChecked(true);
        }
    }

    void loadData() {
        swipe.setRefreshing(true);
        // The list is cleared before the request so a refresh does not duplicate rows. The adapter
        // is notified of the clear at once and again when the response arrives.
        mArApList.clear();
        mOffsetAdapter.notifyDataSetChanged();
        Map<String, String> postParams = new HashMap<>();
        // Only payeeId is posted; url alone decides which side's list is fetched.
        postParams.put("payeeId", payeeId + "");

        NetManager.getInstance().request(postParams, url, 2,
                ArApList.class, new ResponseListener<ArApList>() {

                    @Override
                    public void fail(BaseData<ArApList> responseJSON) {
                        super.fail(responseJSON);
                        // Failure and network error both stop the refresh spinner; success passes
                        // the list to handleDate instead.
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void success(BaseData<ArApList> requestData) {

                        // The response is appended to the list that was cleared at the start, then
                        // handed to handleDate.
                        mArApList.addAll(requestData.getT().getList());
                        mOffsetAdapter.notifyDataSetChanged();
                        handleDate(mArApList, true);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the list; the picks held in arId and apId are kept.
        loadData();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from OffsetActivity with request code 1 closes this screen and
        // passes RESULT_OK up; any other result leaves the user here to pick again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
