/*
 * Lists ArAp entries where each row switches between a read-only area and an edit area for the
 * amount to apply to that entry. getView inflates a new row every time and fills it from the
 * entry: chosen entries show the edit area, others the browse area with amount, balance, date and
 * a category or action label. Ticking the checkbox marks the entry chosen and pre-fills the amount
 * field with the remaining balance; every accepted edit is stored on the entry as its edit ref
 * amount and reported with the entry's id through the TextCallback. type only chooses between
 * payment and receipt wording.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.FmtUtil;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewArApCancelAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<ArApList.ArAp> mArApList;
    private int type;
    private TextCallback editCallback;

    public NewArApCancelAdapter(Context context, ArrayList<ArApList.ArAp> arApList, int type, TextCallback editCallback) {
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
    public ArApList.ArAp getItem(int i) {
        return mArApList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, final View view, final ViewGroup viewGroup) {
        // Because each row is fresh, its listeners capture only this entry and this row's views;
        // nothing carries over from another position.
        View v = View.inflate(AppData.getContext(), R.layout.item_pay_re_cancel_new, null);
        final RelativeLayout rlLook = (RelativeLayout) v.findViewById(R.id.rl_look);
        CheckBox checkboxLook = (CheckBox) v.findViewById(R.id.checkbox_look);
        TextView tvDate = (TextView) v.findViewById(R.id.tv_date);
        TextView tvNameLook = (TextView) v.findViewById(R.id.tv_name_look);
        TextView tvAmount = (TextView) v.findViewById(R.id.tv_amount);
        TextView tvBalance = (TextView) v.findViewById(R.id.tv_balance);
        TextView tvBalanceName = (TextView) v.findViewById(R.id.tv_balance_name);
        final RelativeLayout rlEdit = (RelativeLayout) v.findViewById(R.id.rl_edit);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        final EditText editTextAmount = (EditText) v.findViewById(R.id.edit_text_amount);

        final ArApList.ArAp arAp = mArApList.get(i);
        if (arAp.isChosen()) {
            rlLook.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);
        } else {
            rlLook.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.GONE);
        }
        tvAmount.setText(FmtUtil.fmtNumber(arAp.getAmount()));
        // Remaining balance is amount minus paid amount plus ref amount; for amount 100, paid 30
        // and ref 10 it is 80. It is final so the checkbox listener can pre-fill it later.
        final double balance = arAp.getAmount() - arAp.getPaidAmount() + arAp.getRefAmount();
        tvBalance.setText(FmtUtil.fmtNumber(balance));
        // Set before any listener is attached, so filling the row does not change the entry or
        // fire callbacks.
        checkboxLook.setChecked(arAp.isChosen());
        // The amount text is written before the watcher is added, so this initial fill is not
        // reported through editCallback.
        editTextAmount.setText(FmtUtil.fmtNumber(arAp.getEditRefAmount()));
        // Keeps the first ten characters, the date part of a yyyy-MM-dd time; a shorter string
        // makes substring throw.
        tvDate.setText(arAp.getTradeTime().substring(0, 10));

        // An empty category name falls back to a label derived from the action type code.
        if (TextUtils.isEmpty(arAp.getCategoryName())) {
            setAccountName(tvNameLook, arAp.getActionType());
        } else {
            tvNameLook.setText(arAp.getCategoryName());
        }

        // type 2 gives payment wording for the edit label and the balance label; any other value
        // gives receipt wording.
        if (type == 2) {
            tvName.setText("本次付款");
            tvBalanceName.setText("应付余额");

        } else {
            tvName.setText("本次收款");
            tvBalanceName.setText("应收余额");
        }


        checkboxLook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Choosing writes the balance into the field, which passes through the watcher
                // below and so becomes the entry's edit amount and a callback, provided the
                // formatted text matches the amount pattern; unchoosing clears the field, which
                // records 0 and reports an empty string.
                arAp.setChosen(b);
                if (b) {
                    rlLook.setVisibility(View.GONE);
                    rlEdit.setVisibility(View.VISIBLE);
                    editTextAmount.setText(FmtUtil.fmtNumber(balance));

                } else {
                    rlLook.setVisibility(View.VISIBLE);
                    rlEdit.setVisibility(View.GONE);
                    editTextAmount.setText("");
                }
            }
        });


        editTextAmount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // Accepts a whole number without leading zeros, or 0, with up to three decimals:
                // "12.5" and "0.125" pass, "012" and "1.2345" do not. Text that fails leaves the
                // stored amount and the caller untouched.
                Pattern p = Pattern.compile("^(([1-9]\\d*)|0)(\\.(\\d){1,3})?$");
                Matcher m;
                m = p.matcher(editable.toString());
                if (m.matches() || TextUtils.isEmpty(editable.toString())) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        arAp.setEditRefAmount(0);
                    } else {
                        arAp.setEditRefAmount(Double.parseDouble(editable.toString()));
                    }
                    // The callback gets the raw text, so an emptied field reports "" while the
                    // stored amount becomes 0.
                    editCallback.onListen(arAp.getArapId(), editable.toString());
                }
            }
        });
        return v;
    }

    /**
     * Spins the view once about its X axis, from 0 to 360 degrees over 300 ms, attaching the given
     * listeners before starting so they see the whole run.
     */
    public void doAnimation(View view, Animator.AnimatorListener animatorListener,ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        ObjectAnimator mRotateFromZeroToFiveFifty = ObjectAnimator.ofFloat(view, "rotationX", 0.0f, 360.f);
        mRotateFromZeroToFiveFifty.setDuration(300);
        mRotateFromZeroToFiveFifty.addListener(animatorListener);
        mRotateFromZeroToFiveFifty.addUpdateListener(animatorUpdateListener);
        mRotateFromZeroToFiveFifty.start();
    }

    /**
     * Supplies empty start, cancel and repeat callbacks so a subclass only has to implement
     * onAnimationEnd.
     */
    private abstract class MyAnimator implements Animator.AnimatorListener {


        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    static class Holder {
        @Bind(R.id.rl_look)
        RelativeLayout rlLook;
        @Bind(R.id.checkbox_look)
        CheckBox checkboxLook;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_name_look)
        TextView tvNameLook;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_balance)
        TextView tvBalance;
        @Bind(R.id.tv_balance_name)
        TextView tvBalanceName;
        @Bind(R.id.rl_edit)
        RelativeLayout rlEdit;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.edit_text_amount)
        EditText editTextAmount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Maps an action type code string to its label by exact match; a code not listed leaves the
     * view's text unchanged. The code must not be null, since the first check calls equals on it.
     */
    private void setAccountName(TextView tvItemName, String resultCodeString) {
        if (resultCodeString.equals("2"))
            tvItemName.setText("支出");
        else if (resultCodeString.equals("1"))
            tvItemName.setText("收入");
        else if (resultCodeString.equals("3"))
            tvItemName.setText("转账");
        else if (resultCodeString.equals("0"))
            tvItemName.setText("初始余额");
        else if ("4".equals(resultCodeString)) {
            tvItemName.setText("应付款");
        } else if ("8".equals(resultCodeString)) {
            tvItemName.setText("对冲");
        } else if ("6".equals(resultCodeString)) {
            tvItemName.setText("收款");
        } else if ("5".equals(resultCodeString)) {
            tvItemName.setText("应收款");
        } else if ("7".equals(resultCodeString)) {
            tvItemName.setText("付款");
        } else if ("60".equals(resultCodeString)) {
            tvItemName.setText("初始库存");
        } else if ("61".equals(resultCodeString)) {
            tvItemName.setText("采购进货");
        } else if ("62".equals(resultCodeString)) {
            tvItemName.setText("销售出货");
        } else if ("63".equals(resultCodeString)) {
            tvItemName.setText("采购退货");
        } else if ("64".equals(resultCodeString)) {
            tvItemName.setText("销售退货");
        } else if ("65".equals(resultCodeString)) {
            tvItemName.setText("借货销售");
        } else if ("67".equals(resultCodeString)) {
            tvItemName.setText("盘点");
        } else if ("68".equals(resultCodeString)) {
            tvItemName.setText("库存调价");
        } else if ("70".equals(resultCodeString)) {
            tvItemName.setText("结转成本");
        } else if ("13".equals(resultCodeString)) {
            tvItemName.setText("预收款退回");
        } else if ("14".equals(resultCodeString)) {
            tvItemName.setText("预付款收回");
        } else if ("19".equals(resultCodeString)) {
            tvItemName.setText("应收转支出");
        } else if ("20".equals(resultCodeString)) {
            tvItemName.setText("应付转收入");
        } else if ("25".equals(resultCodeString)) {
            tvItemName.setText("分红");
        } else if ("24".equals(resultCodeString)) {
            tvItemName.setText("退股");
        } else if ("23".equals(resultCodeString)) {
            tvItemName.setText("增股");
        } else if ("21".equals(resultCodeString)) {
            tvItemName.setText("摊销");
        } else if ("16".equals(resultCodeString)) {
            tvItemName.setText("预付转支出");
        } else if ("15".equals(resultCodeString)) {
            tvItemName.setText("预收转收入");
        } else if ("27".equals(resultCodeString)) {
            tvItemName.setText("固定资产折旧");
        }
    }

    /**
     * Receives the entry's id and the field's text after each accepted edit.
     */
    public interface TextCallback {
        void onListen(int arApId, String text);
    }
}
