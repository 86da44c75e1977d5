/*
 * Feeds menu cells from a list of ServiceWindowBean.ListEntity, each cell showing the entry's
 * icon, loaded by URL, and its service name. getCount pads the count up to a multiple of three,
 * and getView renders every position past the list as a blank cell.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ServiceWindowBean;
import cn.selvolix.tiger.common.util.ImageUtil;

import java.util.ArrayList;

/**
 * 服务窗口的菜单项
 */
public class NewServiceItemAdapter extends BaseAdapter {
    ArrayList<ServiceWindowBean.ListEntity> mList;

    /**
     * The list is held by reference, not copied. A null list makes getCount return 0, so getView
     * is never asked for a cell.
     */
    public NewServiceItemAdapter(ArrayList<ServiceWindowBean.ListEntity> listEntities) {

        mList = listEntities;
    }

    @Override
    public int getCount() {
        // 补足为3的倍数
        int mTotal = 0;
        if (mList != null) {
            // Worked example: 4 entries give 4 % 3 = 1, so 6 cells are shown. 5 entries also give
            // 6, 6 stay 6, and an empty list gives 0.
            if (mList.size() % 3 == 0)
                mTotal = mList.size();
            else if (mList.size() % 3 == 1) {
                mTotal = mList.size() + 2;
            } else if (mList.size() % 3 == 2) {
                mTotal = mList.size() + 1;
            }
        }
        return mTotal;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an entry, so getItem gives callers no list data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(AppData.getContext(), R.layout.service_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Positions past the end of the list are padding cells, and are shown empty.
        if (position < mList.size()) {
            ServiceWindowBean.ListEntity listEntity = mList.get(position);
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example/" + listEntity.iconUrl, mHolder.mServiceItemTv, ImageUtil.mineLogoOption);
            mHolder.tvItemDesc.setText(listEntity.serviceName);
        } else {
            // Recycled cells may still show an earlier entry, so padding cells clear both the
            // image and the text.
            mHolder.mServiceItemTv.setImageDrawable(null);
            mHolder.tvItemDesc.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.service_item_tv)
        ImageView mServiceItemTv;
        @Bind(R.id.tv_item_desc)
        TextView tvItemDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
