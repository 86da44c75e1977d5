/*
 * Shows a pageable, searchable list of payees of one type to pick from when entering receivables
 * or payables, loaded from the "/mobile/global/payee!pick.do" endpoint. newInstance stores the
 * payee type and the arApType in the arguments, onCreate reads them back, and onCreateView builds
 * the adapter over payeeArrayList and starts the first load. Pull-to-refresh, search submit,
 * search close, a menu rebuild and a successful add all go through loadData with isRefresh true,
 * which resets curPage to 1. Scrolling to the end calls loadMore for the next page, and payeeName
 * and filter carry the current search into every later request.
 */
package cn.selvolix.tiger.ui.fragment.arap;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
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
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.ui.activity.crm.CustomerAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.StaffAddEditActivity;
import cn.selvolix.tiger.ui.adapter.PickArApPayeeAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Use the {@link PickArApPayeeFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 应收应付选择往来单位
 */
public class PickArApPayeeFragment extends BaseRefreshRecyclerViewFragment {

    /**
     * Built in onCreateView over payeeArrayList, so each change to that list needs a notify call
     * on this adapter before the screen shows it.
     */
    private PickArApPayeeAdapter mPickPayeeAdapter;
    /**
     * Keeps "customer" only when no arguments are set; "staff" switches the add screen and
     * suppresses the leading null entry.
     */
    private String payeeType = "customer";
    /**
     * Current search text, sent with every request; empty means no name filter.
     */
    private String payeeName = "";
    /**
     * Shared with the adapter: a refresh clears it on success and each further page is appended.
     */
    private ArrayList<PayeeList.Payee> payeeArrayList;
    /**
     * True while a non-empty query is active; it makes onRefresh use handle type 3 instead of 2.
     */
    private boolean filter = false;

    public final static String ARAP_TYPE = "arapType";

    public final static String FROM_ARAP_FRAGMENT = "fromArApFragment";

    /**
     * The arApType given to newInstance, passed unchanged to the adapter.
     */
    private int type;

    public PickArApPayeeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PickArApPayeeFragment.
     */
    public static PickArApPayeeFragment newInstance(String payeeType, int arApType) {
        PickArApPayeeFragment fragment = new PickArApPayeeFragment();
        Bundle args = new Bundle();
        args.putString("payeeType", payeeType);
        // Stored with putSerializable as a boxed Integer; getInt in onCreate reads the same value
        // back.
        args.putSerializable("type", arApType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payeeType = getArguments().getString("payeeType");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onRefresh() {
        // Handle type passed through to NetManager: 3 with a name filter, 2 without; the first
        // load uses 1 and loadMore uses 3.
        if (filter) {
            loadData(3, true);
        } else {
            loadData(2, true);
        }
    }

    @Override
    public void loadMore() {
        // isRefresh false leaves curPage alone, so this requests the page after the last one
        // received.
        loadData(3, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_pick_payee, inflater, container);
        setHasOptionsMenu(true);
        payeeArrayList = new ArrayList<>();
        // The layout manager and adapter are set after setContent has installed the base scroll
        // listener, which casts the layout manager to LinearLayoutManager on every scroll.
        mPickPayeeAdapter = new PickArApPayeeAdapter(getActivity(), this, payeeArrayList, type, payeeType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mPickPayeeAdapter);
        loadData(1, true);
        return contentView;
    }

    /**
     * Ignores the argument and passes false, so the base class never adds a divider to this list.
     */
    protected void setItemDecoration(boolean isSet) {
        super.setItemDecoration(false);
    }

    /**
     * Requests one page of payees of payeeType whose name matches payeeName. Example: a refresh
     * sets curPage to 1, fetches page 1 and leaves curPage at 2 on success, so the next loadMore
     * fetches page 2 and leaves it at 3.
     */
    public void loadData(final int handleType, final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("payeeType", payeeType);
        paramsMap.put("payeeName", payeeName);
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/global/payee!pick.do", 2, handleType,
                "pickPartys_" + payeeType, PayeeList.class, new ResponseListener<PayeeList>() {
                    @Override
                    public void success(BaseData<PayeeList> requestData) {
                        if (isRefresh) {
                            payeeArrayList.clear();
                        }
                        payeeArrayList.addAll(requestData.getT().getList());

                        // On a refresh of a non-staff list with results, one null entry is put at
                        // index 0, and the contains(null) check keeps it from being added twice.
                        // Empty results get no null entry, so handleDate still sees an empty list
                        // and shows the no-data view.
                        if (!"staff".equals(payeeType) && isRefresh && payeeArrayList.size() != 0 && !payeeArrayList.contains(null)) {
                            payeeArrayList.add(0, null);
                        }

                        mPickPayeeAdapter.notifyDataSetChanged();
                        // loadFinish(curPage) is evaluated before curPage is advanced, so it
                        // judges the page just received.
                        handleDate(payeeArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<PayeeList> requestData) {
                        super.fail(requestData);
                        // Stops the spinner and shows swipe again, undoing the GONE set by a
                        // search submit or close; loadFinish keeps its value, and so does curPage.
                        swipe.setRefreshing(false);
                        swipe.setVisibility(View.VISIBLE);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                        swipe.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu is already inflated at this point, so without an activity the search item stays
        // but gets no listeners.
        if (getActivity() == null) {
            return;
        }
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView mSearchView = (SearchView) searchItem.getActionView();

        // Swaps the search button icon through SearchView's private mSearchButton field; any
        // exception is ignored and the default icon stays.
        try {// 修改searchView搜索按钮图标
            Field searchField = SearchView.class.getDeclaredField("mSearchButton");
            searchField.setAccessible(true);
            ImageView searchButton = (ImageView) searchField.get(mSearchView);
            searchButton.setImageResource(R.drawable.ic_menu_search);
        } catch (NoSuchFieldException e) {
        } catch (Exception e) {
        }

        // A rebuilt menu brings an empty search view, so a leftover search is dropped and the list
        // reloads unfiltered.
        if (!"".equals(payeeName)) {
            payeeName = "";
            filter = false;
            loadData(1, true);
        }

        if (mSearchView != null) {
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returns true without acting, so typing alone never sends a request.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // swipe stays hidden until the reload ends, when handleDate or the failure
                    // paths show it again. Submitting an empty query sets filter false and reloads
                    // unfiltered.
                    KeyBoardUtil.hideInputKey(getActivity());
                    swipe.setVisibility(View.GONE);
                    payeeName = query;
                    filter = !("".equals(payeeName));
                    onRefresh();
                    return true;
                }
            };

            SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Reloads only when a search was active; closing with no search changes
                    // nothing.
                    if (!"".equals(payeeName)) {
                        swipe.setVisibility(View.GONE);
                        filter = false;
                        payeeName = "";
                        onRefresh();
                    }
                    // Returning false lets SearchView go on with its default close behaviour.
                    return false;
                }
            };
            mSearchView.setOnQueryTextListener(queryTextListener);
            mSearchView.setOnCloseListener(closeListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True when the item was handled; the add action is always consumed here.
        boolean mag;
        switch (item.getItemId()) {
            case R.id.action_add:
                intoAdd();
                mag = true;
                break;
            default:
                mag = super.onOptionsItemSelected(item);
        }
        return mag;
    }

    /**
     * Opens the staff editor for "staff" and, for any other type, the customer editor with
     * payeeType as customerType. Request code 1 ties the result to onActivityResult.
     */
    protected void intoAdd() {
        Intent intent = new Intent();
        if (payeeType.equals("staff")) {
            intent.setClass(getActivity(), StaffAddEditActivity.class);
        } else {
            intent.setClass(getActivity(), CustomerAddEditActivity.class);
            intent.putExtra("customerType", payeeType);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 reloads the list so the new payee appears; all other
        // cases go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onRefresh();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
