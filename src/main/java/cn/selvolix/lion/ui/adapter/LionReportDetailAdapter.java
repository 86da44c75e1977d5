/*
 * Shows the lines of a financial report in a ListView with two row layouts: a regular line and a
 * section "bar". The view type of each row comes from the item's isBar string, unless the
 * adapter's type is 2, which draws every row with the regular layout. A regular row shows the line
 * number, the name and two amounts. It also sets the number's corner background, a bottom divider
 * and an expand arrow from the item's cornerType, isBottom, type and isExpand fields. The adapter
 * type also sets which captions the two amount columns get.
 */
package cn.selvolix.lion.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvolix.lion.bean.LionReportDetailList;

import com.rys.rongnuo.R;

import java.util.ArrayList;

public class LionReportDetailAdapter extends BaseAdapter{
    /**
     * Stays null with the one-argument constructor until setReportDetailList is called, and
     * getCount needs it to be set.
     */
    private ArrayList<LionReportDetailList.ReportDetail> reportDetailList;
    private Context mcontext;
    /**
     * Adapter mode: 1 and 2 rewrite the amount column captions, and 2 also forces the regular
     * layout for all rows; 0 keeps the layout's own captions.
     */
    private int type = 0;

    public LionReportDetailAdapter(Context context) {
        this.mcontext = context;
    }

    public LionReportDetailAdapter(Context context, ArrayList<LionReportDetailList.ReportDetail> reportDetailList, int type) {
        this.reportDetailList = reportDetailList;
        this.mcontext = context;
        this.type = type;
    }

    public ArrayList<LionReportDetailList.ReportDetail> getReportDetailList() {
        return reportDetailList;
    }

    public void setReportDetailList(ArrayList<LionReportDetailList.ReportDetail> reportDetailList) {
        this.reportDetailList = reportDetailList;
    }

    @Override
    public int getCount() {
        return reportDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position){
        // isBar must parse to an int from 0 to 3 to match getViewTypeCount; a non-numeric string
        // throws NumberFormatException.
        return Integer.parseInt(reportDetailList.get(position).getIsBar());
    }

    @Override
    public int getViewTypeCount(){
        // Reserves four view types, matching the four cases of the switches in getView, of which
        // only 0 and 1 build a layout.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolderBar holderb = null;
        final LionReportDetailList.ReportDetail reportDetail=reportDetailList.get(position);
        int viewType=0;
        // In mode 2 every row uses the regular layout, even a bar row whose isBar is 1.
        if(type==2){
            viewType=0;
        }else{
            viewType=getItemViewType(position);
        }
        if (convertView == null) {
            // Only types 0 and 1 inflate a layout and store their holder as the view's tag.
            switch(viewType){
                case 0:
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.lion_item_report, null);
                    holder = new ViewHolder();
                    holder.tvNum = (TextView) convertView.findViewById(R.id.num);
                    holder.tvName = (TextView) convertView.findViewById(R.id.category_name);
                    holder.amount1 = (TextView) convertView.findViewById(R.id.start_of_year);
                    holder.amount2 = (TextView) convertView.findViewById(R.id.end_of_year);
                    holder.divider = (ImageView) convertView.findViewById(R.id.end_line);
                    holder.arrow = (ImageView)convertView.findViewById(R.id.arrow);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.lion_item_report_bar, null);
                    holderb = new ViewHolderBar();
                    holderb.tvName = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holderb);
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }

        } else {
            switch(viewType){
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holderb = (ViewHolderBar) convertView.getTag();
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
        switch(viewType){
            case 0:
                // In mode 2 a bar row drawn in the regular layout gets a blank number instead of
                // its line number.
                if(Integer.parseInt(reportDetailList.get(position).getIsBar())!=1){
                    holder.tvNum.setText(""+reportDetail.getLineNo());
                }else{
                    holder.tvNum.setText("");
                }
                holder.tvName.setText(reportDetail.getLineName());
                // The captions live in each row's layout, so they are set again on every bind.
                if(type==1){
                    TextView titleYear = (TextView) convertView.findViewById(R.id.tv_start_of_year);
                    titleYear.setText("本年累计");
                    TextView titleMonth = (TextView) convertView.findViewById(R.id.tv_end_of_year);
                    titleMonth.setText("本月金额");
                }else if(type==2){
                    TextView titleYear = (TextView) convertView.findViewById(R.id.tv_start_of_year);
                    titleYear.setText("本年累计");
                    TextView titleMonth = (TextView) convertView.findViewById(R.id.tv_end_of_year);
                    titleMonth.setText("当月发生");
                }
                // A null amount is shown as empty text rather than the string "null".
                holder.amount1.setText(reportDetail.getTotalAmount()==null?"":reportDetail.getTotalAmount()+"");
                holder.amount2.setText(reportDetail.getAmount()==null?"":reportDetail.getAmount()+"");

                // The number's background depends on cornerType 0 or 1, but an item whose own type
                // is 2 always gets the transparent background.
                if(reportDetail.getCornerType()==0 && reportDetail.getType()!=2){
                    holder.tvNum.setBackgroundResource(R.drawable.lion_bg_report_corner1);
                }else if(reportDetail.getCornerType()==1 && reportDetail.getType()!=2){
                    holder.tvNum.setBackgroundResource(R.drawable.lion_bg_report_corner2);
                }else{
                    holder.tvNum.setBackgroundResource(R.color.transparent);
                }
                // The divider shows only on the bottom line of a group, blue for cornerType 0 and
                // yellow for any other value.
                if (reportDetail.isBottom()){
                    holder.divider.setVisibility(View.VISIBLE);
                    if(reportDetail.getCornerType()==0){
                        holder.divider.setBackgroundResource(R.drawable.lion_divider_blue2);
                    }else{
                        holder.divider.setBackgroundResource(R.drawable.lion_divider_yellow1);
                    }
                }else{
                    holder.divider.setVisibility(View.GONE);
                }
                // Only items whose own type is 1 show an arrow, pointing up when expanded and down
                // when collapsed.
                if(reportDetail.getType()==1){
                    if(reportDetail.isExpand()){
                        holder.arrow.setBackgroundResource(R.drawable.lion_ic_report_up);
                    }else{
                        holder.arrow.setBackgroundResource(R.drawable.lion_ic_report_down);
                    }
                    holder.arrow.setVisibility(View.VISIBLE);
                }else{
                    holder.arrow.setVisibility(View.GONE);
                }
                break;
            case 1:
                holderb.tvName.setText(reportDetail.getLineName());
                break;
            case 2:

                break;

            case 3:
                break;

        }

        return convertView;
    }

    static class ViewHolder {
        TextView  tvNum;
        TextView  tvName;
        TextView  amount1;
        TextView  amount2;
        ImageView divider;
        ImageView arrow;
    }
    static class ViewHolderBar{
        TextView  tvName;
    }
}
