/*
 * Shows a help-center screen whose list is read page by page from a local key-value cache, and
 * forwards push notifications to other screens. onCreate hands a push payload to doSkip when one
 * arrives, then starts loadData2. loadData2 reads the highest stored key, works out the page count
 * and loads the page with the highest keys. Each swipe refresh runs loadMores, which puts the next
 * lower page in front. mList, mACacheFile, mCurrenIndex, pageNum and currentLoadTime are shared
 * between the background loaders and the main thread. Three touchable rows open other screens or a
 * popup menu handled by onClick, and list taps go through onItemClick.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTouch;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.MessageList;
import cn.selvolix.tiger.bean.NewServiceCenterBean;
import cn.selvolix.tiger.bean.PushData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ACache;
import cn.selvolix.tiger.common.util.DimensionUtility;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.activity.book.BookManagerActivity;
import cn.selvolix.tiger.ui.activity.report.ReportActivity;
import cn.selvolix.tiger.ui.activity.set.NewServiceItemActivity;
import cn.selvolix.tiger.ui.adapter.NewServiceCenterAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class NewHelpCenterActivityV2 extends BaseRefreshListViewActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Static, so it is shared across instances; doSkip assigns it and uses it to bump the stored
     * newMessage counter.
     */
    private static SharedPreferences newMessage;
    @Bind(R.id.tv_item_service_window)
    TextView tvServiceWindow;
    @Bind(R.id.tv_zhangwang_class)
    TextView tvZhangClass;
    @Bind(R.id.tv_zhangwang_helper)
    TextView tvZhangWHelper;

    private PopupWindow mPopupWindow;
    private LinearLayout mLlLayout;

    Handler mHandler = new Handler();
    private View inflate;
    private ArrayList<NewServiceCenterBean> mList;
    private NewServiceCenterAdapter mCenterAdapter;
    private PushData pushData;
    private Bundle bundle;
    Context context;
    private ACache mACacheFile;
    /**
     * Key of the highest cached item, parsed from "indexKey". Page n covers keys
     * mCurrenIndex-(n-1)*PAGE_SIZE down to mCurrenIndex-n*PAGE_SIZE+1, and the last page runs down
     * to 0.
     */
    private int mCurrenIndex;
    /**
     * Pages already shown. The first load sets it to 1, and each further load increments it before
     * comparing it with pageNum.
     */
    int currentLoadTime;
    private TextView tvUnReadNum;

    /**
     * Items per page; pageNum is the cached item count divided by this, rounded up.
     */
    private static final int PAGE_SIZE = 4;
    int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_v2_newhelp_center);

        //判断是推送跳转还是直接启动
        bundle = getIntent().getBundleExtra("bundle");
        pushData = (PushData) getIntent().getSerializableExtra("pushData");
        // Both extras must be present for the push route. context is set here because doSkip
        // builds its intent from it, and the activity still goes on to load its own list
        // afterwards.
        if (bundle != null && pushData != null) {
            context = this;
            doSkip();
        }

        // Runs asynchronously. Its onPostExecute runs on the main thread only after onCreate
        // returns, so the list setup below is already done by then.
        loadData2(false);
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(0);
        // The list stays hidden until the delayed runnable in loadData2 reveals it once data has
        // arrived.
        mListView.setVisibility(View.GONE);
        mListView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
        // The footer adds one row past the data rows, which onItemClick has to skip.
        View footview = View.inflate(this, R.layout.list_view_footview, null);
        mListView.addFooterView(footview);
        initView();
    }

    private void initView() {

        // The popup content is inflated once and reused by every PopupWindow built in
        // zhangwangHelper; its three rows all report to onClick.
        inflate = View.inflate(this, R.layout.popup_window_zhangwang_helper, null);
        inflate.findViewById(R.id.tv_problem).setOnClickListener(this);
        inflate.findViewById(R.id.tv_mess_center).setOnClickListener(this);
        inflate.findViewById(R.id.tv_online_kefu).setOnClickListener(this);

        mLlLayout = (LinearLayout) inflate.findViewById(R.id.ll_layout);

        tvUnReadNum = (TextView) inflate.findViewById(R.id.tv_unread_num);

    }

    @Override
    public void onRefresh() {
        // A refresh gesture pages further back through the cache instead of reloading from the
        // start.
        loadMores();
    }

    /**
     * With loadMore false it shows a progress dialog and loads the first page. With true it adds
     * the next page into mList in place. Either way a non-null result gets a fresh adapter.
     */
    public void loadData2(final boolean loadMore) {

        if (!loadMore) {
            ProgressDialogUtil.show(this, getResources().getString(R.string.data_load_more));
        }

        new AsyncTask<String, Integer, ArrayList<NewServiceCenterBean>>() {

            @Override
            protected ArrayList<NewServiceCenterBean> doInBackground(String... params) {

                if (!loadMore) {
                    // mACacheFile is kept in a field because every later page load reads from the
                    // same cache.
                    ACache aCacheIndex = ACache.get(AppData.getContext(), "FILE_PUSH_DATA_INDEX");
                    mACacheFile = ACache.get(AppData.getContext(), "FILE_PUSH_DATA");
                    final String index = aCacheIndex.getAsString("indexKey");

                    Log.e("index", "" + index);

                    // No index means nothing is cached, so the method falls through to return null
                    // and onPostExecute shows the no-data view.
                    if (index != null) {
                        currentLoadTime = 1;
                        mList = new ArrayList<NewServiceCenterBean>();
                        mCurrenIndex = Integer.parseInt(index);
                        // Ceiling division of the item count by PAGE_SIZE. With index 9 there are
                        // 10 items and 10 % 4 is 2, so pageNum is 10 / 4 + 1 = 3. With index 7, 8
                        // % 4 is 0, so pageNum is 2.
                        if ((mCurrenIndex + 1) % PAGE_SIZE == 0) pageNum = (mCurrenIndex + 1) / PAGE_SIZE;
                        else pageNum = (mCurrenIndex + 1) / PAGE_SIZE + 1;

                        // With more than one page only the top PAGE_SIZE keys are read, which for
                        // index 9 is 9, 8, 7, 6. Otherwise every key down to 0 is read.
                        if (pageNum > 1) {
                            NewServiceCenterBean bean;
                            ArrayList<NewServiceCenterBean> tempList = new ArrayList<NewServiceCenterBean>();
                            for (int i = mCurrenIndex; i > mCurrenIndex - PAGE_SIZE; i--) {
                                bean = (NewServiceCenterBean) mACacheFile.getAsObject(i + "");
                                tempList.add(bean);
                            }
                            // Keys are read downward, so reversing puts the page in ascending key
                            // order, for example 6, 7, 8, 9.
                            Collections.reverse(tempList);
                            mList.addAll(0, tempList);
                        } else {
                            NewServiceCenterBean bean;
                            ArrayList<NewServiceCenterBean> tempList = new ArrayList<NewServiceCenterBean>();
                            for (int i = mCurrenIndex; i >= 0; i--) {
                                bean = (NewServiceCenterBean) mACacheFile.getAsObject(i + "");
                                tempList.add(bean);
                            }
                            Collections.reverse(tempList);
                            mList.addAll(0, tempList);
                        }
                        return mList;
                    }
                } else {
                    // Uses the same page formula as loadMores, but adds to the front of the
                    // existing mList rather than building a new list.
                    currentLoadTime++;
                    // Past the last page nothing is read, and the null result leads to the
                    // no-more-data toast.
                    if (currentLoadTime > pageNum) {
                        Log.e("数据", "没有更多数据");
                        return null;
                    } else if (currentLoadTime < pageNum) {
                        // A middle page reads a full PAGE_SIZE keys. The last page, where
                        // currentLoadTime equals pageNum, instead runs down to key 0 and may be
                        // shorter.
                        NewServiceCenterBean bean;
                        ArrayList<NewServiceCenterBean> tempList = new ArrayList<NewServiceCenterBean>();
                        for (int i = mCurrenIndex - (currentLoadTime - 1) * PAGE_SIZE; i > mCurrenIndex - currentLoadTime * PAGE_SIZE; i--) {
                            bean = (NewServiceCenterBean) mACacheFile.getAsObject(i + "");
                            tempList.add(bean);
                        }
                        Collections.reverse(tempList);
                        mList.addAll(0, tempList);
                    } else {
                        NewServiceCenterBean bean;
                        ArrayList<NewServiceCenterBean> tempList = new ArrayList<NewServiceCenterBean>();
                        for (int i = mCurrenIndex - (currentLoadTime - 1) * PAGE_SIZE; i >= 0; i--) {
                            bean = (NewServiceCenterBean) mACacheFile.getAsObject(i + "");
                            tempList.add(bean);
                        }
                        Collections.reverse(tempList);
                        mList.addAll(0, tempList);
                    }
                    return mList;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final ArrayList<NewServiceCenterBean> result) {
                // Null means either no cache on the first load or no further page. The first case
                // shows the no-data layout on a white background and the second shows a toast.
                // Both stop the refresh indicator and dismiss the dialog at once.
                if (result == null) {
                    if (loadMore) {
                        ToastUtil.toast("没有更多数据");
                    } else {
                        layoutNoData.setVisibility(View.VISIBLE);
                        llBg.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    swipe.setRefreshing(false);
                    ProgressDialogUtil.dismiss();
                } else {
                    llBg.setBackgroundColor(getResources().getColor(R.color.listview_bg));
                    mCenterAdapter = new NewServiceCenterAdapter(NewHelpCenterActivityV2.this, result);
                    mListView.setAdapter(mCenterAdapter);
                    mCenterAdapter.notifyDataSetChanged();
                    // Position result.size() is the footer row, so the scroll targets the end of
                    // the list, next to the highest keys.
                    setListViewPos(result.size());

                    // Stopping the spinner, dismissing the dialog and revealing the list all wait
                    // 600 ms after the adapter is set, and the list stays GONE until then.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipe.setRefreshing(false);
                            ProgressDialogUtil.dismiss();
                            mListView.setVisibility(View.VISIBLE);
                        }
                    }, 600);

                    handleDate(result, false);
                    super.onPostExecute(result);
                }
            }
        }.execute();
    }

    public void loadMores() {

        new AsyncTask<String, Integer, ArrayList<NewServiceCenterBean>>() {

            @Override
            protected ArrayList<NewServiceCenterBean> doInBackground(String... params) {

                // With index 9 and pageNum 3, the second call reads keys 5 down to 2 and the third
                // reads 1 and 0. A fourth call finds currentLoadTime 4 above pageNum and returns
                // null.
                currentLoadTime++;
                ArrayList<NewServiceCenterBean> newList = null;
                if (currentLoadTime > pageNum) {
                    Log.e("数据", "没有更多数据");
                    return null;
                } else if (currentLoadTime < pageNum) {
                    NewServiceCenterBean bean;
                    ArrayList<NewServiceCenterBean> tempList = new ArrayList<NewServiceCenterBean>();
                    for (int i = mCurrenIndex - (currentLoadTime - 1) * PAGE_SIZE; i > mCurrenIndex - currentLoadTime * PAGE_SIZE; i--) {
                        bean = (NewServiceCenterBean) mACacheFile.getAsObject(i + "");
                        tempList.add(bean);
                    }
                    Collections.reverse(tempList);
                    // The lower page goes in front of the current items in a new list, keeping
                    // ascending keys throughout, for example 2..5 followed by 6..9. mList itself
                    // is replaced only on the main thread in onPostExecute.
                    tempList.addAll(mList);
                    newList = tempList;
                } else {
                    NewServiceCenterBean bean;
                    ArrayList<NewServiceCenterBean> tempList = new ArrayList<NewServiceCenterBean>();
                    for (int i = mCurrenIndex - (currentLoadTime - 1) * PAGE_SIZE; i >= 0; i--) {
                        bean = (NewServiceCenterBean) mACacheFile.getAsObject(i + "");
                        tempList.add(bean);
                    }
                    Collections.reverse(tempList);
                    tempList.addAll(mList);
                    newList = tempList;
                }
                return newList;
            }

            @Override
            protected void onPostExecute(final ArrayList<NewServiceCenterBean> result) {
                // Unlike loadData2, the spinner stops before the result is checked, and no scroll
                // or delayed step follows.
                swipe.setRefreshing(false);
                if (result == null) {
                    ToastUtil.toast("没有更多数据");
                } else {
                    // Storing the merged list keeps onItemClick positions and the next page load
                    // in step with what the adapter shows.
                    mList = result;
                    mCenterAdapter = new NewServiceCenterAdapter(NewHelpCenterActivityV2.this, result);
                    mListView.setAdapter(mCenterAdapter);
                    mCenterAdapter.notifyDataSetChanged();
                    handleDate(result, false);
                    super.onPostExecute(result);
                }
            }
        }.execute();
    }


    private void setListViewPos(int pos) {
        // smoothScrollToPosition is available from API level 8; older versions jump to the row
        // with setSelection instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mListView.smoothScrollToPosition(pos);
        } else {
            mListView.setSelected(true);
            mListView.setSelection(pos);
        }
    }

    @OnTouch(R.id.tv_item_service_window)
    boolean serviceWoindow(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tvServiceWindow.setTextColor(getResources().getColor(R.color.service_center_p));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tvServiceWindow.setTextColor(getResources().getColor(R.color.service_center_n));

                Intent intent = new Intent(NewHelpCenterActivityV2.this, NewServiceItemActivity.class);
                startActivity(intent);
                break;
        }
        return true;
    }

    @OnTouch(R.id.tv_zhangwang_class)
    boolean zhangWangClass(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tvZhangClass.setTextColor(getResources().getColor(R.color.service_center_p));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tvZhangClass.setTextColor(getResources().getColor(R.color.service_center_n));
                Intent intent = new Intent(NewHelpCenterActivityV2.this, HelpCenterTipsActivity.class);
                startActivity(intent);
                break;
        }
        return true;
    }

    @OnTouch(R.id.tv_zhangwang_helper)
    boolean zhangwangHelper(TextView view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            //手指弹起
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //设置Drawableleft左图标
                Drawable drawables = getResources().getDrawable(R.drawable.buttom_left);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first.
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                tvZhangWHelper.setCompoundDrawables(drawables, null, null, null);
                tvZhangWHelper.setTextColor(getResources().getColor(R.color.service_center_n));

                //弹出popupwindow
                mPopupWindow = new PopupWindow(inflate, view.getMeasuredWidth() - DimensionUtility.dip2px(this, 10), ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
                int location[] = new int[2];
                view.getLocationOnScreen(location);
                // Measuring with spec 0 (unspecified) gives the content's natural height before it
                // is shown. The y position is the row's top on screen minus that height, so the
                // popup sits directly above the row, and the x offset passed is the row's measured
                // width.
                mLlLayout.measure(0, 0);
                //计算popwindow位置
                mPopupWindow.showAtLocation(view, Gravity.TOP, view.getMeasuredWidth(), location[1] - mLlLayout.getMeasuredHeight());

                break;
            }
            case MotionEvent.ACTION_DOWN: {
                tvZhangWHelper.setTextColor(getResources().getColor(R.color.service_center_p));

                //设置Drawableleft左图标
                Drawable drawable = getResources().getDrawable(R.drawable.buttom_left_p);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZhangWHelper.setCompoundDrawables(drawable, null, null, null);
                break;
            }
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        // Only two rows open screens here. The online service row is registered in initView but
        // has no case, so clicking it only closes the popup.
        int id = view.getId();
        switch (id) {
            case R.id.tv_problem: {
                Intent intent = new Intent(NewHelpCenterActivityV2.this, HelpCenterActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("url", "/m/question.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_mess_center: {
                Intent intent = new Intent(NewHelpCenterActivityV2.this, MessageCenterActivity.class);
                startActivity(intent);
                break;
            }
        }
        // mPopupWindow is assigned before the popup is shown, and these rows can only be clicked
        // while it is showing.
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // the footer view is not backed by an item
        if (mList == null || position >= mList.size()) {
            return;
        }
        // Only items with flag "0" respond to a tap. Message type "1" opens the detail screen,
        // type "3" opens its URL, and other values do nothing.
        NewServiceCenterBean itemBean = mList.get(position);
        if (itemBean.getFlag().equals("0")) {
            MessageList.Message message = itemBean.getMessage();
            if (message.getMessageType().equals("1")) {
                Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
                intent.putExtra("message", message);
                startActivity(intent);
            } else if (message.getMessageType().equals("3")) {
                Uri uri = Uri.parse(message.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The implicit ACTION_VIEW intent is used when some activity can handle the URL.
                // Otherwise the intent is pinned to the stock browser component and started only
                // if that resolves, so a URL with no handler does nothing instead of throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    if (intent.resolveActivityInfo(getPackageManager(), 0) != null) {
                        startActivity(intent);
                    }
                }

            }
        }

    }

    private void doSkip() {
        // Picks the target screen from the push's module string; any module not listed falls back
        // to BookManagerActivity.
        Intent intent = new Intent();
        if ("index".equals(pushData.getMsgModule())) {
            // "index" and "message" pushes add one to the newMessage counter in preferences, which
            // is read with a default of 0.
            newMessage = AppData.getContext().getSharedPreferences("newMessage", Activity.MODE_PRIVATE);
            SharedPreferences.Editor ed = newMessage.edit();
            ed.putInt("newMessage", newMessage.getInt("newMessage", 0) + 1).apply();
            intent.putExtra("bypush", true);
            intent.setClass(context, BookManagerActivity.class);
        } else if ("message".equals(pushData.getMsgModule())) {
            newMessage = AppData.getContext().getSharedPreferences("newMessage", Activity.MODE_PRIVATE);
            SharedPreferences.Editor ed = newMessage.edit();
            ed.putInt("newMessage", newMessage.getInt("newMessage", 0) + 1).apply();
            intent.setClass(context, MessageCenterActivity.class);
        } else if ("push".equals(pushData.getMsgModule())) {
            intent.putExtra("bypush", true);
            intent.setClass(context, BookManagerActivity.class);
        } else if ("report-profit".equals(pushData.getMsgModule())) {
            intent.putExtra("bypush", true);
            intent.setClass(context, ReportActivity.class);
        } else if ("open".equals(pushData.getMsgModule())) {
            intent.putExtra("url", pushData.getUrl());
            intent.putExtra("title", pushData.getMsg());
            intent.setClass(context, MessageDetailActivity.class);
        } else if ("adtip".equals(pushData.getMsgModule())) {
            // The flag key ends with the current user id, so each user keeps a separate flag.
            // "adtip" sets its flag to true, and "present" sets its own to false.
            AppData.getContext().getSharedPreferences("serviceCenter", Activity.MODE_PRIVATE).edit().putBoolean("isShow" + UserInfo.getInstance().getUserId(), true).apply();
            intent.setClass(context, HelpCenterTipsActivity.class);
        } else if ("question".equals(pushData.getMsgModule())) {
            intent.setClass(context, TipsDetailActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("url", "/m/question.html");
        } else if ("present".equals(pushData.getMsgModule())) {
            intent.setClass(context, RequestCodeActivity.class);
            AppData.getContext().getSharedPreferences("requestCode", Activity.MODE_PRIVATE).edit().putBoolean("isShow" + UserInfo.getInstance().getUserId(), false).apply();
        } else if ("service".equals(pushData.getMsgModule())) {
            intent.setClass(context, NewServiceItemActivity.class);
        } else if ("report".equals(pushData.getMsgModule())) {
            intent.setClass(context, ReportActivity.class);
        } else {
            intent.setClass(context, BookManagerActivity.class);
        }
        // This activity is not finished here and keeps loading its own list.
        startActivity(intent);
    }

}
