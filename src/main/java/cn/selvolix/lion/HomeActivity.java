/*
 * Runs a three-tab home screen where the tapped tab decides which of three fragments fills
 * fl_content and which icon and label are highlighted. intoTab turns the tapped view into an
 * index. showIndexFragment then hides the fragment at currentIndex, adds or shows the chosen one
 * in one transaction, and moves the highlight. Fragments are saved under tag keys in
 * onSaveInstanceState and read back in onCreate, which then calls init to show tab 0. onCreate
 * also starts the version-check service and may open the lock-pattern check.
 */
package cn.selvolix.lion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.ui.fragment.company.HomeCompanyFragment;
import cn.selvolix.lion.ui.fragment.message.HomeMessageFragment;
import cn.selvolix.lion.ui.fragment.serve.ApplyOutWorkFragment;
import cn.selvolix.lion.ui.fragment.serve.HomeServeFragment;
import cn.selvolix.lion.ui.service.LionVersionService;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.LockPatternActivity;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

import com.rys.rongnuo.R;

public class HomeActivity extends BaseActivity {

    private static final String TAG_COMPANY = "home_company_fragment";
    private static final String TAG_SERVE = "home_serve_fragment";
    private static final String TAG_MESSAGE = "home_message_fragment";

    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.iv_tab_company)
    ImageView ivTabCompany;
    @Bind(R.id.tv_tab_company)
    TextView tvTabCompany;
    @Bind(R.id.iv_tab_serve)
    ImageView ivTabServe;
    @Bind(R.id.tv_tab_serve)
    TextView tvTabServe;
    @Bind(R.id.iv_tab_message)
    ImageView ivTabMessage;
    @Bind(R.id.tv_tab_message)
    TextView tvTabMessage;
    /**
     * Both arrays follow tab order (0 company, 1 serve, 2 message), so a tab is restyled by its
     * index.
     */
    private ImageView[] ivArr;
    private TextView[] tvArr;
    /**
     * currentIndex is the tab now shown; index holds the last tab tapped and is compared with it.
     */
    private int currentIndex;
    private int index;
    private HomeCompanyFragment mCompanyFragment;
    private ApplyOutWorkFragment applyOutWorkFragment;
    private HomeServeFragment mServeFragment;
    private HomeMessageFragment mMessageFragment;
    private long mExitTime = 0; //标记退出时间
    @Bind(R.id.tab_company)
    LinearLayout tabCompany;
    @Bind(R.id.tab_serve)
    LinearLayout tabServe;
    @Bind(R.id.tab_message)
    LinearLayout tabMessage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_home);
        // On recreation the fragment manager has re-attached the old fragments, so they are looked
        // up by their saved keys rather than rebuilt. They are then hidden so that only the tab
        // init selects becomes visible.
        if (savedInstanceState != null) {
            mCompanyFragment = (HomeCompanyFragment) getSupportFragmentManager().getFragment(savedInstanceState, TAG_COMPANY);
            applyOutWorkFragment = (ApplyOutWorkFragment) getSupportFragmentManager().getFragment(savedInstanceState, TAG_SERVE);
            mMessageFragment = (HomeMessageFragment) getSupportFragmentManager().getFragment(savedInstanceState, TAG_MESSAGE);
            hideAllFragment();
        }
        init();
        // 检查新版本：更新对话框显示在本页
        LionVersionService.mActivity = this;
        startService(new Intent(this, LionVersionService.class));
        // The check opens only when a pattern is stored and isLeave is false; its result comes
        // back with request code 9999.
        if (AlpSettings.Security.getPattern(this) != null && !isLeave) {
            startActivityForResult(LockPatternActivity
                    .newIntentToComparePattern(this, null), 9999);
        }
    }

    /**
     * Hides each restored fragment that exists, in one commit. commitAllowingStateLoss lets it run
     * even after state was saved, though that change is then lost if the activity is recreated.
     */
    private void hideAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trx = fragmentManager.beginTransaction();
        if (mCompanyFragment != null) {
            trx.hide(mCompanyFragment);
        }
        if (applyOutWorkFragment != null) {
            trx.hide(applyOutWorkFragment);
        }
        if (mMessageFragment != null) {
            trx.hide(mMessageFragment);
        }
        trx.commitAllowingStateLoss();
    }


    private void init() {
        // This order fixes each tab's index and needs the bound views. Tab 0 is styled here, and
        // since currentIndex starts at 0, showIndexFragment(0) resets and restyles that same tab.
        ivArr = new ImageView[]{ivTabCompany, ivTabServe, ivTabMessage};
        tvArr = new TextView[]{tvTabCompany, tvTabServe, tvTabMessage};
        ivArr[0].setSelected(true);
        tvArr[0].setTextColor(ContextCompat.getColor(this, R.color.actionbar_background));
        showIndexFragment(0);
    }

    @OnClick({R.id.tab_company, R.id.tab_serve, R.id.tab_message})
    void intoTab(View view) {
        // An id outside the three tabs leaves index unchanged. Tapping the tab already shown does
        // nothing; for example, index 1 while currentIndex is 1 skips the transaction.
        switch (view.getId()) {
            case R.id.tab_company:
                index = 0;
                break;
            case R.id.tab_serve:
                index = 1;
                break;
            case R.id.tab_message:
                index = 2;
                break;
            default:
                break;
        }
        if (index != currentIndex) {
            showIndexFragment(index);
        }
    }

    private void showIndexFragment(int index) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fManager.beginTransaction();
        hideCurrentIndex(beginTransaction);
        switch (index) {
            case 0:
                // Each fragment is built and added under its tag only on its first visit; later
                // visits show the kept instance. Tapping company, serve, company adds company,
                // adds serve, then shows company.
                if (mCompanyFragment == null) {
                    mCompanyFragment = HomeCompanyFragment.newInstance();
                    if (!mCompanyFragment.isAdded()) {
                        beginTransaction.add(R.id.fl_content, mCompanyFragment, TAG_COMPANY);
                    }
                } else {
                    beginTransaction.show(mCompanyFragment);
                }
                break;
            case 1:
                if (applyOutWorkFragment == null) {
                    applyOutWorkFragment = ApplyOutWorkFragment.newInstance();
                    if (!applyOutWorkFragment.isAdded()) {
                        beginTransaction.add(R.id.fl_content, applyOutWorkFragment, TAG_SERVE);
                    }
                } else {
                    beginTransaction.show(applyOutWorkFragment);
                }
                break;
            case 2:
                if (mMessageFragment == null) {
                    mMessageFragment = HomeMessageFragment.newInstance();
                    if (!mMessageFragment.isAdded()) {
                        beginTransaction.add(R.id.fl_content, mMessageFragment, TAG_MESSAGE);
                    }
                } else {
                    beginTransaction.show(mMessageFragment);
                }
                break;
        }
        beginTransaction.commitAllowingStateLoss();
        // The old tab gets the normal color and the new one the selected color. currentIndex is
        // updated last so the next switch hides this fragment.
        ivArr[currentIndex].setSelected(false);
        tvArr[currentIndex].setTextColor(ContextCompat.getColor(this, R.color.tv_main_tab_n));
        ivArr[index].setSelected(true);
        tvArr[index].setTextColor(ContextCompat.getColor(this, R.color.actionbar_background));
        currentIndex = index;
    }

    /**
     * Only the fragment at currentIndex is hidden; the others are already hidden by earlier
     * switches or by hideAllFragment.
     */
    private void hideCurrentIndex(FragmentTransaction transaction) {
        switch (currentIndex) {
            case 0:
                if (mCompanyFragment != null) {
                    transaction.hide(mCompanyFragment);
                }
                break;
            case 1:
                if (applyOutWorkFragment != null) {
                    transaction.hide(applyOutWorkFragment);
                }
                break;
            case 2:
                if (mMessageFragment != null) {
                    transaction.hide(mMessageFragment);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit, and the first press shows a toast and stores the time.
        // Since mExitTime starts at 0, the first press always toasts. A second press 1500 ms later
        // calls super; one 2500 ms later toasts again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.customToast("再按一次 退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only added fragments are saved, since putFragment rejects one that is not in the
        // manager; the keys match those read in onCreate.
        if (mCompanyFragment != null && mCompanyFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TAG_COMPANY, mCompanyFragment);
        }
        if (applyOutWorkFragment != null && applyOutWorkFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TAG_SERVE, applyOutWorkFragment);
        }
        if (mMessageFragment != null && mMessageFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TAG_MESSAGE, mMessageFragment);
        }
    }
}
