/*
 * Hosts three payee pages in a ViewPager under tabs, one page per party type, and gives the
 * caller's current payee to the page of its type. onCreate works out that page from the payee's
 * partyType. It then builds a FragmentPagerAdapter whose pages are made from PAYEE_TYPES and
 * titled from TITLES, links the tabs to the pager, and chooses the start page.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.fragment.global.PickPayeeFragment;

/**
 * 选择往来单位：客户、供应商、员工三页，每页一个 PickPayeeFragment。
 * The fragment's adapter returns "payee" (none when the chosen one is tapped again) and finishes
 * this screen. The "item" extra picks the page shown first, e.g. 1 for the vendors.
 */
public class PickPayeeActivity extends BaseActivity {

    /**
     * Index-aligned with TITLES and with the pager positions. The page count comes from this
     * array, so the two arrays must keep the same length.
     */
    private static final String[] PAYEE_TYPES = {"customer", "vendor", "staff"};
    private static final String[] TITLES = {"客户", "供应商", "员工"};

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_payee);
        setTitle("选择往来单位");

        final PayeeList.Payee payee = (PayeeList.Payee) getIntent().getSerializableExtra("payee");
        // The current payee is pinned on the page of its own type, the customers when its type is
        // unknown.
        int payeePage = 0;
        if (payee != null) {
            // Example: a payee whose partyType is "vendor" sets payeePage to 1.
            for (int i = 0; i < PAYEE_TYPES.length; i++) {
                if (PAYEE_TYPES[i].equals(payee.getPartyType())) {
                    payeePage = i;
                }
            }
        }
        // Copied into a final local so that the anonymous adapter can read it.
        final int chosenPage = payeePage;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only the page at chosenPage receives the payee; the other two pages receive
                // null.
                return PickPayeeFragment.newInstance(PAYEE_TYPES[position],
                        position == chosenPage ? payee : null);
            }

            @Override
            public int getCount() {
                return PAYEE_TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // An "item" extra takes priority over the payee's page; without it, the pager opens on the
        // page where the current payee is.
        viewPager.setCurrentItem(getIntent().getIntExtra("item", chosenPage));
    }
}
