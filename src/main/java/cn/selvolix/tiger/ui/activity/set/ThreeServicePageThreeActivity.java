/*
 * Shows a confirmation screen with a button that phones a fixed service number, and a title chosen
 * from an integer extra. onCreate sets the layout through the base class, reads the extra, and
 * then passes it to initTitle.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class ThreeServicePageThreeActivity extends BaseActivity {
    @Bind(R.id.text_view)
    TextView mTextView;

    /**
     * This is read from the "handle_type" extra. A missing extra gives 0.
     */
    public int handleType;  //根据这个来设置标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_three_service_pagethree);
        handleType = getIntent().getIntExtra("handle_type", 0);
        initTitle(handleType);
    }

    @OnClick(R.id.tv_tel_phone)
    void takePhone(TextView textView) {
        // 调用系统拨号并拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
        // ACTION_CALL needs the call-phone permission. Without it, startActivity throws
        // SecurityException, and the fallback ACTION_DIAL with the same tel: URI opens the dialer
        // pre-filled instead of placing the call.
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // 没有拨号权限时打开拨号界面
            startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
    }
    public void initTitle(int handleType) {
        String title;
        // Values 1 to 9 map to fixed service names. Any other value goes to the default title,
        // including 0 when ThreeServicePageTwoActivity opens this screen, since it passes only
        // enterFlag and product.
        switch (handleType) {
            case 1:
                title = "记账换贷款";
                break;
            case 2:
                title = "申请扶持资金";
                break;
            case 3:
                title = "审计报告";
                break;
            case 4:
                title = "工商注册变更";
                break;
            case 5:
                title = "商标专利";
                break;
            case 6:
                title = "法律顾问";
                break;
            case 7:
                title = "电脑租赁";
                break;
            case 8:
                title = "社保缴纳";
                break;
            case 9:
                title = "找场地";
                break;
            default:
                title = "融易算";
                break;
        }
        setTitle(title);
    }

}
