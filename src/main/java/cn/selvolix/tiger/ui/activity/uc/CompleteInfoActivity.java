/*
 * Collects the user's name, company, job, province, city and industry, and posts them or lets the
 * user skip. onCreate prefills name and company from UserInfo and attaches one shared text
 * watcher. The watcher enables the complete button only when all six fields are non-empty.
 * onCreate also starts loading the province and city lists. The picker dialogs fill the text
 * fields, which re-runs the watcher. commit sends the values and, on success, updates UserInfo and
 * hands off through UserManager.intoMain with the flag and msgUrl read at start.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProvinceCity;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.UserManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompleteInfoActivity extends BaseActivity {
	@Bind(R.id.edit_text_name)
	EditText etName;
	@Bind(R.id.edit_text_company_name)
	EditText etCompanyName;
	@Bind(R.id.text_view_job)
	TextView tvJob;
	@Bind(R.id.text_view_province)
	TextView tvProvince;
	@Bind(R.id.text_view_city)
	TextView tvCity;
	@Bind(R.id.text_view_type)
	TextView tvType;
	@Bind(R.id.btn_complete)
	Button btnComlete;
	@Bind(R.id.btn_next_time)
	Button btnNextTime;

	/**
	 * Province names in the order the server returned them. This stays null until getCityData's
	 * success callback runs, and both location pickers treat null as data still loading.
	 */
	String[] province;
	/**
	 * Holds the city names of the currently chosen province and is replaced each time a province
	 * is picked.
	 */
	String[] city;
	/**
	 * cityList.get(i) holds the cities of province[i]. Both are filled in the same loop, and every
	 * lookup relies on the two staying index-aligned.
	 */
	ArrayList<String[]> cityList;
	/**
	 * mFlag and mMsgUrl are passed unchanged to intoMain from both commit and nextTime; mFlag is 0
	 * when the extra is absent.
	 */
	private int mFlag;
	private String mMsgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_complete_info);
		// The placeholder nickname and company values are shown as empty so the watcher counts
		// them as missing. The watcher is not attached yet, so this prefill does not change the
		// button.
		etName.setText("请设姓名".equals(UserInfo.getInstance().getNickname()) ? "" : UserInfo.getInstance().getNickname());
		etCompanyName.setText("请设公司名".equals(UserInfo.getInstance().getTenantName()) ? "" :
				UserInfo.getInstance().getTenantName());
		setTextWatcher();
		getCityData();
		mFlag = getIntent().getIntExtra("flag", 0);
		mMsgUrl = getIntent().getStringExtra("msgUrl");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UserInfo.clear();
	}

	@OnClick(R.id.layout_province)
	void pickProvince() {
		if (province == null) {
			Toast.makeText(this, "正在读取地区数据，请稍后", Toast.LENGTH_SHORT).show();
			return;
		}
		// which indexes both arrays, so tapping the third province sets city to cityList.get(2).
		// Clearing tvCity forces a fresh city choice and, through the watcher, disables complete
		// until one is made.
		new AlertDialog.Builder(this).setTitle("省").setItems(province, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tvProvince.setText(province[which]);
				city = cityList.get(which);
				tvCity.setText("");
			}
		}).show();
	}

	@OnClick(R.id.layout_city)
	void pickCity() {
		// Three cases are handled: location data not loaded, no city list held yet, or a list
		// already set by pickProvince.
		if (province == null) {
			Toast.makeText(this, "正在读取地区数据，请稍后", Toast.LENGTH_SHORT).show();
		} else if (city == null) {
			// When tvProvince shows a name but city is unset, the list is recovered by finding
			// that name in province and taking the cityList entry at the same index.
			if (!TextUtils.isEmpty(tvProvince.getText().toString())) {
				for (int i = 0; i < province.length; i++) {
					if (tvProvince.getText().toString().equals(province[i])) {
						city = cityList.get(i);
						break;
					}
				}
				new AlertDialog.Builder(this).setTitle("市").setItems(city, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tvCity.setText(city[which]);
					}
				}).show();
			} else {
				Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
			}
		} else {
			new AlertDialog.Builder(this).setTitle("市").setItems(city, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					tvCity.setText(city[which]);
				}
			}).show();
		}
	}

	@OnClick(R.id.layout_job)
	void pickJob() {
		// The same Constants.JOB_TYPE array feeds the dialog and the stored text, so which maps
		// straight back to the tapped label.
		new AlertDialog.Builder(this).setTitle("职务").setItems(Constants.JOB_TYPE, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tvJob.setText(Constants.JOB_TYPE[which]);
			}
		}).show();
	}

	@OnClick(R.id.layout_type)
	void pickType() {
		// Works like pickJob, indexing Constants.COMPANY_TYPE with the tapped position.
		new AlertDialog.Builder(this).setTitle("行业类型").setItems(Constants.COMPANY_TYPE, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tvType.setText(Constants.COMPANY_TYPE[which]);
			}
		}).show();
	}

	@OnClick(R.id.btn_complete)
	void commit() {
		ProgressDialogUtil.show(this, "正在提交信息");
		// Every value is the displayed text of its field. This handler is reached only while the
		// watcher has the button enabled, meaning all six were non-empty at the last change.
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("nickname", etName.getEditableText().toString());
		postParams.put("tenantName", etCompanyName.getEditableText().toString());
		postParams.put("job", tvJob.getText().toString());
		postParams.put("province", tvProvince.getText().toString());
		postParams.put("city", tvCity.getText().toString());
		postParams.put("industry", tvType.getText().toString());

		NetManager.getInstance().request(postParams, "/mobile/my/profile!insert.do", 1, String.class,
				new ResponseListener<String>() {
					@Override
					public void success(BaseData<String> requestData) {
						// On success the typed name and company are written into UserInfo.
						// intoMain then moves on with the stored flag and msgUrl, and this screen
						// finishes.
						UserInfo.getInstance().setNickname(etName.getEditableText().toString());
						UserInfo.getInstance().setTenantName(etCompanyName.getEditableText().toString());
						UserManager.getInstance().intoMain(CompleteInfoActivity.this, mFlag, mMsgUrl, true);

						finish();
					}
				});
	}

	@OnClick(R.id.btn_next_time)
	void nextTime() {
		UserManager.getInstance().intoMain(this, mFlag, mMsgUrl, true);
		// Skipping records the current date in yyyy-MM-dd form under COMPLETE_TIME after handing
		// off to intoMain.
		CacheManager.getInstance().addSharedPreferences("COMPLETE_TIME",
			DateUtil.getCurDateStr("yyyy-MM-dd"));
	}

	private void setTextWatcher() {
		@SuppressWarnings("deprecation")
		TextWatcher mTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// All six fields must be non-empty to enable the button. For example, with
				// province and city set but job blank, it stays disabled with the disabled
				// background. A single cleared field, such as tvCity reset by pickProvince, turns
				// it off again.
				if (!TextUtils.isEmpty(tvProvince.getText().toString()) && !TextUtils.isEmpty(tvCity.getText().toString())
						&& !TextUtils.isEmpty(etName.getEditableText().toString()) && !TextUtils.isEmpty
						(etCompanyName.getEditableText().toString())
						&& !TextUtils.isEmpty(tvJob.getText().toString()) && !TextUtils.isEmpty
						(tvType.getText().toString())) {
					btnComlete.setBackgroundResource(R.drawable.selector_btn_orange);
					btnComlete.setEnabled(true);
				} else {
					btnComlete.setBackgroundResource(R.drawable.drawable_btn_disable);
					btnComlete.setEnabled(false);
				}
			}
		};
		// The watcher is also attached to plain TextViews because the pickers change them through
		// setText, which notifies text watchers too.
		tvProvince.addTextChangedListener(mTextWatcher);
		tvCity.addTextChangedListener(mTextWatcher);
		etName.addTextChangedListener(mTextWatcher);
		etCompanyName.addTextChangedListener(mTextWatcher);
		tvJob.addTextChangedListener(mTextWatcher);
		tvType.addTextChangedListener(mTextWatcher);
	}

	private void getCityData() {
		Map<String, String> postParams = new HashMap<String, String>();
		// The request carries no parameters; the result arrives through the success callback,
		// which builds province and cityList.
		NetManager.getInstance().requestSelectNotBook(postParams, "/mobile/common/provinceCity!list.do",
				2, 1, "provinceCity", ProvinceCity.class,
				new ResponseListener<ProvinceCity>() {
					@Override
					public void success(BaseData<ProvinceCity> requestData) {
						cityList = new ArrayList<String[]>();
						ProvinceCity provinceCity = requestData.getT();
						// Two provinces with three and one cities give province a length of 2, and
						// cityList entries of lengths 3 and 1.
						province = new String[provinceCity.getProvinceCityList().size()];
						for (int i = 0; i < provinceCity.getProvinceCityList().size(); i++) {
							ProvinceCity.Province tempProvince = provinceCity.getProvinceCityList().get(i);
							province[i] = tempProvince.getProvinceName();
							String[] tempCityList = new String[tempProvince.getCityList().size()];
							for (int j = 0; j < tempProvince.getCityList().size(); j++) {
								ProvinceCity.City tempCity = tempProvince.getCityList().get(j);
								tempCityList[j] = tempCity.getCityName();
							}
							cityList.add(tempCityList);
						}
					}
				});
	}
}
