/*
 * Lists order lines, one row per entry in itemList. getView reuses recycled rows through a Holder
 * stored in the view's tag. It fills each row with the product name, a price*quantity text and
 * their product as the amount.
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
import cn.selvolix.tiger.bean.AgentPodoDetail;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.List;

/**
 * 借货销售单明细：售价*数量 与金额
 */
public class AgentPodoItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, and read on every getCount and getView call, so it must not
     * be null.
     */
    private List<AgentPodoDetail.PodoItemListEntity> itemList;

    public AgentPodoItemAdapter(Context context, List<AgentPodoDetail.PodoItemListEntity> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AgentPodoDetail.PodoItemListEntity item = itemList.get(position);
        Holder holder;
        // Only a fresh inflation creates and binds a Holder. A recycled view already carries its
        // Holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_products_commit, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvName.setText(item.productName);
        // Price goes through fmtNum and quantity through fmtCostNumber, joined by '*'. For
        // example, price 2.5 and quantity 4 show as the two formatted values around '*'.
        holder.tvQuantity.setText(FmtUtil.fmtNum(item.price) + "*" + FmtUtil.fmtCostNumber(item.quantity));
        // The amount is computed here, not read from the entity. Price 2.5 times quantity 4 gives
        // 10.0, which fmtNumber then formats.
        holder.tvAmount.setText(FmtUtil.fmtNumber(item.price * item.quantity));
        return convertView;
    }

    /**
     * The fields are package-private so the binder in the same package can assign them. Being
     * non-static, each Holder also keeps a reference to its adapter.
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
