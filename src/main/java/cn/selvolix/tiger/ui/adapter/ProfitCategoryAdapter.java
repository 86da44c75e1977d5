/*
 * Fills a list with report category rows in two layouts. Rows whose subject category is "-1" are
 * header rows that show only a name. Every other row is a detail row with a title and a formatted,
 * colored amount. getItemViewType makes the choice, and getView makes it again, first to create or
 * reuse the matching holder and then to fill it. The constructor keeps the caller's list itself,
 * so later changes to that list show up in the rows.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ReportCategoryList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class ProfitCategoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ReportCategoryList.ReportCategory> mReportCategoryList;

    public ProfitCategoryAdapter(Context context, ArrayList<ReportCategoryList.ReportCategory> reportCategoryArrayList) {
        this.context = context;
        this.mReportCategoryList = reportCategoryArrayList;
    }

    @Override
    public int getCount() {
        return mReportCategoryList.size();
    }

    @Override
    public ReportCategoryList.ReportCategory getItem(int position) {
        return mReportCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Has to equal the number of values getItemViewType returns (0 and 1), so the list
        // recycles each view only into a row of the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is compared first, so a null subject category gives type 1 and does not
        // throw.
        if("-1".equals(mReportCategoryList.get(position).getSubjectCate())){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        HolderParent holderParent = null;

        final ReportCategoryList.ReportCategory reportCategory = mReportCategoryList.get(position);

        if (convertView == null) {
            if(getItemViewType(position) == 0){
                convertView = View.inflate(context, R.layout.item_text_parent,null);
                holderParent = new HolderParent(convertView);
                convertView.setTag(holderParent);
            }else{
                convertView = View.inflate(context, R.layout.item_text_text,null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
        }else{
            // The list passes back only a view made for the same type, so the tag holds the holder
            // that matches this branch.
            if(getItemViewType(position) == 0){
                holderParent = (HolderParent)convertView.getTag();
            } else {
                holder = (Holder)convertView.getTag();
            }
        }

        if(getItemViewType(position) == 0){
            holderParent.tvName.setText(reportCategory.getSubjectName());
        } else {
            // A row whose pid is not -1 gets four leading spaces: a subject named "Rent" with pid
            // 5 shows as "    Rent", and with pid -1 it shows as "Rent".
            if (reportCategory.getPid() != -1) {
                holder.tvTitle.setText("    " + reportCategory.getSubjectName());
            } else {
                holder.tvTitle.setText(reportCategory.getSubjectName());
            }
            holder.tvAmount.setText(FmtUtil.fmtNumber(reportCategory.getAmount()));

            // Category "3" is green and any other value, null included, is red. Both branches set
            // a color because a recycled view still has the color of the row it last showed.
            if("3".equals(reportCategory.getSubjectCate())){
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            }else{
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            }
        }

        return convertView;
    }


    /**
     * Detail-row holder; ButterKnife.bind fills its two fields from the item_text_text view when
     * it is created.
     */
    class Holder {
        @Bind(R.id.text_view_left)
        TextView tvTitle;
        @Bind(R.id.text_view_right)
        TextView tvAmount;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }

    class HolderParent {
        @Bind(R.id.text_view_name)
        TextView tvName;

        public HolderParent(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }
}
