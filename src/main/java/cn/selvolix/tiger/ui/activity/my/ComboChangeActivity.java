/*
 * Shows the price of switching from the current membership plan to another one, then submits the
 * change order. The plan levels and the amount already held arrive as intent extras.
 * calculateAmount asks the server for the price of the target plan, with or without an invoice,
 * fills the amount views, and keeps the amount due in totalAmount. confirm checks the invoice
 * fields when an invoice is requested, then passes the order parameters, and whether anything is
 * due, to the base class's orderSubmit.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ComboChangeBean;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ComboChangeActivity extends BasePayActivity {

    /**
     * Intent extra keys: the two plan keys carry an int plan level, and REMAIN_AMOUNT carries a
     * double that is shown as the saved amount.
     */
    public static String CURRENT_PLAN = "CURRENT_PLAN";
    public static String CHANGED_PLAN = "CHANGED_PLAN";
    public static String REMAIN_AMOUNT = "remain_amount";

    @Bind(R.id.tv_change_combo_name)
    TextView tvChageComboName;
    @Bind(R.id.tv_current_combo_name)
    TextView tvCurrentComboName;
    @Bind(R.id.tv_should_pay)
    TextView tvShouldPay;
    @Bind(R.id.tv_save_amount)
    TextView tvSaveAmount;
    @Bind(R.id.tv_delivery_costs)
    TextView tvDeliveryCosts;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;

    /**
     * Amount due from the last price reply; it stays 0 until a reply arrives, and confirm uses it
     * to tell orderSubmit whether anything is payable.
     */
    double totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_combo_change);
        // Both plan extras default to level 1 when they are absent.
        setComboName(getIntent().getIntExtra(CURRENT_PLAN, 1), tvCurrentComboName);
        setComboName(getIntent().getIntExtra(CHANGED_PLAN, 1), tvChageComboName);
        initView();
        // Prices the order once at start-up, using the invoice checkbox's initial state.
        calculateAmount(mCheckBox.isChecked());
    }

    private void initView() {
        mExpandLayout.getHeaderLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified super call runs BasePayActivity's expand directly, even if this
                // class overrides it.
                ComboChangeActivity.super.expand();
            }
        });
    }


    /**
     * Levels 1 to 4 map to the four edition names; any other level leaves the view showing an
     * empty string.
     */
    private void setComboName(int vip, TextView tvName) {
        String name = "";
        switch (vip) {
            case 1:
                name = "入门版";
                break;
            case 2:
                name = "标准版";
                break;
            case 3:
                name = "旗舰版";
                break;
            case 4:
                name = "至尊版";
                break;
        }
        tvName.setText(name);
    }

    /**
     * 获取价格
     *
     * @param isChecked 是否需要发票
     */
    @Override
    public void calculateAmount(boolean isChecked) {
        ProgressDialogUtil.show(this, "请稍等...");
        Map<String, String> postParams = new HashMap<>();
        // The vip, orderType and invoice values here match the ones confirm submits, so the price
        // shown is for the same order.
        postParams.put("vip", "" + getIntent().getIntExtra(CHANGED_PLAN, 1));
        postParams.put("orderType", "3");
        postParams.put("invoice", isChecked ? "1" : "0");
        NetManager.getInstance().request(postParams, "/mobile/pay/order!amount.do", 1, ComboChangeBean.class,
                new ResponseListener<ComboChangeBean>() {
                    @Override
                    public void success(BaseData<ComboChangeBean> data) {
                        ComboChangeBean comboChangeBean = data.getT();
                        tvShouldPay.setText("¥ " + FmtUtil.fmtNum(comboChangeBean.amount));
                        // The saved amount comes from the intent, not from the reply; for example,
                        // an extra of 12.5 is shown formatted whatever the server returns.
                        double remainA = getIntent().getDoubleExtra(REMAIN_AMOUNT, 0);
                        tvSaveAmount.setText("¥ " + FmtUtil.fmtNum(remainA));
                        tvDeliveryCosts.setText("¥ " + FmtUtil.fmtNum(comboChangeBean.fee));
                        tvTotalAmount.setText("合计：" + "¥ " + FmtUtil.fmtNum(comboChangeBean.dueAmount));
                        totalAmount = comboChangeBean.dueAmount;
                    }
                }
        );
    }

    @OnClick(R.id.bt_confirm)
    void confirm() {
        // Invoice details are checked only when an invoice is requested, in the order title, name,
        // phone, address, stopping at the first empty field; the phone format is checked last.
        if (mCheckBox.isChecked()) {
            if (TextUtils.isEmpty(mEtBillName.getText().toString())) {
                ToastUtil.toast("发票抬头不能为空！");
                return;
            }
            if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
                ToastUtil.toast("姓名不能为空！");
                return;
            }
            if (TextUtils.isEmpty(mEtMobilePhone.getText().toString())) {
                ToastUtil.toast("手机号不能为空！");
                return;
            }
            if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
                ToastUtil.toast("邮件地址不能为空！");
                return;
            }
            // Requires eleven characters beginning with 1, a second character from the class, then
            // nine digits; 13812345678 passes, and 12812345678 fails on its second digit.
            Pattern pattern = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
            if (!pattern.matcher(mEtMobilePhone.getText().toString()).matches()) {
                ToastUtil.toast("号码格式不符合要求");
                return;
            }
        }

        //提交订单
        Map<String, String> postParams = new HashMap<>();
        postParams.put("vip", getIntent().getIntExtra(CHANGED_PLAN, 1) + "");
        postParams.put("orderType", "3");
        postParams.put("invoice", mCheckBox.isChecked() ? "1" : "0");
        // Invoice contact fields are added only when the box is ticked, so an order without an
        // invoice carries just vip, orderType and invoice.
        if (mCheckBox.isChecked()) {
            postParams.put("tel", mEtMobilePhone.getText().toString());
            postParams.put("invoiceTitle", mEtBillName.getText().toString());
            postParams.put("address", mEtAddress.getText().toString());
            postParams.put("contact", mEtUserName.getText().toString());
        }
        // If the last reply gave an amount due of 0, or no reply has arrived yet, false is passed.
        orderSubmit(postParams, totalAmount != 0);
    }
}
