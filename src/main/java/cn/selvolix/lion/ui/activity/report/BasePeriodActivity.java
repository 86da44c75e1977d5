/*
 * Loads the reporting periods available to the user's company when the screen is created and
 * groups them into two parallel lists, one of years and one of each year's months. getPeriod fills
 * yearList and monList asynchronously, so both stay empty until the response arrives. showPayDays
 * feeds the lists to a two-column year and month picker and passes the confirmed indices to
 * onOptionSelects, which subclasses override to act on the chosen period.
 */
package cn.selvolix.lion.ui.activity.report;

import android.os.Bundle;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPeriodList;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasePeriodActivity extends BaseRefreshListViewActivity {
    /**
     * Index k here and index k in monList describe the same year.
     */
    protected ArrayList<Integer> yearList = new ArrayList<>();
    protected ArrayList<ArrayList<Integer>> monList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before any subclass sets its layout; the lists fill only when the
        // response arrives.
        getPeriod();

    }


    public void getPeriod() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");

        LionNetManager.getInstance().request(postParams, "/dashboard/periodQry.do", 2, LionPeriodList.class, new LionResponseListener<LionPeriodList>() {
            @Override
            public void success(LionBaseData<LionPeriodList> responseJSON) {
                List<LionPeriodList.PeriodsEntity> list = responseJSON.getT().periods;
                // With no periods both lists stay empty, and subclasses use that to skip opening
                // the picker.
                if (list.size() == 0)
                    return;

                // group the periods into years and the months of each year
                int year = list.get(0).theYear;
                ArrayList<Integer> month = new ArrayList<>();
                // Relies on the periods of one year arriving next to each other, because a new
                // month list starts whenever the year changes. For example, (2016,11), (2016,12),
                // (2017,1) gives yearList [2016, 2017] and monList [[11, 12], [1]].
                for (int i = 0; i < list.size(); i++) {
                    LionPeriodList.PeriodsEntity periodsEntity = list.get(i);
                    if (periodsEntity.theYear == year) {
                        if (!yearList.contains(periodsEntity.theYear)) {
                            yearList.add(periodsEntity.theYear);
                        }
                        month.add(periodsEntity.theMonth);
                    } else {
                        monList.add(month);
                        month = new ArrayList<>();
                        month.add(periodsEntity.theMonth);
                        year = periodsEntity.theYear;
                        if (!yearList.contains(periodsEntity.theYear))
                            yearList.add(periodsEntity.theYear);
                    }
                }

                // The loop closes a group only when the year changes, so the last year's months
                // are appended here.
                if (year == list.get(list.size() - 1).theYear) {
                    monList.add(month);
                }
            }
        });
    }

    /**
     * The picker's selected indices point into the lists passed here, so callers pass yearList and
     * monList to keep the indices valid for onOptionSelects.
     */
    public void showPayDays(ArrayList<Integer> yearList, ArrayList<ArrayList<Integer>> monList) {
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        //三级联动效果
        pvOptions.setPicker(yearList, monList, true);
//设置选择的三级单位
        pvOptions.setLabels("年", "月");
//设置是否循环滚动
        pvOptions.setCyclic(false);
//设置是否可以取消
        pvOptions.setCancelable(true);
//设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
//监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                onOptionSelects(options1, option2, options3);
            }
        });
        pvOptions.show();
    }

    /**
     * Does nothing here; subclasses override it to load the chosen period.
     */
    public void onOptionSelects(int options1, int option2, int options3) {
    }
}
