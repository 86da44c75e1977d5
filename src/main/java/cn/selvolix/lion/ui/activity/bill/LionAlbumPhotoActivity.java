/*
 * Shows the bills passed in the launching intent as a full-screen, swipeable image pager that
 * opens at the "position" extra, or page 0 if that extra is absent. Each page is inflated from a
 * layout, and its image is loaded asynchronously from a URL built from the bill's image path. A
 * spinner on the page is hidden once the bitmap arrives. A long press on the photo opens a
 * one-item dialog, and choosing it saves what the view currently draws to storage under a
 * timestamped name.
 */
package cn.selvolix.lion.ui.activity.bill;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.selvolix.lion.bean.LionBillList;
import cn.selvolix.lion.common.util.LionImageUtil;
import cn.selvolix.lion.common.util.LionPageTransformer;
import cn.selvolix.lion.web.LionRequestManager;
import cn.selvolix.lion.widget.HackyViewPager;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ViewUtil;
import cn.selvolix.tiger.widget.imageview.PhotoView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rys.rongnuo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class LionAlbumPhotoActivity extends ActionBarActivity {
	private HackyViewPager pager;
	protected Map<String, String> postParams;
	private ArrayList<LionBillList.Bill> billDetailList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the no-action-bar style is in place before the
		// window decor is created.
		setTheme(R.style.Theme_AppCompat_NoActionBar);
		super.onCreate(savedInstanceState);
		// The intent must carry a serializable list of bills under "picPath", because the page
		// count and every page's URL are read from this list.
		billDetailList = (ArrayList<LionBillList.Bill>) getIntent().getExtras().getSerializable("picPath");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		pager = new HackyViewPager(this);
		pager.setBackgroundColor(getResources().getColor(R.color.black));
		pager.setPageTransformer(true, new LionPageTransformer.DepthPageTransformer());
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return billDetailList.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// instantiateItem returns the page view itself as the key, so an identity check is
				// enough.
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = ViewUtil.getContentView(R.layout.lion_activity_image_view);
				final PhotoView iv = (PhotoView) v.findViewById(R.id.photo);
				final ProgressBar progressBar=(ProgressBar)v.findViewById(R.id.progress_bar);

				// The bill's image path is appended directly to a fixed host prefix, and no
				// separator is added between them.
				ImageUtil.getImageLoader(LionAlbumPhotoActivity.this).loadImage("http://images.example" +
                        billDetailList.get(position).getImgPath(), ImageUtil.defaultavatarOption, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

						// Only this callback hides the spinner and shows the bitmap, since the
						// other three callbacks are empty.
						progressBar.setVisibility(View.GONE);
						iv.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

				iv.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						DialogUtil.show(LionAlbumPhotoActivity.this, "保存图片", new String[] { "保存图片" }, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The drawing cache renders the view as it is currently displayed,
								// so the saved image matches the screen rather than the downloaded
								// file.
								iv.setDrawingCacheEnabled(true);
								Bitmap bitmap = iv.getDrawingCache();
								// The "kk" field is the hour in the 1 to 24 range, so each save
								// within the same second gets the same name.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_kk-mm-ss");
								String picName = sdf.format(new Date()) + ".jpg";
								// The toast appears only when saveBitmap reports success, and it
								// shows the storage directory joined with the file name.
								if (LionImageUtil.saveBitmap(bitmap, picName)) {
									Toast.makeText(LionAlbumPhotoActivity.this, "图片已保存至" + LionImageUtil.SDPATH + picName, Toast.LENGTH_SHORT).show();
								}

							}
						});

						// Returning true consumes the long press, so no click follows it.
						return true;
					}
				});
				container.addView(v);
				return v;
			}
		});

		setContentView(pager);
		// This is called after the adapter is set, so the requested page exists when the pager
		// moves to it.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	protected void executeRequest(Request request) {
		LionRequestManager.addRequest(request, this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
