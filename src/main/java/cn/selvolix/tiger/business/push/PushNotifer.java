package cn.selvolix.tiger.business.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ModelVers;
import cn.selvolix.tiger.bean.PushData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.ui.activity.LoginActivity;
import cn.selvolix.tiger.ui.activity.MainActivity;
import cn.selvolix.tiger.ui.activity.book.NewBookManagerActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterTipsActivity;
import cn.selvolix.tiger.ui.activity.my.MessageCenterActivity;
import cn.selvolix.tiger.ui.activity.my.MessageDetailActivity;
import cn.selvolix.tiger.ui.activity.my.RequestCodeActivity;
import cn.selvolix.tiger.ui.activity.report.ReportActivity;
import cn.selvolix.tiger.ui.activity.set.NewServiceItemActivity;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.Gson;

public class PushNotifer {

	private Context context;
	private Bundle bundle;
	private NotificationManager notificationManager;
	private PushData mPushData;
	private Bitmap icon;
	private static SharedPreferences newMessage;
	public static String isFromPushNotify = "isFromPushNotify";

	public PushNotifer(Context context, Bundle b) {
		this.bundle = b;
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		
	}

	/** 有帐套时点击推送进入主页，否则进入帐套管理页 */
	private void intoMain(){
		if(UserInfo.getInstance().getBook() != null
				&& UserInfo.getInstance().getBook().getBookName() != null){
			Intent mIntent = new Intent(Intent.ACTION_MAIN);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.setClass(context, MainActivity.class);
			mIntent.putExtra("bundle", bundle);
			mIntent.putExtra("pushData", mPushData);
			mIntent.putExtra(isFromPushNotify, true);
			CacheManager.getInstance().getModulVer(new ResponseListener<ModelVers>() {
				@Override
				public void success(BaseData<ModelVers> baseData) {
					CacheManager.getInstance().dealModelVers(baseData.getT().getModelVers());
					notifi(mPushData,mIntent);
				}
			});

		}else{
			Intent mIntent = new Intent(Intent.ACTION_MAIN);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.setClass(context, NewBookManagerActivity.class);
			mIntent.putExtra(Constants.BOOKSTATE, Constants.DIRECT_ACCESS_BOOK_MANAGER);
			mIntent.putExtra("bundle", bundle);
			mIntent.putExtra("pushData", mPushData);
			mIntent.putExtra(isFromPushNotify, true);
			notifi(mPushData,mIntent);
		}
	}
	private void intoLogin(){
		Intent mIntent = new Intent(Intent.ACTION_MAIN);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.setClass(AppData.getContext(), LoginActivity.class);
		mIntent.putExtra("bundle", bundle);
		mIntent.putExtra("pushData", mPushData);
		mIntent.putExtra(isFromPushNotify, true);
		notifi(mPushData,mIntent);
	}

	@SuppressLint("NewApi")
	public void newNotify(String msg){
		mPushData = new Gson().fromJson(msg, PushData.class);
		newMessage = AppData.getContext().getSharedPreferences("newMessage",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = newMessage.edit();
		ed.putInt("newMessage", newMessage.getInt("newMessage", 0)+1).apply();

		ed.putBoolean(mPushData.getMessageId(),true);

		if ("index".equals(mPushData.getMsgModule())) {
			Intent mIntent = new Intent(Intent.ACTION_MAIN);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.putExtra("bypush", true);
			mIntent.setClass(AppData.getContext(), MessageCenterActivity.class);
			notifi(mPushData,mIntent);
		}else{
			checkIsLogin();
		}
	}

	void checkIsLogin(){
		if(CacheManager.getInstance().isUserInfoInit() ){
			//用户信息已初始化，按已登录处理
			intoMain();
		}else{
			intoLogin();
		}
	}

	@SuppressLint("NewApi")
	public void notify(String msg) {

		PushData pushData = new Gson().fromJson(msg, PushData.class);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("bundle", bundle);

		if ("index".equals(pushData.getMsgModule())) {

			newMessage = AppData.getContext().getSharedPreferences("newMessage",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = newMessage.edit();
			ed.putInt(UserInfo.getInstance().getUserId()+"newMessage", newMessage.getInt(UserInfo.getInstance().getUserId()+"newMessage", 0)+1).apply();


			intent.putExtra("bypush", true);
			intent.setClass(context, MainActivity.class);
		} else if("message".equals(pushData.getMsgModule())){

			newMessage = AppData.getContext().getSharedPreferences("newMessage",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = newMessage.edit();
			ed.putInt(UserInfo.getInstance().getUserId()+"newMessage", newMessage.getInt(UserInfo.getInstance().getUserId()+"newMessage", 0)+1).apply();


			intent.setClass(context, MessageCenterActivity.class);
		}else if ("push".equals(pushData.getMsgModule())) {
			intent.putExtra("bypush", true);
			intent.setClass(context, MainActivity.class);
		} else if ("report-profit".equals(pushData.getMsgModule())) {
			intent.putExtra("bypush", true);
			intent.setClass(context, ReportActivity.class);
		} else if ("open".equals(pushData.getMsgModule())) {
			intent.putExtra("url", pushData.getUrl());
			intent.putExtra("title", pushData.getMsg());
			intent.setClass(context, MessageDetailActivity.class);
		} else if ("adtip".equals(pushData.getMsgModule())) {
			AppData.getContext().getSharedPreferences("serviceCenter",
					Context.MODE_PRIVATE).edit().putBoolean("isShow" + UserInfo.getInstance().getUserId(), true).apply();
			intent.setClass(context, HelpCenterTipsActivity.class);
		} else if ("question".equals(pushData.getMsgModule())) {
			intent.setClass(context, HelpCenterActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("url", "/m/question.html");
		}else if ("present".equals(pushData.getMsgModule())) {
			intent.setClass(context, RequestCodeActivity.class);
			AppData.getContext().getSharedPreferences("requestCode",
					Context.MODE_PRIVATE).edit().putBoolean("isShow" + UserInfo.getInstance().getUserId(), false).apply();
		}else if ("service".equals(pushData.getMsgModule())) {
			intent.setClass(context, NewServiceItemActivity.class);
		} else if ("report".equals(pushData.getMsgModule())) {
			intent.setClass(context, ReportActivity.class);
		} else {
			intent.setClass(context, MainActivity.class);
		}

		// 通知icon
		icon = BitmapFactory.decodeResource(AppData.getContext()
				.getResources(), R.drawable.ic_launcher);
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) (Math.random() * 100), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 适配android4.*版本代码
		Notification noti;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			noti = new Notification.Builder(AppData.getContext())
					.setContentTitle("新消息")
					.setContentIntent(contentIntent)
					.setContentText(pushData.getMsg()).setTicker("新消息")
					.setAutoCancel(true).setLargeIcon(icon)
					.setSmallIcon(R.drawable.ic_launcher).build();
		} else {
			noti = new Notification.Builder(AppData.getContext())
					.setContentTitle("新消息")
					.setContentIntent(contentIntent)
					.setContentText(pushData.getMsg()).setTicker("新消息")
					.setAutoCancel(true).setLargeIcon(icon)
					.setSmallIcon(R.drawable.ic_launcher).getNotification();
		}

		noti.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notificationManager.notify((int) (Math.random() * 100), noti);

	}

	private void notifi(PushData pushData,Intent intent){
		Notification noti;
		// 通知icon
		icon = BitmapFactory.decodeResource(AppData.getContext()
				.getResources(), R.drawable.ic_launcher);

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) (Math.random() * 100), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 适配android4.*版本代码
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			noti = new Notification.Builder(AppData.getContext())
					.setContentTitle("新消息")
					.setContentIntent(contentIntent)
					.setContentText(pushData.getMsg()).setTicker("新消息")
					.setAutoCancel(true).setLargeIcon(icon)
					.setSmallIcon(R.drawable.ic_launcher).build();
		} else {
			noti = new Notification.Builder(AppData.getContext())
					.setContentTitle("新消息")
					.setContentIntent(contentIntent)
					.setContentText(pushData.getMsg()).setTicker("新消息")
					.setAutoCancel(true).setLargeIcon(icon)
					.setSmallIcon(R.drawable.ic_launcher).getNotification();
		}

		noti.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notificationManager.notify((int) (Math.random() * 100), noti);
	}
}
