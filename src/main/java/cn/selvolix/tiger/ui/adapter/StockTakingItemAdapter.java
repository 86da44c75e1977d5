/*
 * Lists stocktake records as rows showing date, record number, first product name, a surplus or
 * loss label and the amount. The label is chosen from the sign of the record's total amount, not
 * from its items.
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
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class StockTakingItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PodoList.Podo> podoArrayList;

    public StockTakingItemAdapter(Context context, ArrayList<PodoList.Podo> podoArrayList) {
        this.context = context;
        this.podoArrayList = podoArrayList;
    }

    @Override
    public int getCount() {
        return podoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PodoList.Podo podo = podoArrayList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_taking_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Keeps the first ten characters of the trade time; a string shorter than ten makes
        // substring throw.
        holder.tvDate.setText(podo.getTradeTime().substring(0,10));
        // Only the first item's product name is shown, and an empty item list makes get(0) throw.
        holder.tvName1.setText(podo.getPodoItemList().get(0).getProductName());
        // A zero amount gets the loss label.
        if (podo.getAmount()>0) {
            holder.tvQuantity1.setText("盘盈");
        }else{
            holder.tvQuantity1.setText("盘亏");
        }
        // fmtAmount receives the amount as a string built from its default text form.
        holder.tvAmount1.setText(FmtUtil.fmtAmount("" + podo.getAmount()));
        holder.tvID.setText(podo.getPodoNo());

        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_date)
        TextView tvDate;
        @Bind(R.id.text_view_id)
        TextView tvID;
        @Bind(R.id.text_view_name)
        TextView tvName1;
        @Bind(R.id.text_view_quantity)
        TextView tvQuantity1;
        @Bind(R.id.text_view_amount)
        TextView tvAmount1;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
