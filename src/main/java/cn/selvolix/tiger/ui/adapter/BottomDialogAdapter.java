/*
 * Renders each string of the bottom menu as one text row, taking the items from the list handed to
 * SuperBaseAdapter.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

/**
 * 底部弹出菜单的选项列表，每行一个文字
 */
public class BottomDialogAdapter extends SuperBaseAdapter<String> {

    public BottomDialogAdapter(List<String> mTList) {
        super(mTList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The text is set on every call,
        // so reused rows show the current item.
        if (convertView == null) {
            convertView = ViewUtil.getContentView(R.layout.item_bottom_dialog);
        }
        ((TextView) convertView.findViewById(R.id.text_view_item)).setText(getItem(position));
        return convertView;
    }
}
