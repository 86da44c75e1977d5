/*
 * Shows a banner of three local drawables that pages itself automatically, above a grid of tiles
 * that open HandleAffairsActivity with an integer "handle_type" extra from 1 to 8. A help icon
 * opens HelpCenterActivity. onCreateView inflates the layout and then builds the banner, so
 * convenientBanner must already be bound when setContent returns. Auto-paging starts in onStart
 * and when the fragment is shown again, and stops in onStop and when the fragment is hidden.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.common.util.LionPageTransformer;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.set.HandleAffairsActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.widget.bannerview.CBViewHolderCreator;
import cn.selvolix.tiger.widget.bannerview.ConvenientBanner;
import cn.selvolix.tiger.widget.bannerview.LocalImageHolderView;
import cn.selvolix.tiger.widget.bannerview.OnItemClickListener;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Arrays;
import java.util.List;

public class HandleAffairsFragment extends BaseFragment {
    /**
     * Paging interval in milliseconds, used when the fragment is shown after being hidden. onStart
     * uses 2000 instead, so the speed depends on which of the two last started the banner.
     */
    private static final long DURING = 5000;
    @Bind(R.id.iv_banner)
    ConvenientBanner convenientBanner;
    private List<String> networkImages;
    private String[] images = {
            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"};
    /**
     * Drawable ids shown as banner pages, in this order. Boxed Integer lets Arrays.asList give a
     * three-element List<Integer> rather than a one-element list holding an int array.
     */
    Integer[] bannerImages = {R.drawable.icon_banner_one, R.drawable.icon_banner_two, R.drawable.icon_banner_three};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.fragment_handle_affairs_new, inflater, container);
        // Must come after setContent, because it dereferences convenientBanner, which stays null
        // until the layout is bound.
        initBanner();

        return contentView;
    }

    private void initBanner() {
        // The creator makes a fresh LocalImageHolderView for each page the banner requests, and
        // the second argument is the data those holders display.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, Arrays.asList(bannerImages))
                //设置两个点图片作为翻页指示器，不设置则没有指示
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
        // Passing true makes the ViewPager draw pages last to first, which ViewPager needs for
        // transformers whose pages overlap, as a depth effect does.
        convenientBanner.getViewPager().setPageTransformer(true, new LionPageTransformer.DepthPageTransformer());
    }

    /**
     * Configures the process-wide Universal Image Loader singleton. Loads run below normal thread
     * priority, only one decoded size per image is kept in memory, disk files are named by an MD5
     * hash, and the newest queued request is served first.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(AppData.getContext())
                .defaultDisplayImageOptions(ImageUtil.defaultavatarOption)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide through fragment transactions do not run onStart or onStop. Without this
        // check, paging would keep running off screen or stay stopped after the fragment is shown.
        if (hidden) {
            convenientBanner.stopTurning();
        } else {
            convenientBanner.startTurning(DURING);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始自动翻页
        convenientBanner.startTurning(2000);
    }

    /**
     * Row-one tiles map to handle_type 1, 2 and 3 in order. For example, tapping item_one_two
     * starts HandleAffairsActivity with handle_type 2. The binder calls this only for these ids,
     * so a case always sets the target class.
     */
    @OnClick({R.id.item_one_one, R.id.item_one_two, R.id.item_one_three})
    void intoItemOne(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_one_one:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 1);
                break;
            case R.id.item_one_two:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 2);
                break;
            case R.id.item_one_three:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 3);
                break;
        }
        startActivity(intent);
    }

    /**
     * Row two continues the numbering with 4, 5 and 6, so item_two_three gives handle_type 6.
     */
    @OnClick({R.id.item_two_one, R.id.item_two_two, R.id.item_two_three})
    void intoItemTwo(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_two_one:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 4);
                break;
            case R.id.item_two_two:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 5);
                break;
            case R.id.item_two_three:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 6);
                break;
        }
        startActivity(intent);
    }

    /**
     * Row three has only two tiles, giving handle_type 7 and 8.
     */
    @OnClick({R.id.item_three_one, R.id.item_three_two})
    void intoItemThree(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_three_one:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 7);
                break;
            case R.id.item_three_two:
                intent.setClass(getActivity(), HandleAffairsActivity.class);
                intent.putExtra("handle_type", 8);
                break;
        }
        startActivity(intent);
    }

    /**
     * Passes a relative page path, not a full URL, under the "url" extra.
     */
    @OnClick(R.id.iv_help)
    void intoHelp() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HelpCenterActivity.class);
        intent.putExtra("url", "/m/question.html");
        startActivity(intent);
    }
}
