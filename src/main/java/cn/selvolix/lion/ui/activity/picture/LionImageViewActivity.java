/*
 * Full-screen viewer for one pending bill photo. The caller must pass both the LionBillPicBean as
 * "item" and the image's file path as "picPath". The picture shown comes from picPath, while the
 * delete result returns item's path. Choosing delete only reports that path with RESULT_OK and
 * closes the screen; the file itself stays on disk for the caller to remove.
 */
package cn.selvolix.lion.ui.activity.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.selvolix.lion.bean.LionBillPicBean;
import cn.selvolix.lion.common.util.LionDateUtil;
import cn.selvolix.lion.common.util.LionImageUtil;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.widget.imageview.PhotoView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rys.rongnuo.R;

/**
 * 查看一张待上传的票据照片；菜单删除时把该照片的路径以 "filePath" 返回，由调用页删除文件
 */
public class LionImageViewActivity extends BaseActivity {

    /**
     * Filled by the matching ViewBinder when BaseActivity binds the layout, so these are
     * package-private rather than private.
     */
    @Bind(R.id.photo)
    PhotoView mPhotoView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    private LionBillPicBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.lion_activity_image_view);
        // A missing "item" extra leaves item null and makes the next line throw. Its date must be
        // a string of milliseconds, otherwise parseLong throws NumberFormatException.
        item = (LionBillPicBean) getIntent().getSerializableExtra("item");
        setTitle(LionDateUtil.transferLongToDate(Long.parseLong(item.getDate())));
        LionImageUtil.getImageLoader(AppData.getContext()).displayImage("file://" + getIntent().getStringExtra("picPath"),
                mPhotoView, LionImageUtil.defaultOption, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lion_image_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the delete item is handled here; every other item goes to BaseActivity's handling.
        if (menuItem.getItemId() == R.id.action_delete) {
            Intent intent = new Intent();
            intent.putExtra("filePath", item.getPath());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
