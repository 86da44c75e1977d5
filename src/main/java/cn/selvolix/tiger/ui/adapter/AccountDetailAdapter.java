/*
 * Shows journal entries in one row layout, item_account_detail. Entries with account id -1 become
 * day heading rows and all others become amount rows. The amount colour depends on the entry's
 * sign and action type. The divider under an amount row is sized by what follows it: a 30-pixel
 * gap with no inset before a heading, nothing after the last row, and a 3-pixel line inset 30
 * pixels otherwise.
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
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class AccountDetailAdapter extends BaseAdapter {
    private ArrayList<Journal> itemList;
    private Context context;

    public AccountDetailAdapter(Context context, ArrayList<Journal> itemList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        final Journal journal = itemList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_account_detail, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();

        }
        // A recycled row may come from either kind of entry, so both branches set the amount
        // visibility, name colour and divider explicitly.
        if (journal.getAccountId() != -1) {
            holder.tvAmount.setVisibility(View.VISIBLE);
            //设置金额颜色
            if (journal.getSign() == 1) {   //如果是借方
                if ("0".equals(journal.getActionType()))
                    holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
                else
                    holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
            } else
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
            //设置金额
            holder.tvAmount.setText(FmtUtil.fmtAmount(journal.getAmount() + "", journal.getCurrencyId()));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
            // Looks one entry ahead. The position < size - 1 test guards the get(position + 1)
            // call, so the last row falls through to the branch that hides the divider.
            if (position < itemList.size() - 1 && itemList.get(position + 1).getAccountId() == -1) {
                holder.divider.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
                // Unlike the other branches, this one does not set the divider's background
                // colour.
                lp.height = 30;//设置高度
                lp.setMargins(0, 0, 0, 0);
            } else if (position == itemList.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
                holder.divider.setBackgroundColor(context.getResources().getColor(R.color.image_divider));
                lp.height = 3;//设置高度
                // A 3-pixel line, inset 30 pixels from the left.
                lp.setMargins(30, 0, 0, 0);
            }

            // When the category name is null, the label "初始化" is shown instead.
            holder.tvName.setText(journal.getCategoryName() == null ? "初始化" : journal.getCategoryName());

        } else {//账户ID为-1的是日期行
            holder.tvAmount.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_view_grey));
            holder.divider.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.image_divider));
            lp.setMargins(0, 0, 0, 0);
            lp.height = 3;//设置高度
            // Takes the characters at indices 8 and 9 of the category name and appends 日. A
            // heading entry therefore needs a name of at least 10 characters, or substring throws.
            holder.tvName.setText(journal.getCategoryName().substring(8, 10) + "日");
        }
        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;
        @Bind(R.id.divider)
        ImageView divider;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
