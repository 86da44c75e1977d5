/*
 * Gives subclasses count, item and id lookups over a shared protected list, leaving only getView
 * to implement. A null list counts as zero rows, and item ids equal positions.
 */
package cn.selvolix.tiger.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据 mList，子类只需实现 getView
 */
public abstract class SuperBaseAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    public SuperBaseAdapter(List<T> mTList) {
        this.mList = mTList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
