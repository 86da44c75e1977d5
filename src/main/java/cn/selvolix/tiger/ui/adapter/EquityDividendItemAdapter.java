/*
 * Renders journal entries as rows of an AdapterView and recycles each inflated row through a
 * Holder stored as the view's tag. getView resets the name and the amount colour, then picks a
 * label and colour from the entry's action type and, for action type "0", from its account type.
 * It then fills in the date, the remark, the photo visibility and the formatted amount.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class EquityDividendItemAdapter extends BaseAdapter {

    private int type;

    private Context context;

    private ArrayList<Journal> itemList;

    public EquityDividendItemAdapter(Context context, ArrayList<Journal> itemList, int type) {
        this.context = context;
        this.itemList = itemList;
        this.type = type;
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
        Journal item = itemList.get(position);
        Holder holder;
        if (convertView == null){
            // Inflates with a null parent, then caches the Holder in the tag so that recycled rows
            // skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_item_list, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Rows are recycled, so the name and amount colour are reset first; otherwise an entry
        // whose action type matches no branch, or a "0" entry with another account type, would
        // keep the previous row's label or colour.
        holder.tvItemName.setText("");
        holder.tvAmount.setTextColor(holder.defaultAmountColors);
        if ("23".equals(item.getActionType())){
            holder.tvItemName.setText("增股 - " + item.getCategoryName());
            holder.tvAmount.setTextColor(AppData.getContext().getResources().getColor(R.color.amount_dashboard_green));
        } else if ("24".equals(item.getActionType())){
            holder.tvItemName.setText("退股 - " + item.getCategoryName());
            holder.tvAmount.setTextColor(AppData.getContext().getResources().getColor(R.color.amount_dashboard_red));
        } else if ("25".equals(item.getActionType())){
            // Concatenating with "" shows a null staff name as the text null instead of passing
            // null.
            holder.tvItemName.setText("" + item.getStaffName());
            holder.tvAmount.setTextColor(AppData.getContext().getResources().getColor(R.color.amount_dashboard_red));
        } else if ("0".equals(item.getActionType())){
            if ("50".equals(item.getAccountType())){
                holder.tvItemName.setText("初始股本");
            } else if("51".equals(item.getAccountType())){
                holder.tvItemName.setText("初始分红");
            }
        }
        if(item.getPicNum() == 0) {
        	holder.ivPhoto.setVisibility(View.GONE);
        }else {
        	holder.ivPhoto.setVisibility(View.VISIBLE);
        }
        // Takes the first ten characters of the trade time; a null string or one shorter than ten
        // characters throws here.
        holder.tvItemDate.setText(item.getTradeTime().substring(0, 10));
        holder.mTvDetailDesc.setText(item.getRemark());
        holder.tvAmount.setText(FmtUtil.fmtForAmount(Double.valueOf(item.getAmount())));
        return convertView;
    }

    class Holder {

        @Bind(R.id.text_view_item_name) TextView tvItemName;
        @Bind(R.id.text_view_item_date) TextView tvItemDate;
        @Bind(R.id.text_view_amount) TextView tvAmount;
        @Bind(R.id.tv_detail_desc) TextView mTvDetailDesc;
        @Bind(R.id.iv_photo) ImageView ivPhoto;
        /**
         * Read once from the inflated layout so that each bind can restore the original amount
         * colours.
         */
        ColorStateList defaultAmountColors;

        public Holder(View view){
            ButterKnife.bind(this, view);
            defaultAmountColors = tvAmount.getTextColors();
        }
    }
}
