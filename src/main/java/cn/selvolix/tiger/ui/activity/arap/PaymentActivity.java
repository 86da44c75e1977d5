/*
 * Records a payment to a payee and can settle outstanding payables with it. onCreate reads the
 * payee, the source flag and the allocation extras from the launching intent, then shows an
 * on-screen calculator that writes into the amount view. The account is picked on a child screen,
 * and its result fills account. save either calls commit directly or hands the selected images to
 * dealPic first. commit validates the input, builds the form (setPayeeAmount spreads the
 * allocation map into numbered fields), posts it, and on success returns RESULT_OK and closes.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.Calculator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 付款Activity
 */
public class PaymentActivity extends BaseTallyActivity {
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.text_view_tips)
    TextView tvTips;

    int payeeId;
    SubjectList.Subject account;
    String payeeName;
    /**
     * Values are the amounts typed per row, as text; an empty string marks a blank row, and
     * setPayeeAmount skips it.
     */
    Map<Integer, String> map;//key值为arapId

    boolean isFromApList;//标识是否是从明细进入（明细进入要限制金额）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_receipt);
        payeeId = getIntent().getIntExtra("payeeId", 0);
        payeeName = getIntent().getStringExtra("payeeName");
        isFromApList = getIntent().getBooleanExtra("fromApList", false);
        setTitle("付款");
        tvDate.setText(DateUtil.fmtDate(new Date()));
        tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
        map = new HashMap<>();
        // With a map extra, the allocation map replaces the empty one. Coming from the detail list
        // hides the tips line; otherwise it shows the summed settlement total.
        if (getIntent().hasExtra("map")) {
            map = (Map<Integer, String>) getIntent().getSerializableExtra("map");
            if (isFromApList) {
                tvTips.setVisibility(View.INVISIBLE);
            } else
                tvTips.setText("核销应付款合计：" + FmtUtil.fmtNumber(getIntent().getDoubleExtra("total", 0)));
            addCalculator();
        } else {
            tvTips.setVisibility(View.GONE);
            addCalculator();
        }

    }

    /**
     * 添加动画计算器
     */
    @Override
    public void addCalculator() {
        // The calculator fragment is added hidden and shown 10 ms later on a Handler, so show runs
        // after the scheduled transaction has been committed.
        calculator = new Calculator();
        calculator.setmFragmentManager(PaymentActivity.this.getSupportFragmentManager());
        calculator.setOnCalculateListener(new Calculator.onCalculateListener() {


            @Override
            public void initial() {
                // If the amount view already has text, it is reset to "0"; only an empty view is
                // prefilled with the total extra, which is 0 when absent.
                if (!TextUtils.isEmpty(tvMoney.getText().toString())) {
                    tvMoney.setText("0");
                } else
                    tvMoney.setText(FmtUtil.fmtNumber(getIntent().getDoubleExtra("total", 0)));
                if (calculator != null) calculator.initNumberBuffer();
            }

            @Override
            public void onResult(Double result, String format) {
                tvMoney.setText(format);
            }

            @Override
            public void onDisplay(String amount, Double result) {
                tvMoney.setText(amount);
            }
        });
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container_calculator, calculator).hide(calculator).commitAllowingStateLoss();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                calculator.show();

            }
        }, 10);
    }


    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // With no selected images, commit runs at once; otherwise dealPic deals with the images
        // first.
        saveAgain = false;
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @Override
    @OnClick(R.id.layout_money)
    public void inputAmount() {
        super.inputAmount();
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        startActivityForResult(intent, 1210);
    }

    @Override
    public void commit() {
        if (account == null) {
            ToastUtil.toast("请选择账户");
            return;
        }
        // Grouping commas are removed so the text parses: "1,200.50" becomes "1200.50".
        String amount = tvMoney.getText().toString().replace(",", "");
        // From the detail list the amount may not exceed the total extra: with a total of 500,
        // entering 600 shows a toast and stops.
        if (isFromApList) {
            if (Double.parseDouble(amount) > getIntent().getDoubleExtra("total", 0)) {
                ToastUtil.toast("还回欠款不能大于" + getIntent().getDoubleExtra("total", 0));
                return;
            }
        }
        ProgressDialogUtil.show(this, "正在保存");
        final Map<String, String> postParams = new HashMap<>();
        postParams.put("amount", amount);
        postParams.put("payeeId", payeeId + "");  //收款方id
        if (staff != null)
            postParams.put("staffId", "" + staff.getPartyId());
        if (branch != null)
            postParams.put("branchId", "" + branch.getBranchId());
        if (project != null)
            postParams.put("projectId", "" + project.getProjectId());
        // accountId is taken from the launching intent; the account picked on this screen is sent
        // as categoryId instead.
        postParams.put("accountId", getIntent().getIntExtra("accountId", 0) + "");
        postParams.put("categoryId", "" + account.getSubjectId());     //资金科目id
        postParams.put("remark", etRemark.getEditableText().toString());   //摘要
        postParams.put("tradeTime", tvDate.getText().toString());   //日期
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        // pic is the picture builder's text without its last character, or an empty string when no
        // image is selected.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
        // A detail-list payment settles exactly one entry: index 1 with the arapId extra and the
        // whole amount. Otherwise the map supplies the numbered entries.
        if (isFromApList) {
            postParams.put("apId1", getIntent().getStringExtra("arapId"));
            postParams.put("paidAmount1", amount);
            postParams.put("apNum", 1 + "");
        } else
            setPayeeAmount(postParams);
        NetManager.getInstance().requestOperate(postParams, "/mobile/arap/payment!doAdd.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                ToastUtil.toast(requestData.getReturnMsg());
                picCommitCallBack();
                PaymentActivity.this.setResult(RESULT_OK);
                PaymentActivity.this.finish();
            }
        });
    }

    /**
     * Numbers non-empty map entries from 1 in map iteration order. For example, {5:"100", 7:"",
     * 9:"30"} yields apId1=5, paidAmount1=100, apId2=9, paidAmount2=30 and apNum=2. An empty map
     * gives apNum=0.
     */
    void setPayeeAmount(Map<String, String> postParams) {
        int index = 1;
        for (int arapId : map.keySet()) {
            if (!"".equals(map.get(arapId))) {
                postParams.put("apId" + index, arapId + "");
                postParams.put("paidAmount" + index, map.get(arapId) + "");
                index++;
            }
        }
        postParams.put("apNum", (index - 1) + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1210 with RESULT_OK sets the account and its label; every other result goes
        // to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    tvAccount.setText(account.getSubjectName());
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
