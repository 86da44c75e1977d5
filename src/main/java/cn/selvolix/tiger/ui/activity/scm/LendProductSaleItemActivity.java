/*
 * Shows a month's lend-type sales orders (podoType "10") in a pageable, pull-to-refresh list, with
 * the total amount in the footer. onCreate sets the range to the current month and loads page 1.
 * The arrows shift dateFrom and dateTo by one month. The search menu opens PodoSearchActivity, and
 * the Intent it returns replaces the intent field and supplies the payee, date, remark, number,
 * writer and warehouse filters that loadData reads on every request. loadData posts the filters
 * with curPage, replaces or extends podoArrayList, and advances curPage only on success. Tapping a
 * row opens LPSEditActivity for users with the SCM edit authority.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.bean.UserList;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity;
import cn.selvolix.tiger.ui.activity.search.PodoSearchActivity;
import cn.selvolix.tiger.ui.adapter.LendProductSaleAdapter;
import cn.selvolix.tiger.ui.adapter.RelocateItemAdapter;
import cn.selvolix.tiger.ui.adapter.StockTakingItemAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 借货销售单
 */
public class LendProductSaleItemActivity extends BaseRefreshListViewActivity {

    StockTakingItemAdapter mStockTakingItemAdapter;
    RelocateItemAdapter mRelocateItemAdapter;
    private LendProductSaleAdapter mLendProductSaleAdapter;
    public static final String PODO_TYPE_AGENT = "10";

    /**
     * Source of the writer and warehouse filters. It starts empty and later becomes the Intent
     * returned by the search screen. The same object is reused to launch the search, so the
     * previous filters are sent back to it.
     */
    Intent intent;
    //查询的起止日期，默认为当前月的第一天和最后一天
    String dateFrom;
    /**
     * Both strings are in yyyy-MM-dd form, which pickPreMonth and pickNextMonth parse back into
     * dates.
     */
    String dateTo;
    /**
     * Null until the search screen returns one; while it is null, no payeeId is sent.
     */
    PayeeList.Payee payee;

    /**
     * remark and No are sent as remark and podoNo on every request and stay empty until a search
     * result sets them.
     */
    String remark = "";
    String No = "";

    ArrayList<PodoList.Podo> podoArrayList;
    @Bind(R.id.text_view_month)
    public TextView tvMonth;
    @Bind(R.id.text_view_amount)
    public TextView tvAmount;
    @Bind(R.id.layout_bottom_data)
    RelativeLayout layoutBottonData;
    /**
     * Read from the launching Intent (0 when absent) and only passed on to the search screen.
     */
    int type;   //页面标识


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lend_product_item);
        dateFrom = DateUtil.getFirstDayOfCurMonth();
        dateTo = DateUtil.getLastDayOfCurMonth();
        type = getIntent().getIntExtra("type", 0);
        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
        intent = new Intent();
        podoArrayList = new ArrayList<>();
        mLendProductSaleAdapter = new LendProductSaleAdapter(this, podoArrayList);
        mListView.setAdapter(mLendProductSaleAdapter);

        setTitle("借货销售单");
        mListView.setDivider(getResources().getDrawable(R.drawable.line_divider_high));
        mListView.setDividerHeight(50);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back, for example after the edit screen
        // closes. On first launch this follows the load already started in onCreate.
        onRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    /**
     * A refresh sets curPage to 1 and swaps the list contents once the response arrives. With
     * false, the call requests curPage, which is the page after the last one loaded. page captures
     * the requested number so success advances from it: after pages 1 and 2, curPage is 3; a
     * refresh sets it to 1, and success then sets it to 2.
     */
    public void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        final int page = curPage;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        postParams.put("podoType", PODO_TYPE_AGENT);
        // payeeId is sent only when the search screen returned a payee.
        if (payee != null) {
            postParams.put("payeeId", payee.getPartyId() + "");
        }

        // These extras exist only after a search result has replaced intent; the creation-time
        // Intent has none.
        if (intent.getSerializableExtra("writer") != null) {
            postParams.put("writerId", ((UserList.User) intent.getSerializableExtra("writer")).getUserId() + "");
        }
        if (intent.getSerializableExtra("ware") != null) {
            postParams.put("warehouseId", ((WareList.Ware) intent.getSerializableExtra("ware")).getWarehouseId() + "");
        }
        postParams.put("podoNo", No);
        postParams.put("remark", remark);
        // Here curPage still equals page, because nothing changes it between the capture and this
        // line.
        postParams.put("curPage", curPage + "");
        NetManager.getInstance().request(postParams, "/mobile/scm/podoItem!list.do", 2, PodoList.class, new ResponseListener<PodoList>() {
            @Override
            public void success(BaseData<PodoList> requestData) {
                swipe.setRefreshing(false);
                if (isRefresh) {
                    // The list is cleared only when the new page has arrived, so the old rows stay
                    // on screen during a refresh and are kept if it fails.
                    podoArrayList.clear();
                }
                podoArrayList.addAll(requestData.getT().getList());
                // This runs before curPage advances, so loadFinish is checked against the page just
                // loaded, not the next one.
                handleDate(podoArrayList, requestData.getT().loadFinish(page));
                curPage = page + 1;
                // The footer total comes from the latest response and is overwritten on every
                // load, including loadMore.
                tvAmount.setText(FmtUtil.fmtAmount(requestData.getT().getTotal().getAmount() + ""));
                mLendProductSaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(BaseData<PodoList> responseJSON) {
                super.fail(responseJSON);
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                swipe.setRefreshing(false);
            }
        });
    }

    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT,this)) {
            Intent intent = new Intent();
            intent.putExtra("podoId", podoArrayList.get(position).getPodoId());
            intent.setClass(this,LPSEditActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * 前一个月
     */
    @OnClick(R.id.image_view_month_up)
    void pickPreMonth() {
        // Steps from the month that dateFrom falls in, not from today, and always produces a whole
        // month. A custom range from the search is replaced by the full month before dateFrom's
        // month.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfPreMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfPreMonth(curDate, "yyyy-MM-dd");
        // The label is rebuilt from the new dateFrom, which replaces a dateFrom~dateTo label left
        // by a search.
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    /**
     * 后一个月
     */
    @OnClick(R.id.image_view_month_down)
    void pickNextMonth() {
        // Mirrors pickPreMonth: the range becomes the whole month after the one dateFrom falls in.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfNextMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfNextMonth(curDate, "yyyy-MM-dd");
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search: {
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClass(this, PodoSearchActivity.class);
                intent.putExtra("dateFrom", dateFrom);
                intent.putExtra("dateTo", dateTo);
                // Tells the search screen which preset the current range matches, checked in the
                // order month, week, year. Any other range, including other months reached with
                // the arrows, is sent as 自定义.
                if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                    intent.putExtra("dateType", "本月");
                } else if (dateFrom.equals(DateUtil.getThisWeekStart()) && dateTo.equals(DateUtil.getThisWeekEnd())) {
                    intent.putExtra("dateType", "本周");
                } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear()) && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
                    intent.putExtra("dateType", "本年");
                } else {
                    intent.putExtra("dateType", "自定义");
                }
                intent.putExtra("type", type);
                // Request code 2 is the only one onActivityResult handles itself.
                startActivityForResult(intent, 2);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The returned Intent becomes the filter source, so its writer and ware extras
                    // are read by every later loadData. A result without a payee clears the payee
                    // filter.
                    intent = data;
                    payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
                    dateFrom = intent.getStringExtra("dateFrom");
                    dateTo = intent.getStringExtra("dateTo");
                    // The label shows the year and month only for the current month. Any other
                    // range, even a whole past month, is shown as dateFrom~dateTo.
                    if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
                    } else {
                        tvMonth.setText(dateFrom + "~" + dateTo);
                    }
                    remark = intent.getStringExtra("remark");
                    No = intent.getStringExtra("No");
                    // The new filters change the result set, so loading restarts from page 1.
                    loadData(true);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Cancelled results and other request codes go to the parent unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
