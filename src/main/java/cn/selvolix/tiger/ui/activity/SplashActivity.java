/*
 * Runs the launch screen. On create it records any message deep link, reports the device id, reads
 * the cached banner and asks the server for the latest version. Once the version step is settled
 * and at least STOPTIME has passed since resume, it picks a destination (guide, login, book
 * manager or main) by filling the shared mSkipIntent, and loadData then refreshes the banner
 * cache. A cached banner is shown with a countdown that ends in doIntentSkip; without one, or on
 * any load failure, doIntentSkip launches mSkipIntent at once. Tapping the banner opens the ad
 * detail page instead.
 */
package cn.selvolix.tiger.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ASInfo;
import cn.selvolix.tiger.bean.BannerBean;
import cn.selvolix.tiger.bean.BannerBeans;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.bean.VersionInfo;
import cn.selvolix.tiger.bean.ZXInfo;
import cn.selvolix.tiger.business.UserManager;
import cn.selvolix.tiger.common.MyAnimationListener;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.UpdateTask;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.MessageDetailActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.RequestManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.tv_last_time)
    TextView tvLastTime;

    /**
     * Set by whichever of the two parallel checks in login() succeeds first, so the one that
     * succeeds second knows to go on to intoMain.
     */
    public boolean loginASSuccess = false;
    public boolean loginZXSuccess = false;
    /**
     * Shared by both login failure callbacks and errorListener, so intoLogin runs only once even
     * when several requests fail.
     */
    public boolean loginFail = false;

    /**
     * Becomes 1 when the launch came from a msg deep link. It is forwarded with msgUrl to the
     * login, main or ad page.
     */
    protected int flag = 0;
    protected String msgUrl = "";
    /**
     * Name of the chosen destination, passed to the ad detail page as skip_flag.
     */
    String ACTIVITY_FLAG;
    /**
     * Minimum time in milliseconds the splash stays up, counted from onResume.
     */
    protected long STOPTIME = 1500;
    private long mCurrentTimes;
    protected long mPreTimes;
    /**
     * Replaced by startTimer; intoAd, setLeftTime and onDestroy cancel whichever instance is
     * current.
     */
    private Timer timer=new Timer();
    private final int MAX_TIME=5;
    /**
     * Countdown seconds left; the handler lowers it before each display.
     */
    private int time=MAX_TIME;
    /**
     * Destination that intoNextStep, intoLogin and intoMain build up and doIntentSkip launches.
     * Class and extras accumulate on this one instance.
     */
    private Intent mSkipIntent;
    private String url;
    private BannerBeans mBannerBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_splash);
        mSkipIntent = new Intent();
        // The deep link is read first so that flag and msgUrl are set before any destination
        // copies them.
        initMsg();
        sendImeiToWeb();
        judgeIsHasBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the STOPTIME window used by methodForHuaWei and by the continue button of the
        // optional update dialog.
        mPreTimes = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops any queued tick, so no tick reaches setLeftTime after the
        // activity is gone.
        timer.cancel();
        timeHandler.removeMessages(0x123);
        super.onDestroy();
    }

    @OnClick(R.id.rl_ad)
    void intoAd() {
        // Cancelling the timer and hiding the text keeps the countdown from also launching
        // mSkipIntent.
        if (timer != null) {
            timer.cancel();
            tvLastTime.setVisibility(View.GONE);
        }
        // Opens the ad page only when a cached banner exists; otherwise the tap only stops the
        // countdown.
        if (mBannerBeans != null && mBannerBeans.banner != null) {
            Intent intent = new Intent(this, MessageDetailActivity.class);
            intent.putExtra(Constants.INTENT_FLAG, true);
            intent.putExtra("skip_flag", ACTIVITY_FLAG);
            intent.putExtra("flag", flag);
            intent.putExtra("msgUrl", msgUrl);
            // url comes from the cached banner read in judgeIsHasBanner.
            intent.putExtra("url", url);
            startActivity(intent);
            finish();
        }
    }

    private void judgeIsHasBanner() {
        // Reads the banner saved by an earlier launch. This cached copy, not the one fetched
        // later, decides whether an ad is shown.
        mBannerBeans = CacheManager.getInstance().loadBannerInfo();
        if (mBannerBeans != null && mBannerBeans.banner != null) {
            url = mBannerBeans.banner.getUrl();
        }
        // Navigation always continues through the version check, with or without a banner.
        checkVersion();
    }

    private void loadData() {
        HashMap<String, String> postParams = new HashMap<>();
        // Runs after a destination has been set. On success the fetched banner is stored for the
        // next launch, while the choice to show an ad still uses the copy read at startup.
        NetManager.getInstance().request(postParams, "/mobile/banner!get.do", Request.Method.POST,
                BannerBeans.class, new ResponseListener<BannerBeans>() {
                    @Override
                    public void success(BaseData<BannerBeans> baseData) {
                        CacheManager.getInstance().saveBannerInfo(baseData.getT());
                        // Without a cached banner, or when the request fails or errors, the code
                        // goes straight to the destination.
                        if (mBannerBeans != null && mBannerBeans.banner != null) {
                            loadImage(mBannerBeans.banner);
                        } else {
                            doIntentSkip();
                        }
                    }

                    @Override
                    public void fail(BaseData<BannerBeans> baseData) {
                        super.fail(baseData);
                        doIntentSkip();
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        super.handlerError(volleyError);
                        doIntentSkip();
                    }
                });
    }

    private Handler timeHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick lowers time first. With MAX_TIME 5, the ticks at 0, 1, 2 and 3 seconds
            // show 4s, 3s, 2s and 1s, and the tick at 4 seconds reaches 0 and leaves.
            if (msg.what == 0x123) {
                setLeftTime(--time);
            }
            return false;
        }
    });

    private void setLeftTime(int time) {
        // At zero or below it launches mSkipIntent and cancels the timer so no further ticks
        // arrive.
        if(time<=0){
            doIntentSkip();
            timer.cancel();
        }else{
            tvLastTime.setText(time+"s");
        }
    }

    private void startTimer() {
        timer = new Timer();
        // The first tick fires at once, then every 1000 ms. The TimerTask runs on the timer's own
        // thread, so it only posts a message and timeHandler does the view update.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeHandler.sendEmptyMessage(0x123);
            }
        }, 0, 1000);
    }


    private void loadImage(BannerBean data) {
        // The banner's pic path is appended to a fixed host prefix.
        ImageUtil.getImageLoader(this).loadImage("https://img.example"+data.getPic(),
                ImageUtil.defaultOption, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // A failed or cancelled image load skips the ad and goes straight to the
                        // destination.
                        doIntentSkip();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The countdown starts only once the image is in place, so the ad runs for
                        // the whole countdown after it appears.
                        ivBanner.setImageBitmap(bitmap);
                        doAnimation(ivBanner);
                        startTimer();
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        doIntentSkip();
                    }
                });
    }

    public void doAnimation(View plusView) {
        // Fades the view from transparent to opaque over 400 ms; the countdown text becomes
        // visible as the fade begins.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(plusView, "alpha", 0f, 1f);
        rotation.addListener(new MyAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvLastTime.setVisibility(View.VISIBLE);
            }
        });
        rotation.setDuration(400);
        rotation.start();
    }

    /**
     * 判断消息来源
     */
    private void initMsg() {
        // 得到要启动当前Activity的意图
        Intent i_getvalue = getIntent();
        // Only ACTION_VIEW launches whose first path segment is msg count as message links. Any
        // other launch leaves flag at 0 and msgUrl empty.
        if (i_getvalue != null) {
            String action = i_getvalue.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = i_getvalue.getData();
                if (uri != null) {
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments.size() > 0) {
                        String path = pathSegments.get(0);
                        if ("msg".equals(path)) {
                            String query = uri.getQuery();
                            // A msg link sets flag to 1 even when it has no query.
                            if (!"".equals(query) && query != null) {
                                flag = 1;
                                try {
                                    String decode = URLDecoder.decode(query, "utf-8");
                                    // The & check uses the raw query; with several parameters
                                    // msgUrl stays empty.
                                    if (query.contains("&")) {
                                        decode.split("&");
                                    } else {
                                        // A single key=value query keeps the decoded text between
                                        // the first and second '='. For example, u=abc gives
                                        // msgUrl abc.
                                        String[] parts = decode.split("=");
                                        if (parts.length > 1) {
                                            msgUrl = parts[1];
                                        }
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                flag = 1;
                            }
                        }
                    }
                }
            }
        }
    }

    private void sendImeiToWeb() {
        TelephonyManager mTm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        final String imei = mTm.getDeviceId();
        // The report is sent only when a device id is available; its response and any error are
        // ignored.
        if (imei != null) {
            StringRequest request = new StringRequest(Request.Method.POST, "http://www.app.example/mobile/launch.do",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The id goes in the POST body as the deviceId form field.
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", imei);
                    return map;
                }
            };
            RequestManager.addRequest(request, this);
        }
    }

    /**
     * 版本问题
     */
    public void checkVersion() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("product", "tiger");
        NetManager.getInstance().request(postParams, "/mobile/version!last.do",
                Request.Method.POST, VersionInfo.class, new ResponseListener<VersionInfo>() {
                    @Override
                    public void success(final BaseData<VersionInfo> requestData) {
                        try {
                            // The installed versionCode is stored under versionCode before the
                            // comparison. An equal or newer local version goes straight to
                            // methodForHuaWei.
                            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                            SharedPreferences sp = AppData.getContext().getSharedPreferences("versionCode", Context.MODE_PRIVATE);
                            sp.edit().putInt("versionCode", info.versionCode).apply();
                            int versionNo = requestData.getT().getVersion().getVersionNo();
                            // Only a strictly smaller local versionCode prompts, for example local
                            // 12 against server 13.
                            if (info.versionCode < versionNo) {
                                StringBuffer message = new StringBuffer("本地版本：").append(info.versionName)
                                        .append("\n最新版本：").append(requestData.getT().getVersion().getVersionName())
                                        .append("    大小：").append(requestData.getT().getVersion().getFileSize())
                                        .append("\n版本内容：");
                                // Change-list entries are joined as changeType plus content, with
                                // ';' between them and '。' after the last. Two entries A and B
                                // give A;B。 and a newline. With no list, the version's own content
                                // is used.
                                if (requestData.getT().getList() != null && requestData.getT().getList().size() != 0) {
                                    for (int i = 0; i < requestData.getT().getList().size() - 1; i++) {
                                        message = message.append(requestData.getT().getList().get(i).getChangeType()).append(requestData.getT().getList().get(i).getContent()).append(";");
                                    }
                                    message = message.append(requestData.getT().getList()
                                            .get(requestData.getT().getList().size() - 1).getChangeType())
                                            .append(requestData.getT().getList().get(requestData.getT().getList().size() - 1).getContent())
                                            .append("。\n");
                                } else {
                                    message = message.append(requestData.getT().getVersion().getContent()).append("\n");
                                }
                                // When required is the string "1", the dialog offers only updating
                                // or exiting the app and never continues to the next screen.
                                if ("1".equals(requestData.getT().getVersion().getRequired())) {
                                    DialogUtil.show(SplashActivity.this, "提示", message.append("必须升级才能继续使用.").toString(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    new UpdateTask().execute(requestData.getT().getVersion().getFileName());
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    AppData.getInstance().exit();
                                                }
                                            });
                                } else {
                                    DialogUtil.show(SplashActivity.this, "提示", message.append("现在升级到新版本?").toString(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    new UpdateTask().execute(requestData.getT().getVersion().getFileName());
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Declining an optional update repeats the branching
                                                    // of intoNextStep. Only the guide branch first waits
                                                    // out what remains of STOPTIME.
                                                    if (isFirstIn()) {
                                                        mCurrentTimes = System.currentTimeMillis();
                                                        if (mCurrentTimes - mPreTimes <= STOPTIME) {
                                                            SystemClock.sleep(STOPTIME - (mCurrentTimes - mPreTimes));
                                                        }
                                                        mSkipIntent.setClass(SplashActivity.this, GuideActivity.class);
                                                        ACTIVITY_FLAG="GuideActivity";
                                                        loadData();
                                                    } else if (CacheManager.getInstance().isUserInfoInit()) {
                                                        CacheManager.getInstance().initUserInfo();
                                                        login();
                                                    } else {
                                                        intoLogin();
                                                    }
                                                }
                                            });
                                }
                            } else {
                                methodForHuaWei();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(BaseData<VersionInfo> baseData) {
                        super.fail(baseData);
                        // A failed version check still goes on. Network errors go to errorListener
                        // instead, which sends the user to the login screen.
                        methodForHuaWei();
                    }
                }, errorListener);
    }

    /**
     * Blocks the calling thread until STOPTIME has passed since onResume. With STOPTIME 1500 and
     * 400 ms elapsed it sleeps 1100 ms; after 1500 ms or more it continues at once.
     */
    private void methodForHuaWei() {
        mCurrentTimes = System.currentTimeMillis();
        if (mCurrentTimes - mPreTimes >= STOPTIME) {
            intoNextStep();
        } else {
            SystemClock.sleep(STOPTIME - (mCurrentTimes - mPreTimes));
            intoNextStep();
        }
    }

    private void doIntentSkip() {
        // Launches whatever class and extras mSkipIntent holds right now, so a destination must be
        // set first, and then closes the splash.
        startActivity(mSkipIntent);
        finish();
    }

    private void intoNextStep() {
        // isFirstIn is checked first and records the current version as it runs, so the guide is
        // chosen once per version change. Otherwise, cached user info leads to login() and its
        // absence to the login screen.
        if (isFirstIn()) {
            mSkipIntent.setClass(this, GuideActivity.class);
            ACTIVITY_FLAG = "GuideActivity";
            loadData();
        } else if (CacheManager.getInstance().isUserInfoInit()){
            CacheManager.getInstance().initUserInfo();
            login();
        }else{
            intoLogin();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Both checks start together and can finish in either order. The flags record which one
        // has succeeded, so only the later success calls intoMain, and it resets both flags.
        UserManager.getInstance().checkInAS(new ResponseListener<ASInfo>() {
            @Override
            public void success(BaseData<ASInfo> requestData) {
                UserInfo.saveASInfo(requestData.getT());
                if (loginZXSuccess) {
                    loginASSuccess = false;
                    loginZXSuccess = false;
                    intoMain(SplashActivity.this, flag, msgUrl,false);
                } else {
                    loginASSuccess = true;
                }
            }

            @Override
            public void fail(BaseData<ASInfo> responseJSON) {
                super.fail(responseJSON);
                // Any failure clears stored user info, and loginFail lets only the first failure
                // open the login screen.
                UserInfo.clear();
                if (!loginFail) {
                    loginFail = true;
                    intoLogin();
                }
            }
        }, errorListener);
        UserManager.getInstance().checkInZX(new ResponseListener<ZXInfo>() {
            @Override
            public void success(BaseData<ZXInfo> requestData) {
                UserInfo.saveZXInfo(requestData.getT());
                if (loginASSuccess) {
                    loginASSuccess = false;
                    loginZXSuccess = false;
                    intoMain(SplashActivity.this, flag, msgUrl,false);
                } else {
                    loginZXSuccess = true;
                }
            }

            @Override
            public void fail(BaseData<ZXInfo> responseJSON) {
                super.fail(responseJSON);
                UserInfo.clear();
                if (!loginFail) {
                    loginFail = true;
                    intoLogin();
                }
            }
        }, errorListener);
    }

    private void intoLogin() {
        // The message link state travels with the login destination.
        mSkipIntent.setClass(this,LoginActivity.class);
        mSkipIntent.putExtra("flag",flag);
        mSkipIntent.putExtra("msgUrl",msgUrl);
        ACTIVITY_FLAG = "LoginActivity";
        loadData();
    }

    /**
     * 判断是否为新版本
     */
    private boolean isFirstIn() {
        // Stays false when the package info lookup fails.
        boolean result = false;
        SharedPreferences sp = getSharedPreferences("firstLogin", Context.MODE_PRIVATE);
        int newVersion;
        int oldVersion;
        try {
            newVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // A fresh install reads the default 0, which differs from the installed versionCode
            // whenever that code is not 0.
            oldVersion = sp.getInt("version", 0);
            if (oldVersion != newVersion) {
                result = true;
                // The current version is saved at once, so a second call in the same launch
                // returns false.
                sp.edit().putInt("version", newVersion).apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 套账判断
     */
    public void intoMain(final Context context, final int flag, final String msgUrl,final boolean flags) {
        // Message link state is attached before the destination is chosen.
        mSkipIntent.putExtra("flag", flag);
        mSkipIntent.putExtra("msgUrl", msgUrl);
        // With no current book, or a book without a name, the user goes to the book manager
        // instead of the main screen.
        if (UserInfo.getInstance().getBook() == null || UserInfo.getInstance().getBook().getBookName() == null) {
            mSkipIntent.setClass(context, NewBookManagerActivity.class);
            mSkipIntent.putExtra(Constants.BOOKSTATE, Constants.DIRECT_ACCESS_BOOK_MANAGER);
            mSkipIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ACTIVITY_FLAG = "NewBookManagerActivity";
            loadData();
        } else {
            mSkipIntent.setClass(context, MainActivity.class);
            // The progress dialog appears only when flags is true; this activity's own calls pass
            // false.
            if(flags){
                ProgressDialogUtil.show(context,"正在加载数据");
            }
            // MainActivity is set up as the destination only inside this success callback, after
            // the module versions have been processed.
            CacheManager.getInstance().getModulVer(new ResponseListener<ModelVers>() {
                @Override
                public void success(BaseData<ModelVers> baseData) {
                    UserManager.getInstance().isNewVersion();
                    CacheManager.getInstance().dealModelVers(baseData.getT().getModelVers());
                    mSkipIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ACTIVITY_FLAG = "MainActivity";
                    loadData();
                }
            });
        }
    }

    /**
     * Shared by the version check and both login checks. The first network error sends the user to
     * the login screen, and later errors are ignored.
     */
    private ResponseErrorListener errorListener = new ResponseErrorListener() {
        @Override
        public void handlerError(VolleyError volleyError) {
            if (!loginFail) {
                loginFail = true;
                intoLogin();
            }
        }
    };
}
