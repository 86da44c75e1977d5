/*
 * Shows the receivable or payable balance by placing an ArApBalanceFragment in the frame and
 * reloading it every time the activity's fragments resume.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.os.Bundle;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.arap.ArApBalanceFragment;

/**
 * 往来余额：type 1 应收余额，其它为应付余额，内容在 ArApBalanceFragment
 */
public class ArApBalanceActivity extends BaseActivity {

    ArApBalanceFragment mArApBalanceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_balance);
        // A missing extra defaults to 1, the receivable balance.
        int type = getIntent().getIntExtra("type", 1);
        setTitle(type == 1 ? "应收余额" : "应付余额");
        mArApBalanceFragment = ArApBalanceFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, mArApBalanceFragment).commit();
    }

    /**
     * 每次回到本页都重新加载余额（首次打开、记完借出/收款、看完单位明细）
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The fragment is created in onCreate, which always precedes this callback, so the
        // reference is already set here.
        mArApBalanceFragment.onRefresh();
    }
}
