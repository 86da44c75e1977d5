/*
 * Lists ledger entries (ArApList.ArAp) with one recycled row layout, each row showing the
 * remaining amount, a label and the trade date. The remaining amount is the amount minus the paid
 * amount, formatted by FmtUtil and coloured by sign. The label comes from actionType. Codes 1 and
 * 2 show the category name, and 27 shows account and category joined by a dash. Each other listed
 * code has a fixed label; for a code not listed, no label is set.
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

public class SummaryArApPayeeAdapter extends BaseAdapter {
    private Context context;
    /** 往来单位明细账 */
    private ArrayList<ArApList.ArAp> mArApList;
    private int type;


    public SummaryArApPayeeAdapter(Context context, ArrayList<ArApList.ArAp> arApList, int type) {
        this.context = context;
        this.mArApList = arApList;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Reads the list directly on each call, so an empty list gives an empty view and later
        // changes show after notifyDataSetChanged.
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
        Holder holder = null;
        // The entry is read before the view is chosen, so an out-of-range position fails before
        // any inflation.
        final ArApList.ArAp arAp = mArApList.get(position);

        if (convertView == null) {
            // The view is inflated with a null parent; the Holder is tagged onto it so a recycled
            // view can skip the ButterKnife lookups.
            convertView = View.inflate(context, R.layout.item_ar_ap_payee_summary, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // 剩余金额 = 金额 - 已付金额
        String text = FmtUtil.fmtForAmount(arAp.getAmount() - arAp.getPaidAmount());
        // For example, an amount of 100 with 30 paid gives 70, formatted by FmtUtil.fmtForAmount
        // before display.
        holder.tvLastAmount.setText(text);

        if ("6".equals(arAp.getActionType())) {
            holder.tvLastAmount.setText("" + FmtUtil.fmtForAmount(Double.valueOf(arAp.getAmount() - arAp.getPaidAmount())));
        } else if ("7".equals(arAp.getActionType())) {
            holder.tvLastAmount.setText("" + FmtUtil.fmtForAmount(Double.valueOf(arAp.getAmount() - arAp.getPaidAmount())));
        }

        // A sign of 1 colours the amount green and -1 colours it red; no colour is set for any
        // other sign.
        if (arAp.getSign() == 1) {
            if ("1".equals(arAp.getArapType())) {
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            } else {
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            }
        } else if (arAp.getSign() == -1) {
            if ("1".equals(arAp.getArapType())) {
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            } else {
                holder.tvLastAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            }
        }

        // actionType must not be null here, since equals is called on it directly before the
        // null-safe checks below.
        if (arAp.getActionType().equals("2") || arAp.getActionType().equals("1")) {
            holder.tvName.setText(arAp.getCategoryName());
        } else if (arAp.getActionType().equals("0")) {
            holder.tvName.setText("初始余额");
        } else if ("4".equals(arAp.getActionType())) {
            holder.tvName.setText("借入");
        } else if ("8".equals(arAp.getActionType())) {
            holder.tvName.setText("对冲");
        } else if ("6".equals(arAp.getActionType())) {
            holder.tvName.setText("收款");
        } else if ("5".equals(arAp.getActionType())) {
            holder.tvName.setText("借出");
        } else if ("7".equals(arAp.getActionType())) {
            holder.tvName.setText("付款");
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
            holder.tvName.setText("付款");
        } else if ("24".equals(arAp.getActionType())) {
            holder.tvName.setText("退股");
        } else if ("23".equals(arAp.getActionType())) {
            holder.tvName.setText("增股");
        } else if ("16".equals(arAp.getActionType())) {
            holder.tvName.setText("预付转支出");
        } else if ("15".equals(arAp.getActionType())) {
            holder.tvName.setText("预收转收入");
        } else if ("27".equals(arAp.getActionType())) {
            // For code 27, the label joins the account name and the category name with a dash,
            // e.g. account A and category B give A-B.
            holder.tvName.setText(arAp.getAccountName() + "-" + arAp.getCategoryName());
        }
        // tradeTime must hold at least 10 characters; only its first 10 are shown, e.g. a
        // 19-character timestamp is cut to 10.
        holder.tvDate.setText(arAp.getTradeTime().substring(0, 10));

        return convertView;
    }


    /**
     * An inner class whose three fields ButterKnife binds by id when the constructor runs.
     */
    class Holder {
        @Bind(R.id.text_view_item_date)
        TextView tvDate;
        @Bind(R.id.text_view_item_name)
        TextView tvName;
        @Bind(R.id.text_view_amount)
        TextView tvLastAmount;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
