/*
 * Full-screen viewer for the user's avatar. onCreate sets the layout, binds mPhotoView with
 * ButterKnife and lets content draw behind the status and navigation bars on newer devices. It
 * then wraps the view in a PhotoViewAttacher whose tap closes the screen, and loads the UserInfo
 * picture URL into it. hideSystemUi adds the flags that actually hide both bars.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.widget.imageview.PhotoView;
import cn.selvolix.tiger.widget.imageview.PhotoViewAttacher;

public class PersonInfoHeadPortraitActivity extends AppCompatActivity {
    @Bind(R.id.iv_photo)
    PhotoView mPhotoView;
    private View mDecorView;
    private PhotoViewAttacher mAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_head_portrait);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mDecorView = getWindow().getDecorView();
        // JELLY_BEAN is API 16, so this applies from API 17 on; these layout flags only let
        // content extend under the bars, which stay visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // A tap reported by the attacher on the image finishes the activity, returning to the
        // screen that opened it.
        mAttacher = new PhotoViewAttacher(mPhotoView);
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        //加载原图
        ImageUtil.getImageLoader(AppData.getContext()).displayImage(UserInfo.getInstance().getPic(), mPhotoView, ImageUtil.defaultavatarOptionSmall);

    }

    /**
     * Same API check; besides the layout flags it hides the navigation and status bars, and
     * LAYOUT_STABLE keeps the layout from shifting as the bars appear or vanish.
     */
    private void hideSystemUi() {//隐藏虚拟按键,并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
