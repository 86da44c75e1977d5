/*
 * Hosts a menu screen. onCreate loads its layout, hides the title text and help icon, and sets the
 * screen title. Each menu tap starts another activity. The service rows open
 * HandleAffairsPageOneActivity with a handle_type of 1 to 5 or 7 to 9, and each of these values
 * selects a page style in that activity's initView. Other taps open the banner recommendation, the
 * JingDong web view after logging an analytics event, or the help centre.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.JingDongWebViewActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 报税 办事
 */
public class TaxApplyActivity extends BaseActivity{

    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.iv_help) ImageView ivHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tax_apply);
        tvTitle.setVisibility(View.GONE);
        ivHelp.setVisibility(View.GONE);
        setTitle("报税·办事");
    }

    @OnClick({R.id.item_one_one,R.id.item_one_two,R.id.item_one_three})
    void intoItemOne(View view){
        Intent i = new Intent();
        switch (view.getId()){
            case R.id.item_one_one:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",1);
                break;
            case R.id.item_one_two:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",2);
                break;
            case R.id.item_one_three:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",3);
                break;
        }
        startActivity(i);
    }

    @OnClick({R.id.item_two_one,R.id.item_two_two,R.id.item_two_three})
    void intoItemTwo(View view){
        Intent i = new Intent();
        switch (view.getId()){
            case R.id.item_two_one:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",4);
                break;
            case R.id.item_two_two:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",5);
                break;
            default:
                return;
        }
        startActivity(i);
    }

    @OnClick({R.id.item_three_one,R.id.item_three_two})
    void intoItemThree(View view){
        Intent i = new Intent();
        switch (view.getId()){
            case R.id.item_three_one:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",7);
                break;
            case R.id.item_three_two:
                i.setClass(this,HandleAffairsPageOneActivity.class);
                i.putExtra("handle_type",8);
                break;
        }
        startActivity(i);
    }


    /**
     * Uses handle_type 9, the last case that HandleAffairsPageOneActivity.initView handles.
     */
    @OnClick(R.id.ll_software_outsourcing) void intoOutscourcing(){
        Intent i = new Intent();
        i.setClass(this,HandleAffairsPageOneActivity.class);
        i.putExtra("handle_type",9);
        startActivity(i);
    }

    @OnClick(R.id.ll_jindong) void intoJingDong(){
        // The analytics event is sent before the web view opens. It is tagged with the module
        // constant and a map whose single entry holds a string resource.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(Constants.EVENTID_KEY_TYPE,getResources().getString(R.string.enter_jing_dong));
        MobclickAgent.onEvent(this, Constants.EVENTID_MODULE_JINGDONG,data);
        Intent i = new Intent(this, JingDongWebViewActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.iv_banner) void intoBanner(){
        startActivity(new Intent(this,TaxRecommendActivity.class));
    }

    @OnClick(R.id.iv_help) void intoHelp(){
        Intent intent = new Intent();
        intent.setClass(this, HelpCenterActivity.class);
        // Only a relative path is passed; the help screen receives it under the extra key url.
        intent.putExtra("url", "/m/question.html");
        startActivity(intent);
    }

}
