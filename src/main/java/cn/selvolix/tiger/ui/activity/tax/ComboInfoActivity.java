/*
 * Shows the current company and its package: monthly price, validity period, service contents and
 * remaining out-work count. The data either arrives ready in the launching intent or is requested
 * using the current company id. Both paths end in showCombo, which reads mAddBean. Picking another
 * company reloads the data and marks the result as OK for the caller.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionTaskAddBean;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.LionPickCompanyActivity;
import cn.selvolix.lion.ui.activity.company.SettingActivity;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import java.util.HashMap;

/**
 * 套餐信息: the company's current agency order ("mAddBean" from ApplyOutWorkFragment, else loaded
 * from /tax/task!add.do). From SettingActivity the company can be changed; the caller then gets
 * RESULT_OK. Request code 1 picks a company.
 */
public class ComboInfoActivity extends BaseActivity {

    @Bind(R.id.layout_company)
    RelativeLayout layoutCompany;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_combo)
    TextView tvCombo;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_out_work)
    TextView tvOutWork;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * Holds the order data that showCombo renders. It is set from the intent extra or replaced by
     * each successful load.
     */
    private LionTaskAddBean mAddBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_combo_info);
        setTitle("套餐信息");
        // The flag defaults to false, so callers that omit it get no company row and no way to
        // open the picker.
        layoutCompany.setVisibility(getIntent().getBooleanExtra(SettingActivity.IS_FROM_SETTING_ACTIVITY, false) ? View.VISIBLE : View.GONE);
        mAddBean = (LionTaskAddBean) getIntent().getSerializableExtra("mAddBean");
        // With no bean in the intent the data is fetched. A bean that was passed in is shown as
        // is, with no request.
        if (mAddBean == null) {
            loadData();
        } else {
            showCombo();
        }
    }

    private void loadData() {
        // The company name is shown first, so that row updates even when no request follows.
        showCompany();
        // With no current company there is no id to send, so the request is skipped and the
        // package views keep their previous text.
        if (LionUserInfo.getInstance().getCompany() == null) {
            return;
        }
        HashMap<String, String> postParams = new HashMap<>();
        // String concatenation turns the id into text for the post map.
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
        // The 2 is handed to LionNetManager unchanged. Only success is overridden here, so a
        // failed request leaves the screen as it was.
        LionNetManager.getInstance().request(postParams, "/tax/task!add.do", 2, LionTaskAddBean.class, new LionResponseListener<LionTaskAddBean>() {
            @Override
            public void success(LionBaseData<LionTaskAddBean> response) {
                mAddBean = response.getT();
                showCombo();
            }
        });
    }

    private void showCompany() {
        LionUserInfo.Company company = LionUserInfo.getInstance().getCompany();
        // An empty string, not null, is shown when no company is selected.
        tvCompany.setText(company != null ? company.getCompanyName() : "");
    }

    private void showCombo() {
        showCompany();
        LionTaskAddBean.NowOrderEntity order = mAddBean.nowOrder;
        // A package counts as present only when nowOrder exists and planPrice is non-null and
        // non-zero. For example, planPrice 0.0 takes the else branch and shows 暂无套餐. The null
        // check must come first because the != 0.0 comparison unboxes planPrice.
        if (order != null && order.planPrice != null && order.planPrice != 0.0) {
            tvCombo.setText(DataHandlingUtils.doubleTrans(order.planPrice) + "/月");
            tvTime.setText(order.startTime + " 至 " + order.expireTime);
            // Each service content goes on its own line. A null list shows nothing.
            tvContent.setText(order.svcContents == null ? "" : TextUtils.join("\n", order.svcContents));
            // remainderOutWorkSum fills the format argument of lion_task_out_work_remain.
            tvOutWork.setText(getResources().getString(R.string.lion_task_out_work_remain, mAddBean.remainderOutWorkSum));
        } else {
            tvCombo.setText("暂无套餐");
            tvTime.setText("");
            tvContent.setText("");
            // The same string with 0 keeps the out-work line in its usual format when there is no
            // package.
            tvOutWork.setText(getResources().getString(R.string.lion_task_out_work_remain, 0));
        }
    }

    @OnClick(R.id.layout_company)
    void changeCompany() {
        Intent intent = new Intent(this, LionPickCompanyActivity.class);
        // onActivityResult matches request code 1 to reload after a pick.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.bt_upgrade)
    void intoRecommend() {
        startActivity(new Intent(this, TaxRecommendActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            // setResult comes before the reload, so the caller sees RESULT_OK even if this screen
            // closes before the request returns.
            setResult(RESULT_OK);
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
