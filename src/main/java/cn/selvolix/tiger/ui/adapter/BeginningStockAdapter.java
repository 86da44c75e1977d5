/*
 * Lists products entered as opening stock, one row each. getView reuses recycled rows through a
 * Holder kept in the view's tag. It shows the product name, a cost-price*quantity text and their
 * product as the amount.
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
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

/**
 * 初始库存货品：成本价*数量 与金额
 */
public class BeginningStockAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, and read on every getCount and getView call, so it must not
     * be null.
     */
    private ArrayList<ProductList.Product> itemList;

    public BeginningStockAdapter(Context context, ArrayList<ProductList.Product> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the Product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductList.Product item = itemList.get(position);
        Holder holder;
        // A Holder is created and bound only for a newly inflated row. Recycled rows reuse the one
        // in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_products_commit, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvName.setText(item.getProductName());
        // getmPrice is formatted with fmtNum and getmQuantity with fmtCostNumber, with '*' between
        // them. For example, 3 and 5 become the two formatted numbers around '*'.
        holder.tvQuantity.setText(FmtUtil.fmtNum(item.getmPrice()) + "*" + FmtUtil.fmtCostNumber(item.getmQuantity()));
        // The amount is computed on each call: price 3 times quantity 5 gives 15, which fmtNumber
        // then formats.
        holder.tvAmount.setText(FmtUtil.fmtNumber(item.getmPrice() * item.getmQuantity()));
        return convertView;
    }

    /**
     * The fields are package-private so the binder in the same package can assign them. The
     * non-static class also holds its adapter.
     */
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
