/*
 * Shows books as rows of two texts, the book name on the left and the company name on the right.
 * No holder is kept, so each getView looks the two text views up again in the recycled or new row.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BookInfo;

import java.util.ArrayList;

/**
 * 可复制初始设置的账本列表：账本名称与所属公司
 */
public class BookPickCopyInitAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BookInfo> list;

    public BookPickCopyInitAdapter(Context context, ArrayList<BookInfo> list) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<BookInfo>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the BookInfo itself, unlike getItemId, which returns only the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text_text, parent, false);
        }
        BookInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_view_left)).setText(info.getBookName());
        ((TextView) convertView.findViewById(R.id.text_view_right)).setText(info.getCompanyName());
        return convertView;
    }
}
