/*
 * Lists receivable or payable balances per payee in a RecyclerView and opens a payee's detail
 * screen on tap. Each bind writes the balance as an unsigned number and picks its label and colour
 * from the type and the sign: type 1 uses the receivable labels and any other type uses the
 * payable ones. Negative balances are red and the rest are green. A tap starts
 * ArApPayeeItemActivity for a result with request code 1.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApBalanceList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.arap.ArApPayeeItemActivity;

import java.util.ArrayList;

public class ArApBalanceAdapter extends RecyclerView.Adapter<ArApBalanceAdapter.ViewHolder> {

    private ArrayList<ArApBalanceList.ArApBalance> arApBalanceArrayList;
    private Context mContext;

    /**
     * The value 1 selects the receivable labels; the value is also passed to the detail screen as
     * the "type" extra.
     */
    int type;

    Fragment mFragment;


    public ArApBalanceAdapter(Context mContext, Fragment mFragment, ArrayList<ArApBalanceList.ArApBalance> arApBalanceArrayList, int type) {
        this.mContext = mContext;
        this.arApBalanceArrayList = arApBalanceArrayList;
        this.mFragment = mFragment;
        this.type = type;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_ar_ap_balance, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ArApBalanceList.ArApBalance arApBalance = arApBalanceArrayList.get(position);
        String temp = FmtUtil.fmtNumber(arApBalance.getBalance());
        // A negative balance formats with a leading minus, and removing it leaves the magnitude,
        // because the label and the colour carry the sign instead.
        if (temp.contains("-")) {
            temp = temp.replace("-", "");
        }
        if (type == 1) {
            // A negative balance gets the already-received label (已收余额) in red; any other balance
            // gets the receivable label (应收余额) in green.
            if (arApBalance.getBalance() < 0) {
                holder.mTextViewNameBalance.setText("已收余额");
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));

            } else {
                holder.mTextViewNameBalance.setText("应收余额");
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_green));
            }

        } else {
            if (arApBalance.getBalance() < 0) {
                holder.mTextViewNameBalance.setText("已付余额");
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));
            } else {
                holder.mTextViewNameBalance.setText("应付余额");
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_green));
            }
        }

        holder.tvAmount.setText(temp);
        holder.tvName.setText(arApBalance.getPayeeName());
        // Each bind sets a new listener, replacing the one left from the holder's previous item,
        // so a click always uses the balance bound at that moment.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an AppCompatActivity, because the click casts it to start the
                // activity for a result; that result comes back to the activity with request code
                // 1.
                Intent intent = new Intent(mContext, ArApPayeeItemActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("payeeId", arApBalance.getPayeeId());
                intent.putExtra("payeeName", arApBalance.getPayeeName());
                ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arApBalanceArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;
        @Bind(R.id.text_view_name_balance)
        TextView mTextViewNameBalance;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
