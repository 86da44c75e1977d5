/*
 * Shows each PodoList.Podo as one item_relocate_item row. The row holds the date, the outgoing and
 * incoming warehouse names, the number, and the first item's product with its quantity and price.
 * A second product row and a summary line are shown or hidden depending on the item count. Every
 * branch sets both visibilities, because a recycled view keeps the state of the row it last
 * showed. getItem and getItemId both return the position.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class RelocateItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PodoList.Podo> podoArrayList;

    public RelocateItemAdapter(Context context, ArrayList<PodoList.Podo> podoArrayList) {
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
        // The holder is created once per inflated view and stored in its tag, so recycled views
        // skip the id lookups.
        Holder holder;

        PodoList.Podo podo = podoArrayList.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relocate_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Shows only the first ten characters of the trade time, so the string must have at least
        // ten characters or substring throws.
        holder.tvDate.setText(podo.getTradeTime().substring(0,10));
        // Reads item 0 without checking the size, so each Podo is expected to carry at least one
        // item.
        holder.tvName1.setText(podo.getPodoItemList().get(0).getProductName());
        // Quantity and price both go through Double.valueOf and then separate formatters:
        // fmtCostNumber for the quantity and fmtNum for the price. The two results are joined with
        // "*".
        holder.tvQuantity1.setText(FmtUtil.fmtCostNumber(Double.valueOf(podo.getPodoItemList().get(0).getQuantity())) + "*" + FmtUtil.fmtNum(Double.valueOf(podo.getPodoItemList().get(0).getPrice())));
        holder.tvWareOut.setText(podo.getWarehouseName());
        holder.tvWareIn.setText(podo.getMateWarehouseName());
        holder.tvID.setText(podo.getPodoNo());

        // The second row appears with two or more items, the summary only with three or more. The
        // summary names the first three items and appends the total count.
        if(podo.getPodoItemList().size()>1){
            holder.layoutPodo2.setVisibility(View.VISIBLE);
            holder.tvName2.setText(podo.getPodoItemList().get(1).getProductName());
            // The second row shows only the quantity, with no price.
            holder.tvQuantity2.setText (FmtUtil.fmtCostNumber(Double.valueOf(podo.getPodoItemList().get(1).getQuantity())));
            if (podo.getPodoItemList().size()>2) {
                holder.layoutTips.setVisibility(View.VISIBLE);
                // With four items A, B, C and D, the text lists A、B、C and then the count 4, so no
                // name after the third ever appears.
                holder.tvTips.setText(podo.getPodoItemList().get(0).getProductName() + "、" + podo.getPodoItemList().get(1).getProductName()
                        + "、" + podo.getPodoItemList().get(2).getProductName() + "总共" + podo.getPodoItemList().size() + "件");
            } else {
                holder.layoutTips.setVisibility(View.GONE);
            }
        }else{
            // A Podo with a single item hides both, which clears any visibility left from a row
            // that had more items.
            holder.layoutPodo2.setVisibility(View.GONE);
            holder.layoutTips.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the eleven views bound from item_relocate_item, so getView can fill them without
     * repeated lookups.
     */
    class Holder {
        @Bind(R.id.text_view_ware_out)
        TextView tvWareOut;
        @Bind(R.id.text_view_ware_in)
        TextView tvWareIn;
        @Bind(R.id.text_view_date)
        TextView tvDate;
        @Bind(R.id.text_view_id)
        TextView tvID;
        @Bind(R.id.text_view_name1)
        TextView tvName1;
        @Bind(R.id.text_view_quantity1)
        TextView tvQuantity1;
        @Bind(R.id.text_view_name2)
        TextView tvName2;
        @Bind(R.id.text_view_quantity2)
        TextView tvQuantity2;
        @Bind(R.id.layout_podo2)
        RelativeLayout layoutPodo2;
        @Bind(R.id.text_view_tips)
        TextView tvTips;
        @Bind(R.id.layout_tips)
        RelativeLayout layoutTips;
        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
