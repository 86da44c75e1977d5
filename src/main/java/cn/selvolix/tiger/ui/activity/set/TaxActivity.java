/*
 * Tax application form built on ThreeServicePageTwoActivity. The user picks a rate-paying type
 * from a two-entry picker, which fills ratePayingType and calls infoIsFull. applyFor then sets
 * product "tax" and the chosen type as serviceContent before running the parent's applyFor.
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

public class TaxActivity extends ThreeServicePageTwoActivity {
    private String[] mArrType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pagetwo_tax);
        getDefaultData();
        // The two picker entries come from string resources in this order, and the picker starts
        // on index 0.
        mArrType = new String[]{getResources().getString(R.string.xiaoguimo), getResources().getString(R.string.yibannashuiren)};

    }

    @OnClick(R.id.rl_ratepaying_type)
    void ratePayingType(View view) {
        final ArrayList<String> list = DataHandlingUtils.arrToArrList(mArrType);

        OptionsPickerView pvOptions = new OptionsPickerView<String>(this);

        pvOptions.setPicker(list);//一级选择器
        pvOptions.setCyclic(false);//不循环滚动
        pvOptions.setSelectOptions(0, 0, 0);//设置默认选中项

        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置

                String tx = list.get(options1);
                // Only options1 matters because the picker has one level. For example, choosing
                // the second row puts the second entry of mArrType into ratePayingType.
                ratePayingType.setText(tx);
                infoIsFull();
            }
        });

        pvOptions.show();
    }

    @Override
    @OnClick(R.id.btn_apply_for)
    void applyFor(View view) {
        // A fresh map is built on every apply, so no keys from an earlier attempt remain when the
        // parent's applyFor runs.
        mPostParams = new HashMap<>();
        mPostParams.put("product", "tax");
        mPostParams.put("serviceContent", ratePayingType.getText().toString());
        super.applyFor(view);
    }
}
