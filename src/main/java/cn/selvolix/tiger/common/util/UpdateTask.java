/*
 * onPreExecute shows a toast, and doInBackground fetches the package by name through
 * RequestManager.rewrite and streams it to external storage. onPostExecute then either shows a
 * failure toast or opens the system installer on the saved file. A download is kept only if its
 * signing certificates equal those of the installed app. An HTTP error, an IO failure or a
 * signature mismatch all reach onPostExecute as null.
 */
package cn.selvolix.tiger.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.web.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 下载新版本安装包并打开安装界面。execute(fileName)：fileName 为版本信息中的安装包文件名，
 * 保存到 SD 卡 cash360 目录下。
 */
public class UpdateTask extends AsyncTask<String, Integer, String> {

    private static final String DOWNLOAD_URL = "http://updates.example/servlet/download?fileName=";

    @Override
    protected void onPreExecute() {
        ToastUtil.toast("正在下载新版本...");
    }

    /**
     * @return 下载好的文件路径，失败返回 null
     */
    @Override
    protected String doInBackground(String... params) {
        // Only the first argument is used, and it serves both as the URL parameter and as the
        // local file name, so an existing file with that name is overwritten.
        String fileName = params[0];
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash360");
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, fileName);
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            connection = (HttpURLConnection) new URL(RequestManager.rewrite(DOWNLOAD_URL + fileName)).openConnection();
            // Timeouts of 20 seconds for connect and read limit how long the background thread can
            // block on a stalled server.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Any status other than 200 returns null before the local file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = connection.getInputStream();
            fos = new FileOutputStream(file);
            // Copies in 20 KB chunks and writes only the ch bytes each read returned.
            byte[] buf = new byte[20 * 1024];
            int ch;
            while ((ch = is.read(buf)) != -1) {
                fos.write(buf, 0, ch);
            }
            fos.flush();
            // The stream is closed before the signature check so the package manager reads the
            // complete archive.
            fos.close();
            if (!sameSigner(file)) {
                file.delete();
                return null;
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean sameSigner(File apk) {
        Context context = AppData.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed or carries no signatures fails the check.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, so they must match
            // in both count and order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(String filePath) {
        if (filePath == null) {
            ToastUtil.toast("下载失败，请稍后重试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the installer is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        AppData.getContext().startActivity(intent);
    }
}
