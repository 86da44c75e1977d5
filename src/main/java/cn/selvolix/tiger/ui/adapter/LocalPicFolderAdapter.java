/*
 * Lists local picture folders as rows, each with a cover thumbnail and the folder name followed by
 * its image count. Rows are inflated through ViewUtil and reused through a Holder stored in the
 * view tag. The backing list mList that getView reads comes from SuperBaseAdapter, which also
 * supplies the other adapter calls.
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
import cn.selvolix.tiger.bean.FolderItem;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.List;

public class LocalPicFolderAdapter extends SuperBaseAdapter<FolderItem> {

    public LocalPicFolderAdapter(List<FolderItem> mTList) {
        super(mTList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = ViewUtil.getContentView(R.layout.item_local_pic_folder);
            holder = new Holder( convertView );
            convertView.setTag( holder );
        } else {
            holder = (Holder) convertView.getTag();
        }

        FolderItem f = mList.get(position);
        // The name is followed by the image count in full-width parentheses, so a folder with 12
        // images reads as its name and then （12）.
        String name = f.name + "（" + f.getNumOfImages() + "）";
        holder.tvName.setText(name);

        ImageUtil.getImageLoader(AppData.getContext()).displayImage("file:///"+f.coverImagePath, holder.ivIcon, ImageUtil.defaultavatarOption);
        return convertView;
    }

    /**
     * Being static, the Holder keeps no reference to the adapter. Its two fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class Holder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }



    }
}
