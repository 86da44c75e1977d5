/*
 * Full-screen image viewer that shows either a local file or a remote image in a gesture image
 * view and toggles the app bar on each tap. Unless it is opened in audit-only mode, it also offers
 * delete and save actions. Intent extras drive it: "local" picks the path form, "picPath" gives
 * the path, and "mJustAudit" hides the menu. Saving first checks on the main thread that a
 * decodable bitmap exists. It then re-encodes the image as PNG on a worker thread and reports back
 * through mHandler, which hides the progress dialog and shows the outcome.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.widget.imageview.GestureImageView;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageViewActivity extends BaseActivity {

    @Bind(R.id.common_imageview_imageControl)
    GestureImageView mGestureImageView;
    @Bind(R.id.app_bar)
    AppBarLayout mToolbar;
    /**
     * True when the screen is opened only for viewing, in which case the options menu is not
     * inflated.
     */
    private boolean mJustAudit;
    /**
     * For local images this holds a file URI. For remote ones it holds a path that is appended to
     * the image host prefix.
     */
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_image_view);
        mJustAudit = getIntent().getBooleanExtra("mJustAudit", false);
        if (getIntent().getBooleanExtra("local", false)) {
            //本地图片
            picPath = "file:///" + getIntent().getStringExtra("picPath");
        } else {
            picPath = getIntent().getStringExtra("picPath");
        }
        Log.e("picPath", picPath);
        ImageUtil.getImageLoader(AppData.getContext()).displayImage(getIntent().getBooleanExtra("local", false) ? picPath : "https://img.example" + picPath,
                mGestureImageView, ImageUtil.defaultavatarOption);
    }

    @OnClick(R.id.common_imageview_imageControl)
    void showHideToolBar() {
        // Each branch starts its animation and then flips visibility, so the bar alternates
        // between shown and gone on successive taps.
        if (mToolbar.getVisibility() == View.VISIBLE) {
            mToolbar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.toolbar_hide));
            mToolbar.setVisibility(View.GONE);
        } else {
            mToolbar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.toolbar_show));
            mToolbar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In audit mode no menu is inflated, so neither delete nor save is offered. Returning true
        // still lets the (empty) menu be shown.
        if (!mJustAudit) {
            getMenuInflater().inflate(R.menu.menu_image_view, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            // FIN_EDIT authority is required only when the caller set Constants.INTENT_FLAG;
            // otherwise deletion is always allowed. When authority is missing, the screen stays
            // open but the click is still consumed.
            if (!getIntent().getBooleanExtra(Constants.INTENT_FLAG, false)
                    || AuthorityManager.getInstance().isHasAuthority(Constants.FIN_EDIT, this)) {
                // The delete is reported only as RESULT_OK with an Intent that carries no extras.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            return true;
        } else if (id == R.id.action_save) {
            // Save does not return here, so the item also goes on to the superclass handler.
            savePic();

        }
        return super.onOptionsItemSelected(item);
    }

    void savePic() {
        ProgressDialogUtil.show(this, "正在保存");
        // Saved files go into DCIM/Camera on external storage, and the directory is created if it
        // is absent.
        final File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name joins the current millis, an underscore and a random double below 100000,
        // giving something like <millis>_12345.678.png. A same-named file, if any, is removed
        // first.
        final File picFile = new File(dir, System.currentTimeMillis() + "_" + (Math.random() * 100000) + ".png");
        if (picFile.exists()) {
            picFile.delete();
        }
        if (!getIntent().getBooleanExtra("local", false)) {
            //网络图片
            Bitmap bitmap = BitmapFactory.decodeFile(ImageUtil.getImageLoader(AppData.getContext()).getDiscCache().get("https://img.example" + picPath).getPath());
            if (bitmap == null) {
                ProgressDialogUtil.hide();
                ToastUtil.toast("图片正在下载，请稍后");
                return;
            }
        } else if (BitmapFactory.decodeFile(getIntent().getStringExtra("picPath")) == null) {
            ProgressDialogUtil.hide();
            ToastUtil.toast("文件未找到");
            return;
        }

        // Decoding and PNG compression at quality 100 happen off the main thread. The bitmap is
        // decoded again here from the same source rather than reusing the one checked above.
        new Thread() {
            @Override
            public void run() {
                try {
                    FileOutputStream fos = new FileOutputStream(picFile);

                    if (getIntent().getBooleanExtra("local", false)) {
                        //本地图片
                        BitmapFactory.decodeFile(getIntent().getStringExtra("picPath")).compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } else {
                        //网络图片
                        BitmapFactory.decodeFile(ImageUtil.getImageLoader(AppData.getContext()).getDiscCache().get("https://img.example" + picPath).getPath()).compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                    fos.flush();
                    fos.close();
                    // A message whose obj is the absolute path signals success. Both failure paths
                    // send an empty message, whose obj stays null.
                    Message msg = new Message();
                    msg.obj = picFile.getAbsolutePath();
                    mHandler.sendMessage(msg);
                } catch (FileNotFoundException e) {
                    mHandler.sendEmptyMessage(0);
                    e.printStackTrace();
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created on the main thread during field init, so callbacks land there. msg.obj holds the
     * absolute path of the saved file, or is null when the file could not be written.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing in a plain Handler.
            ToastUtil.toast(msg.obj == null ? "文件未找到" : "已保存至:" + msg.obj);
            ProgressDialogUtil.hide();
            return false;
        }
    });
}
