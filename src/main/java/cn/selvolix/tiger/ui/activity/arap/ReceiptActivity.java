/*
 * Records money received from a payee against outstanding receivables. onCreate reads the payee,
 * an optional map of receivable ids to amounts and a total from the launching intent, then
 * installs a calculator fragment that edits the amount shown in tvMoney. The user picks an account
 * through PickAccountActivity, whose result fills account. save then either commits at once or
 * hands the selected images to dealPic, and commit checks the input, posts every field to the
 * receipt endpoint and finishes with RESULT_OK on success. tvMoney, tvDate, etRemark, calculator,
 * staff, branch and project come from BaseTallyActivity.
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
 * 收款
 */
public class ReceiptActivity extends BaseTallyActivity {

    /**
     * True when opened from the receivables list; then a single receivable, named by the arapId
     * extra, is settled and the amount may not exceed the total extra.
     */
    boolean isFromArList;

    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.text_view_tips)
    TextView tvTips;

    /**
     * Set only by a pick that returns RESULT_OK; while it is null, commit shows a toast and posts
     * nothing.
     */
    SubjectList.Subject account;

    /**
     * Read from the intent; payeeId defaults to 0 when the extra is absent and is posted with
     * every receipt.
     */
    int payeeId;
    String payeeName;

    /**
     * Receivable id to amount to settle; it stays empty unless the intent carries a map extra, and
     * setPayeeAmount reads it.
     */
    Map<Integer, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_receipt);

        payeeId = getIntent().getIntExtra("payeeId", 0);
        payeeName = getIntent().getStringExtra("payeeName");
        isFromArList = getIntent().getBooleanExtra("fromArList", false);

        setTitle("收款");
        tvDate.setText(DateUtil.fmtDate(new Date()));
        tvMoney.setTextColor(getResources().getColor(R.color.amount_red));

        map = new HashMap<>();

        // With a map, the tips line shows the total to settle, except from the receivables list,
        // where it is INVISIBLE and keeps its space; without a map it is GONE.
        if (getIntent().hasExtra("map")) {
            map = (Map<Integer, String>) getIntent().getSerializableExtra("map");

            if (isFromArList) {
                tvTips.setVisibility(View.INVISIBLE);
            } else {
                tvTips.setText("核销应收款合计：" + FmtUtil.fmtNumber(getIntent().getDoubleExtra("total", 0)));
            }
            addCalculator();
        } else {
            tvTips.setVisibility(View.GONE);
            addCalculator();
        }

    }

    /**
     * Adds a new Calculator to container_calculator in hidden state, then shows it 10 ms later
     * through a Handler on the current thread; commitAllowingStateLoss lets the transaction go
     * through even after the activity state has been saved.
     */
    @Override
    public void addCalculator() {
        calculator = new Calculator();

        calculator.setmFragmentManager(getSupportFragmentManager());
        calculator.setOnCalculateListener(new Calculator.onCalculateListener() {
            @Override
            public void initial() {
                // 初始化 第一次进来显示金额，非第一次显示0
                if (TextUtils.isEmpty(tvMoney.getText().toString())) {
                    // Example: on first open tvMoney is empty, so a total extra of 1500 is shown
                    // through fmtNumber; every later initial call resets it to 0, and a missing
                    // total extra gives 0.
                    tvMoney.setText(FmtUtil.fmtNumber(getIntent().getDoubleExtra("total", 0)));
                } else {
                    tvMoney.setText("0");
                }

                if (calculator != null) {
                    calculator.initNumberBuffer();
                }
            }

            // Both the running display and the final result write the calculator's text to
            // tvMoney, which is why commit strips commas before parsing.
            @Override
            public void onDisplay(String text, Double result) {
                tvMoney.setText(text);
            }

            @Override
            public void onResult(Double result, String text) {
                tvMoney.setText(text);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.container_calculator, calculator).hide(calculator).commitAllowingStateLoss();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                calculator.show();
            }

        }, 10);
    }

    @Override
    @OnClick(R.id.layout_money)
    public void inputAmount() {
        super.inputAmount();
    }

    /**
     * Clears the base class's saveAgain flag, then commits directly when no images are selected;
     * otherwise dealPic receives the image list.
     */
    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        saveAgain = false;
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    /**
     * Request code 1210 routes the picked account back to onActivityResult.
     */
    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        startActivityForResult(intent, 1210);
    }

    @Override
    public void commit() {
        if (account == null) {
            ToastUtil.toast("请选择账户");
        } else {
            // Commas are removed before the amount is parsed and posted, so "1,200.50" becomes
            // "1200.50".
            final String amount = tvMoney.getText().toString().replace(",", "");
            // 从往来清单过来，收回欠款不超过本人欠款
            if (isFromArList && Double.parseDouble(amount) > getIntent().getDoubleExtra("total", 0)) {
                // Example: with a total of 500, an amount of 600 shows this toast and nothing is
                // posted; 500 itself passes because the check is strictly greater.
                ToastUtil.toast("收回欠款不能大于" + getIntent().getDoubleExtra("total", 0));
            } else {
                ProgressDialogUtil.show(this, "正在保存");

                Map<String, String> postParams = new HashMap<>();
                postParams.put("amount", amount);
                postParams.put("payeeId", payeeId + "");

                // Staff, branch and project ids are sent only when the base class has them set.
                if (staff != null) {
                    postParams.put("staffId", staff.getPartyId() + "");
                }
                if (branch != null) {
                    postParams.put("branchId", branch.getBranchId() + "");
                }
                if (project != null) {
                    postParams.put("projectId", project.getProjectId() + "");
                }

                // accountId comes from the intent and defaults to 0, while the picked account is
                // sent as categoryId.
                postParams.put("accountId", getIntent().getIntExtra("accountId", 0) + "");
                postParams.put("categoryId", account.getSubjectId() + "");
                postParams.put("remark", etRemark.getEditableText().toString());
                postParams.put("tradeTime", tvDate.getText().toString());
                postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
                // With images, the last character of mPicBuilder's text is dropped; with none, pic
                // is an empty string and picNum is 0.
                postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));

                // From the receivables list, the single receivable gets the whole amount;
                // otherwise setPayeeAmount turns each entry of map into a numbered pair.
                if (isFromArList) {
                    postParams.put("arId1", getIntent().getStringExtra("arapId"));
                    postParams.put("paidAmount1", amount);
                    postParams.put("arNum", "1");
                } else {
                    setPayeeAmount(postParams);
                }

                // Only a success callback is supplied; it shows the returned message, runs
                // picCommitCallBack and returns RESULT_OK to the caller before closing.
                NetManager.getInstance().requestOperate(postParams, "/mobile/arap/receipt!doAdd.do", 2,
                        "Entry,Voucher", String.class, new ResponseListener<String>() {
                            @Override
                            public void success(BaseData<String> requestData) {
                                ToastUtil.toast(requestData.getReturnMsg());
                                picCommitCallBack();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

            }
        }
    }

    /**
     * Numbers the pairs from 1 and skips entries whose amount is an empty string; for example,
     * {7:"100", 9:"", 12:"50"} gives two pairs with arNum 2, 7 and 12 being numbered in HashMap
     * iteration order.
     */
    void setPayeeAmount(Map<String, String> postParams) {
        int i = 1;
        for (int id : map.keySet()) {
            if (!"".equals(map.get(id))) {
                postParams.put("arId" + i, id + "");
                postParams.put("paidAmount" + i, map.get(id) + "");
                i++;
            }
        }

        postParams.put("arNum", (i - 1) + "");
    }

    /**
     * Only request code 1210 with RESULT_OK is handled here and fills account and its name; every
     * other result goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210: // 查账户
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
