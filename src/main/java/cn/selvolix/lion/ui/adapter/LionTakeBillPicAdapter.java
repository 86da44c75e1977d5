/*
 * Backs a RecyclerView grid of invoice photos that always ends with one extra "add" tile, which
 * launches the camera. setDataRes gives the list and the owning activity and must come first,
 * because the counts, clicks and result launches use both. Photo tiles show the image file, its
 * date and a checkbox. Checking a box updates the item and calls the registered
 * OnCheckBoxLinstener. Tapping a photo opens LionImageViewActivity, and tapping the add tile
 * writes the capture to mCurrentPicFile for the activity to pick up.
 */
package cn.selvolix.lion.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.lion.bean.LionBillPicBean;
import cn.selvolix.lion.business.LionUpLoadManager;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.common.util.LionFileUtil;
import cn.selvolix.lion.common.util.LionImageUtil;
import cn.selvolix.lion.ui.activity.picture.LionImageViewActivity;
import cn.selvolix.lion.ui.activity.picture.LionTakeBillPictureActivity;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.common.util.ToastUtil;

import com.rys.rongnuo.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照拍发票页面适配器
 */
public class LionTakeBillPicAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to LionBillPicBean when bound.
     */
    ArrayList mList;
    /**
     * Set on each camera launch so that the activity can read the captured file once the result
     * returns.
     */
    public File mCurrentPicFile;
    public OnCheckBoxLinstener mLintener;
    /**
     * Assigned only in setDataRes; used to start activities for a result.
     */
    LionTakeBillPictureActivity context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.lion_item_bill_pic, parent, false);
        return new TakeBillPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 marks the trailing add tile and type 1 marks a photo.
        int iten = getItemViewType(position);
        TakeBillPicViewHolder holders = (TakeBillPicViewHolder) holder;
        // The add tile reuses the same layout, hiding the photo part and showing the add part.
        if (iten == 0){
            holders.llLayoutAdd.setVisibility(View.VISIBLE);
            holders.llLayoutPic.setVisibility(View.GONE);
            holders.llLayoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicFromCamera();
                }
            });
        }else{
            // Only photo positions reach this cast, because the last position is the add tile.
            final LionBillPicBean item = (LionBillPicBean) mList.get(position);
            // llLayoutPic is not made visible again here, so a holder first used for the add tile
            // keeps the photo part hidden.
            holders.llLayoutAdd.setVisibility(View.GONE);
            LionImageUtil.getImageLoader(AppData.getContext()).displayImage("file://"+item.getPath(), holders.ivBill, LionImageUtil.defaultOption);
            // The item's date is stored as text and must parse as a long, or NumberFormatException
            // is thrown.
            holders.tvDate.setText(LionDateUtil.transferLongToDate(Long.parseLong(item.getDate())));
            if(item.isShow()){
                holders.mCheckBox.setVisibility(View.VISIBLE);
            }else {
                holders.mCheckBox.setVisibility(View.GONE);
            }
            // drop the listener of a recycled holder so it is not fired for its old item
            holders.mCheckBox.setOnCheckedChangeListener(null);
            // Setting the checked state while no listener is attached keeps this bind from calling
            // the callback.
            holders.mCheckBox.setChecked(item.isChoose());
            holders.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChoose(isChecked);
                    // mLintener must be set through setOnclickCallBack before any box is toggled.
                    mLintener.setOnCheckBoxListener(item,isChecked);
                }
            });
            holders.llLayoutPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppData.getContext(),LionImageViewActivity.class);
                    intent.putExtra("picPath",item.getPath());
                    intent.putExtra("item",item);
                    // Request code 111 lets the activity tell the viewer's result apart from the
                    // camera result.
                    context.startActivityForResult(intent,111);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add tile, so 3 photos give 4 items with the add tile
        // at position 3; a null list gives 0.
        return mList == null ? 0 : mList.size() +1;
    }

    public void setOnclickCallBack(OnCheckBoxLinstener lintener){
        this.mLintener = lintener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the last one, the add tile; for example, with 3
        // photos only position 3 is type 0.
        return mList.size() == position ? 0 :1;
    }

    /**
     * Stores both the list and the activity, then redraws every item.
     */
    public void setDataRes(ArrayList list,LionTakeBillPictureActivity context){
        this.context = context;
        this.mList = list;
        notifyDataSetChanged();
    }
    static class TakeBillPicViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_bill)
        ImageView ivBill;
        @Bind(R.id.checkbox)
        AppCompatCheckBox mCheckBox;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.ll_layout_add)
        LinearLayout llLayoutAdd;
        @Bind(R.id.ll_layout_pic)
        RelativeLayout llLayoutPic;

        public TakeBillPicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnCheckBoxLinstener{
        void setOnCheckBoxListener(LionBillPicBean item,boolean isChoose);
    }

    public void takePicFromCamera() {
        // The camera is launched only when external storage is available; otherwise a toast is
        // shown.
        if (LionFileUtil.hasSDCard()) {
            // The file comes from the upload manager and is passed to the camera as the output
            // location.
            mCurrentPicFile = LionUpLoadManager.getInstance().createPicPath();
            Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPicFile));
            // Request code 2001 is what the activity must match to handle the captured photo in
            // mCurrentPicFile.
            context.startActivityForResult(cIntent, 2001);
        } else {
            ToastUtil.toast("SD卡不存在!");
        }

    }
}
