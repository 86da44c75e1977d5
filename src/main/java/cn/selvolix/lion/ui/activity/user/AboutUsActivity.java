/*
 * Shows the about-us layout with its title taken from the about_us string; it has no other logic.
 */
package cn.selvolix.lion.ui.activity.user;

import android.os.Bundle;

import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.rys.rongnuo.R;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContent(R.layout.lion_activity_about_us);
        setTitle(R.string.about_us);
    }
}
