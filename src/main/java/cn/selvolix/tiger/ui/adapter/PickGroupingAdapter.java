/*
 * Lists plain strings through SuperBaseAdapter's getView, one item_add_edit_grouping row per
 * string. Rows are reused by keeping a Holder in each row view's tag.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

public class PickGroupingAdapter extends SuperBaseAdapter<String> {
    public PickGroupingAdapter(List<String> mTList) {
        super(mTList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A fresh row is inflated only when no recycled view is passed in. The holder is stored as
        // its tag so later calls skip the id lookups.
        if (convertView == null) {
            convertView = ViewUtil.getContentView(R.layout.item_add_edit_grouping);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getItem comes from SuperBaseAdapter and returns the string at this position of the list
        // given to the constructor.
        holder.textView.setText(getItem(position));
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills its three fields in the
     * constructor.
     */
    static class Holder {
        @Bind(R.id.default_icon)
        ImageView ivSelected;
        @Bind(R.id.list_text_item)
        TextView textView;
        @Bind(R.id.layout_item)
        RelativeLayout layout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
