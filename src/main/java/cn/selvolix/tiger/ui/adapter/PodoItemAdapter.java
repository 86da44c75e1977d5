/*
 * Lists the items of a single record, one row each, reusing rows through a Holder kept in the view
 * tag. Items whose podo type is the string "9" show cost price and a coloured amount. All other
 * items show price times quantity and get back the layout's own amount colour, captured when the
 * Holder was created.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class PodoItemAdapter extends BaseAdapter {
    private ArrayList<PodoList.Podo.PodoItem> podoItemArrayList;
    private Context context;

    public PodoItemAdapter(Context context, ArrayList<PodoList.Podo.PodoItem> list) {
        this.context = context;
        podoItemArrayList = list;
    }

    @Override
    public int getCount() {
        return podoItemArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PodoList.Podo.PodoItem product = podoItemArrayList.get(position);
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_products_commit, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // The constant is compared with equals, so a null type falls into the else branch instead
        // of throwing.
        if ("9".equals(product.getPodoType())) {
            holder.tvName.setText(product.getProductName());
            // For these items the middle column shows cost price, not a quantity.
            holder.tvQuantity.setText(FmtUtil.fmtNum(product.getCostPrice()));

            holder.tvAmount.setText(FmtUtil.fmtNumber(product.getAmount()));
            // Green when amount times sign is zero or positive, red otherwise. Other items get the
            // layout's original text colour back.
            if (product.getAmount() * product.getSign() >= 0) {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            } else {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            }
        } else {
            holder.tvName.setText(product.getProductName());
            // The order here is price then quantity. For example, price 2.5 and quantity 4 give an
            // amount formatted from 10.
            holder.tvQuantity.setText(FmtUtil.fmtNum(product.getPrice()) + "*" + FmtUtil.fmtCostNumber(product.getQuantity()));
            holder.tvAmount.setText(FmtUtil.fmtNumber(product.getPrice() * product.getQuantity()));
            holder.tvAmount.setTextColor(holder.amountColors);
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
        ColorStateList amountColors;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before getView sets any colour, so it holds the layout's
            // own colours. Reading it later from a recycled view could capture green or red
            // instead.
            amountColors = tvAmount.getTextColors();
        }
    }

}
