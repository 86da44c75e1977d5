/*
 * Fills a ListView of account balance rows from a list of ItemAccountBalance entries, using two
 * row layouts. Entries with subject category "0" become name-only headings held by Holder2. All
 * other entries become detail rows with an icon and a coloured amount, held by Holder. getView
 * inflates a row and tags it with a holder only when no recycled view is given; otherwise it reads
 * the holder from the tag. Because of this, the type that getItemViewType reports for a position
 * must match the holder stored on any view recycled into it.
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
import cn.selvolix.tiger.bean.ItemAccountBalanceList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class AccountBalanceAdapter extends BaseAdapter {
    private ArrayList<ItemAccountBalanceList.ItemAccountBalance> itemList;
    private Context context;

    public AccountBalanceAdapter(Context context, ArrayList<ItemAccountBalanceList.ItemAccountBalance> itemList) {
        super();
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
        return 2;
    }//两个条目

    /**
     * Returns 0 only for category "0". Any other value returns 1, including null, since the
     * literal is the receiver of equals.
     */
    @Override
    public int getItemViewType(int position) {
        return "0".equals(itemList.get(position).getSubjectCate()) ? 0 : 1;
    }//0为父节点  1为子节点

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        Holder2 holder2 = null;
        ItemAccountBalanceList.ItemAccountBalance item = itemList.get(position);
        if (convertView == null) {
            // Headings inflate item_text_parent and detail rows inflate item_report. The new
            // holder is stored as the row's tag so later calls can skip the view lookups.
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(context, R.layout.item_text_parent, null);
                holder2 = new Holder2(convertView);
                convertView.setTag(holder2);
            } else {
                convertView = View.inflate(context, R.layout.item_report, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
        } else {
            // Casts the recycled tag to the holder for this position's type. This relies on the
            // list passing back only views of the same type, out of the two declared by
            // getViewTypeCount.
            if (getItemViewType(position) == 0) {
                holder2 = (Holder2) convertView.getTag();
            } else {
                holder = (Holder) convertView.getTag();
            }
        }
        if (getItemViewType(position) == 0) {
            holder2.tvName.setText(item.getSubjectName());
        } else {
            holder.tvName.setText(item.getSubjectName());
            // getSubjectType must parse as an int, or parseInt throws. An index at or beyond the
            // icon table length leaves the ImageView showing whatever drawable it already had.
            if (Integer.parseInt(item.getSubjectType()) < Constants.ICONACCOUNTTYPE.length) {
                holder.ivIcon.setImageDrawable(context.getResources().getDrawable(Constants.ICONACCOUNTTYPE[Integer.parseInt(item.getSubjectType())]));
            }
            //设置金额
            holder.tvAmount.setText(FmtUtil.fmtNumber(item.getDeadTimeBalance()));
            // && binds tighter than ||, so the amount is green for category "1" with a balance of
            // 0 or more, or category "2" with 0 or less. For example, category "2" with -50 is
            // green and with 50 is red. Every other case is red.
            if ("1".equals(item.getSubjectCate()) && item.getDeadTimeBalance() >= 0 || ("2".equals(item.getSubjectCate()) && item.getDeadTimeBalance() <= 0)) {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            } else {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            }
            // The background is set on every bind, whether the row is new or recycled.
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * Holder for heading rows, which show only the subject name.
     */
    class Holder2 {
        @Bind(R.id.text_view_name)
        TextView tvName;

        public Holder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for detail rows: name, formatted amount, background layout and account icon.
     */
    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.image_view_icon)//设置账户的图标
        ImageView ivIcon;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
