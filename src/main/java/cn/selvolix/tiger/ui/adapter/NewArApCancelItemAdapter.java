/*
 * Fills a ListView with receivable/payable hedge records. Each row shows a label chosen from the
 * record's action type, the trade date and the formatted amount. Rows are recycled through a
 * Holder kept in the view's tag, and the Holder's fields are bound from the row layout when it is
 * created.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

/**
 * @类作用: 应收应付对冲adapter
 */
public class NewArApCancelItemAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ArApList.ArAp> itemList;

    public NewArApCancelItemAdapter(Context context, ArrayList<ArApList.ArAp> itemList) {
        this.context = context;
        // The list is kept by reference, so changes made to it by the caller show once the adapter
        // redraws.
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record, so a caller wanting the record must
        // index the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        ArApList.ArAp info = itemList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_ar_apcancel, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The account name is the default label. The checks below replace it when the action type
        // is one of the listed codes, and since those codes all differ, at most one replacement
        // applies.
        holder.tvItemName.setText(info.getAccountName());
        if ("7".equals(info.getActionType())) {
            holder.tvItemName.setText("付款");
        } else if ("6".equals(info.getActionType())) {
            holder.tvItemName.setText("收款");
        } else if ("8".equals(info.getActionType())) {
            holder.tvItemName.setText("对冲");
        }
        // Switching on a String throws NullPointerException when the value is null, so every
        // record needs a non-null action type.
        switch (info.getActionType()) {
            case "13":
                holder.tvItemName.setText("预收款退回");
                break;
            case "14":
                holder.tvItemName.setText("预付款收回");
                break;
            case "19":
                holder.tvItemName.setText("应收转支出");
                break;
            case "20":
                holder.tvItemName.setText("应付转收入");
                break;
        }
        // Keeps the first ten characters of the trade time as the date. A non-null value shorter
        // than ten characters throws StringIndexOutOfBoundsException.
        holder.tvItemDate.setText(
                info.getTradeTime() == null ? "" : info.getTradeTime().substring(0, 10));
        holder.tvAmount.setText(FmtUtil.fmtNumber(Double.valueOf(info.getAmount())));
        return convertView;
    }


    class Holder {
        @Bind(R.id.text_view_item_name)
        TextView tvItemName;
        @Bind(R.id.text_view_item_date)
        TextView tvItemDate;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
