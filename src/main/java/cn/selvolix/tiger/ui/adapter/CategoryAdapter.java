/*
 * Backs a ListView of income and expense categories held in a caller-owned ArrayList of
 * SubjectList.Subject. getView inflates item_r_text_pick_manage only when no recycled row is
 * offered, caches the bound views in a Holder kept in the row's tag, and on every call rewrites
 * the text and icon visibility, so a reused row never keeps the previous subject's state. The
 * cancel icon is always hidden and the arrow always shown.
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
import cn.selvolix.tiger.bean.SubjectList;

import java.util.ArrayList;

/**
 * 收入/支出类别列表：子类别(rank 不为 0)缩进显示，每行带进入编辑的箭头
 */
public class CategoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list object the caller passed, not a copy; after adding or removing subjects, the
     * caller must call notifyDataSetChanged to redraw the rows.
     */
    private ArrayList<SubjectList.Subject> subjectArrayList;

    public CategoryAdapter(Context context, ArrayList<SubjectList.Subject> subjectArrayList) {
        this.context = context;
        this.subjectArrayList = subjectArrayList;
    }

    @Override
    public int getCount() {
        return subjectArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectArrayList.get(position);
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
        SubjectList.Subject subject = subjectArrayList.get(position);
        // Rank 0 shows the name as is. Any other rank, whether 1 or 2, gets the same four-space
        // prefix, so only one level of indent exists.
        holder.textView.setText(subject.getRank() != 0 ? "    " + subject.getSubjectName() : subject.getSubjectName());
        holder.ivCancel.setVisibility(View.GONE);
        holder.ivArrow.setVisibility(View.VISIBLE);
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
