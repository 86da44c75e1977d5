/*
 * Lists users from a caller-owned ArrayList in item_user rows, finding the three TextViews on
 * every getView call instead of caching them. Each row marks the master account and shows the
 * token state. It shows the mobile number, or the email when the mobile is empty.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserList;

import java.util.ArrayList;

/**
 * 用户列表：昵称（主账户标记）、手机或邮箱、令牌状态
 */
public class UserAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UserList.User> list;

    public UserAdapter(Context context, ArrayList<UserList.User> list) {
        this.mContext = context;
        this.list = list;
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
        if (convertView == null) {
            // The row is inflated against parent with attachToRoot false, so the layout's root
            // params apply while the ListView attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
        }
        UserList.User user = list.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvMobile = (TextView) convertView.findViewById(R.id.tv_mobile);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
        tvName.setText("1".equals(user.getIsMaster()) ? user.getNickname() + "（主账户）" : user.getNickname());
        tvMobile.setText(TextUtils.isEmpty(user.getMobile()) ? user.getEmail() : user.getMobile());
        // Setting an empty string, rather than skipping the call, clears any state text a recycled
        // row carries over from a user with the token enabled.
        tvState.setText("ndkey".equals(user.getAuthType()) ? "令牌已启用" : "");
        return convertView;
    }
}
