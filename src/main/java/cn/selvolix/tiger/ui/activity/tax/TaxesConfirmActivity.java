/*
 * Shows the payable taxes passed in by the caller and lets the user confirm them for the current
 * period. onCreate reads month and year from LionUserInfo, and reads the list, the total and the
 * button flag from intent extras. intoConfirm posts month, year and company id to the confirm
 * endpoint. On success it returns RESULT_OK to the caller and closes.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPayableTaxList;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.adapter.LionPayableTaxAdapter;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应缴税费确认
 */
public class TaxesConfirmActivity extends BaseActivity {

    /**
     * These are read once in onCreate from the LionUserInfo defaults, so the zero starting values
     * are replaced before any confirm click.
     */
    private int theMonth = 0, theYear = 0;
    @Bind(R.id.list)
    MyListView listView;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    private ArrayList<LionPayableTaxList.PayableTax> mPayableTaxList;

    public static final String BUTTON_IS_SHOW = "button_is_show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_taxes_confirm);
        theMonth = LionUserInfo.getInstance().getDefaultMonth();
        theYear = LionUserInfo.getInstance().getDefaultYear();
        // An extra of 1 hides the button and makes the screen read-only. Any other value,
        // including a missing extra (0), shows it.
        if (getIntent().getIntExtra(BUTTON_IS_SHOW, 0) == 1) {
            btConfirm.setVisibility(View.GONE);
        } else {
            btConfirm.setVisibility(View.VISIBLE);
        }
        // The list arrives as a Serializable extra. When it is absent, the list view is left with
        // no adapter and shows no rows.
        mPayableTaxList = (ArrayList<LionPayableTaxList.PayableTax>) getIntent().getSerializableExtra("list");

        if (mPayableTaxList != null) {
            LionPayableTaxAdapter adapter = new LionPayableTaxAdapter(this, mPayableTaxList);
            listView.setAdapter(adapter);
        }
        String amount = getIntent().getStringExtra("amount");
        // An empty or missing amount leaves tvAmount with its layout text.
        if (!TextUtils.isEmpty(amount)) {
            tvAmount.setText("总计：" + amount);
        };
    }

    @OnClick(R.id.bt_confirm)
    void intoConfirm() {
        ProgressDialogUtil.show(this, "数据加载中...");
        HashMap<String, String> postParams = new HashMap<>();
        // Numbers are sent as strings, so for example month 3 becomes "3".
        postParams.put("theMonth", theMonth + "");
        postParams.put("theYear", theYear + "");
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
        // Only success is handled here. setResult(RESULT_OK) before finish lets the starting
        // activity know the confirmation went through.
        LionNetManager.getInstance().request(postParams, "/dashboard/confirmTaxStatus.do", 2, String.class, new LionResponseListener<String>() {
            @Override
            public void success(LionBaseData<String> responseJSON) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
