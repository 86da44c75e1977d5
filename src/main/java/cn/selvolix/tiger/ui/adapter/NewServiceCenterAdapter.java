/*
 * Fills a list view with cards, one per NewServiceCenterBean, in three layouts: a message card, a
 * single-entry card and a card of up to three entries. getItemViewType chooses the layout from the
 * bean's flag and entry count. getView then inflates or recycles a view of that type through its
 * ButterKnife holder and fills it. getViewTypeCount tells the list view that there are three types
 * to recycle separately. Entry cards open ClassOfZhangWangDetailActivity with the tapped entry,
 * started from the context passed to the constructor.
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
import cn.selvolix.tiger.bean.AdTipListBean;
import cn.selvolix.tiger.bean.MessageList;
import cn.selvolix.tiger.bean.NewServiceCenterBean;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.ui.activity.my.ClassOfZhangWangDetailActivity;
import cn.selvolix.tiger.ui.activity.my.NewHelpCenterActivityV2;

import java.util.ArrayList;
import java.util.List;

/**
 * NewHelpCenterActivityV2的适配器
 */
public class NewServiceCenterAdapter extends BaseAdapter {
    /**
     * Read by getCount, getItem, getItemViewType and getView. The list is held by reference, so
     * the owner must call notifyDataSetChanged after changing it.
     */
    ArrayList<NewServiceCenterBean> mList;
    /**
     * Activity context used to start the detail screen. Inflation and image loading use
     * AppData.getContext() instead.
     */
    Context mContext;

    public NewServiceCenterAdapter(NewHelpCenterActivityV2 result,
                                   ArrayList<NewServiceCenterBean> list) {
        this.mList = list;
        this.mContext = result;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Positions double as ids, so ids do not stay with an entry when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the holder by view type. A fresh convertView is inflated from the matching layout and
     * tagged with a new holder, while a recycled one yields its holder from the tag. The cast is
     * valid only because the list view returns views of the same type, which relies on
     * getViewTypeCount and getItemViewType agreeing. The same type then selects the fill branch.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder = null;
        Holder1 holder1 = null;
        Holder2 holder2 = null;
        final NewServiceCenterBean newServiceCenterBean = mList.get(position);
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(AppData.getContext(), R.layout.item_cardview_message, null);
                mHolder = new Holder(convertView);
                convertView.setTag(mHolder);
            } else if (getItemViewType(position) == 1) {
                convertView = View.inflate(AppData.getContext(), R.layout.item_cardview_tips_one, null);
                holder1 = new Holder1(convertView);
                convertView.setTag(holder1);
            } else if (getItemViewType(position) == 2) {
                convertView = View.inflate(AppData.getContext(), R.layout.item_cardview_more, null);
                holder2 = new Holder2(convertView);
                convertView.setTag(holder2);
            }
        } else {
            if (getItemViewType(position) == 0) {
                mHolder = (Holder) convertView.getTag();
            } else if (getItemViewType(position) == 1) {
                holder1 = (Holder1) convertView.getTag();
            } else if (getItemViewType(position) == 2) {
                holder2 = (Holder2) convertView.getTag();
            }
        }
        if (getItemViewType(position) == 0) {
            MessageList.Message message = newServiceCenterBean.getMessage();
            mHolder.tvMessage.setText(message.getTitle());
            // Takes characters 5 through 10 of the formatted creation time, so formatStrDate must
            // return at least 11 characters or substring throws.
            mHolder.tvDate.setText(DateUtil.formatStrDate(message.getCreateTime()).substring(5, 11));
            // The header date above the card shows the full formatDate output of the same
            // timestamp.
            mHolder.titleDate.setText(DateUtil.formatDate(message.getCreateTime()));
            mHolder.tvServiceType.setText(message.getContent());

            // Message types "0" and "2" hide the detail row and its divider, and any other type,
            // null included, shows them. Both branches set visibility because a recycled view
            // keeps the state of its previous item.
            if ("0".equals(message.getMessageType()) || "2".equals(message.getMessageType())) {
                mHolder.rlTackDetail.setVisibility(View.GONE);
                mHolder.ivDivide.setVisibility(View.GONE);
            } else {
                mHolder.rlTackDetail.setVisibility(View.VISIBLE);
                mHolder.ivDivide.setVisibility(View.VISIBLE);
            }
        } else if (getItemViewType(position) == 1) {
            // Type 1 means the list has exactly one entry, so index 0 is always present here.
            final AdTipListBean.AdTipListEntity listEntity = newServiceCenterBean.getList().get(0);
            // pushTime is used when set, and a null pushTime falls back to createTime, for both
            // the header date and the inner date.
            holder1.mTvDate.setText(DateUtil.formatDate(listEntity.getPushTime() == null ? listEntity.getCreateTime() : listEntity.getPushTime()));
            holder1.innerDate.setText(DateUtil.formatStrDate(listEntity.getPushTime() == null ? listEntity.getCreateTime() : listEntity.getPushTime()).substring(5, 11));
            holder1.mTvTitle.setText(listEntity.getTitle());
            holder1.mTvDetailDesc.setText(listEntity.getDescription());
            // The banner path is appended directly to the fixed host prefix, with no separator
            // added.
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example" + listEntity.getBannerPicUrl(), holder1.mIvBanner, ImageUtil.defaultavatarOption);
            // The listener is replaced on every bind, so a recycled card opens its current entry
            // and not an earlier one. The entry is passed to the detail activity as the extra
            // serviceCenterEntity.
            holder1.mHolder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                    intent.putExtra("serviceCenterEntity", listEntity);
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == 2) {
            // Multi-entry card: index 0 supplies the header date. An empty list shows no rows. A
            // list with exactly 2 entries shows two rows. Any other non-empty size reads indexes
            // 0 to 2, and entries past index 2 are not shown.
            List<AdTipListBean.AdTipListEntity> list = newServiceCenterBean.getList();
            // Rows 0 and 1 are shown for any non-empty list. Row 2 and the divider are set in each
            // branch below, since a recycled card can carry them over from a three-entry item.
            holder2.layoutItem0.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            holder2.layoutItem1.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            if (list.isEmpty()) {
                holder2.mTvDate.setText("");
                holder2.layoutItem2.setVisibility(View.GONE);
                holder2.divideLine.setVisibility(View.GONE);
                // Returns before the date lookup, which would otherwise read index 0 of an empty
                // list.
                return convertView;
            }
            holder2.mTvDate.setText(DateUtil.formatDate(list.get(0).getPushTime() == null ? list.get(0).getCreateTime() : list.get(0).getPushTime()));
            // A size of 1 never reaches this point, since getItemViewType gives it type 1.
            if (list.size() == 2) {
                holder2.layoutItem2.setVisibility(View.GONE);
                holder2.divideLine.setVisibility(View.GONE);
                final AdTipListBean.AdTipListEntity entity0 = list.get(0);
                holder2.tvTitleDesc0.setText(entity0.getTitle());
                ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example" + entity0.getBannerPicUrl(), holder2.ivIcon0, ImageUtil.defaultavatarOption);
                holder2.layoutItem0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                        intent.putExtra("serviceCenterEntity", entity0);
                        mContext.startActivity(intent);
                    }
                });
                final AdTipListBean.AdTipListEntity entity1 = list.get(1);
                holder2.tvTitleDesc1.setText(entity1.getTitle());
                ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example" + entity1.getBannerPicUrl(), holder2.ivIcon1, ImageUtil.defaultavatarOption);
                holder2.layoutItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                        intent.putExtra("serviceCenterEntity", entity1);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // In the three-row layout the divider and row 2 become visible. Each row's entry
                // is held in a final local so that its listener opens that row's entry.
                holder2.divideLine.setVisibility(View.VISIBLE);
                final AdTipListBean.AdTipListEntity entity0 = list.get(0);
                holder2.tvTitleDesc0.setText(entity0.getTitle());
                ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example" + entity0.getBannerPicUrl(), holder2.ivIcon0, ImageUtil.defaultavatarOption);
                final AdTipListBean.AdTipListEntity entity1 = list.get(1);
                holder2.tvTitleDesc1.setText(entity1.getTitle());
                ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example" + entity1.getBannerPicUrl(), holder2.ivIcon1, ImageUtil.defaultavatarOption);
                final AdTipListBean.AdTipListEntity entity2 = list.get(2);
                holder2.tvTitleDesc2.setText(entity2.getTitle());
                ImageUtil.getImageLoader(AppData.getContext()).displayImage("https://images.example" + entity2.getBannerPicUrl(), holder2.ivIcon2, ImageUtil.defaultavatarOption);
                holder2.layoutItem0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                        intent.putExtra("serviceCenterEntity", entity0);
                        mContext.startActivity(intent);
                    }
                });
                holder2.layoutItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                        intent.putExtra("serviceCenterEntity", entity1);
                        mContext.startActivity(intent);
                    }
                });
                holder2.layoutItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ClassOfZhangWangDetailActivity.class);
                        intent.putExtra("serviceCenterEntity", entity2);
                        mContext.startActivity(intent);
                    }
                });
                holder2.layoutItem2.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Covers the three values getItemViewType returns: 0, 1 and 2. The list view keeps one recycle
     * pool per type, so a type outside that range would break recycling.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Flag "0" gives type 0, the message card. Any other flag, null included, reads getList()
     * directly, so that list must not be null. One entry gives type 1, and any other size,
     * including 0, gives type 2. Example: flag "1" with 3 entries gives type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        NewServiceCenterBean newServiceCenterBean = mList.get(position);
        if ("0".equals(newServiceCenterBean.getFlag()))
            itemViewType = 0;
        else {
            List<AdTipListBean.AdTipListEntity> list = newServiceCenterBean.getList();
            if (list.size() == 1)
                itemViewType = 1;
            else
                itemViewType = 2;
        }
        return itemViewType;
    }

    class Holder {
        @Bind(R.id.text_view_message)
        TextView tvMessage;
        @Bind(R.id.text_view_date)
        TextView tvDate;
        @Bind(R.id.text_view_service_type)
        TextView tvServiceType;
        @Bind(R.id.text_view_time)
        TextView tvTime;
        @Bind(R.id.text_view_ID)
        TextView tvID;
        @Bind(R.id.rl_take_detail)
        RelativeLayout rlTackDetail;
        @Bind(R.id.iv_divide)
        ImageView ivDivide;
        @Bind(R.id.tv_date)
        TextView titleDate;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the single-entry card (type 1).
     */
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
     * Holder for the multi-entry card (type 2): three row slots of icon, title and container, plus
     * the header date and the divider.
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

        Holder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
