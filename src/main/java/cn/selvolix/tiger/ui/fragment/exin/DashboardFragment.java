/*
 * Shows the home dashboard for the current book: income, expense, profit and cash-flow totals
 * fetched from the server, the latest journal entry, the current year and month, and dots for the
 * guide and for new messages. onCreateView inflates the layout and fills it only when UserInfo has
 * a book, and setData repeats that fill when the book changes later. loadData either masks the
 * figures or requests them, then paints the totals and stores the latest journal in item, which
 * intoRecent reads to choose an editor. Screens launched with request code 1 that return RESULT_OK
 * call loadData again, and onResume rechecks the message dot.
 */
package cn.selvolix.tiger.ui.fragment.exin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.DashBoardData;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.AuthCheckUtil;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.account.AccountManageActivity;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApBalanceActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeItemActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.PersonCenterActivity;
import cn.selvolix.tiger.ui.activity.report.ReportActivity;
import cn.selvolix.tiger.ui.activity.scm.SCMActivity;
import cn.selvolix.tiger.ui.activity.set.MoreActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class DashboardFragment extends BaseFragment {
    @Bind(R.id.text_view_cash)
    TextView tvCash;
    @Bind(R.id.text_view_recent_data)
    TextView tvRecentData;
    @Bind(R.id.text_view_recent)
    TextView tvRecent;
    @Bind(R.id.text_view_in_amount)
    TextView tvInAmount;
    @Bind(R.id.text_view_ex_amount)
    TextView tvExAmount;
    @Bind(R.id.text_view_profit_amount)
    TextView tvProfitAmount;
    @Bind(R.id.text_view_year)
    TextView tvYear;
    @Bind(R.id.text_view_month)
    TextView tvMonth;
    @Bind(R.id.text_view_book_name)
    public TextView tvBookName;
    @Bind(R.id.layout_item)
    public LinearLayout layoutItem;
    @Bind(R.id.image_view_arrow)
    public ImageView ivArrow;
    @Bind(R.id.layout_dashboard_center)
    RelativeLayout layoutDashboardCenter;
    @Bind(R.id.rl_guide_pic)
    RelativeLayout rlGuidePic;
    @Bind(R.id.iv_dot)
    public ImageView ivDot;
    @Bind(R.id.bt_new_guide)
    ImageView btNewGuide;

    /**
     * Latest journal from the most recent successful stat response. It is null before any response
     * arrives or when the response carries none, and intoRecent does nothing while it is null.
     */
    Journal item;

    @Bind(R.id.layout_message)
    LinearLayout mLayoutMessage;

    @OnClick(R.id.layout_message)
    void layoutMessage(View view) {
        MobclickAgent.onEvent(getActivity(), Constants.EVENTID_MODULE_EMAIL);
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.umeng_socialize_shareboard_animation_in, R.anim.umeng_socialize_shareboard_animation_out);
    }

    @Bind(R.id.iv_dot_message)
    ImageView mIvDotMessage;

    /**
     * Click handler supplied by the host for the book name. It is attached only in onCreateView,
     * so it has to be set before the view is created; setting it later does not reach a view that
     * already exists.
     */
    View.OnClickListener mOnClickListener;

    public void setmOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public DashboardFragment() {
    }

    /**
     * Keeps type in the arguments bundle under the key "type", so the value survives when the
     * fragment is recreated.
     */
    public static DashboardFragment newInstance(int type) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The bound view fields are used right after this call, so setContent must have inflated
        // fragment_dashboard and filled them by then.
        setContent(R.layout.fragment_dashboard, inflater, container);
        // Without a book, the labels keep their layout defaults and no request is sent. setData is
        // the path that fills them once a book exists.
        if (UserInfo.getInstance().getBook() != null) {
            tvBookName.setText(UserInfo.getInstance().getBook().getBookName());
            tvYear.setText(DateUtil.getToyear() + "");
            tvMonth.setText(DateUtil.getToMonth() + "");
            tvBookName.setOnClickListener(mOnClickListener);
            loadData();
        }
        // The guide check and the message dot run whether or not a book exists.
        isShowGuidePic();
        messageDotIsShow();
        return contentView;
    }

    /**
     * The guide overlay is shown only while the "isFirstEnters" preference is empty, meaning
     * doAnimaiton has never finished. The button listener is set in every case, so the overlay's
     * button always starts the fade.
     */
    private void isShowGuidePic() {
        String isFirstEnter = CacheManager.getInstance().getDataFromSp("isFirstEnters");
        if (TextUtils.isEmpty(isFirstEnter)) {
            rlGuidePic.setVisibility(View.VISIBLE);
        }
        btNewGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAnimaiton();
            }
        });

    }

    /**
     * Fades the guide overlay from opaque to transparent over 600 ms. The preference marker is
     * written only in onAnimationEnd, so if the user leaves before the fade completes, the guide
     * appears again on the next visit.
     */
    private void doAnimaiton() {
        AnimationSet anim = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        RotateAnimation rotate = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.addAnimation(alpha);
        anim.setDuration(600);
        rlGuidePic.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the overlay and saves a non-empty value under "isFirstEnters", which makes
                // isShowGuidePic skip the overlay from then on.
                rlGuidePic.setVisibility(View.GONE);
                CacheManager.getInstance().saveDataToSp("isFirstEnters", "save");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecking here makes the dot reflect changes made in another screen, such as the
        // message center, when the user returns.
        messageDotIsShow();
    }

    private void showDot(){
        // Reads the per-user flag "isShow"+userId from the "requestCode" preferences. The default
        // is true, so a user with no stored flag sees the dot.
        if(AppData.getContext().getSharedPreferences("requestCode", Context.MODE_PRIVATE).getBoolean("isShow" + UserInfo.getInstance().getUserId(), true)) {
            ivDot.setVisibility(View.VISIBLE);
        }
        else {
            ivDot.setVisibility(View.GONE);
        }
    }

    private void messageDotIsShow(){
        // The dot is visible when the stored new-message count is above 0 or the per-user
        // serviceCenter flag is true, and that flag defaults to false. For example, a count of 0
        // with no flag stored gives GONE.
        if (AppData.getContext().getSharedPreferences("newMessage", Context.MODE_PRIVATE).getInt("newMessage", 0)>0
                || AppData.getContext().getSharedPreferences("serviceCenter",Context.MODE_PRIVATE)
                .getBoolean("isShow"+UserInfo.getInstance().getUserId(),false)){
            mIvDotMessage.setVisibility(View.VISIBLE);
        }
        else {
            mIvDotMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Public refresh for when the selected book changes. With no book, it blanks only the book
     * name and leaves totals, dates and the recent entry as they were.
     */
    public void setData() {
        if (UserInfo.getInstance().getBook() != null) {
            tvBookName.setText(UserInfo.getInstance().getBook().getBookName());
            loadData();
            tvYear.setText(DateUtil.getToyear() + "");
            tvMonth.setText(DateUtil.getToMonth() + "");
        } else {
            tvBookName.setText("");
        }


    }

    @OnClick(R.id.button_in)
    void intoIn() {
        Intent intent = new Intent(getActivity(), ExpenseIncomeActivity.class);
        intent.putExtra("exinType", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.button_ex)
    void intoEX() {
        Intent intent = new Intent(getActivity(), ExpenseIncomeActivity.class);
        intent.putExtra("exinType", 2);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_person)
    void intoPersonCenter() {
        // Started without a request code, so returning from the person center never reloads the
        // data.
        Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_item)
    void intoDetail() {
        // Clicks are ignored until a book is selected.
        if (UserInfo.getInstance().getBook() != null) {
            Intent intent = new Intent(getActivity(), ExpenseIncomeItemActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.text_view_recent, R.id.text_view_recent_data})
    void intoRecent() {
        if (item != null) {
            if (item.getActionType().equals("1")) {
                Intent intent = new Intent(getActivity(), ExpenseIncomeEditActivity.class);
                intent.putExtra("journalId", item.getJournalId());
                startActivityForResult(intent, 1);
            } else if (item.getActionType().equals("2")) {
                Intent intent = new Intent(getActivity(), ExpenseIncomeEditActivity.class);
                intent.putExtra("journalId", item.getJournalId());
                startActivityForResult(intent, 1);
            } else if (item.getActionType().equals("3")) {
                Intent intent = new Intent(getActivity(), TransferEditActivity.class);
                intent.putExtra("journalId", item.getJournalId());
                startActivityForResult(intent, 1);
            } else if (item.getActionType().equals("0")) {
                Intent intent = new Intent(getActivity(), BeginningEditActivity.class);
                intent.putExtra("journalId", item.getJournalId());
                startActivityForResult(intent, 1);
            } else if (item.getActionType().equals("4")
                    || item.getActionType().equals("5")
                    || item.getActionType().equals("6")
                    || item.getActionType().equals("7")
                    || item.getActionType().equals("8")) {
                Intent intent = new Intent(getActivity(), ArApEditActivity.class);
                intent.putExtra("journalId", item.getJournalId());
                // The AR/AP editor receives the numeric code as its type, so for example "6"
                // becomes 6.
                intent.putExtra("type", Integer.parseInt(item.getActionType()));
                startActivityForResult(intent, 1);
            }
        }
    }

    @OnClick(R.id.text_view_arap)
    void intoArap() {
        Intent intent = new Intent(getActivity(), ArApBalanceActivity.class);
        // Opens the AR/AP balance screen with type 1.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_account)
    void intoAccount() {
        Intent intent = new Intent(getActivity(), AccountManageActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_report)
    void intoReport() {
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_payee)
    void intoCustomer() {
        Intent intent = new Intent(getActivity(), SCMActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.text_view_more)
    void intoMore() {
        Intent intent = new Intent(getActivity(), MoreActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Without the "data_index_stat" permission, every figure is masked as "***", the recent rows
     * are hidden and no request is made. Otherwise an empty-parameter request goes to the stat
     * endpoint, and only its success callback updates the views.
     */
    public void loadData() {
        if (!AuthCheckUtil.authCheck("data_index_stat")) {
            tvInAmount.setText("***");
            tvExAmount.setText("***");
            tvProfitAmount.setText("***");
            tvCash.setText("***");
            tvRecent.setVisibility(View.GONE);
            tvRecentData.setVisibility(View.GONE);
        } else {
            Map<String, String> postParams = new HashMap<>();
            NetManager.getInstance().requestSelect(postParams, "/mobile/exin/index!stat.do", 2, 1, "dashboard", DashBoardData.class, new ResponseListener<DashBoardData>() {
                @Override
                public void success(BaseData<DashBoardData> requestData) {
                    DashBoardData temp = requestData.getT();
                    // item is overwritten on every success, so a response without a journal clears
                    // the previous entry and hides the recent rows below.
                    item = temp.getJournalMap();
                    tvInAmount.setText(FmtUtil.fmtNumber(temp.getTotalMap().getSumIn()));
                    tvExAmount.setText(FmtUtil.fmtNumber(temp.getTotalMap().getSumOut()));
                    // Profit is computed on the client as income minus expense, so sumIn 500 and
                    // sumOut 320 display as 180 after formatting.
                    tvProfitAmount.setText(FmtUtil.fmtNumber(temp.getTotalMap().getSumIn() - temp.getTotalMap().getSumOut()));
                    tvCash.setText(FmtUtil.fmtNumber(temp.getCashFlowAmount()));
                    // Only a strictly positive cash flow gets the green circle and text. Zero or a
                    // negative value, for example 0 or -50, falls to red.
                    if (temp.getCashFlowAmount() > 0) {
                        layoutDashboardCenter.setBackgroundDrawable(AppData.getContext().getResources().getDrawable(R.drawable.bg_dashboard_green_circle));
                        tvCash.setTextColor(AppData.getContext().getResources().getColor(R.color.amount_dashboard_green));
                    } else {
                        layoutDashboardCenter.setBackgroundDrawable(AppData.getContext().getResources().getDrawable(R.drawable.bg_dashboard_red_circle));
                        tvCash.setTextColor(AppData.getContext().getResources().getColor(R.color.amount_dashboard_red));
                    }
                    if (item != null) {

                        tvRecent.setVisibility(View.VISIBLE);
                        AnimationSet animationSet = new AnimationSet(true);
                        // X stays at full size while Y grows from 0 to 1, pivoted at the view's
                        // bottom-right corner, so over 1000 ms the entry text unrolls upward from
                        // its bottom edge.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
                        animationSet.addAnimation(scaleAnimation);
                        animationSet.setDuration(1000);
                        tvRecentData.startAnimation(animationSet);
                        tvRecentData.setVisibility(View.VISIBLE);
                        // Codes 0 to 3 show the account and amount. Every other code shows
                        // "account-payee" when a payee name is present, and falls back to the
                        // account alone when it is empty. Four spaces separate the name part from
                        // the formatted amount.
                        if (item.getActionType().equals("0")
                                || item.getActionType().equals("2")
                                || item.getActionType().equals("1")
                                || item.getActionType().equals("3")) {
                            tvRecentData.setText(item.getAccountName() + "    " + FmtUtil.fmtNumber(item.getAmount()));
                        } else {
                            if (TextUtils.isEmpty(item.getPayeeName())) {
                                tvRecentData.setText(item.getAccountName() + "    " + FmtUtil.fmtNumber(item.getAmount()));
                            } else {
                                tvRecentData.setText(item.getAccountName() + "-" + item.getPayeeName() + "    " + FmtUtil.fmtNumber(item.getAmount()));
                            }
                        }
                    } else {
                        tvRecent.setVisibility(View.GONE);
                        tvRecentData.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果第二个页面返回的
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            loadData();
        }
    }
}
