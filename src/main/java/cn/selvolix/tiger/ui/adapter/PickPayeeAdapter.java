/*
 * Shows payees for picking one and returning it to the calling screen, with header rows held as
 * null entries in the same list. Tapping the header has the fragment open
 * CustomerGroupListActivity for result code 2. Tapping a payee sets RESULT_OK on the host activity
 * and finishes it. The payee goes along as a Serializable extra unless that entry reports
 * isChosen. The cancel icon marks the row whose party id equals chosenID.
 */
package cn.selvolix.tiger.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.ui.activity.global.CustomerGroupListActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class PickPayeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<PayeeList.Payee> payeeArrayList;
    /**
     * Party id of the current selection; only rows with this id show the cancel icon, and a value
     * that matches no party hides it on every row.
     */
    int chosenID;
    /**
     * Starts the customer group screen, so that result comes back to this fragment rather than to
     * the activity.
     */
    Fragment mFragment;
    String payeeType;

    public PickPayeeAdapter(Context mContext, Fragment mFragment, ArrayList<PayeeList.Payee> payeeArrayList, int chosenID, String payeeType) {
        this.mContext = mContext;
        this.payeeArrayList = payeeArrayList;
        this.chosenID = chosenID;
        this.mFragment = mFragment;
        this.payeeType = payeeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0, a null entry, gets the header layout; every other type gets the payee row
        // layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_r_text_pick_manage_head_view, parent, false);
            holder = new HeadViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_pick_payee_manager, parent, false);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the header row
        PayeeList.Payee payee = payeeArrayList.get(position);
        return payee == null ? 0 : 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            HeadViewHolder holdersHead = (HeadViewHolder) holder;
            holdersHead.tvHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CustomerGroupListActivity.class);
                    intent.putExtra("payeeType", payeeType);
                    intent.putExtra("is_pick_customer", true);
                    mFragment.startActivityForResult(intent, 2);
                }
            });
        } else {
            final PayeeList.Payee payee = payeeArrayList.get(position);
            ViewHolder holders = (ViewHolder) holder;
            // Both branches set visibility because holders are recycled. A reused row would
            // otherwise keep a cancel icon left over from an earlier payee.
            if (payee.getPartyId() == chosenID) {
                holders.ivCancel.setVisibility(View.VISIBLE);
            } else {
                holders.ivCancel.setVisibility(View.GONE);
            }
            holders.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // This checks the entry's isChosen flag, not chosenID. A chosen entry returns
                    // RESULT_OK with no payee extra, while an unchosen one is sent back as payee.
                    if (!payeeArrayList.get(position).isChosen()) {
                        intent.putExtra("payee", (Serializable) payeeArrayList.get(position));
                    }
                    ((AppCompatActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((AppCompatActivity) mContext).finish();
                }
            });
            holders.textView.setText(payee.getPartyName());
        }
    }

    @Override
    public int getItemCount() {
        // Includes header entries, since they are null items in this list.
        return payeeArrayList.size();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_item)
        RelativeLayout tvHeadView;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Payee row holder with the name text, cancel icon, arrow and the container that takes the
     * tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view_cancel)
        ImageView ivCancel;
        @Bind(R.id.list_text_item)
        TextView textView;
        @Bind(R.id.image_view_right_arrow)
        ImageView ivArrow;
        @Bind(R.id.layout_item)
        RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
