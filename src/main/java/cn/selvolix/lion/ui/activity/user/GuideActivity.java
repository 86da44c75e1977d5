/*
 * A three-page first-run guide. Each page is a prebuilt full-screen, centre-cropped image kept in
 * list_pages and shown through a ViewPager, while three indicator images track progress. Page
 * changes update the indicators and show the guide button only on the last page; tapping the
 * button opens LoginActivity and finishes the guide.
 */
package cn.selvolix.lion.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Fixed at three entries, which must match the three pages added in initView and the cases
	 * handled in onPageSelected.
	 */
	private ImageView[] indicates=new ImageView[3];
	private Button btnGuide;
    private ViewPager pager;
    private List<View> list_pages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	public void initView() {
		setContent(R.layout.lion_activity_guide);
		pager=(ViewPager) findViewById(R.id.pager);
		btnGuide=(Button) findViewById(R.id.btn_guide);
		indicates[0]=(ImageView) findViewById(R.id.indicate1);
		indicates[1]=(ImageView) findViewById(R.id.indicate2);
		indicates[2]=(ImageView) findViewById(R.id.indicate3);
		// The first indicator is set by hand because ViewPager gives no selection callback for the
		// initial page 0.
		indicates[0].setImageResource(R.drawable.lion_indicator_guide_p1);
		
		list_pages=new ArrayList<View>();
		list_pages.add(page(R.drawable.lion_bg_guide_1));
		list_pages.add(page(R.drawable.lion_bg_guide_2));
		list_pages.add(page(R.drawable.lion_bg_guide_3));
		pager.setAdapter(new MyAdapter());
		btnGuide.setOnClickListener(this);
		 pager.setOnPageChangeListener(changeListener);
	}
	
	private ImageView page(int resid){
		ImageView image=new ImageView(this);
		image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(resid);
		return image;
	}
	
	 private ViewPager.OnPageChangeListener changeListener=new ViewPager.OnPageChangeListener() {
			
			public void onPageSelected(int arg0) {
				// The indicators fill up as you go: each page marks its own indicator and every
				// earlier one. Page 1 hides the button and page 2 shows it, so the button appears
				// only on the last page.
				switch (arg0) {
				case 0:
					indicates[0].setImageResource(R.drawable.lion_indicator_guide_p1);
					indicates[1].setImageResource(R.drawable.lion_indicator_guide_n);
					break;
				case 1:
					indicates[0].setImageResource(R.drawable.lion_indicator_guide_p1);
					indicates[1].setImageResource(R.drawable.lion_indicator_guide_p2);
					indicates[2].setImageResource(R.drawable.lion_indicator_guide_n);
					btnGuide.setVisibility(View.GONE);
					break;
				case 2:
					indicates[0].setImageResource(R.drawable.lion_indicator_guide_p1);
					indicates[1].setImageResource(R.drawable.lion_indicator_guide_p2);
					indicates[2].setImageResource(R.drawable.lion_indicator_guide_p3);
					btnGuide.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			public void onPageScrollStateChanged(int arg0) {
				
			}
		};
	/**
	 * Hands out the prebuilt views instead of creating new ones. Each view also serves as its page
	 * key, so isViewFromObject is an identity check.
	 */
	class MyAdapter extends PagerAdapter{

		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(list_pages.get(position));
			return list_pages.get(position);
		}
		
		public int getCount() {
			return list_pages.size();
		}
		
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
		/**
		 * Must remove the same view that instantiateItem added, because a view that still has a
		 * parent cannot be added to the pager again when its page returns.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(list_pages.get(position));
		}
		
	}


	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_guide:
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}


}
