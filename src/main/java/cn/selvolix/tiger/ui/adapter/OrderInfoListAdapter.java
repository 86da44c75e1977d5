/*
 * Shows a list of purchased membership orders in a RecyclerView, one item_order_info_list row per
 * entry. Each bound row shows the purchase date, a package label built from the entry's vip level,
 * the validity range from start to expiry, the source and the amount. A grey label comes before
 * each value.
 */
package cn.selvolix.tiger.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.OrderInfoListBean;

import java.util.ArrayList;

public class OrderInfoListAdapter extends RecyclerView.Adapter {
    ArrayList<OrderInfoListBean.ListEntity> list;
    public OrderInfoListAdapter(ArrayList<OrderInfoListBean.ListEntity> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the parent's layout params on
        // the row and leaves attaching the row to RecyclerView.
        View contentView = LayoutInflater.from(AppData.getContext()).inflate(R.layout.item_order_info_list, parent, false);
        return new Holder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderInfoListBean.ListEntity listEntity = list.get(position);
        String  combo = null;
        // Levels 0 to 4 map to a string resource, and levels 1 to 4 also get their user count and
        // storage quota in brackets. Any other level leaves combo null, which the concatenation
        // below renders as the text null.
        switch (listEntity.vip) {
            case 0:
                combo = AppData.getContext().getResources().getString(R.string.vip_level_name_zero);
                break;
            case 1:
                combo = AppData.getContext().getResources().getString(R.string.vip_level_name_one) + "（2用户、1G空间、VIP权限）";
                break;
            case 2:
                combo = AppData.getContext().getResources().getString(R.string.vip_level_name_two) + "（10用户、5G空间、VIP权限）";
                break;
            case 3:
                combo =  AppData.getContext().getResources().getString(R.string.vip_level_name_three) + "（50用户、20G空间、VIP权限）";
                break;
            case 4:
                combo = AppData.getContext().getResources().getString(R.string.vip_level_name_four) + "（100用户、100G空间、VIP权限）";
                break;
        }
        // Takes the first eleven characters of the start and expiry times and joins them with 至
        // (to); each time string must be at least eleven characters long.
        String dateDuring = listEntity.startTime.substring(0,11) + "至" + listEntity.expireTime.substring(0,11);
        Holder itemHolder = (Holder) holder;
        // Html.fromHtml renders the label in grey (#666666) and the value after it in the view's
        // default color.
        itemHolder.tvPayTime.setText(Html.fromHtml("<font color='#666666'>购买日期：</font>  " + listEntity.createTime.substring(0,11)));
        itemHolder.tvCombo.setText(Html.fromHtml("<font color='#666666'>套      餐：</font>  " + combo));
        itemHolder.tvDateDuring.setText(Html.fromHtml("<font color='#666666'>期     限：</font>  " + dateDuring));
        itemHolder.tvSrc.setText(Html.fromHtml("<font color='#666666'>来    源：</font>  " + listEntity.src));
        itemHolder.tvAmount.setText(Html.fromHtml("<font color='#666666'>金   额：</font>  " + listEntity.amount));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_pay_time)
        TextView tvPayTime;
        @Bind(R.id.tv_combo)
        TextView tvCombo;
        @Bind(R.id.tv_date_during)
        TextView tvDateDuring;
        @Bind(R.id.tv_src)
        TextView tvSrc;
        @Bind(R.id.tv_amount)
        TextView tvAmount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
