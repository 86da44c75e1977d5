package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.set.UserFragment;

/**
 * 用户管理: hosts UserFragment, users in use or deleted ones (which can be restored).
 */
public class UserActivity extends BaseActivity {

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_user);
        setTitle("用户管理");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showUsers(checkedId == R.id.rb_deleted);
            }
        });
        showUsers(false);
    }

    private void showUsers(boolean isDelete) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, UserFragment.newInstance(isDelete, false))
                .commitAllowingStateLoss();
    }
}
