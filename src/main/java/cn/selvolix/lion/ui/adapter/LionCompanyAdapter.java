/*
 * Feeds a ListView or similar AdapterView from a list of LionUserInfo.Company, one row per company
 * showing its name and contact. getView inflates lion_item_company only when no recycled row is
 * offered, and caches the two TextViews in a ViewHolder stored as the row's tag. Recycled rows
 * reuse that holder, so every call must overwrite both texts.
 */
package cn.selvolix.lion.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvolix.lion.bean.LionUserInfo;

import com.rys.rongnuo.R;

import java.util.ArrayList;

/**
 * 公司列表适配器：每行显示公司名称和联系人
 */
public class LionCompanyAdapter extends BaseAdapter {
    /**
     * Kept by reference: changes to the caller's list show up only after notifyDataSetChanged, and
     * a null list makes getCount throw.
     */
    private ArrayList<LionUserInfo.Company> companyList;
    private Context mcontext;

    public LionCompanyAdapter(Context context, ArrayList<LionUserInfo.Company> companyList) {
        this.companyList = companyList;
        this.mcontext = context;
    }

    /**
     * Returns the same list the adapter draws from, so callers edit it in place.
     */
    public ArrayList<LionUserInfo.Company> getCompanyList() {
        return companyList;
    }

    @Override
    public int getCount() {
        return companyList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LionUserInfo.Company company = companyList.get(position);
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params from the XML.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.lion_item_company, null);
            holder = new ViewHolder();
            holder.companyName = (TextView) convertView.findViewById(R.id.tv_company);
            holder.contact = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // Only rows made by this method carry a ViewHolder tag, so the cast holds for recycled
            // rows.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.companyName.setText(company.getCompanyName());
        holder.contact.setText(company.getContact());
        return convertView;
    }

    static class ViewHolder {
        TextView companyName;
        TextView contact;
    }
}
