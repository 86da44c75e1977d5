/*
 * Drives a home dashboard screen: a pull-to-zoom scroll view whose header shows cash figures and
 * whose content holds summary tiles. onCreateView builds the three scroll parts in code. It then
 * either shows an over-limit dialog, when the host intent carries FROM_RESPONSE, or loads
 * dashboard data, subscribes to RxBus and records view offsets after the first layout. Scrolling
 * fades the header figures against those offsets, and a long enough pull refreshes. Tiles and
 * add-tally choices open activities for result, and a RESULT_OK return reloads.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.DashBoardData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.common.util.ViewUtil;
import cn.selvolix.tiger.ui.activity.account.AccountManageActivity;
import cn.selvolix.tiger.ui.activity.account.TransferActivity;
import cn.selvolix.tiger.ui.activity.arap.ApListActivity;
import cn.selvolix.tiger.ui.activity.arap.ArListActivity;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.book.SetPermissionSelectUserActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeItemActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;
import cn.selvolix.tiger.ui.activity.set.EquityDividendManageActivity;
import cn.selvolix.tiger.ui.activity.set.MoreActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.AddTallyDialog;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;
import cn.selvolix.tiger.widget.pulltozoomview.PullToZoomBase;
import cn.selvolix.tiger.widget.pulltozoomview.PullToZoomScrollViewEx;
import cn.selvolix.tiger.widget.risetextview.RiseNumberTextView;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the click listener for tiles built in loadViewFromCode and as the callback that receives
 * the item picked in AddTallyDialog.
 */
public class HomePageFragmentZoom extends BaseFragment implements AddTallyDialog.GetValueCallBack, View.OnClickListener {
    @Bind(R.id.scroll_view)
    PullToZoomScrollViewEx rootScrollView;

    @Bind(R.id.rl_root)
    RelativeLayout rlRootView;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.title_company)
    TextView titleCompany;
    @Bind(R.id.rl_message)
    RelativeLayout ivMessage;
    private ImageView mIvZoomView;

    /**
     * The header and content views below are found by id in loadViewFromCode, because those
     * layouts are inflated separately from the bound layout.
     */
    RiseNumberTextView tvCash;
    TextView tvCashDesc;
    TextView tvMonths;
    TextView tvIncomeDesc;
    TextView tvExpenseDesc;
    TextView tvTotalIncome;
    TextView tvTotalExpense;
    TextView tvTotalProfit;
    TextView tvCashFlowIn;
    TextView tvCashFlowOut;
    TextView tvCashFlowInDesc;
    TextView tvCashFlowOutDesc;
    TextView tvTotalAr;
    TextView tvTotalAp;
    TextView tvTotalOtherAccount;
    TextView tvTotalFundAccount;

    /**
     * Title position and height, captured on the first layout. getViewDeltaY subtracts both, so
     * every delta is measured from the title's bottom edge.
     */
    private float titleCompanyDelY;
    private float titleCompanyHeight;

    private float mIvZoomViewHeight;

    /**
     * Each view's delta at the first layout, that is, its unscrolled distance below the title.
     * setAlpha uses it as the distance over which that view fades out.
     */
    private float crashDel;
    private float crashDelDesc;
    private float cashFlowInDel;
    private float cashFlowOutDel;
    private float cashFlowInDelDesc;
    private float cashFlowOutDelDesc;
    /**
     * Set while pulling and read on release to decide whether to refresh.
     */
    boolean isRefreshFlag;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.fragment_home_page_zoom, inflater, container);

        // Must run before either branch, because initHomeData and loadData write to tvMonths,
        // tvCash and the other views it looks up.
        loadViewFromCode();

        // With FROM_RESPONSE, only the book name and the over-limit dialog are shown. No data
        // load, RxBus subscription or offset capture happens, so every fade delta stays 0.
        if (getActivity().getIntent().getBooleanExtra(Constants.FROM_RESPONSE, false)) {
            if (CacheManager.getInstance().loadBookInfo() != null) {
                titleCompany.setText(CacheManager.getInstance().loadBookInfo().getBookName());
            }
            userOrMemoryExceed();
        } else {
            initHomeData();
            initFragment();
            initViewData();
        }
        return contentView;
    }

    /**
     * 初始化数据
     * 获取标题的高度，计算现金流量的高度
     */
    private void initViewData() {
        // Offsets are read in a global layout listener because screen positions are only valid
        // once the views are laid out.
        ViewTreeObserver viewTreeObserver = rlRootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs before the height is stored, so on the first pass getViewDeltaY subtracts
                // two zeros and titleCompanyDelY becomes the title's raw screen Y.
                titleCompanyDelY = getViewDeltaY(titleCompany);
                titleCompanyHeight = titleCompany.getMeasuredHeight();

                // 获取图片高度
                mIvZoomViewHeight = mIvZoomView.getMeasuredHeight();

                // With the title fields set, each delta is the view's distance below the title's
                // bottom edge before any scrolling.
                crashDel = getViewDeltaY(tvCash);
                cashFlowInDel = getViewDeltaY(tvCashFlowIn);
                cashFlowOutDel = getViewDeltaY(tvCashFlowOut);

                crashDelDesc = getViewDeltaY(tvCashDesc);
                cashFlowInDelDesc = getViewDeltaY(tvCashFlowInDesc);
                cashFlowOutDelDesc = getViewDeltaY(tvCashFlowOutDesc);

                // removeOnGlobalLayoutListener exists only from API 16. Below that the listener
                // stays registered and re-measures on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void loadViewFromCode() {
        // 关闭PullToZoomScrollView自带视差滚动
        rootScrollView.setParallax(false);

        // 🔥 初始化Header View
        View headView = ViewUtil.getContentView(R.layout.fragment_home_page_head_view);

        // Looked up on the inflated header rather than the fragment's layout, since the header is
        // only attached later by setHeaderView.
        tvCash = (RiseNumberTextView) headView.findViewById(R.id.text_view_cash);
        tvCashDesc = (TextView) headView.findViewById(R.id.tv_cash_desc);
        tvCashFlowIn = (TextView) headView.findViewById(R.id.tv_cash_flow_in);
        tvCashFlowInDesc = (TextView) headView.findViewById(R.id.tv_cash_flow_in_desc);
        tvCashFlowOut = (TextView) headView.findViewById(R.id.tv_cash_flow_out);
        tvCashFlowOutDesc = (TextView) headView.findViewById(R.id.tv_cash_flow_out_desc);

        // 🔥 初始化Zoom View
        View zoomView = ViewUtil.getContentView(R.layout.fragment_home_page_zoom_view);
        mIvZoomView = (ImageView) zoomView.findViewById(R.id.iv_zoom);

        // 🔥 初始化内容View
        View contentView = ViewUtil.getContentView(R.layout.fragment_home_page_content_view);

        // Tile clicks go to onClick, which switches on the view id.
        contentView.findViewById(R.id.layout_income).setOnClickListener(this);
        contentView.findViewById(R.id.layout_expense).setOnClickListener(this);
        contentView.findViewById(R.id.layout_profit).setOnClickListener(this);
        contentView.findViewById(R.id.layout_ar).setOnClickListener(this);
        contentView.findViewById(R.id.layout_ap).setOnClickListener(this);
        contentView.findViewById(R.id.layout_fund_account).setOnClickListener(this);
        contentView.findViewById(R.id.layout_other_account).setOnClickListener(this);


        tvIncomeDesc = (TextView) contentView.findViewById(R.id.tv_income_desc);
        tvExpenseDesc = (TextView) contentView.findViewById(R.id.tv_expense_desc);
        tvTotalIncome = (TextView) contentView.findViewById(R.id.text_view_income);
        tvTotalExpense = (TextView) contentView.findViewById(R.id.text_view_expense);
        tvTotalProfit = (TextView) contentView.findViewById(R.id.text_view_profit);
        tvTotalAr = (TextView) contentView.findViewById(R.id.text_view_ar);
        tvTotalAp = (TextView) contentView.findViewById(R.id.text_view_ap);
        tvTotalFundAccount = (TextView) contentView.findViewById(R.id.text_fund_account);
        tvTotalOtherAccount = (TextView) contentView.findViewById(R.id.text_other_account);
        tvMonths = (TextView) contentView.findViewById(R.id.tv_month);

        contentView.findViewById(R.id.ll_layout_stock).setOnClickListener(this);
        contentView.findViewById(R.id.ll_layout_dividend).setOnClickListener(this);
        contentView.findViewById(R.id.ll_layout_asserts).setOnClickListener(this);
        contentView.findViewById(R.id.ll_layout_lend).setOnClickListener(this);

        rootScrollView.setHeaderView(headView);
        rootScrollView.setZoomView(zoomView);
        rootScrollView.setScrollContentView(contentView);
        // Hides the scroll bar of the inner ScrollView that the pull-to-zoom view scrolls.
        ScrollView mRootView = rootScrollView.getPullRootView();
        mRootView.setVerticalScrollBarEnabled(false);

        rootScrollView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int newScrollValue) {
                // newScrollValue is negative while pulling down. Between -10 and -50 the flag
                // clears, and between -50 and -100 it sets. Exactly -50, -100 or below, and -10 or
                // above leave it unchanged. Example: pulling to -70 sets it, and easing back to
                // -30 clears it, so releasing there does not refresh.
                if (newScrollValue > -50 && newScrollValue < -10) {
                    isRefreshFlag = false;
                } else if (newScrollValue < -50 && newScrollValue > -100) {
                    isRefreshFlag = true;
                }
            }

            @Override
            public void onPullZoomEnd() {
                // The flag is not cleared here. A later pull that passes through -50..-10 clears
                // it.
                if (isRefreshFlag) {
                    onRefresh();
                }
            }
        });
        rootScrollView.setScrollListener(new PullToZoomScrollViewEx.OnScrollListener() {
            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                // Every scroll event recomputes the alpha of the six header figures from their
                // current positions.
                setAlpha(tvCash, crashDel);
                setAlpha(tvCashFlowIn, cashFlowInDel);
                setAlpha(tvCashFlowOut, cashFlowOutDel);

                setAlpha(tvCashDesc, crashDelDesc);
                setAlpha(tvCashFlowInDesc, cashFlowInDelDesc);
                setAlpha(tvCashFlowOutDesc, cashFlowOutDelDesc);

                // Once the inflow figure has faded to 0, the title bar becomes opaque with the
                // primary colour. Otherwise it takes the home title bar colour and its alpha is
                // left as it is.
                if (tvCashFlowIn.getAlpha() <= 0.0f) {
                    rlTitleBar.setAlpha(1.0f);
                    rlTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    rlTitleBar.setBackgroundColor(getResources().getColor(R.color.home_title_bar_bg_color));
                }


            }

        });

    }

    /**
     * Returns the view's current screen Y minus the title's Y and height. Example: a view at 400
     * px and a title at 60 px with height 40 px give 300.
     */
    private float getViewDeltaY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] - titleCompanyDelY - titleCompanyHeight;
    }

    /**
     * Fades linearly from full opacity at the captured delta down to zero at the title's edge.
     * Example: with delta 300 and current 150, 150-300 < 0 and 150 > 0, so alpha is 150/300 = 0.5.
     * Current 320 gives 1, and current -5 gives 0. The division runs only when 0 < current <
     * delta, so delta is positive there.
     */
    private void setAlpha(View view, float delta) {
        if (getViewDeltaY(view) - delta >= 0.0f) {
            view.setAlpha(1.0f);
        } else if (getViewDeltaY(view) > 0.0f) {
            float per = getViewDeltaY(view) / delta;
            view.setAlpha(per);
        } else {
            view.setAlpha(0.0f);
        }
    }


    /**
     * Each tile opens its screen only if AuthorityManager grants the needed right. Request code 1
     * makes a RESULT_OK return reload through loadData(2).
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_ar:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), ArListActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_profit:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), ExpenseIncomeItemActivity.class);
                    // ExpenseIncomeItemActivity serves the profit, income and expense tiles, and
                    // the itemType extra selects which.
                    intent.putExtra("itemType", Constants.TOTAL_ITEM);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_income:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), ExpenseIncomeItemActivity.class);
                    intent.putExtra("itemType", Constants.INCOME_ITEM);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_expense:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), ExpenseIncomeItemActivity.class);
                    intent.putExtra("itemType", Constants.EXPENSE_ITEM);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_ap:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), ApListActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_layout_lend:
                // getUserVip() == 0 shows the advanced tips dialog, and any other value shows an
                // informational tip. Neither branch opens a screen.
                if (UserInfo.getInstance().getUserVip() == 0) {
                    DialogUtil.showAdvancedTips(getActivity());
                } else {
                    // 未摊销费用
                    DialogUtil.show(getActivity(), getResources().getString(R.string.unamortized_expense_tips));
                }
                break;
            // Both account tiles open the same AccountManageActivity under ACCOUNT_INDEX.
            case R.id.layout_fund_account:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_INDEX, getContext())) {
                    intent.setClass(getActivity(), AccountManageActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_other_account:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_INDEX, getContext())) {
                    intent.setClass(getActivity(), AccountManageActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_layout_stock:
                // A non-VIP master of the current book gets the advanced tips instead. Any other
                // user falls through to the FIN_QUERY check.
                if (UserInfo.getInstance().getBook() != null && UserInfo.getInstance().getUserVip() == 0 && UserInfo.getInstance().getBook().getIsMaster() == 1) {
                    DialogUtil.showAdvancedTips(getActivity());
                    break;
                }
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), EquityDividendManageActivity.class);
                    // The type extra, 10 here and 11 for dividends, is the only difference between
                    // the stock and dividend tiles.
                    intent.putExtra("type", 10);
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.ll_layout_dividend:
                if (UserInfo.getInstance().getBook() != null && UserInfo.getInstance().getUserVip() == 0 && UserInfo.getInstance().getBook().getIsMaster() == 1) {
                    DialogUtil.showAdvancedTips(getActivity());
                    break;
                }
                if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                    intent.setClass(getActivity(), EquityDividendManageActivity.class);
                    intent.putExtra("type", 11);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_layout_asserts:
                // Same VIP check as the lend tile, with the fixed-asset tip.
                if (UserInfo.getInstance().getUserVip() == 0) {
                    DialogUtil.showAdvancedTips(getActivity());
                } else {
                    // 固定资产管理
                    DialogUtil.show(getActivity(), getResources().getString(R.string.fixed_assert_tips));
                }
                break;

        }
    }


    /**
     * With no current book no dialog appears. Otherwise getIsMaster() == 1 picks the master
     * variant.
     */
    private void userOrMemoryExceed() {
        BookInfo book = UserInfo.getInstance().getBook();
        if (book != null) {
            if (book.getIsMaster() == 1) {
                showDialogMaster();
            } else {
                showDialogNotMaster();
            }
        }
    }

    private void showDialogMaster() {
        // Touching outside does not dismiss it, so the user has to choose one of the actions
        // below.
        final AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
        dlg.setIcon(null);
        dlg.setTitle(null);
        dlg.setCanceledOnTouchOutside(false);
        View view = ViewUtil.getContentView(R.layout.dialog_vip_exceed_master);
        dlg.setView(view);

        TextView tvBookManager = (TextView) view.findViewById(R.id.tv_manager_book);
        TextView tvUpgradeVip = (TextView) view.findViewById(R.id.tv_upgrade_vip);

        TextView tvTips = (TextView) view.findViewById(R.id.tips);


        // Read from the host intent, default 0. Each of 3001, 3002 and 3003 sets its own tip and
        // button labels, and any other value keeps the layout's texts.
        final int exceedFlag = getActivity().getIntent().getIntExtra(Constants.INTENT_FLAG, 0);

        if (exceedFlag == 3003) {
            tvTips.setText("您的空间量已超出\n您可以：");
            // For 3003 only the upgrade button remains visible.
            tvBookManager.setVisibility(View.GONE);
            tvUpgradeVip.setText("VIP升级");
        } else if (exceedFlag == 3002) {
            tvTips.setText("您的用户数超出\n您可以：");
            tvBookManager.setText("管理子用户");
            tvUpgradeVip.setText("VIP升级");
        } else if (exceedFlag == 3001) {
            tvTips.setText("您的VIP已到期\n您可以：");
            tvBookManager.setText("账本管理");
            tvUpgradeVip.setText("VIP升级");
        }

        tvBookManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3001 opens book management directly. Any other flag opens
                // SetPermissionSelectUserActivity with INTENT_FLAG set to true.
                if (exceedFlag == 3001) {
                    Intent intent = new Intent(getActivity(), NewBookManagerActivity.class);
                    intent.putExtra(Constants.BOOKSTATE, Constants.DIRECT_ACCESS_BOOK_MANAGER);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SetPermissionSelectUserActivity.class);
                    intent.putExtra(Constants.INTENT_FLAG, true);
                    startActivity(intent);
                }
                dlg.dismiss();
            }
        });
        tvUpgradeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                startActivity(intent);
                dlg.dismiss();
            }
        });
        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped in that case.
        if(!getActivity().isFinishing()){
            dlg.show();
        }

    }

    private void showDialogNotMaster() {
        final AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
        dlg.setIcon(null);
        dlg.setTitle(null);
        dlg.setCanceledOnTouchOutside(false);
        // Uses the same over-limit flags, but this variant offers a single action that opens book
        // management.
        View view = ViewUtil.getContentView(R.layout.dialog_vip_exceed_not_master);
        dlg.setView(view);

        TextView tvTips = (TextView) view.findViewById(R.id.tips);

        final int exceedFlag = getActivity().getIntent().getIntExtra(Constants.INTENT_FLAG, 0);

        if (exceedFlag == 3003) {
            tvTips.setText(getResources().getString(R.string.tv_memory_exceed_desc));
        } else if (exceedFlag == 3002) {
            tvTips.setText(getResources().getString(R.string.tv_user_exceed_desc));
        } else if (exceedFlag == 3001) {
            tvTips.setText(getResources().getString(R.string.tv_vip_expire_desc));
        }

        view.findViewById(R.id.tv_select_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewBookManagerActivity.class);
                intent.putExtra(Constants.BOOKSTATE, Constants.DIRECT_ACCESS_BOOK_MANAGER);
                startActivity(intent);
                dlg.dismiss();
            }
        });

        if(!getActivity().isFinishing()){
            dlg.show();
        }

    }

    /**
     * Set by RxBus event 2 and consumed the next time the fragment is shown, in onHiddenChanged.
     */
    private boolean isRefresh;
    /**
     * Held so onDestroy can unsubscribe and stop events from reaching a destroyed fragment.
     */
    private Subscription mSubscribe;

    private void initFragment() {
        mSubscribe = RxBus.getInstance().toObserverable(Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Event 1 reloads at once. Event 2 only marks a reload for when the
                        // fragment becomes visible, and other values are ignored.
                        if (integer == 1) {
                            onRefresh();
                        } else if (integer == 2) {
                            isRefresh = true;
                        }
                    }
                });
    }

    private void initHomeData() {
        // With no current book nothing loads, and the views keep their layout text.
        if (UserInfo.getInstance().getBook() != null) {
            // Decaying the cache first makes the cash figure count toward the server value from a
            // nearer start when loadData answers.
            dealCacheCashData();
            titleCompany.setText(UserInfo.getInstance().getBook().getBookName());
            tvMonths.setText(DateUtil.getToMonth() + "月");
            // loadType 1 allows one follow-up request with type 2 if the response lacks
            // accountMap.
            loadData(1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * Unlike a result-code-1 return, a pull refresh also decays the cached cash, so the count
     * animation plays again. Example: cache and server both 25000, decay gives 15000, and the next
     * answer animates 15000 to 25000.
     */
    public void onRefresh() {
        dealCacheCashData();
        loadData(2);
    }

    /**
     * 缓存的现金值向零靠近1W，不足1W则清空
     */
    private void dealCacheCashData() {
        // Stored as a string under the key from getCashFileName, default "0". Inside the open
        // range -10000..10000 the whole tiger_cash file is cleared, not just this key. Exactly
        // ±10000 matches no branch and stays. Example: 25000 becomes 15000, -12000 becomes -2000,
        // and 8000 is removed so the next read gives 0.
        double cash = Double.parseDouble(AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).getString(CacheManager.getInstance().getCashFileName(), "0"));
        if (cash < 10000 && cash > -10000) {
            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().clear().apply();
        } else if (cash > 10000) {
            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().putString(CacheManager.getInstance().getCashFileName(), cash - 10000 + "").apply();
        } else if (cash < -10000) {
            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().putString(CacheManager.getInstance().getCashFileName(), 10000 + cash + "").apply();
        }
    }


    public void loadData(final int loadType) {

        // Without FIN_QUERY the ten figures are masked with *** and no request is made. The income
        // and expense description lines are left untouched.
        if (!AuthorityManager.getInstance().isHasPermission(Constants.FIN_QUERY)) {
            tvTotalIncome.setText("***");
            tvTotalExpense.setText("***");
            tvTotalProfit.setText("***");
            tvCash.setText("***");
            tvTotalAr.setText("***");
            tvTotalAp.setText("***");
            tvTotalFundAccount.setText("***");
            tvTotalOtherAccount.setText("***");
            tvCashFlowIn.setText("***");
            tvCashFlowOut.setText("***");
        } else {

            Map<String, String> postParams = new HashMap<>();
            // Sends an empty post body. The dashboard part of the response is parsed as
            // DashBoardData, and loadType is passed on to NetManager.
            NetManager.getInstance().requestSelect(postParams, "/mobile/exin/index!stat.do", 2, loadType, "dashboard", DashBoardData.class, new ResponseListener<DashBoardData>() {
                @Override
                public void success(BaseData<DashBoardData> requestData) {
                    DashBoardData temp = requestData.getT();
                    tvTotalIncome.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.getTotalMap().getSumIn())));
                    tvTotalExpense.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.getTotalMap().getSumOut())));
                    // Profit is computed here as income minus expense rather than read from the
                    // response.
                    tvTotalProfit.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.getTotalMap().getSumIn() - temp.getTotalMap().getSumOut())));

                    // A first load without accountMap retries once with type 2, after the totals
                    // above are already set. A type 2 response never retries, so at most one extra
                    // request is made.
                    if (temp.accountMap == null && loadType != 2) {
                        loadData(2);
                    } else {
                        if (temp.accountMap != null) {
                            // 应收
                            tvTotalAr.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.accountMap.receivableTotal)));
                            tvTotalAp.setText(FmtUtil.fmtNumber(temp.accountMap.payableTotal));
                            tvTotalFundAccount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.accountMap.cashAssetTotal)));
                            tvTotalOtherAccount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.accountMap.otherAssetTotal)));
                        }

                        // Reads the cached cash again, after any decay, as the starting value of
                        // the count animation.
                        double cash = Double.parseDouble(AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).getString(CacheManager.getInstance().getCashFileName(), "0"));
                        double cashFlowAmount = temp.cashFlowMap.cashFlowAmount;

                        // Compares doubles exactly. Equal values just set the text. Otherwise the
                        // view counts from the cache to the new amount, and the new amount becomes
                        // the cache. Example: cache 15000 and server 25000 animate 15000 to 25000
                        // and store "25000.0".
                        if (cashFlowAmount == cash) {
                            tvCash.setText(FmtUtil.fmtNumber(temp.cashFlowMap.cashFlowAmount));
                        } else {
                            tvCash
                                    .startNumber(cash)
                                    .withNumber(cashFlowAmount)
                                    .start();
                            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().putString(CacheManager.getInstance().getCashFileName(), cashFlowAmount + "").apply();

                        }
                        // 进
                        tvCashFlowIn.setText(FmtUtil.fmtNumber(temp.cashFlowMap.cashFlowIn));
                        // 出
                        tvCashFlowOut.setText(FmtUtil.fmtNumber(temp.cashFlowMap.cashFlowOut));

                        // A missing expense entry hides the line. If the entry's journalId differs
                        // from the id cached in tiger_expense (default 0), the line grows in over
                        // 1000 ms and the new id is cached. The same id only refreshes the text,
                        // without animation.
                        if (temp.expenseMap == null) {
                            tvExpenseDesc.setVisibility(View.GONE);
                        } else {
                            int cacheJournalId = AppData.getContext().getSharedPreferences("tiger_expense", Context.MODE_PRIVATE).getInt(CacheManager.getInstance().getCashFileName(), 0);
                            if (temp.expenseMap.journalId == cacheJournalId) {
                                tvExpenseDesc.setText(temp.expenseMap.categoryName + "  " + FmtUtil.fmtNumber(temp.expenseMap.amount));
                            } else {
                                AnimationSet animationSet = new AnimationSet(true);
                                // Scales Y from 0 to 1 with X fixed at 1, pivoting on the view's
                                // bottom-right corner, so the line grows upward from its bottom
                                // edge.
                                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                                animationSet.addAnimation(scaleAnimation);
                                animationSet.setDuration(1000);
                                tvExpenseDesc.startAnimation(animationSet);

                                tvExpenseDesc.setVisibility(View.VISIBLE);
                                tvExpenseDesc.setText(temp.expenseMap.categoryName + "  " + FmtUtil.fmtNumber(temp.expenseMap.amount));
                                AppData.getContext().getSharedPreferences("tiger_expense", Context.MODE_PRIVATE).edit().putInt(CacheManager.getInstance().getCashFileName(), temp.expenseMap.journalId).apply();
                            }
                        }
                        // Same rule for the income line, with ids cached in tiger_income under the
                        // same key.
                        if (temp.incomeMap == null) {
                            tvIncomeDesc.setVisibility(View.GONE);
                        } else {
                            int cacheJournalId = AppData.getContext().getSharedPreferences("tiger_income", Context.MODE_PRIVATE).getInt(CacheManager.getInstance().getCashFileName(), 0);
                            if (temp.incomeMap.journalId == cacheJournalId) {
                                tvIncomeDesc.setText(temp.incomeMap.categoryName + "  " + FmtUtil.fmtNumber(temp.incomeMap.amount));
                            } else {
                                AnimationSet animationSet = new AnimationSet(true);
                                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                                animationSet.addAnimation(scaleAnimation);
                                animationSet.setDuration(1000);
                                tvIncomeDesc.startAnimation(animationSet);
                                tvIncomeDesc.setVisibility(View.VISIBLE);
                                tvIncomeDesc.setText(temp.incomeMap.categoryName + "  " + FmtUtil.fmtNumber(temp.incomeMap.amount));
                                AppData.getContext().getSharedPreferences("tiger_income", Context.MODE_PRIVATE).edit().putInt(CacheManager.getInstance().getCashFileName(), temp.incomeMap.journalId).apply();
                            }

                        }
                    }
                }

                @Override
                public void fail(BaseData<DashBoardData> baseData) {
                    super.fail(baseData);

                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    super.onErrorResponse(volleyError);
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Refreshes the message dot on each resume. It shows when the newMessage count is above 0.
        isShowMessage();
        super.onResume();
    }

    /**
     * 是否展示消息
     */
    private void isShowMessage() {

        if (AppData.getContext().getSharedPreferences("newMessage", Context.MODE_PRIVATE).getInt("newMessage", 0) > 0) {
            ivMessage.setVisibility(View.VISIBLE);
        } else {
            ivMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched by show and hide do not get onResume, so a reload and the message dot
        // are handled here when the fragment becomes visible. A reload marked by RxBus event 2
        // runs once and then the mark clears.
        if (!hidden && isRefresh) {
            initHomeData();
            isRefresh = false;
        }
        if (!hidden) {
            isShowMessage();
        }
        super.onHiddenChanged(hidden);
    }







    //=============下面是通过ButterKnife加载视图及点击事件方法===============================


    @OnClick(R.id.iv_manager)
    void intoManager() {
        Intent intent = new Intent(getActivity(), MoreActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_message)
    void intoMessage() {
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.title_company)
    void enterBook(TextView view) {
        Intent intent = new Intent(getActivity(), NewBookManagerActivity.class);
        // Request code 2: a RESULT_OK return reloads the home data and broadcasts the refresh
        // string on RxBus.
        startActivityForResult(intent,2);
        // Replaces the default transition with custom enter and exit animations.
        getActivity().overridePendingTransition(R.anim.activity_book_manager_animation_in,R.anim.umeng_socialize_shareboard_animation_out);
    }

    @OnClick(R.id.add_tally)
    void addTally(View view) {
        // When getSpaceExceed() == 1, the exceed dialog shows instead, with no permission check.
        // Otherwise FIN_ADD is required.
        if (UserInfo.getInstance().getSpaceExceed() == 1) {
            SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
            dialog.show();
        } else if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_ADD, getContext())) {
            AddTallyDialog tallyDialog = new AddTallyDialog(getActivity());
            // Registers this fragment so the dialog's choice arrives in valueCallback.
            tallyDialog.getValue(this);
            if (!getActivity().isFinishing()){
                tallyDialog.show();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with code 1 or 2 is handled here. Everything else goes to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Reloads with type 2 and, unlike onRefresh, leaves the cached cash as it is.
                    loadData(2);
                    break;
                case 2:
                    // Re-runs the full home load, which also decays the cached cash, then notifies
                    // other RxBus subscribers with the refresh string.
                    initHomeData();
                    RxBus.getInstance().send(getActivity().getString(R.string.refresh_data));
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void valueCallback(int value) {
        Intent intent = new Intent();
        switch (value) {
            case R.id.layout_take_back:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            // layout_ar and layout_ap also name dashboard tiles in onClick. Here they come from
            // the dialog and open ExpenseIncomeActivity with exinType 3 or 4.
            case R.id.layout_ar:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 3);
                startActivityForResult(intent, 1);
                break;

            case R.id.layout_return:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_layout_borrow:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_ap:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 4);
                startActivityForResult(intent, 1);
                break;

            case R.id.layout_transformation:
                intent.setClass(getActivity(), TransferActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_layout_income:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_layout_expense:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_layout_lend:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_help:
                intent.setClass(getActivity(), HelpCenterActivity.class);
                // The help screen receives a relative url path as its extra.
                intent.putExtra("url","/m/question.html");
                startActivity(intent);
                break;

            case R.id.layout_vip_info:
                intent.setClass(getActivity(), OrderPayActivity.class);
                startActivity(intent);
                break;
        }
    }
}
