/*
 * Base fragment that loads a company's accounting periods and turns them into the paired year and
 * month lists a two-level picker needs. It also sends taps on the service entries to other
 * screens. getPeriod asks the server for the periods of the current user's company and groups them
 * by year into yearList and monList. showPayDays builds the picker from lists it is given and
 * passes the chosen indices to onOptionSelects, which subclasses override. The click handlers are
 * wired by the generated view binder.
 */
package cn.selvolix.lion.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPeriodList;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.ui.activity.tax.ApplyOutWorkActivity;
import cn.selvolix.tiger.ui.activity.tax.ComboInfoActivity;
import cn.selvolix.tiger.ui.activity.tax.HandleAffairsPageOneActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxApplyActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description :基类的Fragment
 */
public class BasePeriodFragment extends BaseFragment {

    /**
     * yearList and monList are paired: monList.get(i) holds the months of yearList.get(i). Only
     * getPeriod fills them.
     */
    protected ArrayList<Integer> yearList = new ArrayList<Integer>();
    protected ArrayList<ArrayList<Integer>> monList = new ArrayList<>();
    @Bind(R.id.ll_root_view)
    LinearLayout llRootView;
    @Bind(R.id.ll_tax_handle)
    LinearLayout llTaxHandle;
    /**
     * A new picker is built on every showPayDays call.
     */
    private OptionsPickerView mPvOptions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The request runs asynchronously, so the lists stay empty, or keep their old values, until
     * the response arrives.
     */
    public void getPeriod() {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
        LionNetManager.getInstance().request(postParams, "/dashboard/periodQry.do",
                2, LionPeriodList.class, new LionResponseListener<LionPeriodList>() {

                    @Override
                    public void success(LionBaseData<LionPeriodList> response) {
                        // Example: periods (2016,11), (2016,12), (2017,1) give yearList [2016,
                        // 2017] and monList [[11, 12], [1]].
                        List<LionPeriodList.PeriodsEntity> list = response.getT().periods;
                        // An empty response returns before the clear calls, so the previous lists
                        // are kept.
                        if (list.size() == 0) return;
                        yearList.clear();
                        monList.clear();
                        // temp is the year of the group being collected and temp1 holds that
                        // group's months.
                        int temp = list.get(0).theYear;
                        ArrayList<Integer> temp1 = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            LionPeriodList.PeriodsEntity periodsEntity = list.get(i);
                            // Grouping relies on periods of the same year arriving next to each
                            // other.
                            if (periodsEntity.theYear == temp) {
                                if (!yearList.contains(periodsEntity.theYear))
                                    yearList.add(periodsEntity.theYear);
                                temp1.add(periodsEntity.theMonth);
                            } else {
                                //添加到list里
                                monList.add(temp1);
                                //重置temp1
                                temp1 = new ArrayList<>();
                                temp1.add(periodsEntity.theMonth);
                                temp = periodsEntity.theYear;
                                if (!yearList.contains(periodsEntity.theYear))
                                    yearList.add(periodsEntity.theYear);
                            }
                        }
                        // After the loop temp holds the last entry's year, so this adds the final
                        // group, which the loop itself never flushes.
                        if (temp == list.get(list.size() - 1).theYear)
                            monList.add(temp1);
                    }

                });
    }

    /**
     * The lists come in as parameters rather than from the fields, and the picker opens with the
     * first entry selected.
     */
    public void showPayDays(ArrayList<Integer> yearList, ArrayList<ArrayList<Integer>> monList) {
        mPvOptions = new OptionsPickerView(getContext());
        mPvOptions.setPicker(yearList, monList, true);
        mPvOptions.setCyclic(false);
        mPvOptions.setCancelable(true);
        mPvOptions.setSelectOptions(0, 0, 0);
        mPvOptions.setLabels("年", "月");//设置选择的单位
        mPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                onOptionSelects(options1, option2, options3);
            }
        });
        mPvOptions.show();
    }

    /**
     * Empty hook that receives the indices picked in showPayDays' picker; subclasses override it
     * to act on them.
     */
    public void onOptionSelects(int options1, int option2, int options3) {
    }

    @OnClick({R.id.ll_layout_social, R.id.ll_layout_support_fund,
            R.id.ll_layout_loan, R.id.ll_layout_more})
    void intoService(View view) {
        Intent intent = new Intent();
        // The first three entries open the same affairs screen, told apart by the handle_type
        // extra (8, 2 or 1). The "more" entry opens TaxApplyActivity with no extra.
        switch (view.getId()) {
            //社保
            case R.id.ll_layout_social:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 8);
                break;

            //公积金
            case R.id.ll_layout_support_fund:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 2);
                break;

            //贷款
            case R.id.ll_layout_loan:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 1);
                break;

            //更多
            case R.id.ll_layout_more:
                intent.setClass(getActivity(), TaxApplyActivity.class);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.layout_company)
    void changeCompany() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ComboInfoActivity.class);
        // Uses request code 1, the same code as intoApplyOutWork.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.ll_tax_handle)
    void intoApplyOutWork() {
        Intent intent = new Intent(getActivity(), ApplyOutWorkActivity.class);
        startActivityForResult(intent, 1);
    }
}
