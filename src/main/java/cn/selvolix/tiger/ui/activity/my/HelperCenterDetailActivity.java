/*
 * Shows one help answer in a WebView with JavaScript turned on. onCreate hides the progress bar of
 * the shared message layout, takes the title from the question entry and loads its openUrl.
 * onDestroy destroys the WebView before the base class tears down.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.QuestionList;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 帮助中心里一个问题的解答页（extra CommonProblemActivity.ITEM），网页为完整地址或站内路径
 */
public class HelperCenterDetailActivity extends BaseActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_message_detail);
        findViewById(R.id.activity_news_detail_pb).setVisibility(android.view.View.GONE);
        mWebView = (WebView) findViewById(R.id.web_view_message);
        QuestionList.QuestionGroupListEntity.QuestionListEntity item =
                (QuestionList.QuestionGroupListEntity.QuestionListEntity) getIntent().getSerializableExtra(CommonProblemActivity.ITEM);
        setTitle(item.title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link taps inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        // An openUrl that starts with "http" is loaded as given; any other value is treated as a
        // path and appended to the fixed site prefix, so "/q/1" becomes the prefix followed by
        // "/q/1".
        mWebView.loadUrl(item.openUrl.startsWith("http") ? item.openUrl : "https://service.example" + item.openUrl);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
