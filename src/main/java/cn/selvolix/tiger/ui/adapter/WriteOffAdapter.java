/*
 * Adapts a list of receivable or payable entries for a write-off screen, with one row per entry.
 * Each row shows the entry's date, a category or action label, its amount and its remaining
 * balance, plus a checkbox and an amount field. Checking a row and typing an amount write straight
 * into that row's entry object. Each accepted amount that is within the balance is passed to the
 * TextCallback, so the host sees the entries and every valid edit.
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
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriteOffAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is stored without copying, so the chosen flag and edit amount set in
     * getView change the caller's own entry objects.
     */
    private ArrayList<ArApList.ArAp> mArApList;
    private TextCallback editCallback;
    /**
     * A value of "0" selects the first heading label in getView, and any other value, including
     * null, selects the second.
     */
    private String type;

    public WriteOffAdapter(Context context, ArrayList<ArApList.ArAp> arApList, String type, TextCallback editCallback) {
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
        // Every row reports id 0, so callers must identify rows by position or through getItem,
        // not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArApList.ArAp arAp = mArApList.get(position);
        // The remaining balance is amount minus paid amount plus the already referenced amount;
        // for example, amount 100, paid 30 and referenced 10 give 80, which is the limit checked
        // in afterTextChanged.
        final double balance = arAp.getAmount() - arAp.getPaidAmount() + arAp.getRefAmount();

        // A new row is inflated on every call and convertView is ignored, so each call builds
        // fresh views and attaches fresh listeners, and listeners from earlier rows are not
        // reused.
        View view = View.inflate(context, R.layout.item_write_off, null);
        AppCompatCheckBox mCheckbox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        TextView mTvAccount = (TextView) view.findViewById(R.id.tv_account);
        TextView mTextViewDate = (TextView) view.findViewById(R.id.text_view_date);
        TextView mTextViewName = (TextView) view.findViewById(R.id.text_view_name);
        TextView mTextViewAmount = (TextView) view.findViewById(R.id.text_view_amount);
        final TextView mTextViewAmountBalance = (TextView) view.findViewById(R.id.text_view_amount_balance);
        final AppCompatEditText mEditTextAmount = (AppCompatEditText) view.findViewById(R.id.edit_text_amount);

        if ("0".equals(type)) {
            mTextViewName.setText("应付");
        } else {
            mTextViewName.setText("应收");
        }

        // The first ten characters of the trade time are shown, so the time string must be
        // non-null and at least ten characters long.
        mTextViewDate.setText(arAp.getTradeTime().substring(0, 10));
        if (arAp.getCategoryName() == null) {
            setAccountName(mTvAccount, arAp);
        } else {
            mTvAccount.setText(arAp.getCategoryName());
        }

        mTextViewAmount.setText("" + arAp.getAmount());
        mTextViewAmountBalance.setText("" + balance);
        // This text and the checked state below are set before any listener is attached, so
        // filling the row does not fire the callback or the balance check.
        mEditTextAmount.setText("" + arAp.getEditRefAmount());

        mCheckbox.setChecked(arAp.isChosen());

        if (mCheckbox.isChecked()) {
            mEditTextAmount.setVisibility(View.VISIBLE);
        } else {
            mEditTextAmount.setVisibility(View.GONE);
        }

        // Entries with action type "13" or "14" are read-only: the checkbox can't be toggled and
        // the amount field can't take focus, while their stored chosen state and amount are still
        // shown.
        if ("13".equals(arAp.getActionType()) || "14".equals(arAp.getActionType())) {
            mCheckbox.setClickable(false);
            mCheckbox.setEnabled(false);
            mEditTextAmount.setFocusable(false);
            mEditTextAmount.setFocusableInTouchMode(false);
        } else {
            mCheckbox.setClickable(true);
            mCheckbox.setEnabled(true);
            mEditTextAmount.setFocusable(true);
            mEditTextAmount.setFocusableInTouchMode(true);
            mEditTextAmount.requestFocus();
        }

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEditTextAmount.setVisibility(View.VISIBLE);
                    arAp.setChosen(true);
                    mTextViewAmountBalance.setText("" + balance);
                    // On checking, the field is pre-filled with the full balance when nothing is
                    // referenced yet; otherwise it shows the referenced amount. This text change
                    // runs afterTextChanged, which stores the amount and reports it.
                    mEditTextAmount.setText(arAp.getRefAmount() == 0 ? mTextViewAmountBalance.getText()
                            : ""+arAp.getRefAmount());
                } else {
                    arAp.setChosen(false);
                    mEditTextAmount.setVisibility(View.GONE);
                    // Clearing the field also runs afterTextChanged with empty text, which resets
                    // the edit amount to 0 and sends "" to the callback.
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
                // 0或大于0,最多三位小数
                Pattern patter3 = Pattern.compile("^(([1-9]\\d*)|0)(\\.(\\d){1,3})?$");
                Matcher matcher3 = patter3.matcher(s.toString());
                // Text that fails the pattern and isn't empty is ignored completely, so the entry
                // keeps its last accepted amount and the callback is not called.
                if (matcher3.matches() || TextUtils.isEmpty(s.toString())) {
                    if(TextUtils.isEmpty(s.toString())){
                        // Empty input sets the edit amount to 0, and the callback receives the
                        // empty string.
                        arAp.setEditRefAmount(0d);
                    }else {
                        arAp.setEditRefAmount(Double.parseDouble(s.toString()));
                    }
                    double usedAmount = Double.parseDouble(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    // The entry's edit amount is stored before this check, so an amount above the
                    // balance stays on the entry even though only a toast is shown and the
                    // callback is skipped; for example, balance 80 and input 90.
                    if((balance < usedAmount)){
                        ToastUtil.toast("亲，核销金额已大于余额!");
                    }else{
                        editCallback.onListen(arAp.getArapId(), s.toString(),arAp);
                    }

                }
            }
        });

        return view;
    }

    /**
     * Sets the row's label from the action type code when the entry has no category name; a code
     * not listed here leaves the label text as it was.
     */
    private void setAccountName(TextView tvItemName, ArApList.ArAp item) {
        if (item.getActionType().equals("2")) {
            tvItemName.setText("支出");
        } else if (item.getActionType().equals("1")) {
            tvItemName.setText("收入");
        } else if (item.getActionType().equals("3")) {
            tvItemName.setText("转账");
        } else if (item.getActionType().equals("0")) {
            tvItemName.setText("初始余额");
        } else if ("4".equals(item.getActionType())) {
            tvItemName.setText("应付款");
        } else if ("8".equals(item.getActionType())) {
            tvItemName.setText("对冲");
        } else if ("6".equals(item.getActionType())) {
            tvItemName.setText("收款");
        } else if ("5".equals(item.getActionType())) {
            tvItemName.setText("应收款");
        } else if ("7".equals(item.getActionType())) {
            tvItemName.setText("付款");
        } else if ("60".equals(item.getActionType())) {
            tvItemName.setText("初始库存");
        } else if ("61".equals(item.getActionType())) {
            tvItemName.setText("采购进货");
        } else if ("62".equals(item.getActionType())) {
            tvItemName.setText("销售出货");
        } else if ("63".equals(item.getActionType())) {
            tvItemName.setText("采购退货");
        } else if ("64".equals(item.getActionType())) {
            tvItemName.setText("销售退货");
        } else if ("65".equals(item.getActionType())) {
            tvItemName.setText("借货销售");
        } else if ("67".equals(item.getActionType())) {
            tvItemName.setText("盘点");
        } else if ("68".equals(item.getActionType())) {
            tvItemName.setText("库存调价");
        } else if ("70".equals(item.getActionType())) {
            tvItemName.setText("结转成本");
        } else if ("13".equals(item.getActionType())) {
            tvItemName.setText("预收款退回");
        } else if ("14".equals(item.getActionType())) {
            tvItemName.setText("预付款收回");
        } else if ("19".equals(item.getActionType())) {
            tvItemName.setText("应收转支出");
        } else if ("20".equals(item.getActionType())) {
            tvItemName.setText("应付转收入");
        } else if ("25".equals(item.getActionType())) {
            tvItemName.setText("分红");
        } else if ("24".equals(item.getActionType())) {
            tvItemName.setText("退股");
        } else if ("23".equals(item.getActionType())) {
            tvItemName.setText("增股");
        } else if ("21".equals(item.getActionType())) {
            tvItemName.setText("摊销");
        } else if ("16".equals(item.getActionType())) {
            tvItemName.setText("预付转支出");
        } else if ("15".equals(item.getActionType())) {
            tvItemName.setText("预收转收入");
        } else if ("27".equals(item.getActionType())) {
            tvItemName.setText("固定资产折旧");
        }
    }

    /**
     * Receives the entry id, the raw field text (empty when the field was cleared) and the entry
     * itself, after each accepted amount that does not exceed the balance.
     */
    public interface TextCallback {
        void onListen(int arApId, String text, ArApList.ArAp mArAp);
    }
}
