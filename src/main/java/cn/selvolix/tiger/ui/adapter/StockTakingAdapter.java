/*
 * Shows a stocktake result for each product by comparing getmQuantity with getQuantity. The label
 * reads surplus or loss and the quantity column shows the size of the difference. The amount
 * column shows getmPrice times the signed difference.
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

public class StockTakingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProductList.Product> productArrayList;

    public StockTakingAdapter(Context context, ArrayList<ProductList.Product> productArrayList) {
        this.context = context;
        this.productArrayList = productArrayList;
    }

    @Override
    public int getCount() {
        return productArrayList.size();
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
        ProductList.Product product = productArrayList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_taking, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvName.setText(product.getProductName());
        // Equal quantities fall into the loss branch and show a difference of zero.
        if (product.getmQuantity()>product.getQuantity()){
            holder.textView.setText("盘盈：");
            // The subtraction is ordered so the displayed quantity is never negative, e.g. 12
            // against 10 shows 2 under the surplus label.
            holder.tvQuantity.setText(FmtUtil.fmtCostNumber(product.getmQuantity()-product.getQuantity()));
        }else {
            holder.textView.setText("盘亏：");
            holder.tvQuantity.setText(FmtUtil.fmtCostNumber(product.getQuantity()-product.getmQuantity()));
        }
        holder.tvPrice.setText(FmtUtil.fmtNum(product.getmPrice()));
        // Unlike the quantity column, the amount keeps its sign: a price of 3.5 with 8 against 10
        // gives -7.0 for a loss.
        holder.tvAmount.setText(FmtUtil.fmtNumber(product.getmPrice()*(product.getmQuantity()-product.getQuantity())));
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
