/*
 * Hosts the out-work application form in fl_content under a fixed title.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.os.Bundle;

import cn.selvolix.lion.ui.fragment.serve.ApplyOutWorkFragment;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 申请外勤: hosts the lion ApplyOutWorkFragment, which owns the form and its layout.
 */
public class ApplyOutWorkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_apply_out_work_host);
        setTitle("申请外勤");
        // commitAllowingStateLoss lets the transaction run even after state is saved. The cost is
        // that the transaction can be dropped if the activity is restored from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, ApplyOutWorkFragment.newInstance()).commitAllowingStateLoss();
    }
}
