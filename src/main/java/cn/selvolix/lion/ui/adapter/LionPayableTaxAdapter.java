/*
 * Shows a list of tax items, each with its name and a formatted amount, for a ListView. getView
 * reuses rows through ViewHolder, formats the amount from the item, and alternates the left-hand
 * image between two drawables by row position. The list can be given to the constructor or swapped
 * later with setCompanyList.
 */
package cn.selvolix.lion.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvolix.lion.bean.LionPayableTaxList;
import cn.selvolix.tiger.common.util.FmtUtil;

import com.rys.rongnuo.R;

import java.util.ArrayList;

public class LionPayableTaxAdapter extends BaseAdapter{
    /**
     * Starts as an empty list so that getCount returns 0 when the one-argument constructor is used
     * and no list has been set yet.
     */
    private ArrayList<LionPayableTaxList.PayableTax> payableTaxList = new ArrayList<>();
    private Context mcontext;

    public LionPayableTaxAdapter(Context context) {
        this.mcontext = context;
    }
    public LionPayableTaxAdapter(Context context, ArrayList<LionPayableTaxList.PayableTax> payableTaxList) {
        this.payableTaxList = payableTaxList;
        this.mcontext = context;
    }
    public ArrayList<LionPayableTaxList.PayableTax> getCompanyList() {
        return payableTaxList;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the ListView to
     * show the new rows.
     */
    public void setCompanyList(ArrayList<LionPayableTaxList.PayableTax> payableTaxList) {
        this.payableTaxList=payableTaxList;
    }

    @Override
    public int getCount() {
        return payableTaxList.size();
    }

    @Override
    public Object getItem(int position) {
        return payableTaxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final LionPayableTaxList.PayableTax mPayableTax=payableTaxList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_payable_tax, null);
            holder = new ViewHolder();
            holder.taxName=(TextView)convertView.findViewById(R.id.tax_name);
            holder.amount=(TextView)convertView.findViewById(R.id.amount);
            holder.leftLine=(ImageView) convertView.findViewById(R.id.iv_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.taxName.setText(mPayableTax.getTaxName());
        // Unboxed in the comparison below, so a null amount throws a NullPointerException.
        Double curBalance = mPayableTax.getAmount();
        if (curBalance < 0) {
            // Puts a space after the minus sign of the formatted text; for example, a result of
            // "-1,200.00" is shown as "- 1,200.00".
            String amount = (FmtUtil.fmtAmount(curBalance) + "").replace("-", "- ");
            holder.amount.setText(amount);
        } else {
            holder.amount.setText(FmtUtil.fmtAmount(curBalance));
        }
        // Even positions (0, 2, 4) get the first drawable and odd positions get the second, so
        // neighbouring rows alternate.
        if (position % 2 == 0) {
            holder.leftLine.setBackgroundResource(R.drawable.lion_ic_item_left1);
        } else {
            holder.leftLine.setBackgroundResource(R.drawable.lion_ic_item_left2);
        }
        return convertView;
    }
    static class ViewHolder{
        TextView taxName;
        TextView amount;
        ImageView leftLine;//列表条目左边的那个图片
    }
}
