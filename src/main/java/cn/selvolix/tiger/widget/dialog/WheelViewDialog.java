/*
 * Shows a bottom-anchored, full-width picker dialog whose wheel lists the given strings, and on
 * confirm hands the selected string to a registered callback. Every constructor runs init, which
 * inflates the layout, wires both buttons to onClick, fills the wheel and styles the window.
 * Callers register the callback with getValue before the user confirms. Cancel and confirm both
 * dismiss the dialog.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DimensionUtility;
import cn.selvolix.tiger.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

public class WheelViewDialog extends Dialog implements android.view.View.OnClickListener {
	private WheelView mNumberPicker;
	GetValueCallBack mCallBack;
	String[] arr;
	Context mContext;

	/**
	 * Leaves arr and mContext null, so the wheel gets no items and confirm skips the callback.
	 */
	protected WheelViewDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);

	}

	/**
	 * arr is set before init because initView hands it to the wheel. If it is null the wheel is left
	 * without items, and only this constructor assigns it.
	 */
	public WheelViewDialog(Context context, String[] arr) {
		super(context, R.style.Dialog_Fullscreen);
		this.arr = arr;
		mContext = context;
		init(context);
	}

	/**
	 * As with the protected constructor, arr stays null, so this dialog shows an empty wheel.
	 */
	public WheelViewDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	/**
	 * requestWindowFeature comes before setContentView, which Android requires; initView then
	 * searches the inflated view, and the window is styled last.
	 */
	private void init(Context context) {
		View view = View.inflate(context,
				R.layout.dialog_wheelview_picker, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(view, layoutParams);
		initView(view);
		setDialogStyle(context);

	}

	private void initView(View view) {
		view.findViewById(R.id.button_cancel).setOnClickListener(this);
		view.findViewById(R.id.button_confirm).setOnClickListener(this);

		mNumberPicker = (WheelView) view.findViewById(R.id.number_picker);

		if (arr != null) {
			mNumberPicker.setItems(Arrays.asList(arr));
		}
		mNumberPicker.setOffset(3);

	}

	/**
	 * Copies arr into a new list in the same order; a null arr throws at arr.length.
	 */
	private ArrayList<String> arrToArrayList(String[] arr) {
		ArrayList<String> mlist = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++) {
			mlist.add(i, arr[i]);
		}
		return mlist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_cancel:
			this.dismiss();
			break;
		case R.id.button_confirm:
			// Confirm passes the element at the wheel's selected index, so that index must stay
			// within arr; for example, with arr {"A","B","C"} and index 1 the callback receives
			// "B". With no callback or no array it only dismisses.
			if (mCallBack != null && arr != null) {
				mCallBack.vauleCallBack(arr[mNumberPicker.getSeletedIndex()]);
			}
			this.dismiss();
			break;

		}

	}

	/**
	 * Stores the callback that onClick reads on confirm; a later call replaces the earlier one.
	 */
	public void getValue(GetValueCallBack callback) {
		mCallBack = callback;
	}

	public interface GetValueCallBack {
		void vauleCallBack(String value);
	}

	private void setDialogStyle(Context context) {
		Window window = this.getWindow();
		// The window is pinned to the bottom at full width, with a fixed height of 215 dip
		// converted to pixels for this context.
		window.setWindowAnimations(R.style.Dialog_Fullscreen);
		window.setBackgroundDrawableResource(R.color.normal);
		WindowManager.LayoutParams wlp = window.getAttributes();
		// 设置窗口的位置
		wlp.gravity = Gravity.BOTTOM;
		// 设置窗口的宽度
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 设置窗口的高度
		wlp.height = DimensionUtility.dip2px(context, 215);
		window.setAttributes(wlp);
	}
}
