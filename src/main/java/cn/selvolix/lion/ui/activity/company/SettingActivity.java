/*
 * Settings screen that shows the signed-in company's name, plan price, contact and user ID, all
 * read from the `LionUserInfo` singleton. Taps on it open the profile, about, store-rating,
 * security, customer-service, suggestion and plan screens. `init` reads the singleton again each
 * time it runs: once in `onCreate`, and again when the plan screen returns `RESULT_OK` for request
 * code 1. Logout first asks for confirmation, then clears the user info, opens `LoginActivity` and
 * finishes. Both the plan-change path and the logout path set a result whose `isFinish` extra
 * tells the caller whether to close: false after a plan change, true after logout.
 */
package cn.selvolix.lion.ui.activity.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.user.LoginActivity;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.lion.ui.activity.user.AboutUsActivity;
import cn.selvolix.tiger.ui.activity.my.NewCustomerServiceActivity;
import cn.selvolix.tiger.ui.activity.my.PersonInfoActivity;
import cn.selvolix.tiger.ui.activity.my.SecuritySettingActivity;
import cn.selvolix.tiger.ui.activity.my.SuggestionActivity;
import cn.selvolix.tiger.ui.activity.tax.ComboInfoActivity;

import com.rys.rongnuo.R;

public class SettingActivity extends BaseActivity {

    /**
     * Intent extra key that marks `ComboInfoActivity` as having been opened from this screen.
     */
    public static final String IS_FROM_SETTING_ACTIVITY = "is_from_setting_activity";

    @Bind(R.id.avater)
    ImageView ivAvater;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_id)
    TextView tvID;

    @Bind(R.id.tv_company)
    TextView tvCompany;

    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `init` writes into the bound text views, so it has to run after the layout has been set.
        setContent(R.layout.activity_lion_setting);
        setTitle("");

        init();
    }

    /**
     * Fills the header from the singleton. With no company, only the ID line is written and the
     * company fields keep whatever they showed before. An empty plan price is shown as "0", giving
     * the text "（ 0套餐 ）". Any other price is parsed with `Double.parseDouble` and formatted by
     * `DataHandlingUtils.doubleTrans`; a price that is not numeric throws `NumberFormatException`.
     */
    private void init() {
        LionUserInfo.Company company = LionUserInfo.getInstance().getCompany();
        if (company!=null){
            tvCompany.setText(company.getCompanyName());
            String comboAmount;
            if (TextUtils.isEmpty(LionUserInfo.getInstance().getCompany().getPlanPrice())) {
                comboAmount = "0";
            } else {
                comboAmount = DataHandlingUtils.doubleTrans(Double.parseDouble(LionUserInfo.getInstance().getCompany().getPlanPrice()));
            }
            tvCompanyType.setText("（ " + comboAmount + "套餐 ）");
            tvName.setText(LionUserInfo.getInstance().getCompany().getContact());
        }
        // The ID is written whether or not a company exists. Java string concatenation turns a
        // null user id into the text "null".
        tvID.setText("ID：" + LionUserInfo.getInstance().getUserId());
    }

    @OnClick(R.id.avater)
    void intoPersion(View view) {
        Intent intent = new Intent(this, PersonInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_about_us)
    void intoAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_evaluate_us)
    void intoevaluate() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast("抱歉您的机型无法评价！");
        }
    }

    @OnClick(R.id.layout_local_key)
    void intoSecuritySetting() {
        Intent intent = new Intent(this, SecuritySettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_company)
    void changeCompany() {
        Intent intent = new Intent();
        intent.setClass(this, ComboInfoActivity.class);
        intent.putExtra(IS_FROM_SETTING_ACTIVITY, true);
        // Request code 1 is the value `onActivityResult` checks before refreshing the header.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result and the request code must match. Anything else goes to the superclass
        // unchanged. On a match the header is redrawn from the updated singleton, and `isFinish`
        // false tells this screen's caller to stay open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            init();
            Intent intent = new Intent();
            intent.putExtra("isFinish", false);
            setResult(RESULT_OK, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // `setCancelable(false)` stops Back or an outside tap from dismissing the dialog, so only
        // "是" or "否" closes it.
        builder.setMessage("确认退出?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ProgressDialogUtil.show(SettingActivity.this, "正在退出...");
                        loginOut();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The same intent is used both as this activity's result and to launch `LoginActivity`, so
     * `isFinish` true reaches both of them. `setResult` is called before `finish` so the caller
     * receives that result when this screen closes.
     */
    private void loginOut() {

        LionUserInfo.clear();
        ToastUtil.toast("退出成功");
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("isFinish", true);
        setResult(RESULT_OK, intent);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.layout_help_center)
    void intoHelpCenter() {

    }

    @OnClick(R.id.layout_add_service)
    void intoService() {
        startActivity(new Intent(this, NewCustomerServiceActivity.class));
    }

    @OnClick(R.id.layout_add_suggestion)
    void intoSuggestion() {
        startActivity(new Intent(this, SuggestionActivity.class));
    }

}
