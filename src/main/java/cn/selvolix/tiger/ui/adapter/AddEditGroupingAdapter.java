/*
 * Lists grouping names as plain strings. The list goes to SuperBaseAdapter, whose getItem supplies
 * each row's text. Rows are inflated from item_add_edit_grouping and recycled through a holder
 * stored in the row's tag.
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

public class AddEditGroupingAdapter extends SuperBaseAdapter<String> {

    public AddEditGroupingAdapter(List<String> mTList) {
        super(mTList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type here is PickGroupingAdapter.Holder, not the Holder nested below. It is
        // created and read back from the tag under that same type, and only its textView is used.
        PickGroupingAdapter.Holder holder = null;
        if (convertView == null) {
            // ViewUtil.getContentView inflates the row, so getView passes it neither a parent nor
            // a context.
            convertView = ViewUtil.getContentView(R.layout.item_add_edit_grouping);
            holder = new PickGroupingAdapter.Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PickGroupingAdapter.Holder) convertView.getTag();
        }
        // Only the text is set on each bind, whether the row is new or recycled.
        holder.textView.setText(getItem(position));
        return convertView;
    }


    /**
     * Holder with three views that its ViewBinder looks up by id: the text, the selection icon and
     * the item layout.
     */
    static class Holder {
        @Bind(R.id.list_text_item)
        TextView textView;
        @Bind(R.id.default_icon)
        ImageView ivSelected;
        @Bind(R.id.layout_item)
        RelativeLayout layout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
