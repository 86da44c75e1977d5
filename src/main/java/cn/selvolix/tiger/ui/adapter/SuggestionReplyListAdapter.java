/*
 * Lists feedback topics from mList with one row layout, keeping a Holder in each view's tag so
 * recycled rows skip the view lookups. Each row shows the title and a state label. When isUnread
 * is 1 it shows the unread marker and the reply time; otherwise it hides the marker and shows the
 * creation time.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.SuggestionReplyListBean;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

public class SuggestionReplyListAdapter extends SuperBaseAdapter<SuggestionReplyListBean.TopicListEntity> {


    public SuggestionReplyListAdapter(List<SuggestionReplyListBean.TopicListEntity> mTList) {
        super(mTList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = ViewUtil.getContentView(R.layout.item_suggestion_reply);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every field is set on each call, so a recycled row shows nothing left over from its
        // previous topic.
        SuggestionReplyListBean.TopicListEntity itemBean = mList.get(position);

        holder.tvDesc.setText(itemBean.title);
        if(itemBean.isUnread == 1) {
            holder.ivIsRead.setVisibility(View.VISIBLE);
            holder.tvDate.setText(itemBean.replyTime);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows stay
            // aligned.
            holder.ivIsRead.setVisibility(View.INVISIBLE);
            holder.tvDate.setText(itemBean.createTime);
        }

        // Status 0 shows the new-question label and 1 the in-progress label; any other value,
        // negative ones included, shows the closed label.
        if (itemBean.status == 0)
            holder.tvState.setText("新问题");
        else if(itemBean.status == 1)
            holder.tvState.setText("处理中");
        else
            holder.tvState.setText("已关闭");

        return convertView;
    }

    static class Holder {
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.iv_is_read)
        ImageView ivIsRead;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
