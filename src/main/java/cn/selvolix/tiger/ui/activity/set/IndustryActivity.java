/*
 * Industry-service application screen built on the parent page flow. It offers a fixed list of
 * five service types in a wheel picker and writes the chosen type into the inherited
 * ratePayingType view. On apply it builds the post parameters before handing off to the parent's
 * applyFor.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 产品申请
 */
public class IndustryActivity extends ThreeServicePageTwoActivity {
    /**
     * Localized service-type labels in picker order, filled in onCreate after the layout is set.
     * The picker's first-column index maps straight into this array.
     */
    private String[] mArrType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pagetwo_industry);
        getDefaultData();
        mArrType = new String[]{getResources().getString(R.string.industrial_commercial_register),
                getResources().getString(R.string.change_of_business_scope),
                getResources().getString(R.string.change_of_stock),
                getResources().getString(R.string.change_of_address),
                getResources().getString(R.string.change_of_other)};

    }

    @OnClick(R.id.rl_ratepaying_type)
    //点击产品类型
    void ratePayingType(View v) {
        final ArrayList<String> list = DataHandlingUtils.arrToArrList(mArrType);
        OptionsPickerView pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setPicker(list);
        pvOptions.setCyclic(false);
        // Only one list was given to setPicker, so only the first index matters; the wheel starts
        // on index 0, the register option.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ratePayingType.setText(list.get(options1));
                // Runs after the text is set, so the check sees the newly chosen type.
                infoIsFull();
            }
        });
        pvOptions.show();
    }

    @Override
    @OnClick(R.id.btn_apply_for)
    void applyFor(View v) {
        // A fresh map replaces any earlier one, so parameters from a previous tap never carry
        // over; it is filled before super.applyFor runs.
        mPostParams = new HashMap<>();
        mPostParams.put("product", "industry");
        mPostParams.put("serviceContent", ratePayingType.getText().toString());
        super.applyFor(v);
    }
}
