/*
 * Shows the user's current subscription plan together with options to buy, renew or change plans.
 * onCreate sets the layout and starts two requests. The current-plan request fills the header
 * labels. The plan-list request picks the free-user or VIP-user layout and, for a VIP, records the
 * current level and the remaining amount. The renewal and change-plan click handlers later read
 * those two fields and pass them to ComboPayActivity or ComboChangeActivity as intent extras.
 * Clicks on a feature row open a tips dialog set up for that row.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.OrderPlan;
import cn.selvolix.tiger.bean.TenantPlanCheckBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.MutilTextStyleUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.VipFuncTipsDialog;

import java.util.HashMap;
import java.util.Map;

public class OrderPayActivity extends BaseActivity {

    @Bind(R.id.tv_package)
    TextView tvPackage;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_combo_label)
    TextView tvComboLabel;
    @Bind(R.id.tv_vip_title_desc)
    TextView tvVipDesc;
    @Bind(R.id.ll_vip_user_layout)
    LinearLayout llVipUserLayout;

    @Bind(R.id.ll_free_user_layout)
    LinearLayout llFreeUserLayout;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_level_name)
    TextView tvLevelName;
    @Bind(R.id.tv_level_desc)
    TextView tvLevelDesc;
    @Bind(R.id.btn_level_one_month_vip)
    Button btLevelOneMonth;
    @Bind(R.id.tv_level_year_vip)
    TextView tvLevelYear;
    @Bind(R.id.tv_level_year_save_vip)
    TextView tvLevelYearSave;
    @Bind(R.id.tv_combo_change_desc)
    TextView tvComboChangeDesc;

    /**
     * Created in onCreate after both requests have started, and used only from funcDescClick. It
     * is therefore set by the time any feature row can be clicked.
     */
    private VipFuncTipsDialog mTipsDialog;
    /**
     * Set only by setRenewData from the plan-list response. It is 0 until then, so a renewal or
     * change click before that response arrives sends plan 0.
     */
    private int currentPlanLevel;

    /**
     * The credit from the plan-list response that is offered toward a new plan. It is filled only
     * in the VIP branch of loadData and stays 0.0 otherwise.
     */
    private double remainAmount;


    @Bind(R.id.ll_item_level_4)
    LinearLayout llItemLevel4;
    @Bind(R.id.ll_item_level_3)
    LinearLayout llItemLevel3;
    @Bind(R.id.ll_item_level_2)
    LinearLayout llItemLevel2;
    @Bind(R.id.ll_item_level_1)
    LinearLayout llItemLevel1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContent runs before both requests, so the view fields that their callbacks write to
        // are in place when the responses arrive.
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_order_pay);
        loadCurrentPlanInfo();
        loadData();
        mTipsDialog = new VipFuncTipsDialog(this);
    }

    @OnClick({R.id.ll_func_1, R.id.ll_func_2, R.id.ll_func_3, R.id.ll_func_4, R.id.ll_func_5, R.id.ll_func_6, R.id.ll_func_7, R.id.ll_func_8})
    void funcDescClick(View view) {
        // Row N maps to tips type N, and the second argument is 1 or 2 depending on the row; for
        // example, ll_func_4 gives type 4 and location 2. An id outside the eight rows keeps the
        // dialog's previous settings but still shows it.
        switch (view.getId()) {
            case R.id.ll_func_1:
                mTipsDialog.setTipsTypeAndLocation(1, 2);
                break;
            case R.id.ll_func_2:
                mTipsDialog.setTipsTypeAndLocation(2, 1);
                break;
            case R.id.ll_func_3:
                mTipsDialog.setTipsTypeAndLocation(3, 1);
                break;
            case R.id.ll_func_4:
                mTipsDialog.setTipsTypeAndLocation(4, 2);
                break;
            case R.id.ll_func_5:
                mTipsDialog.setTipsTypeAndLocation(5, 1);
                break;
            case R.id.ll_func_6:
                mTipsDialog.setTipsTypeAndLocation(6, 2);
                break;
            case R.id.ll_func_7:
                mTipsDialog.setTipsTypeAndLocation(7, 1);
                break;
            case R.id.ll_func_8:
                mTipsDialog.setTipsTypeAndLocation(8, 1);
                break;
        }

        mTipsDialog.show();
    }

    private void loadData() {
        Map<String, String> postParams = new HashMap<String, String>();
        // Sends an empty parameter map. The OrderPlan it returns decides which of the two layouts
        // is visible.
        NetManager.getInstance().request(postParams, "/mobile/pay/order!getPlans.do", 1, OrderPlan.class, new ResponseListener<OrderPlan>() {
            @Override
            public void success(BaseData<OrderPlan> requestData) {
                OrderPlan plan = requestData.getT();
                // An isBuy value of 1 shows the free-user layout. Any other value takes the VIP
                // branch, which reads recentPayUserPlan, so that object must be present in the
                // response.
                if (plan.isBuy == 1) {
                    llFreeUserLayout.setVisibility(View.VISIBLE);
                    llVipUserLayout.setVisibility(View.GONE);
                } else {
                    OrderPlan.RecentPayUserPlanEntity recentPayUserPlan = plan.recentPayUserPlan;
                    int vip = recentPayUserPlan.vip;
                    setRenewData(vip);
                    // The remaining amount is formatted by FmtUtil and then shown in a highlight
                    // colour in the middle of a sentence. The sentence is built from three pieces:
                    // normal leading text, the styled amount, and a normal closing mark.
                    String text = FmtUtil.fmtNum(plan.remainAmount) + " 元抵扣";
                    tvComboChangeDesc.setText(new MutilTextStyleUtil().createNormalText("变更套餐即刻生效。当前套餐可折合为 ")
                            .createMutilStyle(text, getResources().getColor(R.color.book_delete_text))
                            .createNormalText("。").ceate());
                    // Stored for intoComboChange, which forwards it as REMAIN_AMOUNT.
                    remainAmount = plan.remainAmount;
                    llFreeUserLayout.setVisibility(View.GONE);
                    llVipUserLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void loadCurrentPlanInfo() {
        ProgressDialogUtil.show(this, "请稍等");
        Map<String, String> postParams = new HashMap<String, String>();
        NetManager.getInstance().request(postParams, "/mobile/my/userPlan!getCurrent.do", 1, TenantPlanCheckBean.class, new ResponseListener<TenantPlanCheckBean>() {
            @Override
            public void success(BaseData<TenantPlanCheckBean> requestData) {
                TenantPlanCheckBean checkBean = requestData.getT();
                TenantPlanCheckBean.TenantPlanEntity userPlan = checkBean.userPlan;
                // There are three cases. An active plan takes its level from UserInfo. An expired
                // recent plan uses that plan's own level and adds a red expired tag to the label.
                // With neither, the header shows the free edition and hides the expiry line.
                if (userPlan != null) {
                    // substring(0, 11) keeps the first 11 characters of expireTime, so the server
                    // value must be at least that long.
                    tvTime.setText("到期时间：" + userPlan.expireTime.substring(0, 11));
                    tvComboLabel.setText("当前套餐");
                    setVipLevel(UserInfo.getInstance().getUserVip());
                } else if (checkBean.recentUserPlan != null) {
                    tvComboLabel.setText(Html.fromHtml("当前套餐 <font color='#e71b1b'>（已过期）</font>"));
                    setVipLevel(checkBean.recentUserPlan.vip);
                    tvTime.setText("到期时间：" + checkBean.recentUserPlan.expireTime.substring(0, 11));
                } else {
                    tvVipDesc.setText("VIP特权功能（未开通）");
                    tvPackage.setText("免费版");
                    tvTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each level from 0 to 4 sets a fixed edition name; any other value leaves tvPackage
     * unchanged.
     */
    private void setVipLevel(int userVip) {
        switch (userVip) {
            case 0:
                tvPackage.setText("体验版");
                break;
            case 1:
                tvPackage.setText("尊贵的 入门版");
                break;
            case 2:
                tvPackage.setText("尊贵的 标准版");
                break;
            case 3:
                tvPackage.setText("尊贵的 旗舰版");
                break;
            case 4:
                tvPackage.setText("尊贵的 至尊版");
                break;
        }
    }

    /**
     * Opens the order history list from the user info header.
     */
    @OnClick(R.id.layout_user_info)
    void intoOrderList() {
        startActivity(new Intent(this, OrderInfoListActivity.class));
    }

    @OnClick({R.id.ll_func_1, R.id.ll_func_2, R.id.ll_func_3, R.id.ll_func_4, R.id.ll_func_5, R.id.ll_func_6, R.id.ll_func_7, R.id.ll_func_8})
    void intoFuncDesc(View view) {
    }

    @OnClick({R.id.btn_level_two_month, R.id.btn_level_two_year, R.id.btn_level_three_month, R.id.btn_level_three_year, R.id.btn_level_four_month, R.id.btn_level_four_year, R.id.btn_level_one_month, R.id.btn_level_one_year})
    void toPay(View view) {
        // isYear and vipLevel start at false and 1, so an id that matches no case opens the
        // monthly payment for level 1.
        Intent intent = new Intent();
        boolean isYear = false;
        int vipLevel = 1;
        switch (view.getId()) {
            case R.id.btn_level_one_month:
                isYear = false;
                vipLevel = 1;
                break;
            case R.id.btn_level_one_year:
                isYear = true;
                vipLevel = 1;
                break;

            case R.id.btn_level_two_month:
                isYear = false;
                vipLevel = 2;
                break;
            case R.id.btn_level_two_year:
                isYear = true;
                vipLevel = 2;
                break;

            case R.id.btn_level_three_month:
                isYear = false;
                vipLevel = 3;
                break;
            case R.id.btn_level_three_year:
                isYear = true;
                vipLevel = 3;
                break;

            case R.id.btn_level_four_month:
                isYear = false;
                vipLevel = 4;
                break;
            case R.id.btn_level_four_year:
                isYear = true;
                vipLevel = 4;
                break;
        }
        // The level and period are sent as CURRENT_PLAN and IS_YEAR; for example,
        // btn_level_three_year sends 3 and true.
        intent.setClass(this, ComboPayActivity.class);
        intent.putExtra(ComboPayActivity.IS_YEAR, isYear);
        intent.putExtra(ComboPayActivity.CURRENT_PLAN, vipLevel);
        startActivity(intent);
    }

    @OnClick({R.id.btn_level_one_month_vip, R.id.btn_level_one_year_vip})
    void intoRenew(View view) {
        // Renewal always sends currentPlanLevel plus the ORDER_TYPE_IS_RENEW flag, and only the
        // billing period comes from the button. If neither id matches, IS_YEAR is not added at
        // all.
        Intent intent = new Intent();
        intent.setClass(this, ComboPayActivity.class);
        switch (view.getId()) {
            case R.id.btn_level_one_month_vip:
                intent.putExtra(ComboPayActivity.IS_YEAR, false);
                break;
            case R.id.btn_level_one_year_vip:
                intent.putExtra(ComboPayActivity.IS_YEAR, true);
                break;
        }
        intent.putExtra(ComboPayActivity.CURRENT_PLAN, currentPlanLevel);
        intent.putExtra("ORDER_TYPE_IS_RENEW", true);
        startActivity(intent);
    }

    /**
     * Stores vip as currentPlanLevel and fills the renewal card from the string and drawable
     * resources for that level. It also hides the user's own level among the plan rows offered.
     * Level 4 additionally hides the yearly saving label. Values outside 1 to 4 still update
     * currentPlanLevel but change no views.
     */
    public void setRenewData(int vip) {
        currentPlanLevel = vip;
        switch (vip) {
            case 1:
                llItemLevel1.setVisibility(View.GONE);
                ivLogo.setImageResource(R.drawable.icon_vip_one);
                tvLevelName.setText(getResources().getString(R.string.vip_level_name_one));
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_one_desc));
                btLevelOneMonth.setText(getResources().getString(R.string.vip_level_one_price));
                tvLevelYear.setText(getResources().getString(R.string.vip_level_one_price_year));
                tvLevelYearSave.setText(getResources().getString(R.string.vip_level_one_price_save));
                break;
            case 2:
                llItemLevel2.setVisibility(View.GONE);
                ivLogo.setImageResource(R.drawable.icon_vip_two);
                tvLevelName.setText(getResources().getString(R.string.vip_level_name_two));
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_two_desc));
                btLevelOneMonth.setText(getResources().getString(R.string.vip_level_two_price));
                tvLevelYear.setText(getResources().getString(R.string.vip_level_two_price_year));
                tvLevelYearSave.setText(getResources().getString(R.string.vip_level_two_price_save));
                break;
            case 3:
                llItemLevel3.setVisibility(View.GONE);
                ivLogo.setImageResource(R.drawable.icon_vip_three);
                tvLevelName.setText(getResources().getString(R.string.vip_level_name_three));
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_three_desc));
                btLevelOneMonth.setText(getResources().getString(R.string.vip_level_three_price));
                tvLevelYear.setText(getResources().getString(R.string.vip_level_three_price_year));
                tvLevelYearSave.setText(getResources().getString(R.string.vip_level_three_price_save));
                break;
            case 4:
                tvLevelYearSave.setVisibility(View.GONE);
                llItemLevel4.setVisibility(View.GONE);
                ivLogo.setImageResource(R.drawable.icon_vip_four);
                tvLevelName.setText(getResources().getString(R.string.vip_level_name_four));
                tvLevelDesc.setText(getResources().getString(R.string.vip_level_four_desc));
                btLevelOneMonth.setText(getResources().getString(R.string.vip_level_four_price));
                tvLevelYear.setText(getResources().getString(R.string.vip_level_four_price_year));
                break;
        }
    }

    @OnClick({R.id.btn_change_combo_1, R.id.btn_change_combo_2, R.id.btn_change_combo_3, R.id.btn_change_combo_4})
    void intoComboChange(View view) {
        // Each button id maps to a target plan from 1 to 4, sent as CHANGED_PLAN along with the
        // current plan and the remaining credit. For example, btn_change_combo_2 pressed by a
        // level-1 user sends 2, 1 and remainAmount. An unmatched id adds no CHANGED_PLAN.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_change_combo_1:
                intent.putExtra(ComboChangeActivity.CHANGED_PLAN, 1);
                break;
            case R.id.btn_change_combo_2:
                intent.putExtra(ComboChangeActivity.CHANGED_PLAN, 2);
                break;
            case R.id.btn_change_combo_3:
                intent.putExtra(ComboChangeActivity.CHANGED_PLAN, 3);
                break;
            case R.id.btn_change_combo_4:
                intent.putExtra(ComboChangeActivity.CHANGED_PLAN, 4);
                break;
        }
        intent.putExtra(ComboChangeActivity.CURRENT_PLAN, currentPlanLevel);
        intent.putExtra(ComboChangeActivity.REMAIN_AMOUNT, remainAmount);
        intent.setClass(this, ComboChangeActivity.class);
        startActivity(intent);
    }

}
