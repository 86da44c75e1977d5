/*
 * Shows bill lists in a four-page ViewPager with one LionBillListFragment per type code, all built
 * up front. Tapping a tab header jumps to its page. A quarter-screen-wide indicator line follows
 * the pager's scroll offset. Selecting a page calls that fragment's firstLoad and highlights only
 * that tab's label. The layout set in onCreate must be in place before initViewPager, because it
 * reads the bound views.
 */
package cn.selvolix.lion.ui.activity.bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.fragment.LionBillListFragment;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.List;

public class LionBillActivity extends BaseActivity {
    @Bind(R.id.vp_main)
    ViewPager mViewPager;

    @Bind(R.id.iv_line)
    ImageView line;

    @Bind(R.id.text1)
    TextView textViewSpendInvoice;
    @Bind(R.id.text2)
    TextView textViewSellInvoice;
    @Bind(R.id.text3)
    TextView textViewBankDocuments;
    @Bind(R.id.text4)
    TextView textViewPayroll;


    private List<LionBillListFragment> fragmentList = new ArrayList<LionBillListFragment>();

    FragmentPagerAdapter mAdapter;

    FragmentManager fragManager;

    private int screenWidth;

    /**
     * These are the type codes in page order, so the third page gets type 4 and the fourth page
     * gets type 2. Each fragment receives its code under the "type" key.
     */
    private int[] typeList = {0, 1, 4,2};

    private int month;
    private int year;
    private boolean datepick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.lion_fragment_tally);
        // The default month and year are read from the user info singleton when the activity is
        // created.
        month = LionUserInfo.getInstance().getDefaultMonth();
        year = LionUserInfo.getInstance().getDefaultYear();
        setTitle("票据明细");
        initViewPager();
    }

    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4})
    void clickItem(View v) {
        // Each layout id maps to a page index from 0 to 3, in the same order as typeList and the
        // four text labels.
        switch (v.getId()) {
            case R.id.layout1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.layout2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.layout3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.layout4:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    private void initViewPager() {
        // Every fragment is created here before the adapter exists, and the adapter then returns
        // these same instances by position.
        for (int i = 0; i < typeList.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", typeList[i]);
            LionBillListFragment mTallyListFragment = new LionBillListFragment();
            mTallyListFragment.setArguments(bundle);
            fragmentList.add(mTallyListFragment);
        }
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // This field holds a quarter of the screen width, one tab's span, so a 1080 px wide screen
        // gives 270.
        screenWidth = dm.widthPixels / 4;
        // The indicator is one tab wide and 5 pixels tall.
        line.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 5));

        // A limit of 3 keeps all four pages alive, so switching tabs does not destroy the
        // fragments.
        mViewPager.setOffscreenPageLimit(3);

        fragManager = getSupportFragmentManager();
        mAdapter = new FragmentPagerAdapter(fragManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The margin equals the page index times the tab width plus the scroll fraction of
                // one tab. For example, position 1 at offset 0.5 with a width of 270 gives 270 +
                // 135 = 405.
                lp.leftMargin = screenWidth * position + (int) (screenWidth * positionOffset);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected fragment is told to load each time its page is selected.
                fragmentList.get(position).firstLoad();
                // All four labels are greyed first, and then only the selected label is darkened,
                // so exactly one tab stands out.
                resetFontColor();
                switch (position) {
                    case 0:
                        textViewSpendInvoice.setTextColor(getResources().getColor(R.color.text_black1));
                        break;
                    case 1:
                        textViewSellInvoice.setTextColor(getResources().getColor(R.color.text_black1));
                        break;
                    case 2:
                        textViewBankDocuments.setTextColor(getResources().getColor(R.color.text_black1));
                        break;
                    case 3:
                        textViewPayroll.setTextColor(getResources().getColor(R.color.text_black1));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Sets all four tab labels to the grey colour before onPageSelected highlights one of them.
     */
    void resetFontColor() {

        textViewSpendInvoice.setTextColor(getResources().getColor(R.color.text_grey));
        textViewSellInvoice.setTextColor(getResources().getColor(R.color.text_grey));
        textViewBankDocuments.setTextColor(getResources().getColor(R.color.text_grey));
        textViewPayroll.setTextColor(getResources().getColor(R.color.text_grey));

    }

}
