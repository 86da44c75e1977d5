/*
 * Feeds a ListView of permission categories, with each row showing the category's name and a
 * summary of the sub-permissions the user holds. getView reuses row views through a Holder1 kept
 * in the view tag and rebuilds the summary on every bind.
 */
package cn.selvolix.tiger.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserAuthorityBean;

import java.util.List;

public class PermissionSettingAdapter extends BaseAdapter {
    List<UserAuthorityBean.AuthorityListEntity> list;
    Activity activity;

    public PermissionSettingAdapter(List<UserAuthorityBean.AuthorityListEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder1 holder1;
        // A fresh row is inflated and gets its holder attached as the tag; a recycled row already
        // carries one.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_permiss_setting_content, null);
            holder1 = new Holder1(convertView);
            convertView.setTag(holder1);
        } else {
            holder1 = (Holder1) convertView.getTag();
        }
        UserAuthorityBean.AuthorityListEntity listEntity = list.get(position);

        List<UserAuthorityBean.AuthorityListEntity.SublistEntity> sublist = listEntity.sublist;
        StringBuilder desc = new StringBuilder();
        for (int i = 0;i<sublist.size();i++) {
            UserAuthorityBean.AuthorityListEntity.SublistEntity sublistEntity = sublist.get(i);
            // Only sub-entries with a non-zero userId count as held and are listed.
            if (sublistEntity.userId != 0) {
                desc.append(sublist.get(i).authorityName).append("、");
            }
        }
        String descStr = desc.toString();
        // Each name is followed by 、, so the final separator is cut off: names A and B build
        // "A、B、" and show as "A、B". With no names held, the description is cleared.
        if (descStr.length() == 0){
            holder1.tvDesc.setText("");
        } else {
            holder1.tvDesc.setText(descStr.substring(0,descStr.length() - 1));
        }
        holder1.tvCategoryName.setText(listEntity.authorityName);
        return convertView;
    }

    static class Holder1 {
        @Bind(R.id.tv_category_name)
        TextView tvCategoryName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_desc)
        TextView tvDesc;

        Holder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
