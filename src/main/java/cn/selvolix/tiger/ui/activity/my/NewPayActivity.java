/*
 * Shows the user's VIP plan and lets them buy a tier by month or year, paying through the Alipay
 * SDK. onCreate builds one shared tips dialog and the grey icons. loadData then fetches the
 * current plan, fills the package, time and label views, and greys the feature icons when no plan
 * is active. A purchase click goes through toPay and then commitPayInfo, which confirms with the
 * user and submits an order. startPay runs the SDK payment on a worker thread, and mHandler
 * handles the result on the main thread, setting RESULT_OK with a pay extra when the signature
 * checks out.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.TenantPlanCheckBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.op.alipay.Result;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.alipay.android.app.sdk.AliPay;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 特权设置
 * 
 */
public class NewPayActivity extends BaseActivity {

	/**
	 * These fields are package-private because the generated binder assigns them directly; making
	 * them private would break binding.
	 */
	@Bind(R.id.tv_vip_title_desc)
	TextView tvVipDesc;
	@Bind(R.id.vip1)
	TextView vip1;
	@Bind(R.id.vip2)
	TextView vip2;
	@Bind(R.id.vip3)
	TextView vip3;
	@Bind(R.id.vip4)
	TextView vip4;
	@Bind(R.id.vip5)
	TextView vip5;
	@Bind(R.id.vip6)
	TextView vip6;
	@Bind(R.id.vip7)
	TextView vip7;
	@Bind(R.id.vip8)
	TextView vip8;
	@Bind(R.id.tv_package)
	TextView tvPackage;
	@Bind(R.id.tv_time)
	TextView tvTime;
	@Bind(R.id.tv_combo_label)
	TextView tvComboLabel;

	/**
	 * tvArr and arrIntGrey are parallel: entry i of one is greyed with entry i of the other. Both
	 * must keep the same length and the vip1 to vip8 order.
	 */
	TextView[] tvArr;

	Drawable[] arrIntGrey;

	/**
	 * One dialog is shared by every showVip method, and each call rewrites its title, icon and
	 * text.
	 */
	private AlertDialog dlg;
	/**
	 * Holds the icon of the most recently shown feature and is replaced on every showVip call.
	 */
	Drawable ico;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContent(R.layout.activity_pay_new);
		this.setTitle("VIP特权");
		// The array captures the current vip1 to vip8 references, so those views must already be
		// bound when this runs.
		tvArr = new TextView[] { vip1, vip2, vip3, vip4, vip5, vip6, vip7, vip8 };
		arrIntGrey = new Drawable[] {
				getResources().getDrawable(R.drawable.ic_vip1_grey),
				getResources().getDrawable(R.drawable.ic_vip2_grey),
				getResources().getDrawable(R.drawable.ic_vip3_grey),
				getResources().getDrawable(R.drawable.ic_vip4_grey),
				getResources().getDrawable(R.drawable.ic_vip5_grey),
				getResources().getDrawable(R.drawable.ic_vip6_grey),
				getResources().getDrawable(R.drawable.ic_vip7_grey),
				getResources().getDrawable(R.drawable.ic_vip8_grey) };
		// The dialog and its inflated layout are built once here. The OK button only cancels it,
		// so the showVip methods reuse it instead of rebuilding it.
		dlg = new AlertDialog.Builder(this).create();
		dlg.setIcon(null);
		dlg.setTitle(null);
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.dialog_vip_tips, null);
		dlg.setView(textEntryView);
		textEntryView.findViewById(R.id.ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});
		loadData();
	}

	/**
	 * Posts an empty parameter map to the current-plan endpoint. success handles three cases: an
	 * active userPlan, only an expired recentUserPlan, or neither.
	 */
	private void loadData() {
		ProgressDialogUtil.show(this, "请稍等");
		Map<String, String> postParams = new HashMap<String, String>();
		NetManager.getInstance().request(postParams,
				"/mobile/my/userPlan!getCurrent.do", 1, TenantPlanCheckBean.class,
				new ResponseListener<TenantPlanCheckBean>() {

					@Override
					public void success(BaseData<TenantPlanCheckBean> requestData) {
						TenantPlanCheckBean checkBean = requestData.getT();
						// For an active plan, the level shown comes from UserInfo's stored VIP
						// value, not from the plan itself, and the icons keep their layout
						// colours.
						if (checkBean.userPlan != null) {
							TenantPlanCheckBean.TenantPlanEntity userPlan = checkBean.userPlan;
							// substring(0, 11) keeps the first eleven characters of each time
							// string. Both strings must be at least that long, or substring
							// throws.
							tvTime.setText(userPlan.startTime
									.substring(0, 11)
									+ " ~ "
									+ userPlan.expireTime.substring(0, 11));
							tvComboLabel.setText("当前套餐");
							setVipLevel(UserInfo.getInstance()
									.getUserVip());
						} else {
							// For an expired plan, the label gets a red "expired" suffix rendered
							// by Html.fromHtml, and the level comes from the old plan's vip value.
							if (checkBean.recentUserPlan != null) {
								tvComboLabel.setText(Html
										.fromHtml("当前套餐 <font color='#e71b1b'>（已过期）</font>"));
								setVipLevel(checkBean.recentUserPlan.vip);
								tvTime.setText(checkBean.recentUserPlan.startTime
										.substring(0, 11)
										+ " ~ "
										+ checkBean.recentUserPlan.expireTime
												.substring(0, 11));
							} else {
								// With no plan at all, the time row is hidden instead of filled.
								tvVipDesc.setText("VIP特权功能（未开通）");
								tvPackage.setText(getResources().getString(
										R.string.vip_level_name_zero));
								tvTime.setVisibility(View.GONE);
							}

							// 无有效套餐时特权图标显示为灰色
							for (int i = 0; i < arrIntGrey.length; i++) {
								// setCompoundDrawables draws with the drawable's existing bounds,
								// so without setBounds the grey icons would not show. This loop
								// runs for both the expired and the no-plan case.
								arrIntGrey[i].setBounds(0, 0, arrIntGrey[i]
										.getMinimumWidth(),
										arrIntGrey[i].getMinimumHeight());
								tvArr[i].setCompoundDrawables(null,
										arrIntGrey[i], null, null);
							}
						}
					}
				});
	}

	/**
	 * Maps levels 0 to 4 onto package names. Any other value, for example 5, hits default and
	 * leaves tvPackage's previous text unchanged.
	 */
	private void setVipLevel(int userVip) {
		switch (userVip) {
		case 0:
			tvPackage.setText("体验版");
			break;
		case 1:
			tvPackage.setText("尊贵的 入门版");
			break;
		case 2:
			tvPackage.setText("尊贵的 标准版");
			break;
		case 3:
			tvPackage.setText("尊贵的 旗舰版");
			break;
		case 4:
			tvPackage.setText("尊贵的 至尊版");
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.vip1)
	void showVip1() {
		// show() comes first so the dialog's window already holds the inflated tips layout when
		// title and tips are looked up in it. The icon gets bounds for the same reason as the grey
		// icons in loadData.
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("多用户分权限");
		ico = getResources().getDrawable(R.drawable.ic_vip1);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("可以设置多个子用户,分别设置不同的权限");
	}

	@OnClick(R.id.vip2)
	void showVip2() {
		// Same steps as showVip1, with the review feature's text and icon.
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("审核");
		ico = getResources().getDrawable(R.drawable.ic_vip2);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("一人记账，一个审核。审核过的账不能修改。");
		dlg.show();
	}

	@OnClick(R.id.vip3)
	void showVip3() {
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("回收站");
		ico = getResources().getDrawable(R.drawable.ic_vip3);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("已经删除的数据，还可以从回收站中恢复回来");
	}

	@OnClick(R.id.vip4)
	void showVip4() {
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("Excel");
		ico = getResources().getDrawable(R.drawable.ic_vip4);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("将数据导出或导入excel格式。");
	}

	@OnClick(R.id.vip5)
	void showVip5() {
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("历史记录");
		ico = getResources().getDrawable(R.drawable.ic_vip5);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("每一步操作，都会记录下来，供以后查阅");
	}

	@OnClick(R.id.vip6)
	void showVip6() {
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("销售分析");
		ico = getResources().getDrawable(R.drawable.ic_vip6);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips)).setText("分析哪个商品卖的好");
	}

	@OnClick(R.id.vip7)
	void showVip7() {
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("批量记账");
		ico = getResources().getDrawable(R.drawable.ic_vip7);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("一次性记录大量的账目时用这个功能，更快捷");
	}

	@OnClick(R.id.vip8)
	void showVip8() {
		dlg.show();
		((TextView) dlg.getWindow().findViewById(R.id.title)).setText("定时记账");
		ico = getResources().getDrawable(R.drawable.ic_vip8);
		ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight());
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.title))
				.setCompoundDrawables(null, ico, null, null);
		((TextView) dlg.getWindow().findViewById(R.id.tips))
				.setText("设置一个时间，到时定期记账。用于记录房租、宽带等重复性的账");
	}

	/**
	 * Turns the clicked button's id into a vip level from 1 to 4, a month count of "1" or "12",
	 * and a confirmation message. For example, btn_level_three_year gives vipLevel 3 and monthNum
	 * "12". An id outside the eight cases would fall through with level 1, "0" months and an empty
	 * message, but only these eight buttons are bound to this method.
	 */
	@OnClick({ R.id.btn_level_one_month, R.id.btn_level_one_year,
			R.id.btn_level_two_month, R.id.btn_level_two_year,
			R.id.btn_level_three_month, R.id.btn_level_three_year,
			R.id.btn_level_four_month, R.id.btn_level_four_year })
	void toPay(View view) {
		String monthNum = "0";
		int vipLevel = 1;
		String desc = "";
		switch (view.getId()) {
		case R.id.btn_level_one_month:
			monthNum = "1";
			vipLevel = 1;
			desc = "确定购买入门版套餐1个月？";
			break;
		case R.id.btn_level_one_year:
			monthNum = "12";
			vipLevel = 1;
			desc = "确定购买入门版套餐1年？";
			break;
		case R.id.btn_level_two_month:
			monthNum = "1";
			vipLevel = 2;
			desc = "确定购买标准版套餐1个月？";
			break;
		case R.id.btn_level_two_year:
			monthNum = "12";
			vipLevel = 2;
			desc = "确定购买标准版套餐1年？";
			break;
		case R.id.btn_level_three_month:
			monthNum = "1";
			vipLevel = 3;
			desc = "确定购买旗舰版套餐1个月？";
			break;
		case R.id.btn_level_three_year:
			monthNum = "12";
			vipLevel = 3;
			desc = "确定购买旗舰版套餐1年？";
			break;
		case R.id.btn_level_four_month:
			monthNum = "1";
			vipLevel = 4;
			desc = "确定购买至尊版套餐1个月？";
			break;
		case R.id.btn_level_four_year:
			monthNum = "12";
			vipLevel = 4;
			desc = "确定购买至尊版套餐1年？";
			break;
		default:
			break;
		}
		commitPayInfo(vipLevel, monthNum, desc);
	}

	/**
	 * Nothing is sent until the user confirms in the DialogUtil dialog. The listener then posts
	 * both values as strings, for example {monthNum=12, vip=3}, to the order endpoint. vipLevel
	 * and monthNum are final so the anonymous listener can capture them.
	 */
	private void commitPayInfo(final int vipLevel, final String monthNum,
			String desc) {
		DialogUtil.show(this, "提示", desc,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ProgressDialogUtil.show(NewPayActivity.this, "订单提交中...");
						Map<String, String> postParams = new HashMap<String, String>();
						postParams.put("monthNum", monthNum);
						postParams.put("vip", vipLevel + "");
						NetManager.getInstance().request(postParams,
								"/mobile/my/pay/order!submit.do", 1, JsonObject.class,
								new ResponseListener<JsonObject>() {

									@Override
									public void success(
											BaseData<JsonObject> requestData) {
										// The server's order string is read from orderInfo. An
										// empty value shows an error toast and stops; otherwise it
										// goes straight to startPay.
										String orderInfo = requestData.getT()
												.get("orderInfo").getAsString();
										if (TextUtils.isEmpty(orderInfo)) {
											ToastUtil.toast("提交失败，系统错误！");
										} else {
											startPay(orderInfo);
										}
									}
								});
					}
				});
	}

	/**
	 * AliPay.pay blocks until the payment flow ends, so it runs on a new thread. Its result string
	 * is wrapped in a Message and posted to mHandler.
	 */
	private void startPay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				AliPay alipay = new AliPay(NewPayActivity.this, mHandler);
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created during field initialisation on the activity's main thread, so handleMessage runs
	 * there and can show toasts and set the result. The same handler is also passed to the AliPay
	 * constructor.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(android.os.Message msg) {
			Result resultObj = new Result((String) msg.obj);
			// A valid signature counts as paid, and the caller receives RESULT_OK with pay=true
			// while this activity stays open. Otherwise the SDK's result text is shown as a toast.
			if (resultObj.isSignOk()) {
				ToastUtil.toast("付费成功！请重新登录！");
				Intent intent = new Intent();
				intent.putExtra("pay", true);
				setResult(RESULT_OK, intent);
			} else {
				ToastUtil.toast(resultObj.getResult());
			}
			return false;
		}
	});

	/**
	 * Posts the mobile number with product "10" to the signup endpoint as request type 2 and shows
	 * a toast on success. It is separate from the payment flow.
	 */
	void uploadData(String mobile) {
		ProgressDialogUtil.show(this, "正在提交信息");
		Map<String, String> mPostParams = new HashMap<String, String>();
		mPostParams.put("mobile", mobile);
		mPostParams.put("product", "10");
		NetManager.getInstance().request(mPostParams, "/depute/signup!add.do",
				2, JsonObject.class, new ResponseListener<JsonObject>() {
					@Override
					public void success(BaseData<JsonObject> requestData) {
						ToastUtil.toast("提交成功！");
					}
				});
	}

	/**
	 * Bound by the binder to the user-info area; opens the order list screen.
	 */
	@OnClick(R.id.layout_user_info)
	void intoOrderList() {
		startActivity(new Intent(this, OrderInfoListActivity.class));
	}
}
