/*
 * Feeds a ListView with message rows showing a coloured category badge with a short label, the
 * title, the brief, a month-day date and an unread dot. Rows are recycled through a Holder kept in
 * the view tag, so every visible field is set again on each getView call. The unread dot reads a
 * private preferences file named newMessage whose keys are message ids, and lastMessageID is only
 * stored and returned for callers.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.MessageList;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MessageList.Message> messageList;
    /**
     * Held only for callers through the getter and setter; nothing in the adapter reads it.
     */
    private int lastMessageID;

    public int getLastMessageID() {
        return lastMessageID;
    }

    public void setLastMessageID(int lastMessageID) {
        this.lastMessageID = lastMessageID;
    }

    /**
     * Opened through AppData's context rather than the context passed to the constructor.
     */
    private final SharedPreferences mNewMessageSp;

    public MessageAdapter(Context context, ArrayList<MessageList.Message> messageList) {
        this.context = context;
        this.messageList = messageList;
        mNewMessageSp = AppData.getContext().getSharedPreferences("newMessage", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageList.Message message = messageList.get(position);
        Holder holder;
        // A row is inflated only when there is nothing to recycle; its Holder is bound once and
        // stored as the tag, so later calls reuse the looked-up views.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_message_new, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String title = "";
        // Categories 0 to 3 each pick a badge colour and label; any other category sets no
        // background and keeps the label empty.
        switch (message.getMessageCategory()) {
            case 0:
                holder.tvMessageIcon.setBackgroundResource(R.drawable.shape_rectangle_blue_circle);//蓝色的
                title = "升级\n公告";
                break;
            case 1:
                holder.tvMessageIcon.setBackgroundResource(R.drawable.shape_rectangle_dark_blue_circle);//深蓝色的
                title = "通知";
                break;
            case 2:
                holder.tvMessageIcon.setBackgroundResource(R.drawable.shape_rectangle_yellow_circle);//黄色的
                title = "购买\n通知";
                break;
            case 3:
                holder.tvMessageIcon.setBackgroundResource(R.drawable.shape_rectangle_green_circle);//绿色的
                title = "融易算\n课堂";
                break;
        }

        // The dot can only show for messages carrying an open URL or a URL; for those it shows
        // while the id as a decimal string, such as 42 becoming "42", is still a key in the
        // preferences.
        if (TextUtils.isEmpty(message.getOpenUrl()) && TextUtils.isEmpty(message.getUrl())) {
            holder.ivUnread.setVisibility(View.GONE);
        } else {
            if (mNewMessageSp.contains(message.getMessageId() + "")) {
                holder.ivUnread.setVisibility(View.VISIBLE);
            } else {
                holder.ivUnread.setVisibility(View.GONE);
            }
        }
        holder.tvTitle.setText(message.getTitle());
        holder.tvDetail.setText(message.getBrief());
        holder.tvMessageIcon.setText(title);
        // Takes characters 5 to 9, so a time shaped like yyyy-MM-dd HH:mm shows as MM-dd; the
        // string must hold at least ten characters or substring throws.
        holder.tvTime.setText((message.getCreateTime().substring(5, 10)));

        return convertView;
    }

    class Holder {
        @Bind(R.id.ic_message_icon)
        TextView tvMessageIcon;//消息title的标签
        @Bind(R.id.tv_title)
        TextView tvTitle;//消息title
        @Bind(R.id.tv_detail)
        TextView tvDetail;//消息详情
        @Bind(R.id.tv_time)
        TextView tvTime;//时间
        @Bind(R.id.iv_unread)
        ImageView ivUnread;//未读

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
