/*
 * Home dashboard fragment for the current book: it shows income, expense, profit, receivables,
 * payables, account totals and cash flow, and routes taps on those rows to detail screens.
 * onCreateView takes one of two paths. If the host intent carries FROM_RESPONSE, it only sets the
 * title and shows a quota dialog. Otherwise it fills the header, starts a load and subscribes to
 * RxBus. loadData sends one dashboard request and writes the response into the bound views. The
 * tiger_cash, tiger_expense and tiger_income preferences, keyed by the cache file name, decide
 * which values get animated as changed. Screens opened with request code 1 or 2 reload through
 * onActivityResult, and RxBus events 1 and 2 refresh at once or on the next show.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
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
import cn.selvolix.tiger.ui.fragment.base.BaseHomeRefreshFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.AddTallyDialog;
import cn.selvolix.tiger.widget.risetextview.RiseNumberTextView;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Description:首页
 */
public class HomePageFragment extends BaseHomeRefreshFragment implements AddTallyDialog.GetValueCallBack {


    /**
     * These fields are set by the generated view binder from the matching ids and nulled again in
     * its unbind, so they are usable only between those two calls.
     */
    @Bind(R.id.text_view_income)
    TextView tvTotalIncome;
    @Bind(R.id.text_view_expense)
    TextView tvTotalExpense;
    @Bind(R.id.text_view_profit)
    TextView tvTotalProfit;
    @Bind(R.id.text_view_ar)
    TextView tvTotalAr;
    @Bind(R.id.text_view_ap)
    TextView tvTotalAp;
    @Bind(R.id.text_fund_account)
    TextView tvTotalFundAccount;
    @Bind(R.id.text_other_account)
    TextView tvTotalOtherAccount;
    @Bind(R.id.title_company)
    TextView titleCompany;
    @Bind(R.id.rl_message)
    RelativeLayout ivMessage;
    @Bind(R.id.text_view_year)
    TextView tvYear;
    @Bind(R.id.text_view_month)
    TextView tvMonth;
    /**
     * tvMonths shows the month number followed by 月, while tvMonth holds the bare number.
     */
    @Bind(R.id.tv_month)
    TextView tvMonths;
    /**
     * A RiseNumberTextView, so that loadData can animate the cash figure from the cached value to
     * the new one.
     */
    @Bind(R.id.text_view_cash)
    RiseNumberTextView tvCash;
    @Bind(R.id.tv_cash_flow_in)
    TextView tvCashFlowIn;
    @Bind(R.id.tv_cash_flow_out)
    TextView tvCashFlowOut;
    @Bind(R.id.tv_expense_desc)
    TextView tvExpenseDesc;
    @Bind(R.id.tv_income_desc)
    TextView tvIncomeDesc;
    /**
     * The RxBus subscription made in initFragment. It stays null when onCreateView takes the
     * FROM_RESPONSE branch, which the null check in onDestroy allows for.
     */
    private Subscription mSubscribe;
    /**
     * Set by RxBus event 2 and consumed by onHiddenChanged, which reloads the dashboard the next
     * time the fragment is shown.
     */
    private boolean isRefresh;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title and other bound views are written right below, so the content must be set up
        // first.
        setContent(R.layout.fragment_home_page, inflater, container);
        // A host intent flagged FROM_RESPONSE gets only the title and the quota dialog: no data
        // load and no RxBus subscription happen in that case.
        if (getActivity().getIntent().getBooleanExtra(Constants.FROM_RESPONSE, false)) {
            // Here the title comes from the cached book info, not from UserInfo as in
            // initHomeData.
            if (CacheManager.getInstance().loadBookInfo() != null) {
                titleCompany.setText(CacheManager.getInstance().loadBookInfo().getBookName());
            }
            userOrMemoryExceed();
        } else {
            initHomeData();
            initFragment();
        }
        return contentView;//最后return contentView
    }

    /**
     * The dialog is chosen by whether the current book's isMaster flag is 1. With no current book,
     * neither dialog appears.
     */
    private void userOrMemoryExceed() {
        final BookInfo book = UserInfo.getInstance().getBook();
        if (book != null) {
            if (book.getIsMaster() == 1) {//主账号
                showDialogMaster();
            } else {
                showDialogNotMaster();
            }
        }

    }

    /**
     * The host intent's INTENT_FLAG picks the tip and the labels: 3003 hides the book button, 3002
     * and 3001 relabel it, and any other value keeps the layout's own text. The book button opens
     * the book manager for 3001 and the sub-user permission screen otherwise. Each button
     * dismisses the dialog after starting its screen, and the dialog is shown only while the
     * activity is not finishing.
     */
    private void showDialogMaster() {
        final AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
        dlg.setIcon(null);
        dlg.setTitle(null);
        // Touching outside does not close the dialog; the button handlers are the ones that call
        // dismiss here.
        dlg.setCanceledOnTouchOutside(false);
        View view = ViewUtil.getContentView(R.layout.dialog_vip_exceed_master);
        dlg.setView(view);
        TextView tvBookManager = (TextView) view.findViewById(R.id.tv_manager_book);
        TextView tvUpgradeVip = (TextView) view.findViewById(R.id.tv_upgrade_vip);
        final TextView tvTips = (TextView) view.findViewById(R.id.tips);
        final int exceedFlag = getActivity().getIntent().getIntExtra(Constants.INTENT_FLAG, 0);
        if (exceedFlag == 3003) {
            tvTips.setText("您的空间量已超出\n您可以：");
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
            public void onClick(View v) {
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
        if (!getActivity().isFinishing()) {
            dlg.show();
        }
    }

    /**
     * In the non-master variant, the same three flag values pick a string resource for the tip.
     * Its single button opens the book manager in direct-access mode, whatever the flag.
     */
    private void showDialogNotMaster() {
        final AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
        dlg.setIcon(null);
        dlg.setTitle(null);
        dlg.setCanceledOnTouchOutside(false);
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
        if (!getActivity().isFinishing()) {
            dlg.show();
        }
    }

    /**
     * Listens for Integer events on RxBus. Event 1 refreshes at once. Event 2 only marks
     * isRefresh, so the reload waits until onHiddenChanged sees the fragment shown. Other values
     * are ignored.
     */
    private void initFragment() {
        mSubscribe = RxBus.getInstance().toObserverable(Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer == 1) {
                            onRefresh();
                        } else if (integer == 2) {
                            isRefresh = true;
                        }
                    }
                });
    }

    /**
     * Does nothing when there is no current book. Otherwise it first trims the cached cash, then
     * fills the title and today's year and month, and finally loads with code 1.
     */
    private void initHomeData() {
        if (UserInfo.getInstance().getBook() != null) {
            dealCacheCashData();
            titleCompany.setText(UserInfo.getInstance().getBook().getBookName());
            tvYear.setText(DateUtil.getToyear() + "");
            tvMonth.setText(DateUtil.getToMonth() + "");
            tvMonths.setText(DateUtil.getToMonth() + "月");
            // Code 1 lets the success handler retry with 2 when the response has no accountMap.
            loadData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops RxBus from calling onRefresh on a destroyed fragment.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * Overrides the base refresh hook and is also called for RxBus event 1. It trims the cached
     * cash before loading with code 2, so the cash animation in loadData starts from the shifted
     * value.
     */
    @Override
    public void onRefresh() {
        dealCacheCashData();
        loadData(2);
    }

    /**
     * Moves the cash value stored under the cache file name 10000 closer to zero, or clears
     * tiger_cash when the value lies strictly between -10000 and 10000. For example, 25000 becomes
     * 15000, -12000 becomes -2000, and 3000 clears the file so the next read yields the default 0.
     * Exactly 10000 or -10000 matches no branch and is left as stored. A stored string that is not
     * a number makes parseDouble throw.
     */
    private void dealCacheCashData() {
        double cash = Double.parseDouble(AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).getString(CacheManager.getInstance().getCashFileName(), "0"));
        if (cash < 10000 && cash > -10000) {
            // clear() empties every key in tiger_cash, not only this entry.
            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().clear().apply();
        } else if (cash > 10000) {
            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().putString(CacheManager.getInstance().getCashFileName(), (cash - 10000.0) + "").apply();
        } else if (cash < -10000) {
            AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().putString(CacheManager.getInstance().getCashFileName(), (10000.0 + cash) + "").apply();
        }
    }

    /**
     * Without FIN_QUERY, it masks every figure with *** and stops the spinner without sending a
     * request. With it, it shows the spinner and posts an empty parameter map to the dashboard
     * stat endpoint, passing code through to requestSelect. The success handler fills the views,
     * and the fail and error handlers only stop the spinner.
     */
    public void loadData(final int code) {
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
            swipe.setRefreshing(false);
        } else {
            swipe.setRefreshing(true);
            Map<String, String> postParams = new HashMap<>();
            NetManager.getInstance().requestSelect(postParams, "/mobile/exin/index!stat.do", 2, code, "dashboard",
                    DashBoardData.class, new ResponseListener<DashBoardData>() {
                        @Override
                        public void success(BaseData<DashBoardData> requestData) {

                            swipe.setRefreshing(false);
                            DashBoardData temp = requestData.getT();
                            tvTotalIncome.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.getTotalMap().getSumIn())));
                            tvTotalExpense.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.getTotalMap().getSumOut())));
                            // Profit is computed here as sumIn minus sumOut, so 8000 in and 5000
                            // out shows 3000 after formatting.
                            tvTotalProfit.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.getTotalMap().getSumIn() - temp.getTotalMap().getSumOut())));
                            // A missing accountMap on a code other than 2 triggers one more
                            // request with code 2. That call cannot recurse again, so at most one
                            // retry happens, and the rest of this response is not shown.
                            if (temp.accountMap == null && code != 2) {
                                loadData(2);
                            } else {
                                if (temp.accountMap != null) {
                                    tvTotalAr.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.accountMap.receivableTotal)));
                                    // Payables skip formatNagative, unlike the other totals here.
                                    tvTotalAp.setText(FmtUtil.fmtNumber(temp.accountMap.payableTotal));
                                    tvTotalFundAccount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.accountMap.cashAssetTotal)));
                                    tvTotalOtherAccount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(temp.accountMap.otherAssetTotal)));
                                }
                                // The stored value, already shifted by dealCacheCashData, is
                                // compared with the server amount. Example: a stored 25000 is
                                // trimmed to 15000 and the server sends 25000, so the view counts
                                // from 15000 to 25000 and 25000 is stored again. When the two
                                // values match exactly, the text is set without animation.
                                double cash = Double.parseDouble(AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).getString(CacheManager.getInstance().getCashFileName(), "0"));
                                double cashFlowAmount = temp.cashFlowMap.cashFlowAmount;
                                if (cashFlowAmount == cash) {
                                    tvCash.setText(FmtUtil.fmtNumber(temp.cashFlowMap.cashFlowAmount));
                                } else {
                                    tvCash.startNumber(cash).withNumber(cashFlowAmount).start();
                                    AppData.getContext().getSharedPreferences("tiger_cash", Context.MODE_PRIVATE).edit().putString(CacheManager.getInstance().getCashFileName(), cashFlowAmount + "").apply();
                                }
                                tvCashFlowIn.setText(FmtUtil.fmtNumber(temp.cashFlowMap.cashFlowIn));
                                tvCashFlowOut.setText(FmtUtil.fmtNumber(temp.cashFlowMap.cashFlowOut));

                                if (temp.expenseMap == null) {
                                    tvExpenseDesc.setVisibility(View.GONE);
                                } else {
                                    // The last seen expense journalId is kept per cache file name
                                    // in tiger_expense. The default 0 counts as unseen for any
                                    // other id.
                                    int cacheJournalId = AppData.getContext().getSharedPreferences("tiger_expense", Context.MODE_PRIVATE).getInt(CacheManager.getInstance().getCashFileName(), 0);
                                    if (temp.expenseMap.journalId == cacheJournalId) {
                                        tvExpenseDesc.setText(temp.expenseMap.categoryName + "  " + FmtUtil.fmtNumber(temp.expenseMap.amount));
                                    } else {
                                        // A changed entry makes the line grow vertically from zero
                                        // to full height over 1000 ms, pivoting on its
                                        // bottom-right corner. The new id is then stored, so the
                                        // next load shows the same entry without animation.
                                        AnimationSet animationSet = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                                        animationSet.addAnimation(scaleAnimation);
                                        animationSet.setDuration(1000);
                                        tvExpenseDesc.startAnimation(animationSet);
                                        tvExpenseDesc.setVisibility(View.VISIBLE);
                                        tvExpenseDesc.setText(temp.expenseMap.categoryName + "  " + FmtUtil.fmtNumber(temp.expenseMap.amount));
                                        AppData.getContext().getSharedPreferences("tiger_expense", Context.MODE_PRIVATE).edit().putInt(CacheManager.getInstance().getCashFileName(), temp.expenseMap.journalId).apply();
                                    }
                                }
                                // The income block mirrors the expense block, with its own
                                // preference file tiger_income.
                                if (temp.incomeMap == null) {
                                    tvIncomeDesc.setVisibility(View.GONE);
                                } else {
                                    int cacheJournalId = AppData.getContext().getSharedPreferences("tiger_income", Context.MODE_PRIVATE).getInt(CacheManager.getInstance().getCashFileName(), 0);
                                    if (temp.incomeMap.journalId == cacheJournalId) {
                                        tvIncomeDesc.setText(temp.incomeMap.categoryName + "  " + FmtUtil.fmtNumber(temp.incomeMap.amount));
                                    } else {
                                        AnimationSet animationSet = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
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
                        // Both failure paths keep the base listener behavior via super and add
                        // only stopping the spinner, which leaves the previous figures in place.
                        @Override
                        public void fail(BaseData<DashBoardData> baseData) {
                            super.fail(baseData);
                            swipe.setRefreshing(false);
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            super.onErrorResponse(volleyError);
                            swipe.setRefreshing(false);
                        }
                    }
            );
        }

    }

    @Override
    public void onResume() {
        // The badge check runs before the base onResume, on every resume.
        isShowMessage();
        super.onResume();
    }

    /**
     * The badge shows when the newMessage count in the newMessage preferences is above zero. A
     * count of 0, or no stored count, hides it.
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
        // A pending RxBus event 2 is served on the next show by rerunning initHomeData and
        // clearing the flag, so it reloads only once.
        if (!hidden && isRefresh) {
            initHomeData();
            isRefresh = false;
        }
        // The message badge is rechecked on every show, whether or not a reload was pending.
        if (!hidden) {
            isShowMessage();
        }
        super.onHiddenChanged(hidden);
    }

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

    /**
     * Request code 2 makes onActivityResult rebuild the header and data and broadcast refresh_data
     * when the book manager returns RESULT_OK.
     */
    @OnClick(R.id.title_company)
    void enterBook(TextView view) {
        Intent intent = new Intent(getActivity(), NewBookManagerActivity.class);
        startActivityForResult(intent, 2);
        getActivity().overridePendingTransition(R.anim.activity_book_manager_animation_in, R.anim.umeng_socialize_shareboard_animation_out);
    }

    @OnClick(R.id.add_tally)
    void addTally(View view) {
        // The dialog is built only when FIN_ADD is granted. This fragment registers as its
        // callback, so valueCallback receives the chosen option, and the dialog is skipped while
        // the activity is finishing.
        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_ADD, getContext())) {
            AddTallyDialog tallyDialog = new AddTallyDialog(getActivity());
            tallyDialog.getValue(this);
            if (!getActivity().isFinishing()) {
                tallyDialog.show();
            }
        }
    }

    /**
     * The income, expense and profit rows open the same item screen, told apart by the itemType
     * extra. Request code 1 reloads the dashboard on RESULT_OK.
     */
    @OnClick(R.id.layout_income)
    void inComeItem() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeItemActivity.class);
            intent.putExtra("itemType", Constants.INCOME_ITEM);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.layout_expense)
    void intoExpense() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeItemActivity.class);
            intent.putExtra("itemType", Constants.EXPENSE_ITEM);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.layout_profit)
    void intoProfit() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeItemActivity.class);
            intent.putExtra("itemType", Constants.TOTAL_ITEM);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.layout_ar)
    void intoAr() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
            Intent intent = new Intent(getActivity(), ArListActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.layout_ap)
    void intoAp() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
            Intent intent = new Intent(getActivity(), ApListActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Both account rows require ACCOUNT_INDEX rather than FIN_QUERY and open the same account
     * screen.
     */
    @OnClick(R.id.layout_fund_account)
    void intoFundAccount() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_INDEX, getContext())) {
            Intent intent = new Intent(getActivity(), AccountManageActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.layout_other_account)
    void intoOtherAccount() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_INDEX, getContext())) {
            Intent intent = new Intent(getActivity(), AccountManageActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * A book master whose user has userVip 0 gets the advanced tips dialog and no screen. Everyone
     * else needs FIN_QUERY and is sent with type 10 for the stock row or 11 for the dividend row.
     */
    @OnClick({R.id.ll_layout_stock, R.id.ll_layout_dividend})
    public void intoStockAndDividend(View view) {
        if (UserInfo.getInstance().getBook() != null && UserInfo.getInstance().getUserVip() == 0 && UserInfo.getInstance().getBook().getIsMaster() == 1) {
            DialogUtil.showAdvancedTips(getActivity());
        } else {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.FIN_QUERY, getContext())) {
                Intent intent = new Intent(getActivity(), EquityDividendManageActivity.class);
                switch (view.getId()) {
                    case R.id.ll_layout_stock:
                        intent.putExtra("type", 10);

                        break;
                    case R.id.ll_layout_dividend:
                        intent.putExtra("type", 11);
                        break;
                }
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Neither row opens a screen: userVip 0 shows the advanced tips dialog, and any other value
     * shows a tip string specific to the row. No authority check applies here.
     */
    @OnClick({R.id.ll_layout_lend, R.id.ll_layout_asserts})
    void intoAssert(View view) {
        switch (view.getId()) {
            case R.id.ll_layout_lend:
                if (UserInfo.getInstance().getUserVip() == 0) {
                    DialogUtil.showAdvancedTips(getActivity());
                } else {
                    DialogUtil.show(getActivity(), getResources().getString(R.string.unamortized_expense_tips));
                }
                break;
            case R.id.ll_layout_asserts:
                if (UserInfo.getInstance().getUserVip() == 0) {
                    DialogUtil.showAdvancedTips(getActivity());
                } else {
                    DialogUtil.show(getActivity(), getResources().getString(R.string.fixed_assert_tips));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request 1 or 2 is handled here. Request 1 reloads with code 2.
        // Request 2 rebuilds the header for the book the manager returned with and sends
        // refresh_data over RxBus. Everything else goes to the base fragment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadData(2);
                    break;
                case 2:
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


    /**
     * Called by AddTallyDialog with the id of the picked option. Each entry screen opens with
     * request code 1, so a saved entry reloads the dashboard. ExpenseIncomeActivity gets exinType
     * 1 to 4 and PickArApPayeeActivity gets type 1 to 4, depending on the option. The help and VIP
     * screens open without a result, and unknown ids do nothing.
     */
    @Override
    public void valueCallback(int id) {
        // One Intent is reused: each case sets its target class and extras before starting.
        Intent intent = new Intent();
        switch (id) {
            case R.id.layout_transformation:
                intent.setClass(getActivity(), TransferActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_take_back:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_return:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_ar:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 3);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_ap:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 4);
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
            case R.id.ll_layout_borrow:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_layout_lend:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_help:
                intent.setClass(getActivity(), HelpCenterActivity.class);
                intent.putExtra("url", "/m/question.html");
                startActivity(intent);
                break;
            case R.id.layout_vip_info:
                intent.setClass(getActivity(), OrderPayActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
