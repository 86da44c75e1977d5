/*
 * Lists open receivable or payable entries for write-off, each row with a checkbox and an amount
 * field. getView builds a fresh row, fills it from its ArAp entry and attaches listeners that
 * write back into that entry. The checkbox sets the entry's chosen flag and pre-fills the amount.
 * The text watcher stores each valid amount as the entry's edit reference amount and reports it
 * through TextCallback. Selection state therefore lives in the entries and survives scrolling.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArApCancelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArApList.ArAp> mArApList;

    private int type;

    private TextCallback editCallback;


    public ArApCancelAdapter(Context context, ArrayList<ArApList.ArAp> arApList, int type, TextCallback editCallback) {
        this.context = context;
        this.mArApList = arApList;
        this.type = type;
        this.editCallback = editCallback;

    }

    @Override
    public int getCount() {
        return mArApList.size();
    }

    @Override
    public ArApList.ArAp getItem(int position) {
        return mArApList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArApList.ArAp arAp = mArApList.get(position);

        // A new row is inflated on every call instead of reusing convertView, so each row view
        // carries only the listeners attached here for this entry.
        View view = View.inflate(context, R.layout.item_write_off, null);
        final AppCompatCheckBox mCheckbox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_item_root);
        TextView mTvAccount = (TextView) view.findViewById(R.id.tv_account);
        TextView mTextViewDate = (TextView) view.findViewById(R.id.text_view_date);
        TextView mTextViewAmount = (TextView) view.findViewById(R.id.text_view_amount);
        final TextView mTextViewAmountBalance = (TextView) view.findViewById(R.id.text_view_amount_balance);
        final AppCompatEditText mEditTextAmount = (AppCompatEditText) view.findViewById(R.id.edit_text_amount);
        // The trade time must have at least 10 characters; only the first 10 are shown.
        mTextViewDate.setText(arAp.getTradeTime().substring(0, 10));
        mTvAccount.setText(arAp.getCategoryName());
        mTextViewAmount.setText(arAp.getAmount() + "");
        // Example: amount 100, paid 30 and ref 10 give an open balance of 80.
        final double balance = arAp.getAmount() - arAp.getPaidAmount() + arAp.getRefAmount();
        mTextViewAmountBalance.setText(FmtUtil.fmtNumber(balance));
        // The text and the checked state are set before the listeners are attached, so filling the
        // row neither marks the entry nor fires the callback.
        mEditTextAmount.setText(arAp.getEditRefAmount() + "");
        mCheckbox.setChecked(arAp.isChosen());
        if (mCheckbox.isChecked()) {
            mEditTextAmount.setVisibility(View.VISIBLE);
        } else {
            mEditTextAmount.setVisibility(View.GONE);
        }
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEditTextAmount.setVisibility(View.VISIBLE);
                    arAp.setChosen(true);
                    // Half-up rounding to 3 decimals with trailing zeros stripped: 80.12345
                    // becomes "80.123" and 80.0 becomes "80", and the amount pattern below accepts
                    // both.
                    mTextViewAmountBalance.setText(BigDecimal.valueOf(balance).setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                    // With no ref amount yet, the field gets the full open balance. This setText
                    // runs the watcher, which stores the amount and notifies the callback.
                    mEditTextAmount.setText(arAp.getRefAmount() == 0 ? mTextViewAmountBalance.getText() : arAp.getRefAmount() + "");
                } else {
                    arAp.setChosen(false);
                    mEditTextAmount.setVisibility(View.GONE);
                    // Clearing the field makes the watcher store 0 and send an empty string to the
                    // callback.
                    mEditTextAmount.setText("");
                }
            }
        });
        mEditTextAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pattern accepts a non-negative number without leading zeros and with at most
                // 3 decimals: "12.5" and "0" match, while "012", "1." and "1.2345" do not. Text
                // that does not match changes nothing and sends no callback, so the entry keeps
                // its last valid amount.
                Pattern p = Pattern.compile("^(([1-9]\\d*)|0)(\\.(\\d){1,3})?$");
                Matcher m = p.matcher(s.toString());
                if (m.matches() || TextUtils.isEmpty(s.toString())) {
                    if (TextUtils.isEmpty(s.toString())) {
                        arAp.setEditRefAmount(0d);
                    } else {
                        arAp.setEditRefAmount(Double.parseDouble(s.toString()));
                    }
                    editCallback.onListen(arAp.getArapId(), s.toString());
                }
            }
        });
        return view;
    }


    // Rotates the view by 180 degrees around its top-right corner.
    public void doAnimation(View view, Animation.AnimationListener animationListener) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        // fillAfter keeps the view in its rotated position after the 300 ms run ends.
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(animationListener);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Receives the entry's arapId and the raw field text, which is empty when the field has been
     * cleared.
     */
    public interface TextCallback {
        public void onListen(int arapId, String operate);
    }
}
