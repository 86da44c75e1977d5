package cn.selvolix.tiger.ui.activity.set;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.more.AuditManagerFragment;

/**
 * 账目审核：待审核、已通过、未通过三页(AuditManagerFragment 的 type 0/1/2，即请求的 status)。
 * 审核通过后 isChange1、不通过后 isChange2 置位，切到对应页时刷新该页。
 */
public class AuditActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    public boolean isChange1;
    public boolean isChange2;

    String[] titles = new String[]{"待审核", "已通过", "未通过"};
    AuditManagerFragment[] fragments = new AuditManagerFragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_chart_report);
        setTitle("账目审核");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AuditManagerFragment.newInstance("status" + position, position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                fragments[position] = (AuditManagerFragment) super.instantiateItem(container, position);
                return fragments[position];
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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1 && isChange1) {
                    isChange1 = false;
                    refresh(1);
                } else if (position == 2 && isChange2) {
                    isChange2 = false;
                    refresh(2);
                }
            }
        });
    }

    private void refresh(int position) {
        AuditManagerFragment fragment = fragments[position];
        // 还未建好视图的页会在创建时自行加载
        if (fragment != null && fragment.getView() != null) {
            fragment.onRefresh();
        }
    }
}
