/*
 * Shows a paged list of tips fetched from the server and opens a detail page with the tapped
 * item's URL. onCreate attaches TipsAdapter to the inherited list view and requests page one. Pull
 * to refresh reloads from page one and loadMore appends the next page, both through loadData.
 * mList is shared by the adapter, the response callback and the click handler. curPage, inherited
 * from the base class, records which page the next request asks for. Each row is drawn by getView
 * through a ViewHolder filled by its generated binder.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.TipListBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HelpCenterTipsActivityOld extends BaseRefreshListViewActivity implements
        AdapterView.OnItemClickListener {
    private TipsAdapter mAdapter;
    /**
     * Filled only by loadData's success callback; it is cleared on refresh and appended to on
     * paging.
     */
    private ArrayList<TipListBean.ListEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tips_help_center);
        setTitle("融易算课堂");
        Context appContext = AppData.getContext();
        // Sets the current user's isShow flag in the serviceCenter preferences to false; the key
        // includes the user id, so each account keeps its own flag.
        appContext.getSharedPreferences("serviceCenter", Context.MODE_PRIVATE).edit().putBoolean
                ("isShow" +
                UserInfo.getInstance().getUserId(), false).apply();
        Intent intent = getIntent();
        intent.getBundleExtra("bundle");
        mList = new ArrayList<TipListBean.ListEntity>();
        mAdapter = new TipsAdapter();
        // The adapter reads mList directly, so mList must exist before setAdapter asks for the row
        // count.
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        loadData(true);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Passing true restarts at page one and empties the list once the response arrives.
        loadData(true);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Passing false keeps the current page number and the existing rows, so the results are
        // appended.
        loadData(false);
    }

    /**
     * Requests page curPage with the refresh spinner shown. Example: a refresh sets curPage to 1,
     * and a successful response appends page 1 and raises curPage to 2, so the next loadMore asks
     * for page 2. A failed request leaves curPage unchanged, so the same page is asked for again.
     */
    private void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
            ProgressDialogUtil.show(this, "获取数据");
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("curPage", curPage + "");
        NetManager.getInstance().request(postParams, "/mobile/my/adTip!list.do",
                Request.Method.POST, TipListBean.class, new ResponseListener<TipListBean>() {
                    @Override
                    public void success(BaseData<TipListBean> requestData) {
                        if (isRefresh) {
                            // Clearing waits for the response, so the old rows stay visible while
                            // a refresh is in flight.
                            mList.clear();
                        }
                        TipListBean ser = requestData.getT();
                        mList.addAll(ser.getList());
                        mAdapter.notifyDataSetChanged();
                        // loadFinish is evaluated with the page number just loaded, before curPage
                        // is advanced on the next line.
                        handleDate(mList, requestData.getT()
                                .loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<TipListBean> requestData) {
                        super.fail(requestData);
                        // Only the spinner is stopped; mList and curPage stay as they were.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TipsDetailActivity.class);
        // position indexes mList directly, the same way the adapter's getItem does.
        intent.putExtra("url", mList.get(position).getOpenUrl());
        startActivity(intent);
    }


    class TipsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Shows zero rows while mList is null.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList != null ? mList
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Rows are inflated once and then reused; the ViewHolder stored in the tag saves
            // looking up the views again on recycled rows.
            if (convertView == null) {
                convertView = View.inflate(HelpCenterTipsActivityOld.this, R.layout
                        .item_helpe_center_tips, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView
                        .getTag();
            }

            TipListBean.ListEntity listEntity = mList.get(position);
            // createTime is parsed and reformatted with the same pattern, so chargeDate has the
            // form yyyy-MM-dd HH:mm. Its first ten characters are the date, and substring(10)
            // keeps the space and the time.
            Date date = DateUtil.strToDate("yyyy-MM-dd HH:mm", listEntity
                    .getCreateTime());
            String chargeDate = DateUtil.dateToStr("yyyy-MM-dd HH:mm",
                    date);
            // The raw first ten characters, the yyyy-MM-dd part, are compared as strings with
            // DateUtil's yesterday and today values.
            String serviceDate = listEntity.getCreateTime().substring(0, 10);

            String yesterday = DateUtil.getYesterday();
            String today = DateUtil.getToday();
            // Example: a tip created yesterday at 14:30 shows the yesterday label, a space, then
            // the space-prefixed time 14:30. Tips older than yesterday show the full date and
            // time.
            if (yesterday.equals(serviceDate)) {
                viewHolder.mTvDate.setText("昨天 " + chargeDate.substring(10));
            } else if (today.equals(serviceDate)) {
                viewHolder.mTvDate.setText("今天 " + chargeDate.substring(10));
            } else {
                viewHolder.mTvDate.setText(chargeDate);
            }
            viewHolder.mTvTitle.setText(listEntity.getTitle());
            // The banner is shown only for a non-null, non-empty path, which is appended to a
            // fixed base address. Otherwise the image view is set to GONE so the row shrinks. Both
            // branches set visibility because a recycled row may carry the previous item's state.
            if (listEntity.getBannerPicUrl()!=null && !"".equals(listEntity.getBannerPicUrl())) {
                ImageUtil.getImageLoader(AppData.getContext()).displayImage(
                        "https://uc.example" + listEntity.getBannerPicUrl(),
                        viewHolder.mIvBanner, ImageUtil.defaultavatarOption);
                viewHolder.mIvBanner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvBanner.setVisibility(View.GONE);
            }
            viewHolder.mTvDetailDesc.setText(listEntity.getDescription());
            return convertView;
        }

    }

    /**
     * Holds one row's views; the constructor calls ButterKnife.bind, which fills the annotated
     * fields through the generated ViewHolder binder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.iv_banner)
        ImageView mIvBanner;
        @Bind(R.id.tv_detail_desc)
        TextView mTvDetailDesc;
        @Bind(R.id.rl_take_detail)
        RelativeLayout mRlTakeDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
