/*
 * Feeds a list of balance-sheet entries to an Android list as three kinds of rows, chosen by each
 * entry's subject category: a header with a labelled total, a report row with an icon and a
 * coloured amount, and a plain text row. getItemViewType picks the kind. getView inflates the
 * matching layout once and keeps its holder in the view's tag. Later calls reuse that holder when
 * the list hands back a recycled view. Entries are read from the caller's list, which is not
 * copied.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ItemBalanceSheetList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class BalanceSheetAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ItemBalanceSheetList.ItemBalanceSheet> itemList;

    public BalanceSheetAdapter(Context context, ArrayList<ItemBalanceSheetList.ItemBalanceSheet> itemList) {
        this.context = context;
        this.itemList = itemList;
    }


    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover the three values getItemViewType returns, so the list keeps a separate
        // recycle pool for each row kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Category "0" maps to the header (0) and "-1" to the text row (2). Any other value, null
        // included, maps to the report row (1), so "1" gives 1.
        ItemBalanceSheetList.ItemBalanceSheet item = itemList.get(position);
        if ("0".equals(item.getSubjectCate())) {
            return 0;
        }
        if ("-1".equals(item.getSubjectCate())) {
            return 2;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's kind gets assigned; the other two stay unused.
        Holder holder = null;
        Holder2 holder2 = null;
        Holder3 holder3;
        ItemBalanceSheetList.ItemBalanceSheet item = itemList.get(position);

        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(context, R.layout.item_text_parents, null);
                holder2 = new Holder2(convertView);
                convertView.setTag(holder2);
            } else if (getItemViewType(position) == 2) {
                convertView = View.inflate(context, R.layout.item_balance_sheet_text, null);
                holder3=new Holder3(convertView);
                convertView.setTag(holder3);
            } else {
                convertView = View.inflate(context, R.layout.item_report, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
        } else if (getItemViewType(position) == 0) {
            holder2 = (Holder2) convertView.getTag();
        } else if (getItemViewType(position) == 2) {
             holder3 = (Holder3) convertView.getTag();
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (getItemViewType(position) == 0) {
            holder2.tvName.setText(item.getSubjectName());
            double totalAmount = item.getTotalAmount();
            String amount=FmtUtil.fmtAmount(totalAmount);
            // The output of fmtAmount is parsed back into a double for fmtNum. It must therefore
            // be a string that Double.parseDouble accepts, or this line throws
            // NumberFormatException.
            amount = context.getResources().getString(R.string.totalAmount) + FmtUtil.fmtNum(Double.parseDouble(amount));
            holder2.tvAmount.setText(amount);

        } else if (getItemViewType(position) != 2) {
            holder.tvName.setText(item.getSubjectName());
            // The subject type is parsed as an int and used as an index into
            // Constants.ICONACCOUNTTYPE. At or past the array's length, the icon is left as it
            // was.
            if (Integer.parseInt(item.getSubjectType()) < Constants.ICONACCOUNTTYPE.length) {
                holder.ivIcon.setImageDrawable(context.getResources().getDrawable(Constants.ICONACCOUNTTYPE[Integer.parseInt(item.getSubjectType())]));
            }
            holder.tvAmount.setText(FmtUtil.fmtNumber(item.getTotalAmount()));
            // Category "1" shows the amount in green and every other report-row category shows it
            // in red.
            if ("1".equals(item.getSubjectCate())) {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            } else {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            }

            // The background is reset on each bind because the row may be a recycled view.
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }


    /**
     * Views of a report row, inflated from item_report.
     */
    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.image_view_icon)
        ImageView ivIcon;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    class Holder2 {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.tv_amount)
        TextView tvAmount;

        public Holder2(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    class Holder3 {
        @Bind(R.id.list_text_item)
        TextView tvName;
        public Holder3(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
