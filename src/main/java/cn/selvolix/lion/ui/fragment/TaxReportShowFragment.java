/*
 * Shows a company's payable-tax summary for a chosen month and links to related report screens.
 * onCreateView inflates the layout, then init fills the company and period labels and copies the
 * user's default year and month into theMonth and theYear. loadData and intoConfirm send that
 * period to the server, and loadData fills payableTaxList and the total label. The period picker,
 * the confirm call and returning child screens update the shared LionUserInfo or broadcast
 * "refresh" on RxBus instead of reloading directly. The type argument switches between a report
 * view with links and a confirm view with a confirm button.
 */
package cn.selvolix.lion.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPayableTaxList;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.lion.ui.activity.bill.LionBillActivity;
import cn.selvolix.lion.ui.activity.report.LionBalanceSheetActivity;
import cn.selvolix.lion.ui.activity.report.LionCashFlowActivity;
import cn.selvolix.lion.ui.activity.report.LionIncomeStatementActivity;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.widget.MonPickerDialog;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.ui.activity.tax.TaxesConfirmActivity;
import cn.selvolix.tiger.widget.MyListView;

import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 财税报表界面
 */

public class TaxReportShowFragment extends BasePeriodFragment {
    /**
     * Display mode read from the arguments. TAX_AMOUNT_CONFIRM shows the confirm button; any other
     * value, including 0 when no arguments were set, shows the report layout.
     */
    int type;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_date)
    TextView tvYear;
    @Bind(R.id.tv_show_more)
    TextView tvShowMore;
    @Bind(R.id.list)
    MyListView listView;
    @Bind(R.id.tv_foot_view_total)
    TextView mFootViewTotal;
    @Bind(R.id.ll_tax_report)
    LinearLayout llTaxReport;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.tv_title2)
    TextView tvTitle;
    @Bind(R.id.tv_tax_desc)
    TextView tvTaxDesc;
    @Bind(R.id.ll_has_taxes)
    LinearLayout llHasTaxes;
    private MonPickerDialog mMonPickerDialog;
    private int showNum = 0;
    private boolean showMore = false;

    /**
     * Mode values for type. TAX_AMOUNT_CONFIRM is also the request code for the tax detail screen,
     * so its result can be matched in onActivityResult.
     */
    public final static int TAX_REPORT_SHOW = 1;
    public final static int TAX_AMOUNT_CONFIRM = 2;
    /**
     * Holds the latest payableTax.do rows; each successful load clears and refills it, and the
     * whole list is handed to TaxesConfirmActivity.
     */
    private ArrayList<LionPayableTaxList.PayableTax> payableTaxList = new ArrayList<>();

    /**
     * Period sent with each request. It stays 0 until init copies the user's defaults, and is
     * later changed by the picker or by a returning result.
     */
    private int theMonth = 0;
    private int theYear = 0;
    private boolean datepick = true;

    public TaxReportShowFragment() {
    }

    /**
     * The mode goes into the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static TaxReportShowFragment newInstance(int type) {
        TaxReportShowFragment fragment = new TaxReportShowFragment();
        Bundle args = new Bundle();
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Order matters here: init sets theMonth and theYear before loadData sends them, so
        // swapping these calls would request period 0/0.
        setContent(R.layout.fragment_tax_report_show, inflater, container);
        init();
        loadData();
        getPeriod();
        return contentView;
    }

    @OnClick(R.id.bt_confirm)
    void intoConfirm() {
        ProgressDialogUtil.show(getActivity(), "数据加载中...");
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("theMonth", theMonth + "");
        postParams.put("theYear", theYear + "");
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
        LionNetManager.getInstance().request(postParams, "/dashboard/confirmTaxStatus.do", 2, String.class, new LionResponseListener<String>() {

            @Override
            public void success(LionBaseData<String> responseJSON) {
                RxBus.getInstance().send("refresh");
            }
        });
    }

    private void loadData() {
        ProgressDialogUtil.show(getActivity(), "数据加载中...");
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("theMonth", theMonth + "");
        postParams.put("theYear", theYear + "");
        LionNetManager.getInstance().request(postParams, "/dashboard/payableTax.do", 2, LionPayableTaxList.class, new LionResponseListener<LionPayableTaxList>() {

            @Override
            public void success(LionBaseData<LionPayableTaxList> responseJSON) {
                // Clearing before adding makes a reload replace rows rather than append them. An
                // empty list hides the tax block and shows the no-tax description; a non-empty one
                // does the reverse.
                payableTaxList.clear();
                ArrayList<LionPayableTaxList.PayableTax> list = responseJSON.getT().getList();
                if (list.size() == 0) {
                    llHasTaxes.setVisibility(View.GONE);
                    tvTaxDesc.setVisibility(View.VISIBLE);
                } else {
                    llHasTaxes.setVisibility(View.VISIBLE);
                    tvTaxDesc.setVisibility(View.GONE);
                }
                payableTaxList.addAll(list);
                Double totalAmount = responseJSON.getT().getTotalAmount();
                // Negative totals get a space after the minus sign, so a formatted "-12.00"
                // becomes "- 12.00". This label text is also what intoSheet passes on as the
                // amount extra.
                if (totalAmount < 0) {
                    String amount = FmtUtil.fmtNumber(totalAmount).replace("-", "- ");
                    tvShowMore.setText(amount);
                } else {
                    tvShowMore.setText(FmtUtil.fmtNumber(totalAmount));
                }
            }
        });
    }


    private void init() {
        // Confirm mode hides the report links and blanks the title, while report mode hides the
        // confirm button. Both modes hide the inherited llRootView.
        if (type == TAX_AMOUNT_CONFIRM) {
            llTaxReport.setVisibility(View.GONE);
            tvTitle.setText("");
            llRootView.setVisibility(View.GONE);
        } else {
            btConfirm.setVisibility(View.GONE);
            llRootView.setVisibility(View.GONE);
        }
        LionUserInfo.Company company = LionUserInfo.getInstance().getCompany();
        if (company != null) {
            tvCompany.setText(company.getCompanyName());

            String comboAmount;
            // An empty plan price shows as "0". Otherwise the string is parsed as a double and
            // reformatted by doubleTrans before it goes into the package label.
            if (TextUtils.isEmpty(LionUserInfo.getInstance().getCompany().getPlanPrice())) {
                comboAmount = "0";
            } else {
                comboAmount = DataHandlingUtils.doubleTrans(Double.parseDouble(LionUserInfo.getInstance().getCompany().getPlanPrice()));
            }

            tvCompanyType.setText("（ " + comboAmount + "套餐 ）");
        }
        // The user's stored default period seeds both the request period and the date label, which
        // reads year年month月.
        theMonth = LionUserInfo.getInstance().getDefaultMonth();
        theYear = LionUserInfo.getInstance().getDefaultYear();
        tvYear.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");
    }

    @OnClick({R.id.layout_date, R.id.layout_balance_sheet, R.id.layout_profit_loss, R.id.layout_cash,
            R.id.bill_item, R.id.rl_item})
    void intoSheet(View v) {
        Intent intent = new Intent();
        // One handler serves six views and dispatches on the view id. The Intent is built up
        // front, though the layout_date branch never uses it.
        switch (v.getId()) {
            case R.id.layout_date:
                // yearList and monList are inherited from the base class; when no years are
                // available, a date click does nothing.
                if (yearList.size() != 0) {
                    showPayDays(yearList, monList);
                }
                break;
            case R.id.layout_balance_sheet:
                intent.setClass(getActivity(), LionBalanceSheetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_item:
                intent.setClass(getActivity(), TaxesConfirmActivity.class);
                // The detail screen receives the loaded rows, the displayed total text and the
                // mode under button_is_show. It is started for a result under TAX_AMOUNT_CONFIRM,
                // so a RESULT_OK return triggers a refresh.
                intent.putExtra("list", payableTaxList);
                intent.putExtra("amount", tvShowMore.getText());
                intent.putExtra("button_is_show", type);
                startActivityForResult(intent, TAX_AMOUNT_CONFIRM);
                break;
            case R.id.bill_item:
                intent.setClass(getActivity(), LionBillActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_profit_loss:
                intent.setClass(getActivity(), LionIncomeStatementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.layout_cash:
                intent.setClass(getActivity(), LionCashFlowActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onOptionSelects(int options1, int option2, int options3) {
        tvYear.setText(yearList.get(options1) + "年" + monList.get(options1).get(option2) + "月");
        theMonth = monList.get(options1).get(option2);
        theYear = yearList.get(options1);

        // The choice is saved as the user's default and cached, so init and other screens start
        // from it. "refresh" is then broadcast, because this method does not call loadData.
        LionUserInfo lionUserInfo = LionUserInfo.getInstance();
        lionUserInfo.setDefaultYear(theYear);
        lionUserInfo.setDefaultMonth(theMonth);
        LionCacheManager.getInstance().saveUserInfo(lionUserInfo);

        RxBus.getInstance().send("refresh");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK with request code 1, the company, price and date labels and the request
            // period are re-read from LionUserInfo the same way init builds them. Then "refresh"
            // is broadcast and the picker dialog reference is dropped.
            if (requestCode == 1) {
                tvCompany.setText(LionUserInfo.getInstance().getCompany().getCompanyName());
                tvYear.setText(LionUserInfo.getInstance().getDefaultYear() + "年" + LionUserInfo.getInstance().getDefaultMonth() + "月");

                String comboAmount;
                if (TextUtils.isEmpty(LionUserInfo.getInstance().getCompany().getPlanPrice())) {
                    comboAmount = "0";
                } else {
                    comboAmount = DataHandlingUtils.doubleTrans(Double.parseDouble(LionUserInfo.getInstance().getCompany().getPlanPrice()));
                }
                tvCompanyType.setText("（ " + comboAmount + "套餐 ）");

                theMonth = LionUserInfo.getInstance().getDefaultMonth();
                theYear = LionUserInfo.getInstance().getDefaultYear();
                RxBus.getInstance().send("refresh");
                mMonPickerDialog = null;
            } else if (requestCode == TAX_AMOUNT_CONFIRM) {
                RxBus.getInstance().send("refresh");
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
