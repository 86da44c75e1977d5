/*
 * Lists users, showing each user's nickname and user id in an item_layout_scm_writer row. Data
 * comes from mList, inherited from SuperBaseAdapter. A new view gets a Holder in its tag, and a
 * recycled view reuses that holder.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserList;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

public class ScmWriterAdapter extends SuperBaseAdapter<UserList.User> {

    public ScmWriterAdapter(List<UserList.User> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = ViewUtil.getContentView(R.layout.item_layout_scm_writer);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        UserList.User user = mList.get(position);
        holder.tvName.setText(user.getNickname());
        // The id is wrapped in a fixed label, so user id 42 shows as "( ID：42)".
        holder.tvID.setText("( ID：" + user.getUserId() + ")");
        return convertView;

    }

    /**
     * Static, so it holds no reference to the adapter; it only keeps the two bound text views.
     */
    static class Holder {
        @Bind(R.id.tv_user_name)
        TextView tvName;
        @Bind(R.id.tv_id)
        TextView tvID;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
