/*
 * Shows one row per product in a cost-adjustment list, with the name, the purchase price and the
 * money difference the adjustment makes. getView reuses a recycled row through the ViewHolder
 * stored as its tag. The difference is coloured green when it is zero or positive and red when
 * negative, and it is always printed without a sign.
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

public class AdjustCostAdapter extends BaseAdapter {

    private ArrayList<ProductList.Product> productArrayList;
    private Context context;

    public AdjustCostAdapter(Context context, ArrayList<ProductList.Product> productArrayList) {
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
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled convertView already carries its holder
        // as the tag, so the view lookups are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adjust_cost, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextViewName.setText(product.getProductName());
        // The quantity view displays the unit purchase price, not a quantity.
        holder.mTextViewQuantity.setText("¥" + FmtUtil.fmtNum(product.getmPurchasePrice()));
        // Example: purchase 12, cost 10 and quantity 3 give (12 − 10) × 3 = 6, shown in green; a
        // purchase price of 8 gives −6, shown in red.
        double amount = (product.getmPurchasePrice() - product.getmCostPrice()) * product.getmQuantity();
        if (amount >= 0) {

            holder.mTextViewAmount.setText("¥" + FmtUtil.fmtNumber((product.getmPurchasePrice() - product.getmCostPrice()) * product.getmQuantity()));
            holder.mTextViewAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
        } else {
            String amountStr = FmtUtil.fmtNumber(amount);
            // Removing the minus sign leaves the magnitude, so the red colour is the only sign of
            // a negative difference.
            amountStr = amountStr.replace("-", "");
            holder.mTextViewAmount.setText("¥" + amountStr);
            holder.mTextViewAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text_view_name)
        TextView mTextViewName;
        @Bind(R.id.text_view_quantity)
        TextView mTextViewQuantity;
        @Bind(R.id.text_view_amount)
        TextView mTextViewAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
