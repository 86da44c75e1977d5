/*
 * Lets the user pick the payee for a receipt, loan out, payment or loan in, with customers,
 * vendors and staff on three tabs. Each page's PickArApPayeeFragment receives the payee kind for
 * its index and the business type from the intent. When the follow-up screen reports success under
 * request code 2, this screen closes with RESULT_OK so its caller can refresh as well.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.arap.PickArApPayeeFragment;

/**
 * 收款/借出/付款/借入 选择往来单位：客户、供应商、职员三页，点中单位后由 PickArApPayeeAdapter 进入下一步
 * type: 1 收款, 2 借出, 3 付款, 4 借入
 */
public class PickArApPayeeActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    String[] titles = new String[]{"客户", "供应商", "职员"};
    /**
     * Indexed in parallel with titles, so both arrays must keep the same length and order.
     */
    String[] payeeTypes = new String[]{"customer", "vendor", "staff"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_ar_ap_payee);
        // Defaults to 1. Values outside 1 to 4 leave the title unset but still build the pages.
        final int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                setTitle("收款");
                break;
            case 2:
                setTitle("借出");
                break;
            case 3:
                setTitle("付款");
                break;
            case 4:
                setTitle("借入");
                break;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PickArApPayeeFragment.newInstance(payeeTypes[position], type);
            }

            @Override
            public int getCount() {
                return payeeTypes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // 付款默认打开供应商
        if (type == 3) {
            // Index 1 is vendor in payeeTypes.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 下一步页面保存成功后，本页一起关闭并通知调用方刷新
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
