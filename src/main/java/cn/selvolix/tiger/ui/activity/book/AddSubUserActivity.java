/*
 * Lets the user type or pick a phone number for a new member of the book passed in as
 * itemBookInfo, then asks the server whether that number is registered. A tap on the add icon
 * opens SelectSubUserActivity with request 1, and its result fills the field. The next menu action
 * runs addSubUser, which validates the number, queries the server, and opens RegSubUserActivity or
 * AddConfirmSubUserActivity with request 2. When either reports RESULT_OK, this screen returns
 * RESULT_OK to its caller and closes.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.ContactListBean;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddSubUserActivity extends BaseActivity {

	@Bind(R.id.et_tel)
	EditText etTel;

	/**
	 * Read once in onCreate; addSubUser dereferences it, so the caller must supply the
	 * itemBookInfo extra.
	 */
	private BookInfo itemBookInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_subuser_add);
		setTitle("输入手机");
		itemBookInfo = (BookInfo) getIntent().getSerializableExtra("itemBookInfo");
	}

	@OnClick(R.id.iv_add)
	void addTel() {
		Intent intent = new Intent(this, SelectSubUserActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_next, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == R.id.action_next) {
			addSubUser();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}

	private void addSubUser() {
		final String tel = etTel.getText().toString();
		if (TextUtils.isEmpty(tel)) {
			ToastUtil.toast("号码不能为空");
			return;
		}
		// Needs exactly 11 characters: a 1, one character from the class, any digit, then eight
		// more digits. For example, 1 then 5 then nine digits matches, while a 10-character entry
		// fails.
		Pattern p = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
		Matcher m = p.matcher(tel);
		if (!m.matches()) {
			ToastUtil.toast("号码格式不符合要求");
			return;
		}
		HashMap<String, String> postParams = new HashMap<>();
		postParams.put("mobile", tel);
		postParams.put("bookId", itemBookInfo.getBookId() + "");
		NetManager.getInstance().request(postParams, "/mobile/my/authority!isMobileReg.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
			@Override
			public void success(BaseData<JsonObject> baseData) {
				// A value of "0" leads to RegSubUserActivity. Any other value leads to
				// AddConfirmSubUserActivity with the nickname from the same response, so that
				// field must then be present.
				String isReg = baseData.getT().get("isReg").getAsString();
				Intent intent = new Intent();
				if ("0".equals(isReg)) {
					intent.setClass(AddSubUserActivity.this, RegSubUserActivity.class);
					intent.putExtra("bookId", itemBookInfo.getBookId() + "");
					intent.putExtra("mobile", tel);
				} else {
					intent.setClass(AddSubUserActivity.this, AddConfirmSubUserActivity.class);
					intent.putExtra("bookId", itemBookInfo.getBookId() + "");
					intent.putExtra("nickName", baseData.getT().get("nickname").getAsString());
					intent.putExtra("mobile", tel);
				}
				// Both branches share request code 2, so onActivityResult closes this screen the
				// same way after either one.
				startActivityForResult(intent, 2);
			}

			@Override
			public void fail(BaseData<JsonObject> baseData) {
				super.fail(baseData);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results and unknown request codes go to the superclass and leave the field and
		// the screen unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// 账套成员列表返回
				ContactListBean.BookUser bookUserInfo = (ContactListBean.BookUser) data.getSerializableExtra("bookUserInfo");
				etTel.setText(bookUserInfo.getMobile());
			} else if (requestCode == 2) {
				// 成员添加完成，关闭当前页面
				setResult(RESULT_OK);
				finish();
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
