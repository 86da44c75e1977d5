/*
 * Hosts the accounts receivable list as three swipeable tabs built from ArListFragment. The pager
 * adapter's page index doubles as the list mode handed to each fragment. titles supplies both the
 * page count and the tab labels, so adding a tab means extending titles and having the fragment
 * accept the new mode.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.arap.ArListFragment;

/**
 * 应收款列表：应收明细、预收/退回、按往来单位汇总三页
 */
public class ArListActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    String[] titles = new String[]{"应收款", "预收款", "汇总"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_ar_ap_list);
        setTitle("应收款");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position 即列表模式 0/1/2
                return ArListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after the adapter is attached, so the tabs are created from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
