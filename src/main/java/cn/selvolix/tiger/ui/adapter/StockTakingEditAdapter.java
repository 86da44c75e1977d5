/*
 * Lists the items of one stocktake record, each with a sign that decides whether it is shown as
 * surplus or loss. Unlike StockTakingAdapter it computes nothing from quantities: price and amount
 * come straight from the item, and only the quantity's sign is flipped for losses.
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

public class StockTakingEditAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on each getView; only the reference is held, so later changes to the list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<PodoList.Podo.PodoItem> podoItemArrayList;

    public StockTakingEditAdapter(Context context, ArrayList<PodoList.Podo.PodoItem> podoItemArrayList) {
        this.context = context;
        this.podoItemArrayList = podoItemArrayList;
    }

    @Override
    public int getCount() {
        return podoItemArrayList.size();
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
        PodoList.Podo.PodoItem podoItem = podoItemArrayList.get(position);
        Holder holder;
        if (convertView == null) {
            // Reuses item_stock_taking, so Holder binds the same ids as StockTakingAdapter's
            // holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_taking, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvName.setText(podoItem.getProductName());
        // Only a positive sign counts as surplus; zero and negative signs take the loss label.
        if (podoItem.getSign()>0){
            holder.textView.setText("盘盈：");
            holder.tvQuantity.setText(FmtUtil.fmtCostNumber(podoItem.getQuantity()));
        }else {
            holder.textView.setText("盘亏：");
            // The quantity is negated for display, e.g. a stored -3 shows as 3 and a stored 3
            // would show as -3.
            holder.tvQuantity.setText(FmtUtil.fmtCostNumber(-podoItem.getQuantity()));
        }
        holder.tvPrice.setText(FmtUtil.fmtNum(podoItem.getPrice()));
        // The amount is shown as stored, sign included.
        holder.tvAmount.setText(FmtUtil.fmtNumber(podoItem.getAmount()));
        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view)
        TextView textView;
        @Bind(R.id.text_view_quantity)
        TextView tvQuantity;
        @Bind(R.id.text_view_price)
        TextView tvPrice;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
