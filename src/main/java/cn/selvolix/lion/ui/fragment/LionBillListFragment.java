/*
 * Shows a paged list of bills of one category for a chosen year and month, with pull-to-refresh
 * and load-more supplied by the base refresh list fragment. The category comes from the "type"
 * argument in onCreate. Year and month start at the user's defaults, and resetDate can change
 * them. loadData posts the query, replaces or extends billList, which the adapter shares, and
 * moves curPage forward. firstLoad refreshes only once per date, so a container can put off
 * loading until the page is shown.
 */
package cn.selvolix.lion.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionBillList;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.ui.adapter.LionBillDetailAdapter;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment;
import cn.selvolix.lion.widget.MonPickerDialog;

import com.android.volley.VolleyError;
import com.rys.rongnuo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description : 账单list页面
 */
public class LionBillListFragment extends BaseRefreshListViewFragment {

    private MonPickerDialog mMonPickerDialog;
    private LionBillDetailAdapter mLionBillDetailAdapter;
    private int month, year;
    private int type;//账单类型
    /**
     * curPage is the next page to request: it starts at 1, goes back to 1 on refresh, and goes up
     * after each successful page.
     */
    private int curPage = 1;
    private boolean datepick = true;
    private boolean loaded = false;
    private ArrayList<LionBillList.Bill> billList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.lion_fragment_bill_list, inflater, container);
        initView();
        // loaded is still false after this first load, so a later firstLoad fetches again.
        loadData(true);
        return contentView;
    }

    private void loadData(final boolean isRefresh) {
        // The spinner is turned off again in the success, fail and error callbacks.
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("theMonth", month + "");
        postParams.put("billCate", type + "");
        postParams.put("curPage", curPage + "");
        postParams.put("theYear", year + "");
        LionNetManager.getInstance().request(
                postParams, "/tally/bill!list.do", 2, LionBillList.class,
                new LionResponseListener<LionBillList>() {
                    @Override
                    public void success(LionBaseData<LionBillList> responseJSON) {
                        swipe.setRefreshing(false);
                        if (isRefresh) {
                            // Clearing before adding makes a refresh replace the list, while
                            // loadMore adds to it.
                            billList.clear();
                        }
                        billList.addAll(responseJSON.getT().getList());
                        // curPage still holds the page just loaded here, because it is only
                        // increased on the next line but one.
                        handleDate(billList, responseJSON.getT().loadFinish(curPage));
                        mLionBillDetailAdapter.notifyDataSetChanged();
                        // A failed request leaves curPage unchanged, so the next loadMore asks for
                        // the same page again.
                        curPage++;
                    }

                    @Override
                    public void fail(LionBaseData<LionBillList> responseJSON) {
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new LionResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // type is read here, before onCreateView, because initView hands it to the adapter.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    protected void initView() {
        month = LionUserInfo.getInstance().getDefaultMonth();
        year = LionUserInfo.getInstance().getDefaultYear();
        // The adapter holds this same billList, so changing the list and calling
        // notifyDataSetChanged updates the rows.
        mLionBillDetailAdapter = new LionBillDetailAdapter(getActivity(), billList, type);
        mListView.setAdapter(mLionBillDetailAdapter);
    }

    /**
     * Fetches nothing. It empties and hides the list and the no-data view and resets loaded, so
     * the next firstLoad queries the new date.
     */
    public void resetDate(int year, int month) {
        this.month = month;
        this.year = year;
        loaded = false;
        billList.clear();
        mLionBillDetailAdapter.notifyDataSetChanged();
        layoutNoData.setVisibility(View.GONE);
        swipe.setVisibility(View.GONE);
    }

    public void firstLoad() {
        if (!loaded) {
            onRefresh();
            loaded = true;
        }
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
