/*
 * Shows a customer list in a RecyclerView, where null entries in the list act as head rows and all
 * other entries as customer rows. getItemViewType maps each position to type 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder wires the click for that
 * type. Both row kinds start a screen through the hosting fragment's startActivityForResult with
 * request code 1, so results come back to that fragment. The adapter keeps the caller's list by
 * reference instead of copying it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.CustomerList;
import cn.selvolix.tiger.ui.activity.crm.CustomerAddEditActivity;
import cn.selvolix.tiger.ui.activity.global.CustomerGroupListActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing list; it may contain null entries, and each one is rendered as a head row.
     */
    private ArrayList<CustomerList.Customer> customerArrayList;

    /**
     * Used to inflate rows and to build the Intents; the customer row click casts it to
     * AppCompatActivity, so it must be one for those clicks to work.
     */
    private Context mContext;

    Fragment mFragment;

    /**
     * Passed unchanged to the group list screen as the payeeType extra.
     */
    String payeeType;

    public CustomerAdapter(Context mContext, Fragment fragment, ArrayList<CustomerList.Customer> customerArrayList, String payeeType){
        this.mContext = mContext;
        this.customerArrayList = customerArrayList;
        this.mFragment = fragment;
        this.payeeType = payeeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the head layout, and any other value
        // inflates the customer row layout.
        RecyclerView.ViewHolder holder = null;
        if(viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_customer_adapter_head, parent, false);
            holder = new HeadViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_pick_payee_manager, parent, false);
            holder = new ViewHolder(v);
        }

        return holder;

    }

    @Override
    public int getItemViewType(int position) {
        CustomerList.Customer customer = customerArrayList.get(position);
        if (customer == null){  // Если попался null в массиве то это шапка
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        // Derives the type again from the entry at this position, so the cast below matches the
        // holder built in onCreateViewHolder as long as the entry's null-ness has not changed.
        if (getItemViewType(position) == 0){
            HeadViewHolder headHolder = (HeadViewHolder) holders;
            headHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomerGroupListActivity.class);
                    intent.putExtra("payeeType", payeeType);
                    mFragment.startActivityForResult(intent, 1);
                }
            });

        } else {
            final ViewHolder holder = (ViewHolder) holders;
            final CustomerList.Customer customer = customerArrayList.get(position);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses the hosting activity's own Intent, redirected to the edit screen, so
                    // any extras it already carries go along with the customer extra.
                    Intent i = ((AppCompatActivity) mContext).getIntent();
                    i.setClass(mContext, CustomerAddEditActivity.class);
                    // The customer object must implement Serializable for this cast to succeed.
                    i.putExtra("customer", (Serializable) customerArrayList.get(position));
                    mFragment.startActivityForResult(i, 1);
                }
            });
            holder.textView.setText(customer.getPartyName());
        }
    }

    @Override
    public int getItemCount() {
        return customerArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_text_item) TextView textView;
        @Bind(R.id.image_view_right_arrow) ImageView ivArrow;
        @Bind(R.id.layout_item) RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_item) RelativeLayout layout;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
