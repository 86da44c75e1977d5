/*
 * Shows one service landing page, chosen by the integer extra handle_type. onCreate loads the
 * layout and passes that value to initView, which picks the button background, banner image and
 * title. Tapping the apply button forwards the same handle_type to HandleAffairsActivity and waits
 * for its result. A RESULT_OK reply to request 1 closes this page as well.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.set.HandleAffairsActivity;

public class HandleAffairsPageOneActivity extends BaseActivity {

    @Bind(R.id.iv_splash) ImageView ivBanner;
    @Bind(R.id.btn_apply_for) Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_handle_affairs_page_one);
        // A missing extra reads as 0, which matches no case in initView, so the title is empty and
        // the views keep what the layout defines.
        int tab = getIntent().getIntExtra("handle_type",0);
        initView(tab);
    }

    /**
     * Each case sets the same three things. Values 6, 0 or anything else not listed fall through
     * the switch and still call setTitle with the empty string.
     */
    public void initView(int tab){
        String title = "";
        switch (tab){
            case 1:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                title  = "记账换贷款";
                ivBanner.setImageResource(R.drawable.icon_loan);
                break;
            case 2:
                title = "申请扶持资金";
                mButton.setBackgroundResource(R.drawable.shape_rectangle_green);
                ivBanner.setImageResource(R.drawable.icon_apply_support);
                break;
            case 3:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_blue);
                title = "审计报告";
                ivBanner.setImageResource(R.drawable.icon_audit_report);
                break;
            case 4:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_blue);
                title = "工商注册变更";
                ivBanner.setImageResource(R.drawable.icon_business_reg);
                break;
            case 5:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_purple);
                ivBanner.setImageResource(R.drawable.icon_brand_reg);
                title = "商标专利";
                break;
            case 7:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_dark_purple);
                ivBanner.setImageResource(R.drawable.icon_pc_lease);
                title = "电脑租赁";
                break;
            case 8:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_dark_grey);
                ivBanner.setImageResource(R.drawable.icon_social_apply);
                title = "社保缴纳";
                break;
            case 9:
                mButton.setBackgroundResource(R.drawable.shape_rectangle_blue);
                ivBanner.setImageResource(R.drawable.icon_software_outsourcing_banner);
                title = "软件外包";
                break;
        }
        setTitle(title);
    }

    @OnClick(R.id.btn_apply_for) void intoApplay(){
        Intent i = new Intent(this,HandleAffairsActivity.class);
        // The extra is read again from the launching intent rather than kept in a field, so the
        // next screen sees exactly the value initView used.
        i.putExtra("handle_type",getIntent().getIntExtra("handle_type",0));
        startActivityForResult(i,1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in intoApplay. Any other code, or
        // a cancelled result, leaves this page open, and super is always called afterwards.
        if(resultCode==RESULT_OK&&requestCode==1){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
