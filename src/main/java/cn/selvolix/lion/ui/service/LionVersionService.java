/*
 * Checks the server for a newer build, tells the user, and can download the new package and hand
 * it to the installer. onHandleIntent reads the installed version and posts a request, and the
 * success callback stores the server version and sends the needUpdate result to a handler. The
 * handler shows a dialog on the static mActivity and may broadcast ACTION. Accepting the upgrade
 * runs UpdateTask, which downloads with a progress bar and then calls installApk, which installs
 * only if the signing certificates match. The static isDialogShow flag keeps at most one dialog
 * open.
 */
package cn.selvolix.lion.ui.service;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionVersionList;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.widget.CKDialog;
import cn.selvolix.tiger.web.RequestManager;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LionVersionService extends IntentService {
    private final String TAG = LionVersionService.class.getName() + "--->";

    private List<LionVersionList.VersionDetail> list;

    public final String CHECK_VERSION = "cn.selvolix.lion.service.UPDATE";
    /**
     * These are the needUpdate results. They travel in Message.arg1, and for NO_UPDATE and
     * CAN_UPDATE also in the broadcast "update" extra.
     */
    private final int NO_UPDATE = 0;
    private final int CAN_UPDATE = 1;
    private final int MUST_UPDATE = 2;
    private Intent intent;
    public final static String FAIL="cn.selvolix.lion.fail";

    /**
     * Every dialog is built on this context rather than the service's own, so it must be set
     * before any check whose result shows a dialog.
     */
    public static Context mActivity;


    public LionVersionService() {
        super("CHECKVERSION");
    }

    private PackageInfo info;

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            this.intent = intent;
            // The intent is kept so showNoUpdateDialog can read its checkVersion extra later. info
            // supplies the versionCode used in the comparison and the versionName shown in the
            // dialog.
            info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("product", "lion");
            postParams.put("appType", "android");
            // The request sends the product and appType values. Success posts to updateHandler,
            // while a fail response or a Volley error sends the failure broadcast instead.
            LionNetManager.getInstance().request(postParams, "/version!last.do",
                    2, LionVersionList.class, new LionResponseListener<LionVersionList>() {
                        @Override
                        public void success(LionBaseData<LionVersionList> response) {
                            // version must be stored before the message is sent, because
                            // showUpdateDialog and the upgrade button both read this field.
                            version = response.getT().getVersion();
                            Message message = updateHandler.obtainMessage();
                            message.arg1 = needUpdate(version);
                            updateHandler.sendMessage(message);
                        }

                        @Override
                        public void fail(LionBaseData<LionVersionList> response) {
                            super.fail(response);
                            sendFailBroadCast();
                        }
                    }, new LionResponseErrorListener() {
                        @Override
                        public void handlerError(VolleyError error) {
                            sendFailBroadCast();
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the exception is only printed: no request is
            // made and no broadcast goes out.
            e.printStackTrace();
        }

    }

    /**
     * The handler is built when the service is constructed, so it uses that thread's looper, which
     * is the main thread for a service; the dialogs are therefore not created on the worker thread
     * that runs onHandleIntent. Returning false lets Handler also call its own handleMessage,
     * which does nothing here.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                // Only the no-update case broadcasts at once. For CAN_UPDATE the broadcast waits
                // for the "later" button, and MUST_UPDATE never broadcasts.
                case NO_UPDATE:
                    showNoUpdateDialog();
                    sendBroadCast(NO_UPDATE);
                    break;
                case CAN_UPDATE:
                    showUpdateDialog(true);
                    break;
                case MUST_UPDATE:
                    showUpdateDialog(false);
                    break;
            }
            return false;
        }
    });

    /**
     * @param status 更新状态，放入广播的 "update" 字段
     */
    private final void sendBroadCast(Integer status) {
        // The status is sent as a string, for example "0" for NO_UPDATE, so receivers must parse
        // it.
        Intent intent = new Intent(LionVersionService.ACTION);
        intent.putExtra("update", "" + status);
        sendBroadcast(intent);
    }

    private final void sendFailBroadCast(){
        // This uses the same action but no "update" extra, so a receiver recognises failure by the
        // missing extra.
        Intent intent=new Intent(LionVersionService.ACTION);
        sendBroadcast(intent);
    }

    /**
     * Compares the server versionNo with the installed versionCode. For example, with local 5:
     * server 7 with required "1" gives MUST_UPDATE (2); server 7 with required null or "0" gives
     * CAN_UPDATE (1); server 5, a null versionNo or a null version gives NO_UPDATE (0).
     */
    private int needUpdate(LionVersionList.Version version) {
        if (version != null) {
            Integer webVersion = version.getVersionNo();
            Log.d(TAG, "webVersion:" + webVersion + " localVersion=" + info.versionCode);
            if (webVersion != null && info.versionCode < webVersion) {
                //有新版本，判断是否为必须更新
                String isChoice = version.getRequired();
                if (isChoice != null && isChoice.equals("1")) {
                    return MUST_UPDATE;
                } else {
                    return CAN_UPDATE;
                }
            } else {
                Log.d(TAG, "no_update");
            }
        }
        return NO_UPDATE;
    }

    public static final String ACTION ="cn.selvolix.lion.update";

    private static boolean isDialogShow = false;

    private void showNoUpdateDialog() {
        if (!isDialogShow) {
            // The "already latest" dialog appears only when the starting intent had checkVersion
            // "1". A background check without it shows nothing here but still broadcasts
            // NO_UPDATE.
            if (intent.getStringExtra("checkVersion") != null) {
                if (intent.getStringExtra("checkVersion").equals("1")) {
                    CKDialog dialog = new CKDialog(mActivity);
                    CKDialog.Config config = new CKDialog.Config();
                    config.title = "检查版本";
                    config.message = "已经是最新版本！";
                    config.cancelable = true;
                    config.posText = "确定";
                    config.pListener = CKDialog.DEFAULT_LISTENER;
                    dialog.setConfig(config);
                    // Clearing the static flag on dismiss is what lets a later check show a dialog
                    // again.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isDialogShow = false;
                        }
                    });
                    dialog.show();
                    isDialogShow = true;
                }
            }
        }
    }

    private LionVersionList.Version version;

    /**
     * 显示升级提示，canCancel 为 false 时必须升级
     */
    private void showUpdateDialog(boolean canCancel) {
        if (!isDialogShow) {
            // version is non-null here, because only a CAN_UPDATE or MUST_UPDATE result leads here
            // and needUpdate returns those only for a non-null version.
            CKDialog dialog = new CKDialog(mActivity);
            CKDialog.Config config = new CKDialog.Config();
            config.title = "发现新版本";
            config.message = "本地版本：" + info.versionName + "\n";
            config.message += "最新版本：" + version.getVersionName() + "    大小：" + version.getFileSize() + "\n";
            config.message += "版本内容：";
            config.message += version.getContent() + "\n";
            config.message += canCancel ? "现在升级到新版本?" : "必须升级才能继续使用.";
            config.cancelable = canCancel;
            config.posText = "立即升级";
            config.nagText = "以后再说";
            config.pListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The download runs as an AsyncTask, which is created and executed on the
                    // handler's main thread, as AsyncTask expects.
                    new UpdateTask().execute(version.getFileName());
                }
            };
            // For a mandatory update the negative button reports process end to analytics and then
            // exits the whole process.
            config.nListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MobclickAgent.onKillProcess(LionVersionService.this);
                    System.exit(0);
                }
            };

            // For an optional update the exit listener is replaced, so "later" only broadcasts
            // CAN_UPDATE and the app keeps running.
            if (canCancel) {
                config.nListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendBroadCast(CAN_UPDATE);
                    }
                };
            }
            dialog.setConfig(config);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDialogShow = false;
                }
            });
            dialog.show();
            isDialogShow = true;
        }
    }

    class UpdateTask extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String fileName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog is built on mActivity and cannot be cancelled, so it stays up
            // until onPostExecute dismisses it.
            dialog = new ProgressDialog(mActivity);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            fileName = params[0];
            // The download address is a fixed base with the file name appended as the fileName
            // parameter, then passed through RequestManager.rewrite.
            String url = "http://updates.example/servlet/download?";
            url += "fileName=" + fileName;
            if (url.contains("https"))
                url = url.replace("https", "http");
            url = RequestManager.rewrite(url);
            // This folder must match the one installApk reads from, or installApk will not find
            // the downloaded file.
            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash360");
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);

            InputStream is = null;
            FileOutputStream fos = null;
            try {
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                long length = entity.getContentLength();
                is = entity.getContent();

                if (is != null) {
                    File file = new File(path, params[0]);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    fos = new FileOutputStream(file);
                    // The copy runs in 20 KiB chunks and reports a cumulative percentage against
                    // Content-Length: for example, 500,000 of 1,000,000 bytes gives
                    // (500000/1000000)*100 = 50.
                    byte[] buf = new byte[20 * 1024];
                    int lenth = 0;
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        lenth += ch;
                        int i = (int) (((float) lenth / length) * 100);
                        publishProgress(i);
                    }
                }

                fos.flush();
                if (fos != null) {
                    fos.close();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result is always null. onPostExecute installs using the fileName field set at
            // the start of this method, whether or not the copy finished.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            dialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            installApk(fileName);
        }
    }

    public void installApk(String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because startActivity is called from a service context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(
                Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/cash360", fileName);
        // A file that fails the signature check is deleted, and the installer is never started for
        // it.
        if (!hasSameSignature(file)) {
            Log.d(TAG, "apk signature mismatch");
            file.delete();
            return;
        }
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Accepts the file only if it parses as a package with at least one signature and this app's
     * package name, and if its signature array equals the installed app's element by element in
     * the same order.
     */
    private boolean hasSameSignature(File file) {
        if (!file.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
