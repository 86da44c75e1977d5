/*
 * Lists products one per row, each showing name, unit price times quantity, and the resulting
 * amount. Rows are reused through a Holder stored in the view tag. The list is kept by reference
 * from the constructor, so the caller's later edits show after a refresh.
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

public class ProductsCommitAdapter extends BaseAdapter {
    private ArrayList<ProductList.Product> productArrayList;
    private Context context;
    int type;

    public ProductsCommitAdapter(Context context, ArrayList<ProductList.Product> list, int type) {
        this.context = context;
        productArrayList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return productArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProductList.Product product = productArrayList.get(position);
        Holder holder;
        if (view == null) {
            // Shares the item_products_commit layout with PodoItemAdapter, so both Holders bind
            // the same three ids.
            view = LayoutInflater.from(context).inflate(R.layout.item_products_commit, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.tvName.setText(product.getProductName());
        if (type == 3 || type==1) {
            // Uses getmPrice and getmQuantity for both the text and the amount. For example, price
            // 2.5 and quantity 4 show as price*quantity with an amount formatted from 10.
            holder.tvQuantity.setText(FmtUtil.fmtNum(product.getmPrice()) + "*" + FmtUtil.fmtCostNumber(product.getmQuantity()));
            holder.tvAmount.setText(FmtUtil.fmtNumber(product.getmPrice() * product.getmQuantity()));
        } else {
            holder.tvQuantity.setText(FmtUtil.fmtNum(product.getmPrice()) + "*" + FmtUtil.fmtCostNumber(product.getmQuantity()));
            holder.tvAmount.setText(FmtUtil.fmtNumber(product.getmPrice() * product.getmQuantity()));
        }

        return view;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_quantity)
        TextView tvQuantity;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;

        public Holder(View view) {
            // Must run before getView touches any field.
            ButterKnife.bind(this, view);
        }
    }

}
