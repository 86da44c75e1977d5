/*
 * Single-field text editing dialog that shows validation errors inline through a TextInputLayout.
 * The main constructor stores the initial text and an input mode before init reads them; mode 3
 * switches the field to phone entry and adds a phone-number check. Confirm passes non-empty, valid
 * text to the ButtonConfirmCallBack but leaves the dialog open, while cancel dismisses it. A text
 * watcher clears any shown error as soon as the user edits.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.MyTextWatcher;

import java.util.regex.Pattern;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private ImageView mImage;
    private EditText mEditText;
    private String text;
    /**
     * 3 means phone mode; the constructors that take no mode leave it at 0, which gives plain text
     * entry.
     */
    private int inputType;
    private TextInputLayout mInputLayout;

    /**
     * Both fields must be assigned before init, because init reads text and inputType.
     */
    public CustomDialog(Context context, String text, int inputType) {
        super(context);
        this.text = text;
        this.inputType = inputType;
        init(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(true);
        final View mInflate = View.inflate(context, R.layout.dialog_edit, null);
        setContentView(mInflate);
        mEditText = (EditText) mInflate.findViewById(R.id.et_text);
        if (inputType == 3) {
            mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        mInflate.findViewById(R.id.button_cancel).setOnClickListener(this);
        mInflate.findViewById(R.id.button_confirm).setOnClickListener(this);
        mImage = (ImageView) mInflate.findViewById(R.id.iv_close);
        mInputLayout = (TextInputLayout) mInflate.findViewById(R.id.text_input_layout);
        mImage.setOnClickListener(this);
        // With initial text, the cursor moves to its end and the clear icon stays visible; with
        // null or empty text, the icon is hidden.
        mEditText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            mEditText.setSelection(text.length());
        }
        if (TextUtils.isEmpty(text)) {
            mImage.setVisibility(View.GONE);
        }
        mEditText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears an error left by a failed confirm as soon as the text changes.
                if (mInputLayout.getError() != null) {
                    mInputLayout.setErrorEnabled(false);
                    mInputLayout.setError(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_confirm:
                // Empty input shows an error and skips the callback; the dialog stays open.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    mInputLayout.setErrorEnabled(true);
                    mInputLayout.setError("内容不能为空");
                } else {
                    mInputLayout.setErrorEnabled(false);

                    if (inputType == 3) {
                        // Accepts exactly 11 characters beginning with 1; on a mismatch, any
                        // earlier error is replaced, the message is shown and the callback is
                        // skipped.
                        Pattern pattern = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
                        String phoneNum = mEditText.getText().toString();
                        if (!pattern.matcher(phoneNum).matches()) {
                            mInputLayout.setError(null);
                            mInputLayout.setErrorEnabled(true);
                            mInputLayout.setError("手机号码格式不正确,请输入正确格式");
                            return;
                        } else {
                            if (mInputLayout.getError() != null) {
                                mInputLayout.setErrorEnabled(false);
                                mInputLayout.setError(null);
                            }
                        }
                    }
                    // No dismiss follows, so closing the dialog after a valid entry is left to the
                    // callback's owner.
                    if (mCallBack != null) {
                        mCallBack.setConfirmCallBack(mEditText.getText().toString());
                    }
                }
                break;
            case R.id.iv_close:
                // Clearing the text also fires the text watcher, which removes any shown error.
                mImage.setVisibility(View.GONE);
                mEditText.setText("");
                break;
        }
    }

    ButtonConfirmCallBack mCallBack;

    public void setButtonConfirmCallBackListener(ButtonConfirmCallBack mConfirmCallBack) {
        this.mCallBack = mConfirmCallBack;
    }

    public interface ButtonConfirmCallBack {
        void setConfirmCallBack(String value);
    }
}
