package cn.selvolix.tiger.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ClassOfZhangWangBean;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 小贴士、常见问题、服务窗等网页详情。extra："url"（完整地址或站内路径），"title"，
 * "type"（0 常见问题，1 服务窗，2 运营链接），或 "entity"（课堂的一条贴士）
 */
public class TipsDetailActivity extends BaseActivity {
    WebView mWebView;
    ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_message_detail);
        mWebView = (WebView) findViewById(R.id.web_view_message);
        mPb = (ProgressBar) findViewById(R.id.activity_news_detail_pb);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        ClassOfZhangWangBean.ListEntity.AdTipListEntity entity =
                (ClassOfZhangWangBean.ListEntity.AdTipListEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            url = entity.openUrl;
            title = entity.title;
        }
        if (title == null) {
            title = getIntent().getIntExtra("type", -1) == 0 ? "常见问题" : "融易算课堂";
        }
        setTitle(title);
        // 站内页面只给路径，拼在服务站点后
        if (url != null && !url.startsWith("http")) {
            url = "https://service.example" + url;
        }
        mPb.setVisibility(View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPb.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPb.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPb.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
