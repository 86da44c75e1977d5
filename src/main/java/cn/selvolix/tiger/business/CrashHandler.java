/*
 * Installs itself as the process-wide uncaught exception handler. On a crash, it builds a text
 * report from the time, app version, every Build field and the stack trace. It then shows that
 * report in a toast on a helper thread, opens CrashHandlerActivity in a fresh task with the
 * launcher activity as the restart target, reports the trace with the user id to the analytics
 * agent, and kills the process. init must run with a Context before a crash, because
 * handleException uses mContext.
 */
package cn.selvolix.tiger.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.uc.CrashHandlerActivity;

import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * 程序异常处理类
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/** CrashHandler实例 */
	private static CrashHandler INSTANCE;

	/** 异常终止处理接口 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/** 应用信息 */

	private static final String VERSION_NAME = "versionName";
	private static final String VERSION_CODE = "versionCode";

	private Context mContext;
	private StringBuffer content = new StringBuffer();



	private String caption;
	private String stackTrace;

	public static final String TAG = "CrashHandler：";

	/**
	 * 使用私有方法，阻止该类被实例化
	 */
	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例
	 */
	public static CrashHandler getInstance() {
		// Lazily created on first call; there is no locking.
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}

	/**
	 * 初始化方法
	 * 
	 * @param ctx
	 */
	public void init(Context ctx) {
		mContext = ctx;
	
		// The previous default handler is saved before this one replaces it, so uncaughtException
		// can still delegate to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so the saved handler runs only
		// in that case; every real crash ends in killProcess.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * 主要的异常处理
	 * 
	 * @param ex
	 */
	boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		// caption is captured but not read anywhere in this class.
		caption = ex.getLocalizedMessage();
		stackTrace = getErrorMsg(ex);
	
		// 收集信息
		collectCrashInfo();

		// A toast needs a Looper on its thread, so a new thread prepares one and then blocks in
		// loop() to keep the toast alive until the process is killed.
		new Thread(){

			@Override
			public void run() {
				Looper.prepare();
				ToastUtil.toast(content.toString());
				Looper.loop();
			}}.start();
		
		// The report is passed to the activity as a string extra, so its size grows with the stack
		// trace and the Build field list.
		Intent intent = new Intent(mContext,  CrashHandlerActivity.class);


		// CrashHandlerActivity reads the extras of CustomActivityOnCrash: its stack trace and restart screen
		intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", content.toString());
		intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_RESTART_ACTIVITY_CLASS", launcherClass());
		// NEW_TASK is required when starting an activity from a non-activity Context, and
		// CLEAR_TASK drops the crashed task's back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		mContext.startActivity(intent);




		//记录错误信息
		MobclickAgent.reportError(mContext, "id="+ UserInfo.getInstance().getUserId()+ stackTrace);
		
		// Returning true makes uncaughtException kill the process instead of calling the previous
		// handler.
		return true;
	}

	/** 重启时打开的页面：应用的启动页 */
	Class<?> launcherClass() {
		// Any failure, such as a package with no launch intent causing a NullPointerException, is
		// caught and yields null, so the restart class extra may be null.
		try {
			return Class.forName(mContext.getPackageManager()
					.getLaunchIntentForPackage(mContext.getPackageName()).getComponent().getClassName());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Renders the full printStackTrace output, including causes, into a string.
	 */
	String getErrorMsg(Throwable e) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		return writer.toString();
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectCrashInfo() {
		// The report takes the form "{errorTime=…,versionName=1.2,versionCode=12,BOARD=…,…,}"
		// followed by a newline and the trace. Every key ends with a trailing comma from
		// addContent. content is an instance field that this method appends to.
		content.append("{");
		addContent("errorTime", DateUtil.getCurDateStr(null));
		putVersionInfo();
		putDeviceInfo();
		content.append("}");
		content.append("\n");
		content.append(stackTrace);

	}


	/**
	 * 获取应用版本信息
	 */
	void putVersionInfo() {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "not set"
						: pi.versionName;
				// versionCode is converted to text by string concatenation.
				String versionCode = pi.versionCode  + "";

				addContent(VERSION_NAME, versionName);
				addContent(VERSION_CODE, versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	/**
	 * 获取设备硬件信息
	 */
	void putDeviceInfo() {
		// Reflection reads every declared field of Build with a null receiver. A field that cannot
		// be read that way is logged and skipped, without stopping the rest.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				addContent(field.getName(), String.valueOf(field.get(null)));
			} catch (Exception e) {
				Log.e(TAG, "Error while collect crash info", e);
			}
		}
	}

	void addContent(String key, String value) {
		content.append(key).append("=").append(value).append(",");
	}
}
