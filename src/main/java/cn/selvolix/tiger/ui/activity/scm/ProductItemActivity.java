/*
 * Shows the document line items of one month, or of a searched date range, for the document kind
 * given by the integer "type" extra, with paging and pull-to-refresh from the base list screen.
 * onCreate picks the adapter and title for the type and triggers the first load. loadData posts
 * the shared filter fields (date range, type, payee, writer, warehouse, number, remark, page) and
 * fills the one list that every adapter wraps. The month arrows and the search screen rewrite
 * those fields and reload, and a row tap opens the matching editor, whose OK result causes a
 * reload.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import cn.selvolix.tiger.ui.adapter.PodoAdapter;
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

public class ProductItemActivity extends BaseRefreshListViewActivity {

    /**
     * Both dates are "yyyy-MM-dd" strings sent as-is in each request; the month pickers parse
     * dateFrom back into a Date.
     */
    String dateFrom;
    String dateTo;
    /**
     * Document kind from the launching intent, defaulting to 0; it selects the adapter, title,
     * editor and whether search is offered.
     */
    int type;
    /**
     * Replaced wholesale by the search screen's result intent, so its "writer" and "ware" extras
     * become request filters on every later load.
     */
    Intent intent;//用来做搜索传的参数，客户 开始 结束日期
    PayeeList.Payee payee;
    String remark = "";
    String No = "";
    /**
     * Single backing list shared by whichever adapter is created, so clearing or appending here
     * changes what that adapter displays.
     */
    ArrayList<PodoList.Podo> podoArrayList;
    PodoAdapter mPodoAdapter;
    StockTakingItemAdapter mStockTakingItemAdapter;
    RelocateItemAdapter mRelocateItemAdapter;

    @Bind(R.id.text_view_month)
    public TextView tvMonth;
    @Bind(R.id.text_view_amount)
    public TextView tvAmount;
    @Bind(R.id.layout_bottom_data)
    RelativeLayout layoutBottonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_product_item);
        dateFrom = DateUtil.getFirstDayOfCurMonth();
        dateTo = DateUtil.getLastDayOfCurMonth();
        type = getIntent().getIntExtra("type", 0);
        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
        intent = new Intent();
        podoArrayList = new ArrayList<PodoList.Podo>();
        // Example: type 3 keeps the bottom amount bar, uses the document adapter and gets the
        // purchase-return title; types 0, 7 and 8 hide the bar, while 1–4 and 9 keep it.
        if (type == 0) {
            layoutBottonData.setVisibility(View.GONE);
            mPodoAdapter = new PodoAdapter(this, podoArrayList, type);
            mListView.setAdapter(mPodoAdapter);
            setTitle("初始库存明细");
        } else if (type < 5) {
            if (type == 1) setTitle("采购单");
            else if (type == 2) setTitle("销售单");
            else if (type == 3) setTitle("采购退货单");
            else if (type == 4) setTitle("销售退货单");
            mPodoAdapter = new PodoAdapter(this, podoArrayList, type);
            mListView.setAdapter(mPodoAdapter);
        } else if (type == 8) {
            layoutBottonData.setVisibility(View.GONE);
            mStockTakingItemAdapter = new StockTakingItemAdapter(this, podoArrayList);
            mListView.setAdapter(mStockTakingItemAdapter);
            setTitle("盘点明细");
        } else if (type == 7) {
            layoutBottonData.setVisibility(View.GONE);
            mRelocateItemAdapter = new RelocateItemAdapter(this, podoArrayList);
            mListView.setAdapter(mRelocateItemAdapter);
            setTitle("调拨明细");
        } else if (type == 9) {
            mPodoAdapter = new PodoAdapter(this, podoArrayList, type);
            mListView.setAdapter(mPodoAdapter);
            setTitle("调价明细");
        }
        // Divider height is in pixels, giving a 50px gap between rows.
        mListView.setDivider(getResources().getDrawable(R.drawable.line_divider_high));
        mListView.setDividerHeight(50);
        // The first load runs with the current-month range set just above.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    /**
     * A refresh restarts at page 1 and clears the list on success; a load-more keeps the list and
     * requests curPage, which already points one past the last loaded page.
     */
    public void loadData(final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("dateFrom", dateFrom);
        postParams.put("dateTo", dateTo);
        postParams.put("podoType", "" + type);
        // Payee, writer and warehouse filters are sent only when set, while number and remark are
        // always sent, starting as empty strings until a search sets them.
        if (payee != null)
            postParams.put("payeeId", "" + payee.getPartyId());
        if (intent.getSerializableExtra("writer") != null)
            postParams.put("writerId", "" + ((UserList.User) intent.getSerializableExtra("writer")).getUserId());
        if (intent.getSerializableExtra("ware") != null)
            postParams.put("warehouseId", "" + ((WareList.Ware) intent.getSerializableExtra("ware")).getWarehouseId());
        postParams.put("podoNo", No);
        postParams.put("remark", remark);
        postParams.put("curPage", "" + curPage);
        NetManager.getInstance().request(postParams, "/mobile/scm/podoItem!list.do",
                2, PodoList.class, new ResponseListener<PodoList>() {
                    @Override
                    public void success(BaseData<PodoList> requestData) {
                        swipe.setRefreshing(false);
                        // The list is cleared only once the response arrives, so the old rows stay
                        // visible while a refresh is in flight.
                        if (isRefresh) {
                            podoArrayList.clear();
                        }
                        podoArrayList.addAll(requestData.getT().getList());
                        // Notifies the adapter that onCreate created for this type; types 0, 1–4
                        // and 9 all share the document adapter.
                        if (type == 0) {
                            mPodoAdapter.notifyDataSetChanged();
                        } else if (type < 5 || type == 9) {
                            mPodoAdapter.notifyDataSetChanged();
                        } else if (type == 8) {
                            mStockTakingItemAdapter.notifyDataSetChanged();
                        } else if (type == 7) {
                            mRelocateItemAdapter.notifyDataSetChanged();
                        }
                        // loadFinish is asked about the page just loaded, then curPage advances;
                        // e.g. after a refresh, page 1 is shown and curPage becomes 2 for the next
                        // loadMore.
                        handleDate(podoArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                        // The amount label shows the response's total, replaced on every page
                        // rather than summed.
                        tvAmount.setText(FmtUtil.fmtAmount("" + requestData.getT().getTotal().getAmount()));
                    }

                    @Override
                    public void fail(BaseData<PodoList> responseJSON) {
                        super.fail(responseJSON);
                        // Both failure paths only stop the spinner; the list and curPage are left
                        // as they were, so a retry requests the same page.
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    /**
     * Opens the editor for the tapped row only if the user has edit permission; otherwise nothing
     * happens. The local intent shadows the search-filter field, so those filters are not
     * disturbed. Request code 1 makes a successful edit reload the list.
     */
    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, ProductItemActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("podoId", podoArrayList.get(position).getPodoId());
            if (type == 0) {
                intent.setClass(ProductItemActivity.this, BeginningStockEditActivity.class);
            } else if (type < 5 || type == 9) {
                intent.setClass(ProductItemActivity.this, PodoEditActivity.class);
                intent.putExtra("type", type);
            } else if (type == 8) {
                intent.setClass(ProductItemActivity.this, StockTakingEditActivity.class);
            } else if (type == 7) {
                intent.setClass(ProductItemActivity.this, RelocateEditActivity.class);
            }
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.image_view_month_up)
    void pickPreMonth() {
        // Moves the range to the whole calendar month before the one containing dateFrom, so a
        // custom range becomes a full month, and the label returns to year-month form.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfPreMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfPreMonth(curDate, "yyyy-MM-dd");
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @OnClick(R.id.image_view_month_down)
    void pickNextMonth() {
        // Mirrors the previous-month picker, moving to the whole month after the one containing
        // dateFrom.
        Date curDate = DateUtil.getDate(dateFrom, "yyyy-MM-dd");
        dateFrom = DateUtil.getFirstDayOfNextMonth(curDate, "yyyy-MM-dd");
        dateTo = DateUtil.getLastDayOfNextMonth(curDate, "yyyy-MM-dd");
        tvMonth.setText(DateUtil.fmtDate(DateUtil.getDate(dateFrom, "yyyy-MM-dd"), "yyyy年MM月"));
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The opening-stock view (type 0) gets no search action.
        if (type != 0)
            getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            if (intent == null) intent = new Intent();
            intent.setClass(ProductItemActivity.this, PodoSearchActivity.class);
            intent.putExtra("dateFrom", dateFrom);
            intent.putExtra("dateTo", dateTo);
            // Tells the search screen which preset the current range matches, checking month, then
            // week, then year, and falling back to custom. The same field intent is reused, so
            // earlier filters travel back into the search screen.
            if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth())
                    && dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                intent.putExtra("dateType", "本月");
            } else if (dateFrom.equals(DateUtil.getThisWeekStart())
                    && dateTo.equals(DateUtil.getThisWeekEnd())) {
                intent.putExtra("dateType", "本周");
            } else if (dateFrom.equals(DateUtil.getFirstDayOfCurYear())
                    && dateTo.equals(DateUtil.getLastDayOfCurYear())) {
                intent.putExtra("dateType", "本年");
            } else {
                intent.putExtra("dateType", "自定义");
            }
            intent.putExtra("type", type);
            startActivityForResult(intent, 2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results go to the base class without any reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Passing RESULT_OK up lets the screen that opened this one know a document
                    // changed.
                    setResult(RESULT_OK);
                    onRefresh();
                    break;
                case 2:
                    // The whole result intent becomes the filter source, so its writer and
                    // warehouse extras are read by every later loadData.
                    intent = data;
                    payee = (PayeeList.Payee) intent.getSerializableExtra("payee");
                    dateFrom = intent.getStringExtra("dateFrom");
                    dateTo = intent.getStringExtra("dateTo");
                    // A range equal to the current month keeps the year-month label; any other
                    // range shows "from~to".
                    if (dateFrom.equals(DateUtil.getFirstDayOfCurMonth()) &&
                            dateTo.equals(DateUtil.getLastDayOfCurMonth())) {
                        tvMonth.setText(DateUtil.fmtDate(new Date(), "yyyy年MM月"));
                    } else {
                        tvMonth.setText(dateFrom + "~" + dateTo);
                    }
                    remark = intent.getStringExtra("remark");
                    No = intent.getStringExtra("No");
                    loadData(true);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
