/*
 * Shows question entries in two layouts. An entry with no openUrl becomes a header row from
 * item_text_parent. An entry with a URL becomes an item row from item_text_pick_manage. Both kinds
 * show only the entry's title. getItemViewType makes the choice, and getView repeats it to create
 * a holder for a new view or to read it back from a recycled view's tag.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.QuestionList;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<QuestionList.QuestionGroupListEntity.QuestionListEntity> mQuestionList;

    public QuestionAdapter(Context context, ArrayList<QuestionList.QuestionGroupListEntity.QuestionListEntity> questionList) {
        this.context = context;
        this.mQuestionList = questionList;
    }

    @Override
    public int getCount() {
        return mQuestionList.size();
    }

    @Override
    public QuestionList.QuestionGroupListEntity.QuestionListEntity getItem(int position) {
        return mQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Has to match the two values getItemViewType returns, so a header view is never reused
        // for an item row or the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" the same, so both give type 0.
        if (TextUtils.isEmpty(mQuestionList.get(position).openUrl)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        HolderParent holderParent = null;

        final QuestionList.QuestionGroupListEntity.QuestionListEntity question = mQuestionList.get(position);

        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(context, R.layout.item_text_parent, null);
                holderParent = new HolderParent(convertView);
                convertView.setTag(holderParent);
            } else {
                convertView = View.inflate(context, R.layout.item_text_pick_manage, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
        } else {
            // A recycled view always comes from the same type, so its tag holds the holder that
            // was created in the matching branch above.
            if (getItemViewType(position) == 0) {
                holderParent = (HolderParent) convertView.getTag();
            } else {
                holder = (Holder) convertView.getTag();
            }
        }

        // Both kinds of row show the same title field; the only difference is which layout and
        // which holder field receive it.
        if (getItemViewType(position) == 0) {
            holderParent.tvName.setText(question.title);
        } else {
            holder.tvTitle.setText(question.title);
        }

        return convertView;
    }


    class Holder {
        @Bind(R.id.list_text_item)
        TextView tvTitle;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }

    class HolderParent {
        @Bind(R.id.text_view_name)
        TextView tvName;

        public HolderParent(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }
}
