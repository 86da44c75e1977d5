/*
 * Centered dialog that collects a phone number and passes it to a GetValueCallBack once it passes
 * validation. init inflates the layout, wires the close and commit buttons and styles the window.
 * Failed checks are reported by toast, and the dialog stays open.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ToastUtil;

import java.util.regex.Pattern;

public class TaxApplyDialog extends Dialog implements View.OnClickListener {
    public TaxApplyDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mInflate = View.inflate(context, R.layout.dialog_tax_service_tips, null);
        setContentView(mInflate);
        mEditText = (EditText) mInflate.findViewById(R.id.et_phone);
        mInflate.findViewById(R.id.ib_close).setOnClickListener(this);
        mInflate.findViewById(R.id.bt_commit).setOnClickListener(this);
        initListener();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Styles the window rather than adding listeners: it sets the background from a color
     * resource, centers the window and sizes it to its content.
     */
    private void initListener() {
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(R.color.normal);
        WindowManager.LayoutParams mAttributes = mWindow.getAttributes();
        mAttributes.gravity = Gravity.CENTER;
        mAttributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mAttributes);
    }

    private EditText mEditText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.bt_commit:
                // Empty input and a failed pattern match each show a toast and skip the callback.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.toast("手机号不能为空!");
                } else {
                    // Same rule as the phone mode of CustomDialog: exactly 11 characters beginning
                    // with 1.
                    Pattern pattern = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
                    String phoneNum = mEditText.getText().toString();
                    if (!pattern.matcher(phoneNum).matches()) {
                        ToastUtil.toast("手机号码格式不正确!");
                    } else {
                        // Success does not dismiss the dialog; it stays open unless the callback
                        // closes it.
                        if (mCallBack != null) {
                            mCallBack.valueCallBack(phoneNum);
                        }
                    }
                }
                break;
        }
    }

    GetValueCallBack mCallBack;

    public void getValue(GetValueCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface GetValueCallBack {
        void valueCallBack(String phoneNumber);
    }
}
