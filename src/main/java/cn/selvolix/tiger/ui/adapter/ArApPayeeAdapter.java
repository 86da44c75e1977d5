/*
 * Shows one row per receivable or payable record (ArApList.ArAp) in a list view. getView inflates
 * item_ar_ap_payee only when no recycled row is offered, keeps a Holder in the view's tag, then
 * fills five TextViews from the record. Holder's constructor calls ButterKnife.bind, which runs
 * ArApPayeeAdapter$Holder$$ViewBinder to fill its fields, so layout ids and field names must stay
 * in step across both files. The list given to the constructor is stored by reference and read on
 * every getCount and getView call, so later changes to it appear after notifyDataSetChanged.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class ArApPayeeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArApList.ArAp> mArApList;
    private int type;

    public ArApPayeeAdapter(Context context, ArrayList<ArApList.ArAp> mArApList, int type) {
        this.context = context;
        this.mArApList = mArApList;
        this.type = type;
    }

    /**
     * The row count is the live size of the stored list; a null list would throw here.
     */
    @Override
    public int getCount() {
        return mArApList.size();
    }

    @Override
    public ArApList.ArAp getItem(int i) {
        return mArApList.get(i);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A recycled view is reused only through its tag, so any view passed back in must have been
     * built by this method with a Holder attached.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ArApList.ArAp arAp = mArApList.get(i);
        Holder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_ar_ap_payee, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Remaining amount is amount minus paidAmount; any minus sign is stripped from the
        // formatted text, so 100 owed with 150 paid gives -50, which is shown as 50.
        String s = FmtUtil.fmtForAmount(arAp.getAmount() - arAp.getPaidAmount());
        if (s.contains("-")) {
            s = s.replace("-", "");
        }
        holder.tvLastAmount.setText(s);
        // For actionType "6" or "7" the unsigned text is overwritten with the signed value, so the
        // same -50 case keeps its minus sign.
        if ("6".equals(arAp.getActionType())) {
            holder.tvLastAmount.setText("" + FmtUtil.fmtForAmount(Double.valueOf(arAp.getAmount() - arAp.getPaidAmount())));
        } else if ("7".equals(arAp.getActionType())) {
            holder.tvLastAmount.setText("" + FmtUtil.fmtForAmount(Double.valueOf(arAp.getAmount() - arAp.getPaidAmount())));
        }
        // Sign 1 labels the remaining amount as payable (arapType "1") or receivable (any other
        // arapType) and colors it green; sign -1 labels it as paid or received and colors it red.
        if (arAp.getSign() == 1) {
            if("1".equals(arAp.getArapType())){
                holder.tvType.setText("应付金额");
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            } else{
                holder.tvType.setText("应收金额");
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            }

        } else if(arAp.getSign() == -1){
            if("1".equals(arAp.getArapType())){
                holder.tvType.setText("已付金额");
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            } else{
                holder.tvType.setText("已收金额");
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            }
        }
        // getActionType() must be non-null here because equals is called on it directly. Codes
        // that match no branch leave tvName as it was.
        if (arAp.getActionType().equals("2") || arAp.getActionType().equals("1")) {
            holder.tvName.setText(arAp.getCategoryName());
        } else if (arAp.getActionType().equals("0")) {
            holder.tvName.setText(arAp.getAccountName() + "初始余额");
        } else if ("4".equals(arAp.getActionType())) {
            holder.tvName.setText("借入" + " - "
                    + arAp.getCategoryName());
        } else if ("8".equals(arAp.getActionType())) {
            holder.tvName.setText("对冲" + " - "
                    + arAp.getCategoryName());
        } else if ("6".equals(arAp.getActionType())) {
            holder.tvName.setText("收款" + " - "
                    + arAp.getCategoryName());
        } else if ("5".equals(arAp.getActionType())) {
            holder.tvName.setText("借出" + " - "
                    + arAp.getCategoryName());
        } else if ("7".equals(arAp.getActionType())) {
            holder.tvName.setText("付款" + " - "
                    + arAp.getCategoryName());
        } else if ("60".equals(arAp.getActionType())) {
            holder.tvName.setText("初始库存");
        } else if ("61".equals(arAp.getActionType())) {
            holder.tvName.setText("采购进货");
        } else if ("62".equals(arAp.getActionType())) {
            holder.tvName.setText("销售出货");
        } else if ("63".equals(arAp.getActionType())) {
            holder.tvName.setText("采购退货");
        } else if ("64".equals(arAp.getActionType())) {
            holder.tvName.setText("销售退货");
        } else if ("65".equals(arAp.getActionType())) {
            holder.tvName.setText("借货销售");
        } else if ("67".equals(arAp.getActionType())) {
            holder.tvName.setText("盘点");
        } else if ("68".equals(arAp.getActionType())) {
            holder.tvName.setText("库存调价");
        } else if ("70".equals(arAp.getActionType())) {
            holder.tvName.setText("结转成本");
        } else if ("21".equals(arAp.getActionType())) {
            holder.tvName.setText("付款" + " - "
                    + arAp.getCategoryName());
        } else if ("24".equals(arAp.getActionType())) {
            holder.tvName.setText("退股" + " - "
                    + arAp.getCategoryName());
        }
        else if ("23".equals(arAp.getActionType())) {
            holder.tvName.setText("增股" + " - "
                    + arAp.getCategoryName());
        } else if("16".equals(arAp.getActionType())){
            holder.tvName.setText("预付转支出" + " - "
                    + arAp.getCategoryName());
        } else if("15".equals(arAp.getActionType())){
            holder.tvName.setText("预收转收入" + " - "
                    + arAp.getCategoryName());
        } else if("27".equals(arAp.getActionType())){
            holder.tvName.setText(arAp.getAccountName()+"-"+arAp.getCategoryName());
        }
        // Keeps the first 10 characters of tradeTime; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.tvDate.setText(arAp.getTradeTime().substring(0, 10));
        // The total column shows the full amount, with no paidAmount subtracted.
        holder.tvTotalAmount.setText(FmtUtil.fmtForAmount(Double.valueOf(arAp.getAmount())));
        return view;
    }

    /**
     * Non-static inner class, so each Holder also keeps a reference to its adapter; its fields are
     * filled by ArApPayeeAdapter$Holder$$ViewBinder.
     */
    class Holder {
        @Bind(R.id.text_view_total_amount)
        TextView tvTotalAmount;
        @Bind(R.id.text_view_last_amount)
        TextView tvLastAmount;
        @Bind(R.id.text_view_date)
        TextView tvDate;
        @Bind(R.id.text_view_type)
        TextView tvType;
        @Bind(R.id.text_view_name)
        TextView tvName;

        /**
         * Must be called with a view inflated from item_ar_ap_payee, or binding fails on the first
         * missing id.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
