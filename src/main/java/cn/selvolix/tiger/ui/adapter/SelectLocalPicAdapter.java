/*
 * Shows local images as rows, plus a camera entry, and lets the user tick images up to a shared
 * limit. Selection state lives in static ImageListContent members, so every adapter instance and
 * any other code reading them see the same set. Each row click updates that state and the row's
 * check icon and mask. It then hands the clicked ImageItem to the callback set through
 * setOnItemClickCallBack, which can read bReachMaxNumber to learn whether the limit refused the
 * pick.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ImageItem;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

public class SelectLocalPicAdapter extends SuperBaseAdapter<ImageItem> {

    /**
     * Optional; clicks still update the selection when it is null.
     */
    private ItemClickCallBack mCallBack;
    /**
     * Added to the local selection size in every limit check, so these slots are not available for
     * local picks.
     */
    int webPicSize;

    public SelectLocalPicAdapter(List<ImageItem> mTList,int webPicSize) {
        super(mTList);
        this.webPicSize=webPicSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = ViewUtil.getContentView(R.layout.item_local_pic_select);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Holder itemHolder = holder;
        final ImageItem imageItem = mList.get(position);
        // The camera entry shows only the add layout. Its check icon, mask and image are hidden
        // explicitly so that a recycled row shows no stale picture.
        if (imageItem.isCamera()) {
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);
            holder.ivMask.setVisibility(View.GONE);
            holder.ivBill.setVisibility(View.GONE);
        } else {
            if (ImageListContent.isImageSelected(imageItem.path)) {
                itemHolder.mCheckBox.setImageResource(R.drawable.image_selected);
                holder.ivMask.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mCheckBox.setImageResource(R.drawable.image_unselected);
                holder.ivMask.setVisibility(View.GONE);
            }
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.ivBill.setVisibility(View.VISIBLE);
            // The image loader is given a file URI built from the path.
            ImageUtil.getImageLoader(AppData.getContext()).displayImage("file:///" + imageItem.path,
                    holder.ivBill, ImageUtil.defaultavatarOption);
            holder.llAdd.setVisibility(View.GONE);
        }
        // A new listener is set on every bind because rows are recycled; it captures this
        // position's imageItem and replaces the one left from an earlier item.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imageItem.isCamera()) {
                    if (ImageListContent.isImageSelected(imageItem.path)) {
                        ImageListContent.bReachMaxNumber = false;
                        ImageListContent.toggleImageSelected(imageItem.path);
                        itemHolder.mCheckBox.setImageResource(R.drawable.image_unselected);
                        itemHolder.ivMask.setVisibility(View.GONE);
                    } else {
                        // Example: with a limit of 9 and webPicSize 3, five selected images give 8
                        // < 9 and the pick goes through; six give 9, so nothing is toggled and the
                        // flag is raised instead.
                        if (ImageListContent.SELECTED_IMAGES.size() + webPicSize < Constants.mMaxImageNumber) {
                            ImageListContent.toggleImageSelected(imageItem.path);
                            itemHolder.mCheckBox.setImageResource(R.drawable.image_selected);
                            itemHolder.ivMask.setVisibility(View.VISIBLE);
                        } else {
                            ImageListContent.bReachMaxNumber = true;
                        }
                    }
                } else {
                    // The camera entry changes no selection; it only records whether room remains
                    // for another picture.
                    if (ImageListContent.SELECTED_IMAGES.size() + webPicSize < Constants.mMaxImageNumber) {
                        ImageListContent.bReachMaxNumber = false;
                    } else {
                        ImageListContent.bReachMaxNumber = true;
                    }
                }
                // Runs after every click, including refused ones, so the receiver sees the updated
                // flag.
                if (mCallBack != null) {
                    mCallBack.setOnItemCallBack(imageItem);
                }
            }
        });
        return convertView;
    }

    static class Holder {
        @Bind(R.id.ll_layout_add)
        LinearLayout llAdd;
        @Bind(R.id.iv_bill)
        ImageView ivBill;
        @Bind(R.id.image_checked)
        ImageView mCheckBox;
        @Bind(R.id.image_mask)
        View ivMask;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickCallBack {

        void setOnItemCallBack(ImageItem object);
    }

    public void setOnItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.mCallBack = itemClickCallBack;
    }
}
