/*
 * Inflates the tax application page and turns each tap into an activity launch, with no results
 * expected back. Most rows open the same HandleAffairsPageOneActivity and differ only in the
 * handle_type number chosen from the tapped view's id. The JingDong entry logs an analytics event
 * through MobclickAgent before opening its web view. The help icon opens the help center with a
 * relative url extra, and the banner opens the recommendation screen.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.JingDongWebViewActivity;
import cn.selvolix.tiger.ui.activity.tax.HandleAffairsPageOneActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TaxApplyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.fragment_tax_apply,inflater,container);
        return contentView;
    }
    /**
     * Maps the three row-one ids to handle_type 1, 2 and 3. Only these ids are bound to this
     * method, so the switch has no default branch.
     */
    @OnClick({R.id.item_one_one, R.id.item_one_two, R.id.item_one_three})
    void intoItemOne(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_one_one:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 1);
                break;
            case R.id.item_one_two:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 2);
                break;
            case R.id.item_one_three:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 3);
                break;
        }
        startActivity(intent);
    }

    /**
     * Maps item_two_one to 4 and item_two_two to 5. Any other id, including item_two_three, which
     * is also bound here, hits the default branch and returns before startActivity.
     */
    @OnClick({R.id.item_two_one, R.id.item_two_two, R.id.item_two_three})
    void intoItemTwo(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_two_one:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 4);
                break;
            case R.id.item_two_two:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 5);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Row three assigns 7 to item_three_one and 8 to item_three_two.
     */
    @OnClick({R.id.item_three_two, R.id.item_three_one})
    void intoItemThree(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_three_two:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 8);
                break;
            case R.id.item_three_one:
                intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
                intent.putExtra("handle_type", 7);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.ll_software_outsourcing)
    void intoOutscourcing() {//软件外包
        // Uses the same page-one activity with handle_type 9.
        Intent intent = new Intent();
        intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
        intent.putExtra("handle_type", 9);
        startActivity(intent);
    }

    @OnClick(R.id.ll_jindong)
    void intoJingDong() {//进入京东
        // The analytics event carries the enter_jing_dong text under the type key and is filed
        // under the JingDong module id before the web view opens.
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.enter_jing_dong));
        MobclickAgent.onEvent(getActivity(), Constants.EVENTID_MODULE_JINGDONG, map);
        Intent intent = new Intent(getActivity(), JingDongWebViewActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.iv_help)
    void intoHelp() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HelpCenterActivity.class);
        // Passes a relative path, not a full address, as the url extra.
        intent.putExtra("url", "/m/question.html");
        startActivity(intent);
    }

    @OnClick(R.id.iv_banner)
    void intoBanner() {
        startActivity(new Intent(getActivity(), TaxRecommendActivity.class));
    }
}
