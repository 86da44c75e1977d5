/*
 * Lets the user order a membership package. On start it shows the avatar and the package picked by
 * the "vip_level" extra, then asks the server for the amount due for one month. Picking an entry
 * in the wheel picker updates tvMonth, stores a month count in monthNum and requests the amount
 * again. commit asks for confirmation, then posts monthNum and the level to the order submit
 * endpoint. monthNum is the state shared by the pricing and order requests, so an order always
 * uses the month last sent for pricing.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:套餐下单
 */
public class NewOrderConfirmActivity extends BaseActivity {

    @Bind(R.id.tv_month)
    TextView tvMonth;//充值月份
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;//应付金额
    @Bind(R.id.btn_commit)
    Button btnCommit;//确认支付
    @Bind(R.id.avater)
    ImageView ivAvater;//头像
    @Bind(R.id.iv_vip_logo)
    ImageView ivVipLevel;//套餐图标
    @Bind(R.id.tv_package_name)
    TextView tvPackage;//套餐名字
    @Bind(R.id.tv_package_desc)
    TextView tvPackageDesc;//套餐描述

    /**
     * Starts at "1" to match the initial calculateAmount call in onCreate, and is overwritten by
     * calculateAmount for picker indexes 0 to 5.
     */
    String monthNum = "1";//选中月份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_order_confirm_new);
        initOrder();
        // Prices the default one-month choice at option index 0, so an amount is shown before the
        // picker is ever opened.
        calculateAmount("1", 0);
    }
    /**
     * 初始化头像,套餐信息
     */
    private void initOrder() {
        // A missing extra means level 1; a level outside 1 to 4 falls to default, which leaves the
        // icon and texts as the layout has them.
        int vipLevel = getIntent().getIntExtra("vip_level", 1);
        UserInfo userInfo = UserInfo.getInstance();
        ImageUtil.getImageLoader(AppData.getContext()).displayImage(userInfo.getPic(), ivAvater, ImageUtil.mineLogoOption);
        switch (vipLevel) {
            case 1:
                ivVipLevel.setImageResource(R.drawable.icon_vip_one_border);
                tvPackage.setText(getResources().getString(R.string.vip_level_name_one));
                tvPackageDesc.setText(getResources().getString(R.string.vip_level_one_desc));
                // Only level 1 relabels the commit button; the other levels keep the layout's
                // button text.
                btnCommit.setText("确认下单");
                break;
            case 2:
                ivVipLevel.setImageResource(R.drawable.icon_vip_two_border);
                tvPackage.setText(getResources().getString(R.string.vip_level_name_two));
                tvPackageDesc.setText(getResources().getString(R.string.vip_level_two_desc));
                break;
            case 3:
                ivVipLevel.setImageResource(R.drawable.icon_vip_three_border);
                tvPackage.setText(getResources().getString(R.string.vip_level_name_three));
                tvPackageDesc.setText(getResources().getString(R.string.vip_level_three_desc));
                break;
            case 4:
                ivVipLevel.setImageResource(R.drawable.icon_vip_four_border);
                tvPackage.setText(getResources().getString(R.string.vip_level_name_four));
                tvPackageDesc.setText(getResources().getString(R.string.vip_level_four_desc));
                break;
            default:
                break;
        }
        // The title is read back from tvPackage, so it follows whatever the switch above wrote
        // there.
        setTitle(tvPackage.getText());
    }
    /**
     * 确认支付
     */
    @OnClick(R.id.btn_commit)
    void commit() {
        // tvMonth gets text in this class only from the picker, so this check depends on the
        // layout's initial text or an earlier pick.
        if (TextUtils.isEmpty(tvMonth.getText().toString())) {
            ToastUtil.toast("月份不能为空");
            return;
        }
        DialogUtil.show(this, "温馨提示", "确定立即支付？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialogUtil.show(NewOrderConfirmActivity.this, "订单提交中...");
                Map<String, String> postParams = new HashMap<>();
                postParams.put("monthNum", monthNum);
                // The level is sent as a string from the same extra with the same default of 1
                // used by calculateAmount, so pricing and order agree.
                postParams.put("vip", "" + getIntent().getIntExtra("vip_level", 1));
                NetManager.getInstance().request(postParams, "/mobile/my/pay/order!submit.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // Reads orderInfo from the response body; an empty value only shows an
                        // error toast.
                        String orderInfo = requestData.getT().get("orderInfo").getAsString();
                        if (TextUtils.isEmpty(orderInfo)) {
                            ToastUtil.toast("提交失败，系统错误！");
                        }
                    }
                });
            }
        });
    }
    /**
     * 选择充值月份
     */
    @OnClick(R.id.layout_dead_line)
    void intoSelectTime() {
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        // Picker entries come from R.array.data_months, and the chosen entry's index is passed on
        // to calculateAmount as option. setSelectOptions(0, 0, 0) opens on the first entry every
        // time.
        final String[] stringArray = getResources().getStringArray(R.array.data_months);
        pvOptions.setPicker(DataHandlingUtils.arrToArrList(stringArray));//选择器数据
        pvOptions.setCyclic(false);//不循环滚动
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);//可点击屏幕外取消
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The month number is the text before the first space of the entry; for an entry
                // such as "2 months" the value passed is "2".
                String tx = stringArray[options1];
                tvMonth.setText(tx);
                calculateAmount(tx.split(" ")[0], options1);
            }
        });
        pvOptions.show();
    }
    /**
     * 计算支付金额
     *
     * @param selectMonth
     */
    private void calculateAmount(final String selectMonth, int option) {
        ProgressDialogUtil.show(this, "请稍等...");
        Map<String, String> postParams = new HashMap<>();
        // Indexes 0 to 2 use the number parsed from the entry text, while 3, 4 and 5 force 12, 24
        // and 36; for example, picking index 4 sends "24" whatever the entry reads. Any other
        // index leaves monthNum at its previous value.
        switch (option) {
            case 0:
                monthNum = selectMonth;
                break;
            case 1:
                monthNum = selectMonth;
                break;
            case 2:
                monthNum = selectMonth;
                break;
            case 3:
                monthNum = "12";
                break;
            case 4:
                monthNum = "24";
                break;
            case 5:
                monthNum = "36";
                break;
        }
        postParams.put("monthNum", monthNum);
        postParams.put("vip", "" + getIntent().getIntExtra("vip_level", 1));
        NetManager.getInstance().request(postParams, "/mobile/pay/order!amount.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                // dueAmount arrives as a string and is parsed to Double, so a value of 30 is shown
                // as "¥ 30.0". Non-numeric text throws NumberFormatException here.
                Double dueAmount = Double.parseDouble(requestData.getT().get("dueAmount").getAsString());
                tvTotalAmount.setText("¥ " + dueAmount);
            }
        });
    }
}
