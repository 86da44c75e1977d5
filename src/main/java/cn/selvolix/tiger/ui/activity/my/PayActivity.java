/*
 * Subscription purchase screen: the user picks a user count, a duration and an order type from
 * list dialogs, and each pick re-requests a price quote from the server once both count and
 * duration are set. Eight feature tiles reuse one shared dialog, filling its title, icon and tip
 * text before showing it. Submitting posts the same parameters, then opens OrderConfirmActivity
 * with the returned order data and closes this screen when the confirmation result reports
 * payment. State is kept in the selectedUserNum, selectedMonthNum and orderType fields, which both
 * the quote and the submit requests read.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {


    /**
     * Built once in onCreate and reused by all eight tile handlers, so each handler overwrites
     * what the last one set.
     */
    private android.support.v7.app.AlertDialog dlg;
    /**
     * Holds the icon most recently loaded by a tile handler; it is replaced on every tap.
     */
    Drawable ico;
    @Bind(R.id.tv_pick_plan)
    TextView tvPickPlan;
    @Bind(R.id.tv_pick_time)
    TextView tvPickTime;
    @Bind(R.id.tv_dueAmount)
    TextView tvDueAmount;
    @Bind(R.id.tv_pick_type)
    TextView tvPickType;
    private PopupMenu typeList;
    /**
     * Each label must be a number followed by the user suffix, because showUserNumDialog turns the
     * label into selectedUserNum by removing that suffix and parsing the rest.
     */
    private String[] userNumArray = new String[]{"2用户", "10用户", "50用户", "100用户"};
    /**
     * Parallel arrays: the label at index i in timesArray stands for months[i], so both must keep
     * the same length and order.
     */
    private final String[] timesArray = new String[]{"1月", "3月", "6月", "1年(另赠送3个月)", "2年(另赠送9个月)", "3年(另赠送15个月)"};
    private final Integer[] months = new Integer[]{1, 3, 6, 12, 24, 36};
    /**
     * Zero means not chosen yet; calculateAmount and submitOrder do nothing with the server until
     * both counts are non-zero.
     */
    private int selectedUserNum = 0;
    private int selectedMonthNum = 0;
    /**
     * Bonus value from the last quote; the value passed to the confirmation screen is read again
     * from the submit response.
     */
    private Integer present = 0;
    private Double dueAmount = 0d;
    /**
     * Starts as "1", which matches index 0 of Constants.orderTypes that onCreate shows as the
     * initial type label.
     */
    private String orderType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before the bound text views are used on the next line.
        setContent(R.layout.activity_pay);
        tvPickType.setText(Constants.orderTypes[0]);
        // The tips layout is inflated and attached once; the ok button only cancels the dialog, so
        // the dialog object stays valid for the next tile tap.
        dlg = new AlertDialog.Builder(this).create();
        dlg.setIcon(null);
        dlg.setTitle(null);
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_vip_tips, null);
        dlg.setView(textEntryView);
        textEntryView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    @OnClick(R.id.vip1)
    void showVip1() {
        // show() comes first so the inflated layout is attached to the window before its title and
        // tips views are looked up through getWindow().
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("多用户分权限");
        ico = getResources().getDrawable(R.drawable.ic_vip1);
        // setCompoundDrawables does not size the drawable itself, so bounds are set from its
        // minimum size or the icon would draw with empty bounds.
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("可以设置多个子用户,分别设置不同的权限");
    }

    /**
     * Follows the same steps as showVip1, with this tile's title, icon and tip text.
     */
    @OnClick(R.id.vip2)
    void showVip2() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("审核");
        ico = getResources().getDrawable(R.drawable.ic_vip2);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("一人记账，一个审核。审核过的账不能修改。");
        dlg.show();
    }

    @OnClick(R.id.vip3)
    void showVip3() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("回收站");
        ico = getResources().getDrawable(R.drawable.ic_vip3);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("已经删除的数据，还可以从回收站中恢复回来");
    }

    /**
     * Same pattern as the other tiles; only the text and icon resource differ.
     */
    @OnClick(R.id.vip4)
    void showVip4() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("Excel");
        ico = getResources().getDrawable(R.drawable.ic_vip4);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("将数据导出或导入excel格式。");
    }

    @OnClick(R.id.vip5)
    void showVip5() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("历史记录");
        ico = getResources().getDrawable(R.drawable.ic_vip5);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("每一步操作，都会记录下来，供以后查阅");
    }

    @OnClick(R.id.vip6)
    void showVip6() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("销售分析");
        ico = getResources().getDrawable(R.drawable.ic_vip6);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("分析哪个商品卖的好");
    }

    @OnClick(R.id.vip7)
    void showVip7() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("批量记账");
        ico = getResources().getDrawable(R.drawable.ic_vip7);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("一次性记录大量的账目时用这个功能，更快捷");
    }

    /**
     * Same pattern as the other tiles, for the last of the eight feature tiles.
     */
    @OnClick(R.id.vip8)
    void showVip8() {
        dlg.show();

        ((TextView) dlg.getWindow().findViewById(R.id.title)).setText("定时记账");
        ico = getResources().getDrawable(R.drawable.ic_vip8);
        ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.title)).setCompoundDrawables(null, ico, null, null);
        ((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("设置一个时间，到时定期记账。用于记录房租、宽带等重复性的账");
    }

    @OnClick(R.id.pick_planTime)
    void showPickTimeDialog() {
        DialogUtil.show(this, "开通时长", timesArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes timesArray, and the same index picks the month count; for example,
                // picking the fourth label gives months[3] = 12.
                PayActivity.this.selectedMonthNum = months[which];

                // Integer division picks the shown unit: 12, 24 or 36 months give 1, 2 or 3 years,
                // while 1, 3 or 6 months give 0 and fall to the month branch.
                int year = PayActivity.this.selectedMonthNum / 12;

                if (year != 0) {
                    tvPickTime.setText(year + "年");
                } else {
                    // Runs only for durations under a year, so the remainder equals the month
                    // count; 6 months shows as "6" plus the month suffix.
                    tvPickTime.setText(PayActivity.this.selectedMonthNum % 12 + "月");
                }

                dialog.dismiss();

                // Re-quotes after each pick; the quote is only sent when a user count has also
                // been chosen.
                calculateAmount();
            }
        });
    }

    @OnClick(R.id.pick_userNum)
    void showUserNumDialog() {
        DialogUtil.show(this, "用户数", userNumArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvPickPlan.setText(userNumArray[which]);
                // Turns a label such as "10" plus the user suffix into 10; a label without a
                // leading number would make parseInt throw here.
                selectedUserNum = Integer.parseInt(userNumArray[which].replace("用户", ""));

                dialog.dismiss();

                calculateAmount();
            }
        });
    }

    @OnClick(R.id.pick_pay_type)
    void showTypeDialog() {

        DialogUtil.show(this, "付费类型", Constants.orderTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 2 does not become an order type: it shows the unsupported-on-Android
                // notice and leaves orderType and the label unchanged.
                if (which == 2) {
                    showOrderFail();
                } else {
                    tvPickType.setText(Constants.orderTypes[which]);
                    // Converts the zero-based list index to the server's one-based code, so the
                    // first entry sends "1" and the second sends "2".
                    String ot = which + 1 + "";
                    orderType = ot;
                }
                dialog.dismiss();
                // Called for every choice, including index 2, so the quote is re-requested with
                // the unchanged orderType.
                calculateAmount();
            }
        });

    }

    private void showOrderFail() {
        // Tells the user the plan change must go through customer service or the website.
        DialogUtil.show(this, "抱歉", "安卓端暂不支持“更改套餐”，\n您可以:\n1.联系客服办理\n2.登录www.bookkeeping.example办理");
    }

    private void calculateAmount() {
        // Until both counts are chosen there is nothing to quote, so no request is made and the
        // due-amount text keeps its previous value.
        if (selectedMonthNum == 0 || selectedUserNum == 0) {

        } else {
            ProgressDialogUtil.show(this, "请稍等");
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("orderType", orderType);
            postParams.put("userNum", selectedUserNum + "");
            postParams.put("monthNum", selectedMonthNum + "");
            // The start time is the device's current local time in the given pattern, so quotes
            // made a while apart can differ.
            postParams.put("startTime", DateUtil.fmtDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            NetManager.getInstance().request(postParams, "/mobile/pay/orderForNew!amount.do", 1, JsonObject.class,
                    new ResponseListener<JsonObject>() {
                        @Override
                        public void success(BaseData<JsonObject> requestData) {
                            // The server returns both numbers as strings, so they are read with
                            // getAsString and parsed; a non-numeric value would throw during
                            // parsing.
                            dueAmount = Double.parseDouble(requestData.getT().get("dueAmount").getAsString());
                            present = Integer.parseInt(requestData.getT().get("present").getAsString());
                            if (dueAmount != null) {
                                tvDueAmount.setText(String.valueOf(dueAmount) + "元");
                            }
                        }
                    });
        }
    }


    @OnClick(R.id.btn_pay)
    void submitOrder() {
        // Uses the same check as calculateAmount, but tells the user what is missing instead of
        // silently skipping.
        if (selectedMonthNum == 0 || selectedUserNum == 0) {
            ToastUtil.toast("请选择用户数和开通时长！");
        } else {
            ProgressDialogUtil.show(this, "订单提交中...");
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("orderType", orderType);
            postParams.put("userNum", selectedUserNum + "");
            postParams.put("monthNum", selectedMonthNum + "");
            postParams.put("startTime", DateUtil.fmtDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            NetManager.getInstance().request(postParams, "/mobile/my/pay/orderForNew!submit.do", 1, JsonObject.class,
                    new ResponseListener<JsonObject>() {
                        @Override
                        public void success(BaseData<JsonObject> requestData) {
                            // An empty orderInfo is treated as a failed submission, so no
                            // confirmation screen opens and the quoted amount stays on screen.
                            String orderInfo = requestData.getT().get("orderInfo").getAsString();
                            if (TextUtils.isEmpty(orderInfo)) {
                                ToastUtil.toast("提交失败，系统错误！");
                            } else {
                                // The submitted amount from the server replaces the earlier quote,
                                // both on screen and in what the confirmation screen receives.
                                dueAmount = Double.parseDouble(requestData.getT().get("amount").getAsString());
                                tvDueAmount.setText(String.valueOf(dueAmount) + "元");
                                Intent intent = new Intent(PayActivity.this, OrderConfirmActivity.class);
                                // The type label text is passed with the numeric code so the
                                // confirmation screen can show it without looking it up again.
                                intent.putExtra("orderTypeText", tvPickType.getText().toString());
                                intent.putExtra("orderType", orderType);
                                intent.putExtra("month", selectedMonthNum);
                                intent.putExtra("userNum", selectedUserNum);
                                intent.putExtra("amount", dueAmount);
                                intent.putExtra("present", Integer.parseInt(requestData.getT().get("present").getAsString()));
                                intent.putExtra("orderInfo", orderInfo);
                                // 2014 is the request code that onActivityResult checks for to
                                // recognise this confirmation screen's result.
                                startActivityForResult(intent, 2014);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // data is null when the confirmation screen closes without setting a result, which is
        // handled like an unpaid return so this screen stays open.
        if (request == 2014 && data != null) {
            if (data.getBooleanExtra("pay", false)) {
                // A true pay extra ends the purchase flow, so this screen closes instead of
                // letting the user return to a finished order.
                finish();
                noticeRelogin();
            }
        }
    }

    private void noticeRelogin() {
    }

}
