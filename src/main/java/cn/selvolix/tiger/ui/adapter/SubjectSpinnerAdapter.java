/*
 * Feeds a spinner from a list of subjects and builds a new row view from item_subject_spinner_drop
 * on every call, so convertView is never reused. A row whose rank is 1 gets a left indent so it
 * sits under the rows around it, and any other rank sits flush. In the drop-down list, a row with
 * subject id -2 becomes a grey, unindented header. The closed spinner shows every subject, header
 * or not, under the same indent rule, with its text width capped.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.ArrayList;

public class SubjectSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so edits to the caller's list show up after notifyDataSetChanged;
     * getCount and every get call read it directly.
     */
    private ArrayList<SubjectList.Subject> subjectList;

    public SubjectSpinnerAdapter(Context context, ArrayList<SubjectList.Subject> subjectList) {
        this.context = context;
        this.subjectList = subjectList;
    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a subject when the list is
        // reordered.
        return position;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final SubjectList.Subject subject = subjectList.get(position);
        // Header rows skip the rank check, so a header never gets the indent even if its rank is
        // 1.
        if (subject.getSubjectId() != -2) {
            view = ViewUtil.getContentView(R.layout.item_subject_spinner_drop);
            TextView guideTv = (TextView) view.findViewById(R.id.list_text_item);
            guideTv.setText(subject.getSubjectName());
            if (subject.getRank() == 1) {
                // setPadding takes raw pixels, so the 50-pixel indent looks narrower on denser
                // screens.
                view.setPadding(50, 0, 0, 0);
            } else {
                // Resetting the padding to zero keeps the layout's own padding from showing on
                // unindented rows.
                view.setPadding(0, 0, 0, 0);
            }
        } else {
            // Subject id -2 marks a category header row
            view = ViewUtil.getContentView(R.layout.item_subject_spinner_drop);
            view.setBackgroundColor(Color.parseColor("#EFEFEF"));
            TextView tvCate = (TextView) view.findViewById(R.id.list_text_item);
            tvCate.setText(subject.getSubjectName());
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectList.Subject subject = subjectList.get(position);
        View view = null;
        view = ViewUtil.getContentView(R.layout.item_subject_spinner_drop);
        TextView guideTv = (TextView) view.findViewById(R.id.list_text_item);
        // Only the closed spinner caps the text at 8 ems, so a long name there cannot widen the
        // spinner, while drop-down rows show the full name.
        guideTv.setMaxEms(8);
        guideTv.setText(subject.getSubjectName());
        if (subject.getRank() == 1) {
            view.setPadding(50, 0, 0, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
        return view;
    }
}
