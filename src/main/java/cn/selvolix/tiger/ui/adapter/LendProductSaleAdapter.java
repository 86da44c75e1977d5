/*
 * Shows a list of PodoList.Podo orders. Each row gives date, order number, total amount, client
 * and vendor, then up to two item lines and an item count tip. getView recycles rows through a
 * Holder kept in the view tag and fills every view again on each call. The first item line depends
 * on the item list being non-empty. The second line and the tip depend on podoItemNum.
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

public class LendProductSaleAdapter extends BaseAdapter {
    /**
     * Held by reference, and its size is the row count returned by getCount.
     */
    private ArrayList<PodoList.Podo> podoArrayList;
    private Context context;

    public LendProductSaleAdapter(Context context, ArrayList<PodoList.Podo> podoArrayList) {
        this.context = context;
        this.podoArrayList = podoArrayList;
    }

    @Override
    public int getCount() {
        return podoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the Podo, the same value as
        // getItemId.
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
            // With a null root, the layout parameters declared on the row layout's root are not
            // applied at inflation.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_lendpro_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // substring(0, 10) keeps the first ten characters of tradeTime and throws if tradeTime is
        // shorter.
        holder.tvDate.setText(podo.getTradeTime().substring(0, 10));
        holder.tvID.setText(podo.getPodoNo());
        // The amount is turned into a string by concatenation before FmtUtil.fmtAmount formats it.
        holder.tvAmount.setText(FmtUtil.fmtAmount("" +podo.getAmount()));
        holder.tvClient.setText("客户 - "+podo.getPayeeName());
        holder.tvProvider.setText("供应商 - "+podo.getVendorName());
        // With an empty item list the item lines are cleared and the second line and tips hidden.
        if (podo.getPodoItemList().size() != 0) {
            holder.tvName1.setText(podo.getPodoItemList().get(0).getProductName());
            // The line shows quantity and price joined by "*", and the line amount is their
            // product, so quantity 3 and price 2.5 give 7.5 before formatting.
            holder.tvQuantity1.setText(FmtUtil.fmtNum(podo.getPodoItemList().get(0).getQuantity()) + "*" + FmtUtil.fmtNum(podo.getPodoItemList().get(0).getPrice()));
            holder.tvAmount1.setText(FmtUtil.fmtAmount("" + podo.getPodoItemList().get(0).getQuantity() * podo.getPodoItemList().get(0).getPrice()));

            // The second line is driven by podoItemNum, not by the list size, so get(1) needs the
            // list to hold at least two entries whenever podoItemNum is 2 or more.
            if (podo.getPodoItemNum() >= 2) {
                holder.layoutPodo2.setVisibility(View.VISIBLE);
                holder.layoutTips.setVisibility(View.GONE);
                holder.tvName2.setText(podo.getPodoItemList().get(1).getProductName());
                holder.tvQuantity2.setText(FmtUtil.fmtNum(podo.getPodoItemList().get(1).getQuantity()) + "*" + FmtUtil.fmtNum(podo.getPodoItemList().get(1).getPrice()));
                holder.tvAmount2.setText(FmtUtil.fmtAmount("" + podo.getPodoItemList().get(1).getQuantity() * podo.getPodoItemList().get(1).getPrice()));
                // layoutTips was hidden just above, so exactly two items leave it hidden on a
                // reused row. Any larger count shows the tip with podoItemNum in it, so 5 items
                // put 5 in the tip text.
                if (podo.getPodoItemNum() != 2) {
                    holder.layoutTips.setVisibility(View.VISIBLE);
                    holder.tvTips.setText("总共" + podo.getPodoItemNum() + "件");
                }
            }else{
                // With a single item, both extra parts are hidden, so a reused row does not keep
                // an earlier second line or tip.
                holder.layoutPodo2.setVisibility(View.GONE);
                holder.layoutTips.setVisibility(View.GONE);
            }
        } else {
            holder.tvName1.setText("");
            holder.tvQuantity1.setText("");
            holder.tvAmount1.setText("");
            holder.layoutPodo2.setVisibility(View.GONE);
            holder.layoutTips.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Its package-visible fields are assigned by LendProductSaleAdapter$Holder$$ViewBinder when
     * the constructor calls ButterKnife.bind.
     */
    class Holder {
        @Bind(R.id.tv_client)
        TextView tvClient;
        @Bind(R.id.tv_provider)
        TextView tvProvider;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;
        @Bind(R.id.text_view_date)
        TextView tvDate;
        @Bind(R.id.text_view_id)
        TextView tvID;
        @Bind(R.id.text_view_name1)
        TextView tvName1;
        @Bind(R.id.text_view_quantity1)
        TextView tvQuantity1;
        @Bind(R.id.text_view_amount1)
        TextView tvAmount1;
        @Bind(R.id.text_view_name2)
        TextView tvName2;
        @Bind(R.id.text_view_quantity2)
        TextView tvQuantity2;
        @Bind(R.id.text_view_amount2)
        TextView tvAmount2;
        @Bind(R.id.layout_podo2)
        RelativeLayout layoutPodo2;
        @Bind(R.id.layout_tips)
        RelativeLayout layoutTips;
        @Bind(R.id.text_view_tips)
        TextView tvTips;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
