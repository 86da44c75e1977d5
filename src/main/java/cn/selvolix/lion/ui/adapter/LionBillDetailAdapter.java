/*
 * Shows a list of bills, one row per bill with its name, amount, month and a thumbnail, in a plain
 * ListView adapter. getView builds or reuses a row through ViewHolder, fills it from the bill at
 * that position, and sets a tap handler on the thumbnail. Tapping a thumbnail opens
 * LionAlbumPhotoActivity with the whole bill list and the tapped position. The list and the
 * context come from the constructor and are never replaced.
 */
package cn.selvolix.lion.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvolix.lion.bean.LionBillList;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.common.util.LionImageUtil;
import cn.selvolix.lion.ui.activity.bill.LionAlbumPhotoActivity;

import com.rys.rongnuo.R;

import java.util.ArrayList;

public class LionBillDetailAdapter extends BaseAdapter{
    private ArrayList<LionBillList.Bill> billDetailList;
    private Context mcontext;
    /**
     * Fixed at construction, so every row of one adapter shows or hides the amount and date the
     * same way.
     */
    private int type;//2 hides the amount and date

    public LionBillDetailAdapter(Context context, ArrayList<LionBillList.Bill> billDetailList,int type) {
        this.billDetailList = billDetailList;
        this.mcontext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return billDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return billDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Read before the view is resolved so that both new and recycled rows use the bill at this
        // position.
        final LionBillList.Bill billDetail=billDetailList.get(position);
        if (convertView == null) {
            // Inflated with a null parent, so the layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.lion_item_bill_detail, null);
            holder = new ViewHolder();
            holder.tvName = (TextView)convertView.findViewById(R.id.name);
            holder.tvAmount = (TextView)convertView.findViewById(R.id.amount);
            holder.tvDate = (TextView)convertView.findViewById(R.id.date);
            holder.tallyPic = (ImageView)convertView.findViewById(R.id.tally_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(type==2){
            holder.tvAmount.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
        }
        holder.tvName.setText(billDetail.getAttrName());
        // Concatenating with an empty string turns the numeric amount into text.
        holder.tvAmount.setText("" + billDetail.getAmount());
        // Only the year and month of the OCR time are shown, so two bills from the same month show
        // the same date.
        holder.tvDate.setText(LionDateUtil.getFormatDate(billDetail.getOcrTime(),"yyyy-MM"));
        // The thumbnail path from the bill is appended to a fixed base string to form the image
        // address.
        LionImageUtil.getImageLoader(mcontext).displayImage("http://images.example"+billDetail.getImgThumbPath(), holder.tallyPic, LionImageUtil.defaultOption);
        holder.tallyPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, LionAlbumPhotoActivity.class);
                // Passes the full list, not just this bill, so the photo screen can page through
                // all bills and start at the given position.
                intent.putExtra("picPath", billDetailList);
                intent.putExtra("position", position);
                ((Activity) mcontext).startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView  tvName;
        TextView  tvAmount;
        TextView  tvDate;
        ImageView tallyPic;
    }
}
