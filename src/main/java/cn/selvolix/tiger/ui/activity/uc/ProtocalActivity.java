/*
 * Loads a fixed remote HTTPS page into the web_view_protocal WebView. initView must run before
 * initData, because initData uses the view that initView stores.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.os.Bundle;
import android.webkit.WebView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class ProtocalActivity extends BaseActivity {

    private WebView mProtocalwebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_protocal);
        initView();
        initData();
    }

    private void initData() {
        mProtocalwebView.loadUrl("https://uc.example/mobile/licence.jsp");
    }

    private void initView() {
        mProtocalwebView = (WebView) findViewById(R.id.web_view_protocal);
    }



}
