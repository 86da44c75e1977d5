/*
 * Lists staff in a RecyclerView with one row layout, and type decides what a tap does. With type 1
 * the list is a picker: chosen staff show a cancel icon. A tap then returns RESULT_OK to the host
 * activity, with the staff entry as an extra unless it is already chosen, and finishes it. With
 * type 2 rows show an arrow, and a tap has the fragment open StaffAddEditActivity for result code
 * 1 with that staff member.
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
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.ui.activity.set.StaffAddEditActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class PickStaffAdapter extends RecyclerView.Adapter<PickStaffAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<StaffList.Staff> staffArrayList;
    /**
     * 1 for picking, 2 for editing; any other value binds rows with no click listener and no icon
     * changes.
     */
    private int type;
    Fragment mFragment;

    public PickStaffAdapter(Context mContext, Fragment mFragment, ArrayList<StaffList.Staff> staffArrayList, int type) {
        this.mContext = mContext;
        this.staffArrayList = staffArrayList;
        this.type = type;
        this.mFragment = mFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_r_text_pick_manage, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StaffList.Staff staff = staffArrayList.get(position);
        // ivCancel follows each entry's isChosen flag and both branches set it, so a recycled row
        // never keeps a stale icon.
        if (type == 1) {
            if (staff.isChosen()) {
                holder.ivCancel.setVisibility(View.VISIBLE);
            } else {
                holder.ivCancel.setVisibility(View.GONE);
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!staffArrayList.get(position).isChosen()) {
                        intent.putExtra("staff", (Serializable) staffArrayList.get(position));
                    }
                    ((AppCompatActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((AppCompatActivity) mContext).finish();
                }
            });
        } else if (type == 2) {
            // Only made visible, never hidden, which holds because type is fixed for the adapter
            // and every row takes this branch.
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity's own intent is retargeted and reused, so its existing
                    // extras reach StaffAddEditActivity along with the staff entry.
                    Intent i = ((AppCompatActivity) mContext).getIntent();
                    i.setClass(mContext, StaffAddEditActivity.class);
                    i.putExtra("staff", (Serializable) staffArrayList.get(position));
                    mFragment.startActivityForResult(i, 1);
                }
            });
        }

        // Set for every type, including values that match neither branch.
        holder.textView.setText(staff.getPartyName());
    }

    @Override
    public int getItemCount() {
        return staffArrayList.size();
    }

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
