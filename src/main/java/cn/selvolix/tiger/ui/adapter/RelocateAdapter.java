/*
 * Shows products picked for a transfer, each as a name and quantity row from item_relocate,
 * reusing rows through a Holder held in the view tag. Entries come straight from the caller's
 * ArrayList, so changes to that list appear after notifyDataSetChanged. RelocateEditAdapter uses
 * the same layout for the items of a saved transfer.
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
 * 调拨货品：名称与调拨数量
 */
public class RelocateAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProductList.Product> itemList;

    public RelocateAdapter(Context context, ArrayList<ProductList.Product> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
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
        ProductList.Product item = itemList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relocate, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvName.setText(item.getProductName());
        // The quantity is the value held on the product through getmQuantity, formatted by
        // FmtUtil.fmtCostNumber. It is rewritten on every call so recycled rows stay current.
        holder.tvQuantity.setText(FmtUtil.fmtCostNumber(item.getmQuantity()));
        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_quantity)
        TextView tvQuantity;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
