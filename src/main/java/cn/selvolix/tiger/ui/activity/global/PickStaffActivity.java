/*
 * Puts a PickStaffFragment into R.id.frameLayout, giving it the caller's "staff" extra, which may
 * be null, and mode 1. replace leaves only this fragment in the frame.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.os.Bundle;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.global.PickStaffFragment;

/**
 * 选择职员：PickStaffFragment 的选择模式(1)，返回 "staff"（再点已选中的职员则不带 "staff"，即清除）。
 */
public class PickStaffActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_staff);
        setTitle("选择职员");
        StaffList.Staff staff = (StaffList.Staff) getIntent().getSerializableExtra("staff");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, PickStaffFragment.newInstance(staff, 1))
                .commit();
    }
}
