/*
 * Feeds a scrolling list in which each row shows one, two or three tips from an entry's adTipList,
 * and the tip count picks one of three layouts. getItemViewType decides the layout. getView
 * inflates it once, caches a holder in the view's tag, then on every call fills titles, dates and
 * banner images and sets click listeners. Images load through ImageUtil from a fixed host plus
 * each tip's bannerPicUrl. A click starts a detail activity with the clicked tip attached as the
 * "entity" extra.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ClassOfZhangWangBean;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.ui.activity.my.ClassOfZhangWangDetailActivity;
import cn.selvolix.tiger.ui.activity.my.TipsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassOfZhangwangAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list object itself, so getCount and getView read whatever the
     * owner has put in it at the time of the call.
     */
    ArrayList<ClassOfZhangWangBean.ListEntity> mList;
    /**
     * Used only to start detail activities; layouts are inflated with AppData.getContext()
     * instead.
     */
    Context mContext;

    public ClassOfZhangwangAdapter(ArrayList<ClassOfZhangWangBean.ListEntity> mList, Context context) {
        this.mList = mList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever rows are inserted or removed above it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 2. The list keeps one recycle pool
        // per type and hands back a convertView only from the matching pool, which is what makes
        // the tag casts in getView valid.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        // Maps the tip count to a layout: 1 tip gives type 0, 2 gives 1, 3 gives 2. Any other
        // count, for example 4, falls to BaseAdapter's default of 0, so a four-tip entry is drawn
        // with the one-tip layout from its first tip only.
        int type = 0;
        ClassOfZhangWangBean.ListEntity entity = mList.get(position);
        switch (entity.adTipList.size()) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            default:
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the holder matching this row's type gets set; the other two stay null and are never
        // read for this row.
        Holder1 h1 = null;
        Holder2 h2 = null;
        Holder3 h3 = null;

        final ClassOfZhangWangBean.ListEntity item = mList.get(position);

        // A fresh row inflates the layout for its type and stores the new holder as the view's
        // tag, so later reuse skips the id lookups.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(AppData.getContext(), R.layout.item_cardview_tips_one, null);
                h1 = new Holder1(convertView);
                convertView.setTag(h1);
            } else if (getItemViewType(position) == 1) {
                convertView = View.inflate(AppData.getContext(), R.layout.item_cardview_tips_two, null);
                h2 = new Holder2(convertView);
                convertView.setTag(h2);
            } else if (getItemViewType(position) == 2) {
                convertView = View.inflate(AppData.getContext(), R.layout.item_cardview_more, null);
                h3 = new Holder3(convertView);
                convertView.setTag(h3);
            }
        } else {
            // A recycled view comes from the same type's pool, so its tag already holds the holder
            // class for that type.
            if (getItemViewType(position) == 0) {
                h1 = (Holder1) convertView.getTag();
            } else if (getItemViewType(position) == 1) {
                h2 = (Holder2) convertView.getTag();
            } else if (getItemViewType(position) == 2) {
                h3 = (Holder3) convertView.getTag();
            }
        }

        if (getItemViewType(position) == 0) {//取得的是单个的内容ＩＴＥＭ
            final ClassOfZhangWangBean.ListEntity.AdTipListEntity listEntity = item.adTipList.get(0);
            // The shown date is pushTime when present, otherwise createTime; the same fallback is
            // used for every row type.
            h1.mTvDate.setText(DateUtil.formatDate(listEntity.pushTime == null ? listEntity.createTime : listEntity.pushTime));
            // Keeps the six characters at indices 5 to 10 of the formatted string. That string
            // must be at least 11 characters long, or substring throws.
            h1.innerDate.setText(DateUtil.formatStrDate(listEntity.pushTime == null ? listEntity.createTime : listEntity.pushTime).substring(5, 11));
            h1.mTvTitle.setText(listEntity.title);
            h1.mTvDetailDesc.setText(listEntity.description);
            // bannerPicUrl is appended as-is to the fixed host prefix, with no separator added.
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://app-host.example" + listEntity.bannerPicUrl, h1.mIvBanner, ImageUtil.defaultavatarOption);//头部图片

            // The listener is set on every call, not just at inflation. Otherwise a recycled row
            // would still open the tip it showed before. listEntity is final so the anonymous
            // listener can capture it.
            h1.mHolder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                    // The whole tip travels in the "entity" extra, so its type must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("entity", listEntity);
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == 1) {//取得的是２个ｉｔｅｍ的内容
            List<ClassOfZhangWangBean.ListEntity.AdTipListEntity> listEntities = item.adTipList;
            final ClassOfZhangWangBean.ListEntity.AdTipListEntity listEntity0 = listEntities.get(0);
            h2.tvTitleDesc0.setText(listEntity0.title);
            // A two-tip row shows only the first tip's date.
            h2.mTvDate.setText(DateUtil.formatDate(listEntity0.pushTime == null ? listEntity0.createTime : listEntity0.pushTime));
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://app-host.example" + listEntity0.bannerPicUrl, h2.ivIcon0, ImageUtil.defaultavatarOption);

            h2.layoutItem0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                    intent.putExtra("entity", listEntity0);
                    mContext.startActivity(intent);
                }
            });

            // get(1) is in range because type 1 is chosen only when adTipList has exactly two
            // entries.
            final ClassOfZhangWangBean.ListEntity.AdTipListEntity listEntity1 = listEntities.get(1);
            h2.tvTitleDesc1.setText(listEntity1.title);
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://app-host.example" + listEntity1.bannerPicUrl, h2.ivIcon1, ImageUtil.defaultavatarOption);

            h2.layoutItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                    intent.putExtra("entity", listEntity1);
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == 2) {//取得的是３个ｉｔｅｍ的内容
            List<ClassOfZhangWangBean.ListEntity.AdTipListEntity> listEntities = item.adTipList;

            // Type 2 is chosen only for exactly three tips, so indices 0 to 2 all exist.
            final ClassOfZhangWangBean.ListEntity.AdTipListEntity listEntity0 = listEntities.get(0);
            h3.tvTitleDesc0.setText(listEntity0.title);
            h3.mTvDate.setText(DateUtil.formatDate(listEntity0.pushTime == null ? listEntity0.createTime : listEntity0.pushTime));
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://app-host.example" + listEntity0.bannerPicUrl, h3.ivIcon0, ImageUtil.defaultavatarOption);

            final ClassOfZhangWangBean.ListEntity.AdTipListEntity listEntity1 = listEntities.get(1);
            h3.tvTitleDesc1.setText(listEntity1.title);
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://app-host.example" + listEntity1.bannerPicUrl, h3.ivIcon1, ImageUtil.defaultavatarOption);

            final ClassOfZhangWangBean.ListEntity.AdTipListEntity listEntity2 = listEntities.get(2);
            h3.tvTitleDesc2.setText(listEntity2.title);
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://app-host.example" + listEntity2.bannerPicUrl, h3.ivIcon2, ImageUtil.defaultavatarOption);

            // Three-tip rows open TipsDetailActivity, while one- and two-tip rows open
            // ClassOfZhangWangDetailActivity. Each container passes its own captured tip.
            h3.layoutItem0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TipsDetailActivity.class);
                    intent.putExtra("entity", listEntity0);
                    mContext.startActivity(intent);
                }
            });
            h3.layoutItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TipsDetailActivity.class);
                    intent.putExtra("entity", listEntity1);
                    mContext.startActivity(intent);
                }
            });
            h3.layoutItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TipsDetailActivity.class);
                    intent.putExtra("entity", listEntity2);
                    mContext.startActivity(intent);
                }
            });
        }


        // By this point convertView is either the recycled view or the one just inflated for this
        // row's type.
        return convertView;
    }


    static class Holder1 {
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.iv_banner)
        ImageView mIvBanner;
        @Bind(R.id.tv_detail_desc)
        TextView mTvDetailDesc;
        @Bind(R.id.rl_take_detail)
        RelativeLayout mRlTakeDetail;
        @Bind(R.id.ll_holder1)
        LinearLayout mHolder1;
        @Bind(R.id.tv_inner_date)
        TextView innerDate;

        Holder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the two-tip layout, looked up once per inflated row and then reused each time the
     * row is recycled.
     */
    static class Holder2 {

        @Bind(R.id.iv_title)
        ImageView ivIcon0;
        @Bind(R.id.tv_title_desc)
        TextView tvTitleDesc0;

        @Bind(R.id.iv_icon1)
        ImageView ivIcon1;
        @Bind(R.id.tv_detail_desc1)
        TextView tvTitleDesc1;

        @Bind(R.id.layout_item_0)
        RelativeLayout layoutItem0;
        @Bind(R.id.layout_item_1)
        RelativeLayout layoutItem1;


        @Bind(R.id.tv_date)
        TextView mTvDate;

        Holder2(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Views of the three-tip layout: one icon, title text and clickable container per tip, plus
     * one date for the whole row.
     */
    static class Holder3 {

        @Bind(R.id.iv_title)
        ImageView ivIcon0;
        @Bind(R.id.tv_title_desc)
        TextView tvTitleDesc0;

        @Bind(R.id.iv_icon1)
        ImageView ivIcon1;
        @Bind(R.id.tv_detail_desc1)
        TextView tvTitleDesc1;

        @Bind(R.id.iv_icon2)
        ImageView ivIcon2;
        @Bind(R.id.tv_detail_desc2)
        TextView tvTitleDesc2;

        @Bind(R.id.tv_date)
        TextView mTvDate;

        @Bind(R.id.view_divide_line)
        View divideLine;

        @Bind(R.id.layout_item_0)
        RelativeLayout layoutItem0;
        @Bind(R.id.layout_item_1)
        RelativeLayout layoutItem1;
        @Bind(R.id.layout_item_2)
        RelativeLayout layoutItem2;

        Holder3(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
