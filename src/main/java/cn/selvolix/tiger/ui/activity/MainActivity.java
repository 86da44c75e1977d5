package cn.selvolix.tiger.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PushData;
import cn.selvolix.tiger.bean.TenantPlanCheckBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.HelpCenterTipsActivity;
import cn.selvolix.tiger.ui.activity.my.LockPatternActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.MessageDetailActivity;
import cn.selvolix.tiger.ui.activity.my.NotesListActivity;
import cn.selvolix.tiger.ui.activity.my.RequestCodeActivity;
import cn.selvolix.tiger.ui.activity.my.TipsDetailActivity;
import cn.selvolix.tiger.ui.activity.report.ReportActivity;
import cn.selvolix.tiger.ui.activity.set.NewServiceItemActivity;
import cn.selvolix.tiger.ui.fragment.main.DiscoveryFragment;
import cn.selvolix.tiger.ui.fragment.main.HomePageFragmentZoom;
import cn.selvolix.tiger.ui.fragment.main.ReportFragment;
import cn.selvolix.tiger.ui.fragment.main.SCMFragment;
import cn.selvolix.tiger.ui.fragment.main.TaxFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;
import java.util.HashMap;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    //用于 通过消息跳转到报表列表
    public static final String isFromMessage = "isFromMessage";

    /**
     * These tags name the fragments both when showIndex adds them and when onCreate finds them
     * again after a restore. They must stay identical in both places and distinct from each other,
     * or restored fragments are missed and duplicates get added.
     */
    private static final String TAB0 = "tab0";
    private static final String TAB1 = "tab1";
    private static final String TAB2 = "tab2";
    private static final String TAB3 = "tab3";
    private static final String TAB4 = "tab4";

    @Bind(R.id.tab_home_page)
    LinearLayout tabHomePage;
    @Bind(R.id.tab_scm)
    LinearLayout tabScm;
    @Bind(R.id.tab_plus)
    LinearLayout tabMine;
    @Bind(R.id.tab_tax)
    LinearLayout tabTax;
    @Bind(R.id.tab_opz)
    LinearLayout tabOpz;

    @Bind(R.id.iv_tab_home_page)
    ImageView ivTabHome;
    @Bind(R.id.iv_tab_scm)
    ImageView ivTabScm;
    @Bind(R.id.iv_tab_tax)
    ImageView ivTabTax;
    @Bind(R.id.iv_tab_opz)
    ImageView ivTabOpz;
    @Bind(R.id.iv_tab_plus)
    ImageView ivTabMine;
    @Bind(R.id.tv_tab_home_page)
    TextView tvTabHome;
    @Bind(R.id.tv_tab_scm)
    TextView tvTabScm;
    @Bind(R.id.tv_tab_tax)
    TextView tvTabTax;
    @Bind(R.id.tv_tab_opz)
    TextView tvTabOpz;
    @Bind(R.id.tv_tab_plus)
    TextView tvTabMine;
    @Bind(R.id.iv_msg_is_read)
    ImageView ivMsgIsRead;
    @Bind(R.id.rl_one)
    RelativeLayout rlOne;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    @Bind(R.id.rl_three)
    RelativeLayout rlThree;
    @Bind(R.id.rl_root)
    FrameLayout rlRoot;

    /**
     * 首页
     */
    HomePageFragmentZoom homePageFragment;
    /**
     * 供应链
     */
    SCMFragment scmFragment;
    /**
     * 税务
     */
    TaxFragment taxFragment;
    /**
     * 报表
     */
    ReportFragment reportFragment;

    /**
     * 我的
     */
    DiscoveryFragment mineFragment;


    /**
     * This indexes mImageViews and mTextViews and selects the fragment to hide, so it must stay
     * within 0–4. It starts at 0, so the first showIndex call clears the highlight on tab 0.
     */
    private int currentTabIndex;// 当前fragment的index
    Bundle savedInstanceState;
    /**
     * Starting at 0 means the first back press on the home tab always shows the toast instead of
     * exiting.
     */
    long mExitTime = 0;
    /**
     * onClick sets this before the authority check, so it may hold a tab that was refused. Only
     * currentTabIndex records what is actually shown.
     */
    private int index;
    /*是否是从push推进过来*/
    private PushData pushData;

    /**
     * The guide has three steps. Each button hides its own panel and shows the next one; rlRoot
     * stays visible until the last step.
     */
    @OnClick({R.id.bt_one, R.id.bt_two, R.id.bt_three})
    void intoMain(View view) {
        switch (view.getId()) {
            case R.id.bt_three:  //引导最后next
                rlThree.setVisibility(View.GONE);
                rlRoot.setVisibility(View.GONE);
                // This uses the same file and key that initNewbieGuide reads. The flag is written
                // only at the final step, so quitting midway shows the guide from step one on the
                // next launch.
                AppData.getContext().getSharedPreferences("tiger_newbie_guide", Context.MODE_PRIVATE).edit()
                        .putBoolean(CacheManager.getInstance().getNewbieGuideName(), true).apply();
                break;
            case R.id.bt_two:
                rlTwo.setVisibility(View.GONE);
                rlThree.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_one:
                rlOne.setVisibility(View.GONE);
                rlTwo.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * back键的callback
     */
    BackPressCallBack mCallBack;

    /**
     * Fragments restored by tag must be assigned before initFragment runs. Otherwise showIndex
     * sees null fields and adds second copies over the restored ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_main);
        this.savedInstanceState = savedInstanceState;
        // Push routing runs first and starts its target activity on top of this one.
        doPushSkip(getIntent());
        // 查询是否有未读消息
        msgIsShow();

        initNewbieGuide();

        initTabListener();
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            homePageFragment = (HomePageFragmentZoom) fragmentManager.findFragmentByTag(TAB0);
            scmFragment = (SCMFragment) fragmentManager.findFragmentByTag(TAB1);
            reportFragment = (ReportFragment) fragmentManager.findFragmentByTag(TAB2);
            taxFragment = (TaxFragment) fragmentManager.findFragmentByTag(TAB3);
            mineFragment = (DiscoveryFragment) fragmentManager.findFragmentByTag(TAB4);
            // Restored fragments may come back visible, so all of them are hidden. initFragment
            // then shows only the chosen tab.
            hideAllFragment();
        }
        initFragment();

        setTitle("");
        VIPIsPastLoadData();
        yunYingChainingSkip();
        getIntent().getBundleExtra("bundle");
        // The pattern check starts only when a pattern is stored. Its result comes back under
        // request code 9999.
        if (AlpSettings.Security.getPattern(this) != null && !isLeave) {
            startActivityForResult(LockPatternActivity.newIntentToComparePattern(this, null), 9999);
        }

        showActiveAndEvaluate();
    }

    /**
     * Any value of hasUnReadTopic other than 1 hides the unread dot. The value is also cached as a
     * string under has_unread_topic.
     */
    public void msgIsShow() {
        HashMap<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/topic!getHasUnRead.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            public void success(BaseData<JsonObject> requestData) {
                int mHasUnReadTopic = requestData.getT().get("hasUnReadTopic").getAsInt();
                unReadTopicIsShow(mHasUnReadTopic);
            }
        });

    }

    public void unReadTopicIsShow(int mHasUnReadTopic) {
        if (mHasUnReadTopic == 1) {
            ivMsgIsRead.setVisibility(View.VISIBLE);
        } else {
            ivMsgIsRead.setVisibility(View.GONE);
        }
        CacheManager.addSharedPreferences("has_unread_topic", "" + mHasUnReadTopic);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only push routing uses the new intent. Tab choice and the flag/msgUrl extras are read
        // through getIntent() in onCreate only.
        doPushSkip(intent);
        super.onNewIntent(intent);
    }

    /**
     * 初始化新手指引
     */
    private void initNewbieGuide() {
        // A missing key counts as false, so a first launch shows the guide from step one.
        SharedPreferences guide = AppData.getContext().getSharedPreferences("tiger_newbie_guide",
                Context.MODE_PRIVATE);
        boolean newbieGuide = guide.getBoolean(CacheManager.getInstance().getNewbieGuideName(), false);
        if (newbieGuide) {
            rlOne.setVisibility(View.GONE);
            rlRoot.setVisibility(View.GONE);
        } else {
            rlOne.setVisibility(View.VISIBLE);
            rlRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示推广和评价
     */
    private void showActiveAndEvaluate() {
        HashMap<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/message!activity.do", 1, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> requestData) {
                final JsonObject data;
                // With no message in the response, the app falls back to the rating prompt. The
                // activity dialog and the rating prompt never both show from one call.
                if (!requestData.getT().has("message")) {
                    showEvaluation();
                } else {
                    data = requestData.getT().getAsJsonObject("message");
                    LayoutInflater factory = LayoutInflater.from(MainActivity.this);
                    final View textEntryView = factory.inflate(
                            R.layout.dialog_active, null);
                    final AlertDialog dlg = new AlertDialog.Builder(MainActivity.this).create();
                    ((TextView) textEntryView.findViewById(R.id.btn_nag)).setText(data.get("btnText").getAsString());
                    dlg.setCancelable(true);
                    dlg.setIcon(null);
                    dlg.setTitle(null);
                    dlg.setView(textEntryView);
                    // The dialog is shown only after the image loads. If loading fails or is
                    // cancelled, nothing appears and activeShow is not updated.
                    ImageUtil.getImageLoader(MainActivity.this).loadImage(data.get("imgUrl").getAsString(), ImageUtil.defaultOption2, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            dlg.show();
                            // This records the day the activity dialog was shown, formatted as
                            // yyyy-MM-dd.
                            CacheManager.addSharedPreferences("activeShow", DateUtil.getCurDateStr("yyyy-MM-dd"));
                            ((ImageView) dlg.getWindow().findViewById(R.id.img)).setImageBitmap(loadedImage);
                            dlg.getWindow().findViewById(R.id.btn_nag).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(data.get("openUrl").getAsString());
                                    // This names one browser activity explicitly, and lets the
                                    // system pick a handler only when that browser is missing.
                                    intent.setClassName("com.android.browser",
                                            "com.android.browser.BrowserActivity");
                                    intent.setData(content_url);
                                    if (intent.resolveActivityInfo(getPackageManager(), 0) == null) {
                                        intent.setComponent(null);
                                    }
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                    dlg.cancel();
                                }
                            });
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }

            }
        });
    }


    /**
     * 当没有活动时判断是否需要弹出评价
     */
    private void showEvaluation() {
        // popUpEvaluation holds either a yyyy-MM-dd date or the marker hasEvaluate. On a first run
        // it is null, so only today's date is stored and no prompt appears.
        if (CacheManager.getSharedPreferences("popUpEvaluation") != null) {
            String dateStr = CacheManager.getSharedPreferences("popUpEvaluation");
            if (!dateStr.equals("hasEvaluate"))
                if (DateUtil.daysBetween(DateUtil.getDate(dateStr), new Date()) >= 7) {
                    LayoutInflater factory = LayoutInflater.from(this);
                    final View textEntryView = factory.inflate(
                            R.layout.dialog_pop_evaluation_new, null);
                    final AlertDialog dlg = new AlertDialog.Builder(this).create();
                    // The dialog cannot be cancelled, so it closes only through the three buttons
                    // below.
                    dlg.setCancelable(false);
                    dlg.setIcon(null);
                    dlg.setTitle(null);
                    dlg.setView(textEntryView);
                    try {
                        dlg.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dlg.getWindow().findViewById(R.id.btn_pj).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            intent.setData(uri);
                            // hasEvaluate is stored only when a market app can open the link. If
                            // none resolves, the old date stays, so the prompt returns on the next
                            // launch.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                                CacheManager.addSharedPreferences("popUpEvaluation", "hasEvaluate");
                            }
                            dlg.cancel();
                        }
                    });
                    dlg.getWindow().findViewById(R.id.btn_pjjj).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing "later" resets the 7-day wait from today.
                            CacheManager.addSharedPreferences("popUpEvaluation", DateUtil.getCurDateStr("yyyy-MM-dd"));
                            dlg.cancel();
                        }
                    });
                    // Closing stores nothing, so the prompt returns on the next launch while the
                    // stored date is 7 or more days old.
                    dlg.getWindow().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.cancel();
                        }
                    });
                }
        } else {
            CacheManager.addSharedPreferences("popUpEvaluation", DateUtil.getCurDateStr("yyyy-MM-dd"));
        }
    }

    private void yunYingChainingSkip() {
        // Only flag 1 triggers a jump. An empty msgUrl opens the message center. Any other value,
        // including a missing (null) one, opens TipsDetailActivity with type 2.
        int flag = getIntent().getIntExtra("flag", 0);
        String msgUrl = getIntent().getStringExtra("msgUrl");
        if (flag == 1 && "".equals(msgUrl)) {
            Intent intent = new Intent(AppData.getContext(), MessageCenterActivity.class);
            startActivity(intent);
        } else if (flag == 1 && !"".equals(msgUrl)) {
            Intent intent = new Intent(AppData.getContext(), TipsDetailActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("url", msgUrl);
            startActivity(intent);
        }

    }

    /*
     * 检查是否数据快过期了
     */
    private void VIPIsPastLoadData() {
        HashMap<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/userPlan!check.do", 1, TenantPlanCheckBean.class, new ResponseListener<TenantPlanCheckBean>() {
            @Override
            public void success(BaseData<TenantPlanCheckBean> requestData) {
                TenantPlanCheckBean checkBean = requestData.getT();
                // The tip shows only for 1 to 10 remaining days with non-empty text. For example,
                // 10 shows it, while 0 or 11 do not.
                if (checkBean.remainDayNum > 0 && checkBean.remainDayNum <= 10 && !TextUtils.isEmpty(checkBean.tips)) {
                    // 弹出提示
                    DialogUtil.show(MainActivity.this, "温馨提示", checkBean.tips);
                }
            }
        });
    }

    private void initFragment() {

        // Array order is the tab-bar order and must match the index cases in showIndex and
        // onClick. Both arrays must exist before the first showIndex call.
        mImageViews = new ImageView[]{ivTabHome, ivTabScm, ivTabTax, ivTabOpz, ivTabMine};
        mTextViews = new TextView[]{tvTabHome, tvTabScm, tvTabTax, tvTabOpz, tvTabMine};
        /**
         * 通过消息栏跳转到报表中心
         */

        if (getIntent().getBooleanExtra(isFromMessage, false)) {
            mImageViews[2].setSelected(true);
            mTextViews[2].setTextColor(getResources().getColor(R.color.tel_blue));
            showIndex(2);
        }
        else if (UserInfo.getInstance().getIsLionUser() == 1 && !getIntent().getBooleanExtra(Constants.FROM_RESPONSE, false)) {
            // The isFromMessage extra takes priority. Otherwise lion users open on tab 3 with the
            // guide overlay hidden, unless the FROM_RESPONSE extra is set.
            rlRoot.setVisibility(View.GONE);
            mImageViews[3].setSelected(true);
            mTextViews[3].setTextColor(getResources().getColor(R.color.tel_blue));
            showIndex(3);
        } else {
            /* 默认展示第一个模块 */
            mImageViews[0].setSelected(true);
            mTextViews[0].setTextColor(getResources().getColor(R.color.tel_blue));
            showIndex(0);

        }

    }


    private void initTabListener() {
        tabHomePage.setOnClickListener(this);
        tabScm.setOnClickListener(this);
        tabTax.setOnClickListener(this);
        tabOpz.setOnClickListener(this);
        tabMine.setOnClickListener(this);
    }


    private ImageView[] mImageViews;
    private TextView[] mTextViews;

    @Override
    public void onClick(View v) {
        // Tab positions map to fragments as 0 home, 1 SCM, 2 report, 3 tax, 4 DiscoveryFragment.
        // So tab_tax shows reportFragment and tab_opz shows taxFragment.
        switch (v.getId()) {

            case R.id.tab_home_page:
                index = 0;
                break;
            case R.id.tab_scm:
                index = 1;
                // If authority is refused, the method returns before showIndex, so the visible tab
                // and its highlight stay unchanged.
                if (!AuthorityManager.getInstance().isHasAuthority(Constants.MODULE_SCM, this)) {
                    return;
                }
                break;
            case R.id.tab_tax:
                index = 2;
                if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_REPORT, this)) {
                    return;
                }
                break;
            case R.id.tab_opz:
                index = 3;
                break;
            case R.id.tab_plus:
                index = 4;
                break;
        }

        // Tapping the tab already shown does nothing.
        if (currentTabIndex != index) {
            showIndex(index);
        }
    }

    /**
     * 显示Tab
     *
     * @param index
     */
    private void showIndex(int index) {

        // Each fragment is created and added once, then only hidden and shown. This keeps its view
        // and state across tab switches.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trx = fragmentManager.beginTransaction();

        // The old tab is hidden in the same transaction that shows the new one, so two tabs are
        // never visible together. A null fragment is skipped.
        hideCurrentIndex(currentTabIndex, trx);
        switch (index) {
            case 0: /*首页*/
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragmentZoom();
                    trx.add(R.id.ll_layout_content, homePageFragment, TAB0);
                } else {
                    trx.show(homePageFragment);
                }
                break;
            case 1: /*供应链*/
                if (scmFragment == null) {
                    scmFragment = new SCMFragment();
                    trx.add(R.id.ll_layout_content, scmFragment, TAB1);
                } else {
                    trx.show(scmFragment);
                }
                break;
            case 2: /*报表*/
                if (reportFragment == null) {
                    reportFragment = new ReportFragment();
                    trx.add(R.id.ll_layout_content, reportFragment, TAB2);
                } else {
                    trx.show(reportFragment);
                }
                break;
            case 3: /*税务*/
                if (taxFragment == null) {
                    taxFragment = new TaxFragment();
                    trx.add(R.id.ll_layout_content, taxFragment, TAB3);
                } else {
                    trx.show(taxFragment);
                }
                break;
            case 4: /*我*/
                if (mineFragment == null) {
                    mineFragment = new DiscoveryFragment();
                    trx.add(R.id.ll_layout_content, mineFragment, TAB4);
                } else {
                    trx.show(mineFragment);
                }
                break;

        }
        // This allows committing after state has been saved, for example from a back press late in
        // the lifecycle, without an IllegalStateException. In that case the tab change may not
        // survive a restore.
        trx.commitAllowingStateLoss();
        // Highlight moves from the old tab to the new one. For example, going from 0 to 2 clears
        // tab 0 and colours tab 2.
        mImageViews[currentTabIndex].setSelected(false);
        mTextViews[currentTabIndex].setTextColor(getResources().getColor(R.color.tv_color_normal));
        mImageViews[index].setSelected(true);
        mTextViews[index].setTextColor(getResources().getColor(R.color.tel_blue));
        currentTabIndex = index;

    }

    /**
     * The parameter shadows the field. Callers pass the tab that is currently shown.
     */
    private void hideCurrentIndex(int currentTabIndex, FragmentTransaction trx) {
        switch (currentTabIndex) {
            case 0:
                if (homePageFragment != null) {
                    trx.hide(homePageFragment);
                }
                break;
            case 1:
                if (scmFragment != null) {
                    trx.hide(scmFragment);
                }
                break;
            case 2:
                if (reportFragment != null) {
                    trx.hide(reportFragment);
                }
                break;
            case 3:
                if (taxFragment != null) {
                    trx.hide(taxFragment);
                }
                break;
            case 4:
                if (mineFragment != null) {
                    trx.hide(mineFragment);
                }
                break;
        }
    }

    /**
     * This is used only after a restore, so that every recovered fragment starts hidden.
     */
    private void hideAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trx = fragmentManager.beginTransaction();
        if (homePageFragment != null) {
            trx.hide(homePageFragment);
        }
        if (scmFragment != null) {
            trx.hide(scmFragment);
        }
        if (reportFragment != null) {
            trx.hide(reportFragment);
        }
        if (taxFragment != null) {
            trx.hide(taxFragment);
        }
        if (mineFragment != null) {
            trx.hide(mineFragment);
        }
        trx.commit();
    }

    @Override
    public void onBackPressed() {
        // The callback runs first, but it cannot stop the handling below, which always continues.
        if (mCallBack != null) {
            mCallBack.backPressCallBack();
        }
        // On any other tab, back returns to tab 0 instead of leaving.
        if (currentTabIndex != 0) {
            showIndex(0);
        } else {
            // On tab 0, a second press within 2000 ms exits. For example, presses at 0 ms and 1500
            // ms exit, but presses at 0 ms and 2500 ms only show the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.customToast("再按一次 退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }


    public interface IOnFocusListenable {
        void onWindowFocusChanged(boolean hasFocus);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Only one callback is kept; a later call replaces it, and null clears it.
     */
    public void setCallBack(BackPressCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface BackPressCallBack {
        void backPressCallBack();
    }


    /**
     * The pushData field is overwritten on every call, with null when the extra is absent. Routing
     * needs both the bundle extra and pushData.
     */
    private void doPushSkip(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        pushData = (PushData) intent.getSerializableExtra("pushData");
        if (bundle != null && pushData != null) {
            // 跳转
            doSkip();
        }
    }

    private void doSkip() {
        Intent intent = new Intent();
        // Each msgModule value picks the screen to open. index, push and unrecognised values open
        // MainActivity again.
        if ("index".equals(pushData.getMsgModule())) {
            intent.putExtra("bypush", true);
            intent.setClass(this, MainActivity.class);
        } else if ("message".equals(pushData.getMsgModule())) {
            intent.setClass(this, MessageCenterActivity.class);
        } else if ("push".equals(pushData.getMsgModule())) {
            intent.putExtra("bypush", true);
            intent.setClass(this, MainActivity.class);
        } else if ("report-profit".equals(pushData.getMsgModule())) {
            intent.putExtra("bypush", true);
            intent.setClass(this, ReportActivity.class);
        } else if ("open".equals(pushData.getMsgModule())) {
            intent.putExtra("url", pushData.getUrl());
            intent.putExtra("title", pushData.getMsg());
            intent.setClass(this, MessageDetailActivity.class);
        } else if ("adtip".equals(pushData.getMsgModule())) {
            intent.setClass(this, HelpCenterTipsActivity.class);
        } else if ("question".equals(pushData.getMsgModule())) {
            intent.setClass(this, TipsDetailActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("url", "/m/question.html");
        } else if ("present".equals(pushData.getMsgModule())) {
            intent.setClass(this, RequestCodeActivity.class);
        } else if ("service".equals(pushData.getMsgModule())) {
            intent.setClass(this, NewServiceItemActivity.class);
        } else if ("report".equals(pushData.getMsgModule())) {
            intent.setClass(this, ReportActivity.class);
        } else if ("note".equals(pushData.getMsgModule())) {
            intent.setClass(this, NotesListActivity.class);
        }
        else {
            intent.setClass(this, MainActivity.class);
        }

        startActivity(intent);
    }

}
