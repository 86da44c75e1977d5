/*
 * Bottom dialog that lets the user pick one string from an array through a NumberPicker. The
 * picker works on indices 0 to arr.length-1 and uses the strings as display labels. Confirm maps
 * the selected index back to its string for the GetValueCallBack set through getValue. Both
 * buttons close the dialog.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DimensionUtility;

public class NumPickerDialog extends Dialog implements View.OnClickListener {
    GetValueCallBack mCallBack;
    /**
     * Choices in display order; the field is null when the dialog is built through the theme-only
     * constructors, which leaves the picker unconfigured.
     */
    String[] arr;

    public NumPickerDialog(Context context, String[] arr) {
        super(context, R.style.Dialog_Fullscreen);
        this.arr = arr;
        init(context);
    }

    public NumPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected NumPickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View mInflate = View.inflate(context, R.layout.dialog_number_picker, null);
        // Must come before setContentView, because Android refuses window features once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(mInflate, mParams);
        initView(mInflate);
        setDialogStyle(context);
    }

    private NumberPicker mNumberPicker;

    private void initView(View mInflate) {
        mInflate.findViewById(R.id.button_cancel).setOnClickListener(this);
        mInflate.findViewById(R.id.button_confirm).setOnClickListener(this);
        mNumberPicker = (NumberPicker) mInflate.findViewById(R.id.number_picker);
        // Example: an array of three strings gives the range 0..2, starting at index 0; wrapping
        // is off, so scrolling stops at both ends.
        if (arr != null) {
            mNumberPicker.setDisplayedValues(arr);
            mNumberPicker.setMinValue(0);
            mNumberPicker.setMaxValue(arr.length - 1);
            mNumberPicker.setValue(0);
            mNumberPicker.setWrapSelectorWheel(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_confirm:
                // Index-to-string lookup: a picker value of 2 returns arr[2]; with no callback or
                // no array, confirm just closes the dialog.
                if (mCallBack != null && arr != null) {
                    mCallBack.vauleCallBack(arr[mNumberPicker.getValue()]);
                }
                dismiss();
                break;
        }
    }

    public void getValue(GetValueCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface GetValueCallBack {
        void vauleCallBack(String value);
    }

    /**
     * Anchors the window to the bottom at full width with a fixed height of 215 dp, converted to
     * pixels, which overrides the content's wrap height.
     */
    private void setDialogStyle(Context mContext) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.Dialog_Fullscreen);
        window.setBackgroundDrawableResource(R.color.normal);
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = DimensionUtility.dip2px(mContext, 215);
        window.setAttributes(mParams);
    }
}
