/*
 * Lists stock lines with name, unit cost, net stock and total cost. Every money figure is masked
 * with asterisks when the permission flag passed to the constructor is false. Rows are recycled
 * through a Holder kept in the view's tag, and the labels read cost price and net stock.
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
import cn.selvolix.tiger.bean.StockList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class StockAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StockList.Stock> stockArrayList;
    /**
     * Read on each bind; there is no setter, so it stays fixed for the adapter's life.
     */
    private boolean hasPermission;

    public StockAdapter(Context context, ArrayList<StockList.Stock> stockArrayList,boolean hasPermission) {
        this.context = context;
        this.stockArrayList = stockArrayList;
        this.hasPermission = hasPermission;
    }

    @Override
    public int getCount() {
        return stockArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Stock; callers needing the item must read the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockList.Stock product = stockArrayList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_products_commit, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvName.setText(product.getProductName());
        // A zero quantity takes the stored cost price instead of dividing total cost by quantity,
        // which would divide by zero.
        if (product.getQuantity()==0){
            if (hasPermission){
                holder.tvQuantity.setText("成本价："+FmtUtil.fmtNum(product.getCostPrice())+"  净库存："+FmtUtil.fmtCostNumber(product.getQuantity()));
            }else{
                holder.tvQuantity.setText("成本价：***"+"  净库存："+FmtUtil.fmtCostNumber(product.getQuantity()));
            }
        }else{
            if (hasPermission) {
                // Unit cost is total cost over quantity, e.g. a cost of 500 and a quantity of 20
                // show 25.
                holder.tvQuantity.setText("成本价：" + FmtUtil.fmtNum(product.getCost() / product.getQuantity()) + "  净库存：" + FmtUtil.fmtCostNumber(product.getQuantity()));
            } else {
                holder.tvQuantity.setText("成本价：" + "***" + "  净库存：" + FmtUtil.fmtCostNumber(product.getQuantity()));
            }
        }
        // The amount column shows total cost, again hidden without permission.
        if (hasPermission){
            holder.tvAmount.setText(FmtUtil.fmtNumber(product.getCost()));
        }else{
            holder.tvAmount.setText("***");
        }
        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_quantity)
        TextView tvQuantity;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
