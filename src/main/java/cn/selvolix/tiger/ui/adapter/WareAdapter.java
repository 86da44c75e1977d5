/*
 * Lists warehouses from a caller-owned ArrayList as item_ware rows of a name plus a selected mark,
 * reusing row views through a Holder kept in the view tag. The adapter only reads each Ware's
 * chosen flag. To change a selection, set that flag on the Ware and call notifyDataSetChanged.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.WareList;

import java.util.ArrayList;

/**
 * 仓库列表，已选中的仓库显示选中标记
 */
public class WareAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, so flag changes made on its Ware objects show on the next
     * redraw.
     */
    private ArrayList<WareList.Ware> wareArrayList;

    public WareAdapter(Context context, ArrayList<WareList.Ware> wareArrayList) {
        this.context = context;
        this.wareArrayList = wareArrayList;
    }

    @Override
    public int getCount() {
        return wareArrayList.size();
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
        WareList.Ware ware = wareArrayList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ware, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvName.setText(ware.getWarehouseName());
        // The mark is set both ways on every call; otherwise a recycled row that last showed a
        // chosen warehouse would keep its mark for an unchosen one.
        holder.ivSelected.setVisibility(ware.isChosen() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.iv_selected)
        ImageView ivSelected;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
