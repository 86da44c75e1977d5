/*
 * Shows the service home screen and turns each tile tap into an activity launch. The layout is
 * inflated through the base fragment's setContent, and the generated binder attaches the clicks.
 * Grouped tiles go to a shared method that maps the tapped id to a handle_type number for
 * HandleAffairsPageOneActivity. Single tiles open their own screens, and one of them reports an
 * analytics event first.
 */
package cn.selvolix.lion.ui.fragment.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.my.JingDongWebViewActivity;
import cn.selvolix.tiger.ui.activity.tax.ApplyOutWorkActivity;
import cn.selvolix.tiger.ui.activity.tax.HandleAffairsPageOneActivity;
import cn.selvolix.tiger.ui.activity.tax.TaxRecommendActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.rys.rongnuo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HomeServeFragment extends BaseFragment {

    /**
     * The fragment always gets an empty arguments Bundle, so getArguments() is non-null for
     * fragments made here.
     */
    public static HomeServeFragment newInstance() {
        Bundle args = new Bundle();
        HomeServeFragment fragment = new HomeServeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment's contentView is returned as the root view, so setContent with the
        // tax-apply layout must run before the return.
        setContent(R.layout.fragment_tax_apply, inflater, container);
        setHasOptionsMenu(true);
        return contentView;
    }


    @OnClick({R.id.item_one_one, R.id.item_one_two, R.id.item_one_three})
    void intoItemOne(View view) {
        Intent intent = new Intent();
        // Each item_one tile opens the same activity, and only the handle_type extra differs: one
        // gives 1, two gives 2, three gives 3.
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

    @OnClick({R.id.item_two_one, R.id.item_two_two, R.id.item_two_three})
    void intoItemTwo(View view) {
        Intent intent = new Intent();
        // The second row maps to 4 and 5. Any other id, item_two_three included even though the
        // binder routes it here, hits default and returns before startActivity, so that tile opens
        // nothing.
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

    @OnClick({R.id.item_three_two, R.id.item_three_one})
    void intoItemThree(View view) {
        Intent intent = new Intent();
        // The order is reversed: item_three_two gives 8 and item_three_one gives 7.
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
    void intoOutscourcing() {
        Intent intent = new Intent();
        // The outsourcing tile reuses the same activity with handle_type 9.
        intent.setClass(getActivity(), HandleAffairsPageOneActivity.class);
        intent.putExtra("handle_type", 9);
        startActivity(intent);
    }


    @OnClick(R.id.ll_jindong)
    void intoJingDong() {
        // The analytics event is sent before navigating. It uses the module constant as the event
        // id and puts the localized enter_jing_dong text under the type key.
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.EVENTID_KEY_TYPE, getResources().getString(R.string.enter_jing_dong));
        MobclickAgent.onEvent(getActivity(), Constants.EVENTID_MODULE_JINGDONG, map);

        Intent intent = new Intent(getActivity(), JingDongWebViewActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_tax_handle)
    void intoApplyOutWork() {
        Intent intent = new Intent(getActivity(), ApplyOutWorkActivity.class);
        // Request code 1 identifies this launch when its result returns to the fragment.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.iv_banner)
    void intoBanner() {
        startActivity(new Intent(getActivity(), TaxRecommendActivity.class));
    }
}
