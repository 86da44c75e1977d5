/*
 * Shows a feedback conversation from SuperBaseAdapter's mList, using one of two row layouts per
 * message. A message whose userId equals the logged-in user's id is type 0: it is drawn with the
 * question layout and the user's own avatar from UserInfo. Every other message is type 1, drawn
 * with the answer layout and a fixed drawable icon. Each layout keeps its holder in the view tag,
 * and the row type picks which holder class that tag is cast to.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.SuggestionReplyItemBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

public class SuggestionReplyAdapter extends SuperBaseAdapter<SuggestionReplyItemBean.DetailListEntity> {

    public SuggestionReplyAdapter(List<SuggestionReplyItemBean.DetailListEntity> mTList) {
        super(mTList);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView recycle question rows and answer rows separately, so a
        // convertView handed back always has the layout of its position's type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        SuggestionReplyItemBean.DetailListEntity item = mList.get(position);
        // For example, a logged-in id of 42 and an item.userId of 42 give type 0, the user's own
        // message; any other userId gives type 1.
        return UserInfo.getInstance().getUserId().intValue() == item.userId ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderQues holderQues = null;
        HolderAnswer holderAnswer = null;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = ViewUtil.getContentView(R.layout.item_suggstion_reply_ques);
                holderQues = new HolderQues(convertView);
                convertView.setTag(holderQues);
            } else {
                convertView = ViewUtil.getContentView(R.layout.item_suggstion_reply_answ);
                holderAnswer = new HolderAnswer(convertView);
                convertView.setTag(holderAnswer);
            }
        } else {
            // The cast is sound only because of the two view types: a recycled view of type 0
            // always carries a HolderQues tag.
            if (getItemViewType(position) == 0) {
                holderQues = (HolderQues) convertView.getTag();
            } else {
                holderAnswer = (HolderAnswer) convertView.getTag();
            }
        }
        // Text is rebound on every call, recycled or not, so a reused row never keeps the previous
        // message's content or time.
        SuggestionReplyItemBean.DetailListEntity item = mList.get(position);
        if (getItemViewType(position) == 0) {
            holderQues.tvContent.setText(item.content);
            holderQues.tvDate.setText(item.createTime);
            ImageUtil.getImageLoader(AppData.getContext()).displayImage(UserInfo.getInstance().getPic(), holderQues.ivIcon, ImageUtil.roundOption); // 问题头像加载
        } else {
            holderAnswer.tvContent.setText(item.content);
            holderAnswer.tvDate.setText(item.createTime);
            // Every answer row loads the same drawable URI through the image loader, whatever the
            // item holds.
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("drawable://2130903040", holderAnswer.ivIcon, ImageUtil.roundOption);
        }

        return convertView;
    }


    /**
     * Its package-private fields are filled by the matching ViewBinder when ButterKnife.bind runs
     * in the constructor.
     */
    static class HolderQues {
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        public HolderQues(View view) {
            ButterKnife.bind(this, view);
        }
    }


    static class HolderAnswer {
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        public HolderAnswer(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
