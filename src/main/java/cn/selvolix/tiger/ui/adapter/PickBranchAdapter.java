/*
 * Lists branches from a caller-owned ArrayList in the same item_r_text_pick_manage row that
 * CategoryAdapter uses, with the views cached in a Holder on the row tag. Each row shows the
 * branch name and always hides the right arrow. The cancel mark appears only for branches whose
 * chosen flag is set.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BranchList;

import java.util.ArrayList;

/**
 * 部门列表：部门名称，已选中的部门显示取消标记
 */
public class PickBranchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BranchList.Branch> branchArrayList;

    public PickBranchAdapter(Context context, ArrayList<BranchList.Branch> branchArrayList) {
        this.context = context;
        this.branchArrayList = branchArrayList;
    }

    @Override
    public int getCount() {
        return branchArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return branchArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_r_text_pick_manage, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        BranchList.Branch branch = branchArrayList.get(position);
        holder.textView.setText(branch.getBranchName());
        // Both visibilities are set on every call because rows are recycled; without the GONE
        // branch, an unchosen branch could inherit a chosen row's mark. Selection lives on the
        // Branch object, so toggle isChosen there and call notifyDataSetChanged to redraw.
        holder.ivCancel.setVisibility(branch.isChosen() ? View.VISIBLE : View.GONE);
        holder.ivArrow.setVisibility(View.GONE);
        return convertView;
    }

    class Holder {
        @Bind(R.id.image_view_cancel)
        ImageView ivCancel;
        @Bind(R.id.list_text_item)
        TextView textView;
        @Bind(R.id.image_view_right_arrow)
        ImageView ivArrow;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
