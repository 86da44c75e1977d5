/*
 * Home page of the tax section. It asks the server for the processing status of one period and
 * swaps in the child screen that matches that status. The period starts at the user's default year
 * and month. loadData runs when the view is created and again whenever the RxBus delivers the
 * REFRESH string, which first re-reads the defaults. Each status from 0 to 4 has its own child
 * fragment, created on first need and kept in a field, so later refreshes reuse it. The bus
 * subscription made in onCreateView is released in onDestroy.
 */
package cn.selvolix.lion.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPaymentStatus;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.rys.rongnuo.R;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class TaxHomeFragment extends BaseFragment {
    /**
     * Posting this string on the RxBus makes the page re-read the default period and reload.
     */
    public static final String REFRESH = "refresh";

    /**
     * Cached child screens, one per status value, created lazily in loadData.
     */
    Fragment taxReportShowConfirm, taxReportShowReportShow, taxUploadBillFragment, taxUploadBillFragment1, taxUploadBillFragment2;

    int type;
    private int theMonth = 0;
    private int theYear = 0;
    private Subscription mSubscribe;

    public static TaxHomeFragment newInstance(int type) {
        TaxHomeFragment fragment = new TaxHomeFragment();
        Bundle args = new Bundle();
        // The int is boxed to an Integer, so getInt in onCreate reads it back.
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.fragment_tax_home, inflater, container);
        init();
        //加载流程状态数据
        loadData();
        //初始化监听
        initListener();
        return contentView;
    }

    private void initListener() {
        // Only String events are observed. The empty error action keeps RxJava from throwing when
        // the stream reports an error.
        mSubscribe = RxBus.getInstance().toObserverable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals(REFRESH)) {
                    theMonth  = LionUserInfo.getInstance().getDefaultMonth();
                    theYear  = LionUserInfo.getInstance().getDefaultYear();
                    loadData();

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    private void loadData() {
        ProgressDialogUtil.show(getActivity(), "数据加载中...");
        HashMap<String, String> postParams = new HashMap<>();
        // The month is padded to two digits: year 2017 and month 3 give "201703", and month 11
        // gives "201711".
        String month = "" + theMonth;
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
                // The response can arrive after the fragment has left its activity. Returning here
                // avoids using a null activity's fragment manager.
                if (getActivity() == null) {
                    return;
                }
                // The replacement goes through the activity's fragment manager into the
                // fl_content_tax_home container.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                // A status outside 0 to 4 matches no case, so the transaction is never committed
                // and the current screen stays.
                switch (status) {
                    case 0:
                        if (taxReportShowConfirm == null)
                            taxReportShowConfirm = TaxReportShowFragment.newInstance(2);
                        // commitAllowingStateLoss lets the swap go through even after the activity
                        // has saved its state, at the cost of the change being lost if that state
                        // is restored.
                        beginTransaction.replace(R.id.fl_content_tax_home, taxReportShowConfirm).commitAllowingStateLoss();
                        break;
                    case 1:
                        if (taxReportShowReportShow == null)
                            taxReportShowReportShow = TaxReportShowFragment.newInstance(1);
                        beginTransaction.replace(R.id.fl_content_tax_home, taxReportShowReportShow).commitAllowingStateLoss();
                        break;
                    case 2:
                        if (taxUploadBillFragment == null)
                            taxUploadBillFragment = TaxUploadBillFragment.newInstance(1, 20);
                        beginTransaction.replace(R.id.fl_content_tax_home, taxUploadBillFragment).commitAllowingStateLoss();
                        break;
                    case 3:
                        if (taxUploadBillFragment1 == null)
                            taxUploadBillFragment1 = TaxUploadBillFragment.newInstance(2, 20);
                        beginTransaction.replace(R.id.fl_content_tax_home, taxUploadBillFragment1).commitAllowingStateLoss();
                        break;
                    case 4:
                        if (taxUploadBillFragment2 == null)
                            taxUploadBillFragment2 = TaxUploadBillFragment.newInstance(3, statusBean.periodStatus);
                        beginTransaction.replace(R.id.fl_content_tax_home, taxUploadBillFragment2).commitAllowingStateLoss();
                        break;
                }
            }
        });
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (taxReportShowConfirm != null) {
            transaction.hide(taxReportShowConfirm);
        }
        if (taxReportShowReportShow != null) {
            transaction.hide(taxReportShowReportShow);
        }
        if (taxUploadBillFragment != null) {
            transaction.hide(taxUploadBillFragment);
        }
        if (taxUploadBillFragment1 != null) {
            transaction.hide(taxUploadBillFragment1);
        }
        if (taxUploadBillFragment2 != null) {
            transaction.hide(taxUploadBillFragment2);
        }

    }


    /**
     * Sets the period to the user's defaults before the first loadData, which formats it into the
     * request.
     */
    private void init() {
        theMonth = LionUserInfo.getInstance().getDefaultMonth();
        theYear = LionUserInfo.getInstance().getDefaultYear();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops later REFRESH events from calling loadData on a destroyed fragment.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        super.onDestroy();
    }
}
