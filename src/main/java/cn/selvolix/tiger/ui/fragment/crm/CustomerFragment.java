/*
 * Shows a paged list of customers of one type, with a search box that filters by name and a menu
 * action that opens the add screen. The type comes from the fragment arguments and is sent with
 * every request, while payeeName and filter hold the current search and decide which handleType
 * onRefresh passes. loadData serves the first load, pull-to-refresh, paging and search: a refresh
 * resets curPage to 1 and replaces the list, paging appends, and each success advances curPage.
 * Returning OK from the add screen triggers a refresh.
 */
package cn.selvolix.tiger.ui.fragment.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.CustomerList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.ui.activity.crm.CustomerAddEditActivity;
import cn.selvolix.tiger.ui.adapter.CustomerAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerFragment extends BaseRefreshRecyclerViewFragment {


    /**
     * List handed to the adapter; after a non-empty refresh it holds a null at index 0 ahead of
     * the customers.
     */
    private ArrayList<CustomerList.Customer> payeeArrayList;
    private CustomerAdapter mPickPayeeAdapter;

    private String payeeType = "customer";
    private String payeeName = "";
    /**
     * True only while a non-empty search name is in effect; it makes onRefresh pick handleType 3
     * over 2.
     */
    private boolean filter = false;


    /**
     * Stores the type under the key that onCreate reads back; without arguments the type stays
     * "customer".
     */
    public static CustomerFragment newInstance(String parm) {
        CustomerFragment fragment = new CustomerFragment();
        Bundle args = new Bundle();
        args.putString("payeeType", parm);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the default even when the stored value is null.
            payeeType = getArguments().getString("payeeType");
        }
    }


    @Override
    public void onRefresh() {
        // With a search in effect the refresh uses handleType 3, the same code loadMore uses,
        // otherwise 2; both restart from page 1.
        if (filter) {
            loadData(3, true);

        } else {
            loadData(2, true);
        }
    }


    @Override
    public void loadMore() {
        loadData(3, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_pick_payee, inflater, container);
        setHasOptionsMenu(true);

        // The list and adapter must exist before loadData runs, since its callback fills this list
        // and notifies this adapter.
        payeeArrayList = new ArrayList<>();
        mPickPayeeAdapter = new CustomerAdapter(getActivity(), this, payeeArrayList, payeeType);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mPickPayeeAdapter);

        // The first load uses handleType 1, apart from the refresh and paging codes.
        loadData(1, true);

        return contentView;
    }

    //不需要分割线
    @Override
    protected void setItemDecoration(boolean divider) {
        super.setItemDecoration(false);
    }


    public void loadData(int handleType, final boolean isRefresh) {

        swipe.setRefreshing(true);
        if (isRefresh) {
            // A refresh always restarts at page 1; paging keeps the curPage left by the previous
            // success.
            curPage = 1;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("customerType", payeeType);
        // An empty name is sent when no search is active.
        paramsMap.put("customerName", payeeName);
        paramsMap.put("curPage", curPage + "");

        NetManager.getInstance().requestSelect(paramsMap, "/mobile/crm/customer!list.do", 2,
                handleType, "partysIndex_" + payeeType, CustomerList.class,
                new ResponseListener<CustomerList>() {
                    @Override
                    public void success(BaseData<CustomerList> requestData) {

                        // On refresh the old rows are dropped first, and a null goes at the head
                        // only when the response carries customers, so an empty result leaves an
                        // empty list.
                        if (isRefresh) {
                            payeeArrayList.clear();
                            if (requestData.getT().getList().size() != 0)
                                payeeArrayList.add(0, null);
                        }

                        payeeArrayList.addAll(requestData.getT().getList());

                        if (isRefresh && payeeArrayList.size() != 0 && !payeeArrayList.contains(null)) {
                            payeeArrayList.add(0, null);
                        }

                        mPickPayeeAdapter.notifyDataSetChanged();

                        // handleDate gets the whole list and whether the response reports the last
                        // page for curPage; curPage is advanced only afterwards, e.g. page 1 is
                        // checked, then curPage becomes 2 for the next loadMore.
                        handleDate(payeeArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<CustomerList> requestData) {
                        super.fail(requestData);
                        // A failure stops the spinner and shows the list again, leaving the list and
                        // curPage alone, so a retry asks for the same page again.
                        swipe.setRefreshing(false);
                        swipe.setVisibility(View.VISIBLE);
                    }
                }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                // A network error is handled like fail: spinner stopped, list shown, curPage
                // unchanged.
                swipe.setRefreshing(false);
                swipe.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView mSearchView = (SearchView) searchItem.getActionView();

        Field f;
        try {
            // The search button icon is swapped through reflection on a private SearchView field;
            // if the field is missing or inaccessible the exception is swallowed and the default
            // icon stays.
            f = SearchView.class.getDeclaredField("mSearchButton");
            f.setAccessible(true);
            ImageView o = (ImageView) f.get(mSearchView);
            o.setImageResource(R.drawable.ic_menu_search);
        } catch (NoSuchFieldException e) {
        } catch (Exception e) {
        }
        //过滤后而不重新更新, 需要刷新
        if (!"".equals(payeeName)) {
            // Creating the menu with a leftover search name clears it and reloads unfiltered with
            // handleType 1, so the list matches the empty search box.
            payeeName = "";
            filter = false;
            loadData(1, true);
        }

        if (mSearchView != null) {
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning true without acting means typing alone never filters; only a
                    // submit does.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    //在提交搜索进行隐藏虚拟键盘
                    KeyBoardUtil.hideInputKey(getActivity());
                    // The list is hidden while the search runs; the fail and error callbacks set
                    // it visible again.
                    swipe.setVisibility(View.GONE);
                    payeeName = query;
                    // Submitting an empty query turns filtering off, so onRefresh takes the
                    // unfiltered path.
                    filter = !"".equals(payeeName);
                    onRefresh();
                    return true;
                }
            };

            SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Only a close with an active search reloads; returning false lets SearchView
                    // go on with its own close handling.
                    if (!"".equals(payeeName)) {
                        swipe.setVisibility(View.GONE);
                        filter = false;
                        payeeName = "";
                        onRefresh();
                    }
                    return false;
                }
            };

            mSearchView.setOnQueryTextListener(queryTextListener);
            mSearchView.setOnCloseListener(closeListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            //添加相对人
            case R.id.action_add:
                // The add item is consumed here, and every other item goes to the superclass.
                intoAdd();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    protected void intoAdd() {
        Intent i = new Intent(getActivity(), CustomerAddEditActivity.class);
        i.putExtra("customerType", payeeType);
        // Request code 1 is the one onActivityResult matches to refresh after a successful add.
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK refreshes; a cancelled add leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onRefresh();
                default:
                    break;
            }
        }
    }
}
