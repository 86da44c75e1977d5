/*
 * Shows the company's home screen: the title carries the company name, and the content area holds
 * one of several tax fragments, chosen by a payment status that the server returns for a
 * year-and-month period. onCreateView sets the period to the user's default month and year,
 * subscribes to RxBus string events and loads. A "refresh" event, or an OK result from the
 * settings screen, resets the period to those defaults and loads again. Each status has its own
 * child fragment, created on first use and reused afterwards. The subscription is held until
 * onDestroy.
 */
package cn.selvolix.lion.ui.fragment.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPaymentStatus;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.activity.company.SettingActivity;
import cn.selvolix.lion.ui.fragment.TaxReportShowFragment;
import cn.selvolix.lion.ui.fragment.TaxUploadBillFragment;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.rys.rongnuo.R;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class HomeCompanyFragment extends BaseFragment {

    /**
     * One cached instance per status case. Each stays null until its status first arrives; after
     * that the same instance goes back into the container on every later load with that status.
     */
    private Fragment taxUploadBillFragmentType1;
    private Fragment taxUploadBillFragmentType2;
    private Fragment taxUploadBillFragmentType3;
    private Fragment taxReportShowConfirm;
    private Fragment taxReportShowReportShow;
    /**
     * Message on the RxBus string stream that makes this fragment reset its period and reload.
     */
    public static final String REFRESH = "refresh";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_setting)
    ImageButton btSetting;
    private Subscription mSubscribe;

    public static HomeCompanyFragment newInstance() {

        Bundle args = new Bundle();
        HomeCompanyFragment fragment = new HomeCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Period sent to the server. Both fields start at 0 and are overwritten from the LionUserInfo
     * defaults before the first load.
     */
    private int theMonth = 0;
    private int theYear = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initListener() {
        // Every String event reaches this subscriber, but only one equal to REFRESH triggers a
        // reload. The error action ignores failures.
        mSubscribe = RxBus.getInstance().toObserverable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String msg) {
                if (msg.equals(REFRESH)) {
                    theMonth = LionUserInfo.getInstance().getDefaultMonth();
                    theYear = LionUserInfo.getInstance().getDefaultYear();
                    loadData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @OnClick(R.id.iv_setting)
    void setting() {
        // Request code 1 is what onActivityResult checks to recognise the settings screen's reply.
        startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.fragment_home_company, inflater, container);
        setHasOptionsMenu(true);
        theMonth = LionUserInfo.getInstance().getDefaultMonth();
        theYear = LionUserInfo.getInstance().getDefaultYear();
        initListener();
        loadData();
        return contentView;
    }

    private void loadData() {
        // Without a company there is no title and no companyId to send, so the method returns and
        // leaves the title and content area unchanged.
        if (LionUserInfo.getInstance().getCompany() != null) {
            tvTitle.setText(LionUserInfo.getInstance().getCompany().getCompanyName());
        } else {
            return;
        }
        HashMap<String, String> postParams = new HashMap<>();
        // Pads single-digit months: month 3 becomes "03" while 11 stays "11". For any month from 1
        // to 12 the period is therefore the year followed by two month digits.
        String month = theMonth + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        postParams.put("period", theYear + month);
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
        LionNetManager.getInstance().request(postParams, "/dashboard/getStatus.do", 2, LionPaymentStatus.class, new LionResponseListener<LionPaymentStatus>() {
            @Override
            public void success(LionBaseData<LionPaymentStatus> responseJSON) {
                LionPaymentStatus statusBean = responseJSON.getT();
                int status = statusBean.status;
                // The reply arrives asynchronously. If the fragment has lost its activity by then
                // there is no fragment manager to use, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                // Each status from 0 to 4 replaces the content of fl_content_home_company with its
                // own fragment. commitAllowingStateLoss lets the swap go through even after the
                // activity has saved its state. Any other status commits nothing, so the previous
                // content stays.
                switch (status) {
                    case 0://0：用户确认账单
                        if (taxReportShowConfirm == null) {
                            taxReportShowConfirm = TaxReportShowFragment.newInstance(2);
                        }
                        beginTransaction.replace(R.id.fl_content_home_company, taxReportShowConfirm).commitAllowingStateLoss();
                        break;
                    case 1:
                        if (taxReportShowReportShow == null) {
                            taxReportShowReportShow = TaxReportShowFragment.newInstance(1);
                        }
                        beginTransaction.replace(R.id.fl_content_home_company, taxReportShowReportShow).commitAllowingStateLoss();
                        break;
                    case 2: //2：上传票据
                        if (taxUploadBillFragmentType1 == null) {
                            taxUploadBillFragmentType1 = TaxUploadBillFragment.newInstance(1, 20);
                        }
                        beginTransaction.replace(R.id.fl_content_home_company, taxUploadBillFragmentType1).commitAllowingStateLoss();
                        break;
                    case 3:
                        if (taxUploadBillFragmentType2 == null) {
                            taxUploadBillFragmentType2 = TaxUploadBillFragment.newInstance(2, 20);
                        }

                        beginTransaction.replace(R.id.fl_content_home_company, taxUploadBillFragmentType2).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (taxUploadBillFragmentType3 == null) {
                            // Unlike the other upload cases, this one passes the server's
                            // periodStatus. Because the instance is cached, the value from the
                            // first status-4 reply is kept on later loads.
                            taxUploadBillFragmentType3 = TaxUploadBillFragment.newInstance(3, statusBean.periodStatus);
                        }
                        beginTransaction.replace(R.id.fl_content_home_company, taxUploadBillFragmentType3).commitAllowingStateLoss();
                        break;


                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // Releases the RxBus subscription so refresh events stop reaching this fragment once it is
        // destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed())
            mSubscribe.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.iv_banner)
    void intoBanner() {
        startActivity(new Intent(getActivity(), TaxRecommendActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings screen's OK result is handled here; every other result goes to the
        // superclass. An isFinish extra of true closes the host activity. Otherwise the period is
        // reset to the defaults and the status is fetched again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data.getBooleanExtra("isFinish", false)) {
                if (getActivity()!=null){
                    getActivity().finish();
                }
            }else {
                theMonth = LionUserInfo.getInstance().getDefaultMonth();
                theYear = LionUserInfo.getInstance().getDefaultYear();
                loadData();

            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
