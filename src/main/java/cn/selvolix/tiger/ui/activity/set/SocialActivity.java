/*
 * Fills in the social-insurance form's service type from a picker and submits it. The picker
 * writes the chosen entry into the inherited ratePayingType view. applyFor then reads that view's
 * text into a fresh mPostParams map before handing off to the parent's applyFor.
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
 * Social-insurance application page: posts product "social" with the picked service as
 * serviceContent through ThreeServicePageTwoActivity.applyFor.
 */
public class SocialActivity extends ThreeServicePageTwoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pagetwo_social);
        getDefaultData();
    }

    @OnClick(R.id.rl_ratepaying_type)
    void ratePayingType(View view) {
        // Choices come from the social_service_type string array. The list is final so the
        // listener can map the picked index back to its text.
        final ArrayList<String> list = DataHandlingUtils.arrToArrList(getResources().getStringArray(R.array.social_service_type));
        OptionsPickerView pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setPicker(list);
        pvOptions.setCyclic(false);
        // Only one column is supplied, so the listener ignores option2 and options3. Selection
        // starts at the first entry.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ratePayingType.setText(list.get(options1));
                // infoIsFull runs after every pick, so the inherited check sees the new text.
                infoIsFull();
            }
        });
        pvOptions.show();
    }

    @Override
    @OnClick(R.id.btn_apply_for)
    void applyFor(View view) {
        // A new map on every tap means keys from an earlier attempt never carry over.
        mPostParams = new HashMap<>();
        mPostParams.put("product", "social");
        // The text is read at tap time, so it holds whatever the picker last wrote, or the
        // layout's initial text if nothing was picked.
        mPostParams.put("serviceContent", ratePayingType.getText().toString());
        super.applyFor(view);
    }
}
