/*
 * Opens the staff list in management mode by placing a PickStaffFragment in the activity's frame
 * layout.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.os.Bundle;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.global.PickStaffFragment;

/**
 * 职员管理：PickStaffFragment 的管理模式(2)，点职员进入编辑
 */
public class StaffActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_staff);
        setTitle("职员管理");
        // replace empties frameLayout before adding, so only one PickStaffFragment sits in it
        // after this commit.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, PickStaffFragment.newInstance(null, 2))
                .commit();
    }
}
