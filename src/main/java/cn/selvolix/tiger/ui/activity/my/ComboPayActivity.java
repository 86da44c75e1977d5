/*
 * Shows a VIP plan purchase or renewal, asks the server for its price and submits the order.
 * onCreate sets the layout and fills logo, name, description and list price from the CURRENT_PLAN
 * and IS_YEAR extras. It then calls calculateAmount with the inherited invoice checkbox state to
 * request the payable, delivery and total amounts. confirm validates the invoice fields only when
 * that checkbox is ticked, then sends the same order parameters plus contact details to the
 * inherited orderSubmit. Both requests derive vip, orderType, invoice and monthNum from the same
 * intent extras, so a change to one map belongs in the other.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class ComboPayActivity extends BasePayActivity {
    /**
     * Intent extra: true marks a renewal, sent as orderType 2; false or absent means a purchase,
     * orderType 1.
     */
    public static final String ORDER_TYPE_IS_RENEW = "ORDER_TYPE_IS_RENEW";//续费类型
    /**
     * MONTH and YEAR prefix the level name; for example, a yearly level-one plan shows the YEAR
     * text, two spaces, then the level-one name.
     */
    public static final String MONTH = "1个月";
    public static final String YEAR = "1年";
    /**
     * Intent extra holding the VIP level, 1 to 4; every read defaults to 1 when it is missing.
     */
    public static String CURRENT_PLAN = "CURRENT_PLAN";//查看的套餐类型

    /**
     * Intent extra: true selects the yearly plan (monthNum 12 and the year price strings), false
     * or absent the monthly one.
     */
    public static String IS_YEAR = "IS_YEAR";
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_package_name)
    TextView tvLevelName;
    @Bind(R.id.tv_package_desc)
    TextView tvLevelDesc;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_delivery_costs)
    TextView tvDeliveryCosts;
    @Bind(R.id.tv_should_pay)
    TextView tvShouldPay;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_combo_pay);
        // Runs after setContent because setViewTitle and calculateAmount write into the bound view
        // fields.
        setViewTitle(getIntent().getIntExtra(CURRENT_PLAN, 1));
        // Fetches the payable amounts up front, using whatever state the inherited invoice
        // checkbox has at this point.
        calculateAmount(mCheckBox.isChecked());
        initView();
    }

    private void initView() {
        mExpandLayout.getHeaderLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
    }

    /**
     * 根据当前的套餐类型，显示相应的文字
     *
     * @param vipLevel
     */
    private void setViewTitle(int vipLevel) {
        // Each level picks its own logo, description and price string; the IS_YEAR extra chooses
        // between the yearly and monthly price and the YEAR or MONTH prefix on the name. A level
        // outside 1 to 4 matches no case and leaves the views as laid out.
        switch (vipLevel) {
            case 1://初级
                ivLogo.setImageResource(R.drawable.icon_vip_one);
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_one_desc));
                if (getIntent().getBooleanExtra(IS_YEAR, false)) {
                    tvAmount.setText(getResources().getString(R.string.vip_level_one_price_year_no_month));
                    tvLevelName.setText(YEAR + "  " + getResources().getString(R.string.vip_level_name_one));
                } else {
                    tvAmount.setText(getResources().getString(R.string.vip_level_one_price_no_month));
                    tvLevelName.setText(MONTH + "  " + getResources().getString(R.string.vip_level_name_one));
                }
                break;
            case 2://中级
                ivLogo.setImageResource(R.drawable.icon_vip_two);
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_two_desc));
                if (getIntent().getBooleanExtra(IS_YEAR, false)) {
                    tvAmount.setText(getResources().getString(R.string.vip_level_two_price_year_no_month));
                    tvLevelName.setText(YEAR + "  " + getResources().getString(R.string.vip_level_name_two));
                } else {
                    tvAmount.setText(getResources().getString(R.string.vip_level_two_price_no_month));
                    tvLevelName.setText(MONTH + "  " + getResources().getString(R.string.vip_level_name_two));
                }
                break;
            case 3://高级
                ivLogo.setImageResource(R.drawable.icon_vip_three);
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_three_desc));
                if (getIntent().getBooleanExtra(IS_YEAR, false)) {
                    tvAmount.setText(getResources().getString(R.string.vip_level_three_price_year_no_month));
                    tvLevelName.setText(YEAR + "  " + getResources().getString(R.string.vip_level_name_three));
                } else {
                    tvAmount.setText(getResources().getString(R.string.vip_level_three_price_no_month));
                    tvLevelName.setText(MONTH + "  " + getResources().getString(R.string.vip_level_name_three));
                }
                break;
            case 4://旗舰级
                ivLogo.setImageResource(R.drawable.icon_vip_four);
                tvLevelName.setText(getResources().getString(R.string.vip_level_name_four));
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_four_desc));
                if (getIntent().getBooleanExtra(IS_YEAR, false)) {
                    tvAmount.setText(getResources().getString(R.string.vip_level_four_price_year_no_month));
                    tvLevelName.setText(YEAR + "  " + getResources().getString(R.string.vip_level_name_four));
                } else {
                    tvAmount.setText(getResources().getString(R.string.vip_level_four_price_no_month));
                    tvLevelName.setText(MONTH + "  " + getResources().getString(R.string.vip_level_name_four));
                }
                break;
        }
    }

    /**
     * 计算总额
     *
     * @param isChecked
     */
    @Override
    public void calculateAmount(boolean isChecked) {
        ProgressDialogUtil.show(this, "请稍等...");
        Map<String, String> postParams = new HashMap<>();
        // Example: CURRENT_PLAN 2, IS_YEAR true, no renew flag and the box ticked give vip=2,
        // orderType=1, invoice=1, monthNum=12.
        postParams.put("vip", getIntent().getIntExtra(CURRENT_PLAN, 1) + "");//vip：1、2、3、4依次代表初级、中级、高级和旗舰版。
        postParams.put("orderType", getIntent().getBooleanExtra(ORDER_TYPE_IS_RENEW, false) ? "2" : "1");//1为购买，2为续费。
        postParams.put("invoice", (isChecked == true ? "1" : "0"));//是否开发票 1:是0:否
        if (getIntent().getBooleanExtra(IS_YEAR, false)) {
            postParams.put("monthNum", "12");//vip购买时长，单位月。
        } else {
            postParams.put("monthNum", "1");//vip购买时长，单位月。
        }
        // The server computes the prices; on success, amount, fee and dueAmount from the response
        // are converted with Double.valueOf, formatted by FmtUtil.fmtNum and shown as the payable
        // amount, delivery cost and total.
        NetManager.getInstance().request(postParams, "/mobile/pay/order!amount.do", 1, ComboChangeBean.class, new ResponseListener<ComboChangeBean>() {
            @Override
            public void success(BaseData<ComboChangeBean> requestData) {
                ComboChangeBean changeBean = requestData.getT();
                /*应付金额*/
                tvShouldPay.setText("¥ " + FmtUtil.fmtNum(Double.valueOf(changeBean.amount)));
                /*用户选择余款*/
                double remain = getIntent().getDoubleExtra(ComboChangeActivity.REMAIN_AMOUNT, 0);
                /*运费*/
                tvDeliveryCosts.setText("¥ " + FmtUtil.fmtNum(Double.valueOf(changeBean.fee)));
                /*合计*/
                tvTotalAmount.setText("合计：¥ " + FmtUtil.fmtNum(Double.valueOf(changeBean.dueAmount)));
            }
        });
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.bt_confirm)
    void confirm() {
        // Invoice details are required only when the invoice checkbox is ticked; each empty field
        // stops with a toast naming it, checked in the order title, name, phone, address.
        if (mCheckBox.isChecked() == true) {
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
            // The phone must be exactly eleven characters: 1, one character from the bracketed
            // set, then nine digits.
            Pattern p = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
            if (!p.matcher(mEtMobilePhone.getText().toString()).matches()) {
                ToastUtil.toast("号码格式不符合要求");
                return;
            }
        }
        // Same vip, orderType, invoice and monthNum rules as calculateAmount, so the submitted
        // order matches the amounts shown.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("vip", getIntent().getIntExtra(CURRENT_PLAN, 1) + "");//vip：1、2、3、4依次代表初级、中级、高级和旗舰版。
        postParams.put("orderType", getIntent().getBooleanExtra(ORDER_TYPE_IS_RENEW, false) ? "2" : "1");//1为购买，2为续费。
        postParams.put("invoice", (mCheckBox.isChecked() ? "1" : "0"));//是否开发票 1:是0:否
        if (getIntent().getBooleanExtra(IS_YEAR, false)) {
            postParams.put("monthNum", "12");//vip购买时长，单位月。
        } else {
            postParams.put("monthNum", "1");//vip购买时长，单位月。
        }
        // Contact and invoice fields are sent only with an invoice, mirroring the validation
        // above.
        if (mCheckBox.isChecked() == true) {
            postParams.put("tel", mEtMobilePhone.getText().toString());
            postParams.put("invoiceTitle", mEtBillName.getText().toString());
            postParams.put("address", mEtAddress.getText().toString());
            postParams.put("contact", mEtUserName.getText().toString());
        }
        orderSubmit(postParams, true);
    }


}
