/*
 * Shows a four-page swipeable introduction with a row of four indicator dots; the page views are
 * built once in onCreate and handed to the pager by MyAdapter. Swiping highlights the dot for the
 * selected page. Only the last page shows the button that opens LoginActivity and finishes this
 * screen. The indicator list must be bound before onCreate uses it, so binding runs right after
 * setContentView.
 */
package cn.selvolix.tiger.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind({R.id.indicate1, R.id.indicate2, R.id.indicate3, R.id.indicate4})
    List<ImageView> imageViewArrayList;
    /**
     * Holds the four prebuilt page views; a view's index is its pager position.
     */
    List<View> list_pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        pager = (ViewPager) this.findViewById(R.id.pager);
        // Page 0 is shown first, so its dot is highlighted here by hand; the listener reacts only
        // to later page changes.
        imageViewArrayList.get(0).setImageResource(R.drawable.indicator_guide_p4);
        list_pages = new ArrayList<>();
        // The position argument picks each page's text and button visibility in page().
        list_pages.add(page(R.drawable.bg_guide_1, 0));
        list_pages.add(page(R.drawable.bg_guide_2, 1));
        list_pages.add(page(R.drawable.bg_guide_3, 2));
        list_pages.add(page(R.drawable.bg_guide_4, 3));
        pager.setAdapter(new MyAdapter());
        pager.setOnPageChangeListener(changeListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the last page shows this button; finishing keeps the guide off the back stack
            // once login opens.
            case R.id.btn_guide:
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                this.finish();
                break;
        }
    }

    private ViewPager.OnPageChangeListener changeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each case gives the selected dot the highlighted image and the other three
                    // the normal one, e.g. moving to page 2 highlights index 2 and resets 0, 1 and
                    // 3; any other position changes nothing.
                    switch (position) {
                        case 0:
                            imageViewArrayList.get(0).setImageResource(R.drawable.indicator_guide_p4);
                            imageViewArrayList.get(1).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(2).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(3).setImageResource(R.drawable.indicator_guide_n);
                            break;
                        case 1:
                            imageViewArrayList.get(1).setImageResource(R.drawable.indicator_guide_p4);
                            imageViewArrayList.get(2).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(3).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(0).setImageResource(R.drawable.indicator_guide_n);
                            break;
                        case 2:
                            imageViewArrayList.get(2).setImageResource(R.drawable.indicator_guide_p4);
                            imageViewArrayList.get(3).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(0).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(1).setImageResource(R.drawable.indicator_guide_n);
                            break;
                        case 3:
                            imageViewArrayList.get(3).setImageResource(R.drawable.indicator_guide_p4);
                            imageViewArrayList.get(0).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(1).setImageResource(R.drawable.indicator_guide_n);
                            imageViewArrayList.get(2).setImageResource(R.drawable.indicator_guide_n);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };


    private View page(int resId, int position) {
        // Each call inflates a fresh layout, so every entry in list_pages is a distinct view.
        View v = ViewUtil.getContentView(R.layout.activity_guide_page);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_image_bg);
        imageView.setImageResource(resId);
        TextView textView = (TextView) v.findViewById(R.id.tv_desc);
        Button button = (Button) v.findViewById(R.id.btn_guide);
        // The listener is attached on every page, but the button can be tapped only where it is
        // visible.
        button.setOnClickListener(this);
        // Position 3 is the final page: bold light-blue text with a highlighted phrase and a
        // visible button.
        if (position == 3) {
            button.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(getResources().getColor(R.color.md_light_blue_300));
            textView.setText(Html.fromHtml("新用户注册，<font color='#ffa017'> 立享尊贵VIP14天 </font>"));
        } else if (position == 2) {
            // INVISIBLE rather than GONE keeps the button's space in the page layout.
            button.setVisibility(View.INVISIBLE);
            textView.setText("他们都在用");
        } else if (position == 1) {
            button.setVisibility(View.INVISIBLE);
            textView.setText(Html.fromHtml("收支流水、成本利润，<font color='#17b9ff'> 轻松记录 </font>"));
        } else {
            button.setVisibility(View.INVISIBLE);
            textView.setText(Html.fromHtml("财务报表、经营状况，<font color='#17b9ff'> 一目了然 </font>"));
        }
        return v;
    }

    /**
     * Serves the prebuilt views instead of creating pages on demand, and returns each view itself
     * as its page key.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so this relies on destroyItem having removed it
            // before the same position is instantiated again.
            container.addView(list_pages.get(position));
            return list_pages.get(position);
        }

        @Override
        public int getCount() {
            return list_pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the view itself as the key
            // object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view without discarding it; list_pages keeps it for reuse.
            container.removeView(list_pages.get(position));
        }
    }

}
