/*
 * Feeds a spinner from a list of warehouses, showing each warehouse's name. Every call inflates a
 * new view, item_subject_spinner_drop for drop-down rows and item_spinner_text for the closed
 * spinner, so convertView is never reused. Both layouts must hold a TextView with id
 * list_text_item.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.WareList;

import java.util.ArrayList;

public class WarehouseSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so an empty list gives an empty spinner and changes show after
     * notifyDataSetChanged.
     */
    private ArrayList<WareList.Ware> warehousetList;

    public WarehouseSpinnerAdapter(Context context, ArrayList<WareList.Ware> warehousetList) {
        this.context = context;
        this.warehousetList = warehousetList;
    }

    @Override
    public int getCount() {
        return warehousetList.size();
    }

    @Override
    public Object getItem(int position) {
        return warehousetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a warehouse when the list is reordered.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        WareList.Ware warehouse = warehousetList.get(position);
        View view = View.inflate(context, R.layout.item_subject_spinner_drop, null);
        TextView tvCate = (TextView) view.findViewById(R.id.list_text_item);
        tvCate.setText(warehouse.getWarehouseName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WareList.Ware warehouse = warehousetList.get(position);
        // The closed spinner uses a different layout from the drop-down rows, so the selected name
        // can be styled apart from the list.
        View view = View.inflate(context, R.layout.item_spinner_text, null);
        TextView guideTv = (TextView) view.findViewById(R.id.list_text_item);
        guideTv.setText(warehouse.getWarehouseName());
        return view;
    }
}
