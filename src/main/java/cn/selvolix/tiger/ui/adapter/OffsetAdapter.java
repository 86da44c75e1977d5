/*
 * Backs a ListView of receivable and payable entries, with header rows and entry rows mixed in one
 * list. An entry whose arapId is -1 is drawn as a header showing its account name. Every other
 * entry gets a row with a date, a name, the amount, the outstanding balance and a check button.
 * getItemViewType decides the row kind, and getView uses that kind to pick both the layout and the
 * holder stored in the view's tag. When an entry row's button becomes checked, its id, type and
 * outstanding balance go to the CheckCallback given to the constructor.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class OffsetAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller and this adapter share the same entries;
     * getView reads isChosen from them but never writes it.
     */
    private ArrayList<ArApList.ArAp> mArApList;
    private CheckCallback checkCallback;

    public OffsetAdapter(Context context, ArrayList<ArApList.ArAp> arApList, CheckCallback checkCallback) {
        this.context = context;
        this.mArApList = arApList;
        this.checkCallback = checkCallback;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Kind 0 is a header (arapId -1) and kind 1 an entry; both values must stay below the
        // count of 2 returned above.
        return mArApList.get(position).getArapId() == -1 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArApList.ArAp arAp = mArApList.get(position);
        Holder holder = null;
        HolderParent holderParent = null;
        // ListView only recycles a view into a position of the same view type, so a reused
        // convertView carries the holder kind that matches this position and the casts below hold.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(context, R.layout.item_text_parent, null);
                holderParent = new HolderParent(convertView);
                convertView.setTag(holderParent);
            } else {
                convertView = View.inflate(context, R.layout.item_offset_new, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
        } else {
            if (getItemViewType(position) == 0) {
                holderParent = (HolderParent) convertView.getTag();
            } else {
                holder = (Holder) convertView.getTag();
            }
        }
        if (getItemViewType(position) == 0) {
            holderParent.tvName.setText(arAp.getAccountName());
        } else {
            // Type "0" labels the balance as an amount receivable; any other type, null included,
            // labels it as an amount payable.
            if ("0".equals(arAp.getArapType())) {
                holder.tvBalanceName.setText("应收金额");
            } else {
                holder.tvBalanceName.setText("应付金额");
            }
            // Keeps the first ten characters of the trade time; the string must be at least that
            // long or substring throws.
            holder.tvDate.setText(arAp.getTradeTime().substring(0, 10));
            if (arAp.getCategoryName() == null) {
                setAccountName(holder.tvName, arAp);
            } else {
                holder.tvName.setText(arAp.getCategoryName());
            }
            holder.tvAmount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(arAp.getAmount())));
            // The balance shown is what is still outstanding: an amount of 500 with 200 paid gives
            // 300, the same figure passed to the callback when the row is checked.
            holder.tvBalance.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(arAp.getAmount() - arAp.getPaidAmount())));
            // The listener is removed before restoring the checked state. A recycled row still has
            // a listener bound to its previous position, and setChecked would otherwise report
            // that earlier entry to the callback.
            holder.checkbox.setOnCheckedChangeListener(null);
            holder.checkbox.setChecked(mArApList.get(position).isChosen());
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked is reported; unchecking calls nothing. The entry is
                    // looked up again by the captured position when the click happens.
                    if (isChecked) {
                        checkCallback.onListen(
                                mArApList.get(position).getArapId(),
                                mArApList.get(position).getArapType(),
                                mArApList.get(position).getAmount() - mArApList.get(position).getPaidAmount()
                        );
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Receives the arapId, the arapType and the outstanding balance (amount minus paid amount) of
     * an entry row whose button was just checked.
     */
    public interface CheckCallback {
        boolean onListen(int Id, String type, double balance);
    }

    /**
     * Writes a fixed label for each known action type code into the view, for example "2" as
     * expense, "1" as income and "3" as transfer. The first four checks call equals on the code
     * itself, so the code must not be null. A code that matches no branch leaves the view's
     * current text in place.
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
        }else if ("6".equals(item.getActionType())) {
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
     * Holder for header rows, stored in the tag of item_text_parent views.
     */
    class HolderParent {
        @Bind(R.id.text_view_name)
        TextView tvName;

        public HolderParent(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for entry rows, stored in the tag of item_offset_new views.
     */
    class Holder {
        @Bind(R.id.checkbox)
        RadioButton checkbox;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_name_look)
        TextView tvName;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_balance)
        TextView tvBalance;
        @Bind(R.id.tv_balance_name)
        TextView tvBalanceName;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
