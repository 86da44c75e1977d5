/*
 * Renders the accounts in a caller-owned subject list as rows of icon and name from
 * item_pick_account, reusing rows through a Holder stored in the view tag. The icon comes from
 * parsing the subject type as an index into Constants.ICONACCOUNTTYPE. Anything that does not map
 * to an entry gets a fallback drawable.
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
import cn.selvolix.tiger.common.support.Constants;

import java.util.ArrayList;

/**
 * 选择账户列表：账户图标和名称
 */
public class PickAccountAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SubjectList.Subject> subjectArrayList;

    public PickAccountAdapter(Context context, ArrayList<SubjectList.Subject> subjectArrayList) {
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
            convertView = View.inflate(context, R.layout.item_pick_account, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SubjectList.Subject subject = subjectArrayList.get(position);
        holder.tvName.setText(subject.getSubjectName());
        // 账户类型对应图标，类型为空或超出图标表时用其他账户图标
        int icon = R.drawable.ic_account_other;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so a missing type also lands in the catch and keeps the fallback icon.
            int subjectType = Integer.parseInt(subject.getSubjectType());
            // This bounds check covers what parsing does not. For a table of length 5, "4" picks
            // entry 4, while "5" or "-1" keep the fallback.
            if (subjectType >= 0 && subjectType < Constants.ICONACCOUNTTYPE.length) {
                icon = Constants.ICONACCOUNTTYPE[subjectType];
            }
        } catch (NumberFormatException e) {
            // 保持默认图标
        }
        // The icon is set on every call, because a recycled row still shows the previous account's
        // icon.
        holder.ivIcon.setImageResource(icon);
        return convertView;
    }

    class Holder {
        @Bind(R.id.image_view_icon)
        ImageView ivIcon;
        @Bind(R.id.account_name)
        TextView tvName;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
