/*
 * Shows a message or a page in a WebView, with link routing, back handling and sharing. onCreate
 * takes the URL either from a serialized message or from plain "url"/"title" extras, clears unread
 * markers in the "newMessage" preferences, and then calls initWebView, which sets up and loads the
 * page. Link taps go to the dialer, to other activities chosen by a model_id suffix, or load in
 * place. Back either walks the web history or jumps to the activity named by the "skip_flag"
 * extra. The share menu sends the title, content and mUrl to the share panel. onDestroy tears down
 * the WebView.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.MessageList;
import cn.selvolix.tiger.business.op.weixin.OpenWeiXin;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.GuideActivity;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.account.BeginningActivity;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 消息中心点opengUrl 然后转入的activity
 */

public class MessageDetailActivity extends BaseActivity {
    @Bind(R.id.web_view_message)
    WebView mWebView;
    @Bind(R.id.activity_news_detail_pb)
    ProgressBar mPb;
    /**
     * The first URL loaded, also used as the share target. onBackPressed compares the current page
     * against it to decide when to leave.
     */
    String mUrl;
    String title;
    String content;
    String shareUrl;
    /**
     * Created on the first tap of the share item and reused after that.
     */
    OpenWeiXin mOpenWeiXin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_message_detail);
        MessageList.Message msg = (MessageList.Message) getIntent().getSerializableExtra("message");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no message, the URL and title come from extras and content stays null, so the share
        // text falls back to the title.
        if (msg == null) {
            //跳转网页为空时
            shareUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            mUrl = shareUrl;
            if (getIntent().getBooleanExtra(Constants.INTENT_FLAG, false))
                setTitle("融易算");
        } else {
            if ("1".equals(msg.getMessageType())) {
                mUrl = "https://service.example" + msg.getOpenUrl();
            } else if ("3".equals(msg.getMessageType())) {
                mUrl = msg.getUrl();
            }
            title = msg.getTitle();
            content = msg.getContent();
            SharedPreferences sharedPreferences = AppData.getContext().getSharedPreferences("newMessage", Context.MODE_PRIVATE);
            // The message id turned into a string is the preference key, and it is removed only if
            // it is present.
            if (sharedPreferences.contains(msg.getMessageId() + ""))
                sharedPreferences.edit().remove(msg.getMessageId() + "").apply();
        }
        // RESULT_OK is set only when the caller passed isFromMessageCenter.
        if (getIntent().getBooleanExtra("isFromMessageCenter", false))
            setResult(RESULT_OK);
        // The shared "newMessage" count is reset to 0 on every open, whichever branch ran above.
        AppData.getContext().getSharedPreferences("newMessage", Context.MODE_PRIVATE).edit().putInt("newMessage", 0).apply();
        initWebView();
    }

    private void initWebView() {
        // Hidden until onPageStarted shows it. onPageFinished hides it again.
        mPb.setVisibility(View.GONE);
        final WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //WEB页面加载进度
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
                //加载图片
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                mWebView.loadUrl("javascript:ResizeImages()");
                super.onPageFinished(view, url);
            }

            // Always returns true, so the WebView never navigates by itself. http and https links
            // are loaded again by hand, and any other URL that matches no branch is dropped. The
            // model_id checks use endsWith, so "x?model_id=1" matches but "x?model_id=1&a=b" does
            // not.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                if (url.startsWith("tel:")) {
                    //点击电话号码转入拨号页面
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    MessageDetailActivity.this.startActivity(intent);
                } else if (url.endsWith("?model_id=1")) {
                    intent.setClass(MessageDetailActivity.this, OrderPayActivity.class);
                    MessageDetailActivity.this.startActivity(intent);
                } else if (url.endsWith("?model_id=2")) {
                    intent.setClass(MessageDetailActivity.this, BeginningActivity.class);
                    MessageDetailActivity.this.startActivity(intent);
                } else if (url.endsWith("?model_id=3")) {
                    // Only the model_id=3 route also finishes this activity, after passing
                    // isFromMessage to MainActivity.
                    intent.setClass(MessageDetailActivity.this, MainActivity.class);
                    intent.putExtra("isFromMessage", true);
                    MessageDetailActivity.this.startActivity(intent);
                    MessageDetailActivity.this.finish();
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    //在webView里转载页面
                    view.loadUrl(url);
                }
                return true;
            }
        });


        // Images load at once on KitKat and above. On older versions they wait until
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        //加载需要显示的网页
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // With web history, back leaves the activity when the current URL equals mUrl and
        // otherwise steps back one page. With no history and INTENT_FLAG set, back replaces this
        // activity with the one named by skip_flag.
        if (mWebView.canGoBack()) {
            if (mWebView.getUrl().equals(mUrl))
                super.onBackPressed();
            else
                mWebView.goBack();
        } else if (getIntent().getBooleanExtra(Constants.INTENT_FLAG, false)) {
            Intent intent = new Intent();
            String skip_flag = getIntent().getStringExtra("skip_flag");
            switch (skip_flag) {
                case "GuideActivity":
                    intent.setClass(this, GuideActivity.class);
                    break;
                case "LoginActivity":
                    intent.setClass(this, LoginActivity.class);
                    // The login, book manager and main routes pass on "flag" (default 0) and
                    // "msgUrl" from this activity's own intent.
                    intent.putExtra("flag", getIntent().getIntExtra("flag", 0));
                    intent.putExtra("msgUrl", getIntent().getStringExtra("msgUrl"));
                    break;
                case "NewBookManagerActivity":
                    intent.setClass(this, NewBookManagerActivity.class);
                    intent.putExtra(Constants.BOOKSTATE, Constants.DIRECT_ACCESS_BOOK_MANAGER);
                    // setFlags replaces any flags already on the intent with this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("flag", getIntent().getIntExtra("flag", 0));
                    intent.putExtra("msgUrl", getIntent().getStringExtra("msgUrl"));
                    break;
                case "MainActivity":
                    intent.setClass(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("flag", getIntent().getIntExtra("flag", 0));
                    intent.putExtra("msgUrl", getIntent().getStringExtra("msgUrl"));
                    break;
            }
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        // Returns true for the share item and otherwise leaves the result to the base class.
        if (item.getItemId() == R.id.action_share) {
            if (mOpenWeiXin == null) {
                mOpenWeiXin = new OpenWeiXin(this);
            }
            umShare();
        } else {
            handle = super.onOptionsItemSelected(item);
        }

        return handle;
    }

    /**
     * Offers the two WEIXIN platforms. The text is content, or title when content is null.
     * Config.dialog and Config.isloadUrl are static settings of the share library, set again on
     * every call.
     */
    void umShare() {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                };
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("分享");
        progressDialog.setMessage("正在努力分享中，请稍等...");
        Config.dialog = progressDialog;
        Config.isloadUrl = true;
        // The thumbnail is the app logo decoded from resources on each share.
        UMImage thumb = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
        new ShareAction(this).setDisplayList(displaylist)
                .withText(content == null ? title : content)
                .withTargetUrl(mUrl)
                .withMedia(thumb)
                .withTitle(title)
                .setCallback(umShareListener).open();
    }

    //实现回调函数来接收分享后的结果
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each callback toasts the platform name with a result message, using the application
            // context rather than the activity.
            Toast.makeText(AppData.getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AppData.getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AppData.getContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so the share library can finish the flow after the
        // platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared and destroyed before super.onDestroy, and the field is then
        // nulled.
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }
}
