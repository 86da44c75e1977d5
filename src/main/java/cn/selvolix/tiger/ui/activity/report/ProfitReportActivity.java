package cn.selvolix.tiger.ui.activity.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.report.ChartFragment;
import cn.selvolix.tiger.ui.fragment.report.ProfitCategoryReportFragment;

/**
 * 利润分析：按类别(收入、支出明细)、按月份、按季度三页
 */
public class ProfitReportActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    String[] titles = new String[]{"按类别", "按月份", "按季度"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_chart_report);
        setTitle("利润报表");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ProfitCategoryReportFragment();
                    case 1:
                        return ChartFragment.newInstance("reporttype_profit_month");
                    default:
                        return ChartFragment.newInstance("reporttype_profit_quater");
                }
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
        tabLayout.setupWithViewPager(viewPager);
    }
}
